// Stand-in for the Bukkit server: its plug-ins, scheduler, online players and one world of blocks.
// Messages and broadcasts print on the console stream it is given.
package org.bukkit;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream console;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<UUID, Player> online = new HashMap<>();
	private final Map<String, Block> world = new HashMap<>();

	public Server(PrintStream console) {
		this.console = console;
		Bukkit.setServer(this);
	}

	public PrintStream getConsole() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Player getPlayer(UUID id) {
		return online.get(id);
	}

	public void login(Player player) {
		online.put(player.getUniqueId(), player);
		pluginManager.callEvent(new PlayerLoginEvent(player));
	}

	public void broadcastMessage(String message) {
		// Only prints to the console with a prefix. The Bukkit server also sends the message to
		// online players and returns their count.
		console.println("[broadcast] " + message);
	}

	public Block getBlockAt(int x, int y, int z) {
		return world.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(x, y, z)));
	}
}
