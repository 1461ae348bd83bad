// Stand-in for the Bukkit server's own program, run from the console. It enables the PermissionsEx
// stand-in (unless started with --without-permissionsex), loads and enables the plug-in named by
// plugin.yml on the class path, hands it the lines typed on standard input until "stop" or their
// end, then disables the plug-ins. README.md lists the lines.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ConsoleServer {
	private final PrintStream console;
	private final Server server;
	private final CommandSender consoleSender;
	private final Map<String, Player> players = new HashMap<>();

	public ConsoleServer(PrintStream console, boolean withPermissionsEx) throws Exception {
		this.console = console;
		server = new Server(console);
		consoleSender = message -> console.println("[to console] " + message);
		if (withPermissionsEx) {
			enable(Map.of("name", "PermissionsEx", "version", "stand-in", "main", PermissionsEx.class.getName()));
		}
		try (InputStream in = ConsoleServer.class.getResourceAsStream("/plugin.yml")) {
			enable(new Yaml().load(in));
		}
	}

	private void enable(Map<?, ?> yaml) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(yaml);
		// The main class is loaded with the class loader that loaded ConsoleServer, not with a
		// separate class loader per plug-in jar as a Bukkit server uses.
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, description);
		server.getPluginManager().enablePlugin(plugin);
	}

	/** Disables the plug-ins, the last enabled first. */
	public void stop() {
		List<JavaPlugin> plugins = server.getPluginManager().getPlugins();
		for (int i = plugins.size() - 1; i >= 0; i--) {
			server.getPluginManager().disablePlugin(plugins.get(i));
		}
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "group":
				PermissionsEx.getUser(player(words[1])).addGroup(words[2]);
				break;
			case "perm":
				player(words[1]).addPermission(words[2]);
				break;
			case "join":
				server.login(player(words[1]));
				break;
			case "tick":
				// Ticks advance only when a tick line is typed, and then by the given count,
				// unlike a Bukkit server, which runs about 20 ticks a second on its own.
				for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
					server.getScheduler().tick();
				}
				break;
			case "break":
				block(words, 1).setType(Material.AIR);
				break;
			case "look":
				look(block(words, 1));
				break;
			default:
				if (words[0].startsWith("/")) {
					command(consoleSender, words, 0);
				} else if (words.length > 1 && words[1].startsWith("/")) {
					command(online(words[0]), words, 1);
				} else if (words.length > 4 && words[1].equals("sign")) {
					sign(online(words[0]), line.trim().split("\\s+", 6));
				} else {
					console.println("Unknown line: " + line);
				}
			}
		} catch (RuntimeException e) {
			log(line.trim(), e);
		}
	}

	private void log(String what, Throwable e) {
		Throwable cause = e.getCause() != null ? e.getCause() : e;
		console.println("[SEVERE] " + what + ": " + e + (cause != e ? ", caused by " + cause : "")
				+ (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, key -> new Player(key, console));
	}

	private Player online(String name) {
		Player player = players.get(name);
		if (player == null || server.getPlayer(player.getUniqueId()) == null) {
			throw new IllegalStateException(name + " is not online");
		}
		return player;
	}

	private Block block(String[] words, int at) {
		return server.getBlockAt(Integer.parseInt(words[at]), Integer.parseInt(words[at + 1]), Integer.parseInt(words[at + 2]));
	}

	private void look(Block block) {
		StringBuilder text = new StringBuilder("[look] " + block.getType());
		if (block.getState() instanceof Sign sign) {
			for (int i = 0; i < 4; i++) {
				text.append(" | ").append(sign.getLine(i));
			}
		}
		console.println(text);
	}

	/** The sign post is placed, then its typed lines are written unless a listener cancels them. */
	private void sign(Player player, String[] words) {
		String[] lines = { "", "", "", "" };
		String[] typed = words.length > 5 ? words[5].split("\\|", -1) : new String[0];
		System.arraycopy(typed, 0, lines, 0, Math.min(typed.length, lines.length));
		Block block = block(words, 2);
		block.setType(Material.SIGN_POST);
		SignChangeEvent event = new SignChangeEvent(block, player, lines);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			Sign sign = (Sign) block.getState();
			for (int i = 0; i < lines.length; i++) {
				sign.setLine(i, event.getLines()[i]);
			}
			sign.update();
		}
	}

	private void command(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		String[] args = Arrays.copyOfRange(words, at + 1, words.length);
		for (JavaPlugin plugin : server.getPluginManager().getPlugins()) {
			if (plugin.getDescription().hasCommand(label)) {
				if (!plugin.isEnabled()) {
					sender.sendMessage("Cannot execute command '" + label + "' in plugin " + plugin.getDescription().getName() + " - plugin is disabled.");
					return;
				}
				try {
					plugin.onCommand(sender, new Command(), label, args);
				} catch (RuntimeException e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					log(String.join(" ", Arrays.copyOfRange(words, at, words.length)), e);
				}
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		ConsoleServer server = new ConsoleServer(out, !Arrays.asList(args).contains("--without-permissionsex"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		// Here "stop" is only checked as the whole trimmed line; on a Bukkit server it is a
		// command that goes through the command map.
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.stop();
	}
}
