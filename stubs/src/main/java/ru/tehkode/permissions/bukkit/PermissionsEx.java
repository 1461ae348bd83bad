// Stand-in for PermissionsEx: the plug-in named "PermissionsEx" that keeps each player's groups
// while the server runs.
package ru.tehkode.permissions.bukkit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx extends JavaPlugin {
	private final Map<UUID, PermissionUser> users = new HashMap<>();

	public static PermissionUser getUser(Player player) {
		PermissionsEx permissions = (PermissionsEx) Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx");
		return permissions.users.computeIfAbsent(player.getUniqueId(), id -> new PermissionUser());
	}
}
