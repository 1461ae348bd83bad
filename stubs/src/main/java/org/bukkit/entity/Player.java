// Stand-in for the Bukkit server API: a player, whose messages print on the console as "[to <name>] ...".
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final PrintStream console;
	private final Set<String> permissions = new HashSet<>();

	public Player(String name, PrintStream console) {
		this.name = name;
		this.console = console;
	}

	/** The same for the same name on every start, as an offline-mode server gives it. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		console.println("[to " + name + "] " + message);
	}

	/** Permission nodes are matched without regard to case. */
	public boolean hasPermission(String node) {
		return permissions.contains(node.toLowerCase());
	}

	public void addPermission(String node) {
		permissions.add(node.toLowerCase());
	}
}
