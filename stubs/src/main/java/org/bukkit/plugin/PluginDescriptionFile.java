// Stand-in for the Bukkit server API: a plug-in's plugin.yml: name, main class, version, and its
// commands with their aliases.
package org.bukkit.plugin;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginDescriptionFile {
	private final String name, main, version;
	private final Set<String> labels = new HashSet<>();

	public PluginDescriptionFile(Map<?, ?> yaml) {
		// A missing name, main or version reads as "null" here; Bukkit rejects such a file.
		name = String.valueOf(yaml.get("name"));
		main = String.valueOf(yaml.get("main"));
		version = String.valueOf(yaml.get("version"));
		Map<?, ?> commands = yaml.get("commands") instanceof Map<?, ?> map ? map : Map.of();
		for (Map.Entry<?, ?> command : commands.entrySet()) {
			labels.add(String.valueOf(command.getKey()).toLowerCase());
			if (command.getValue() instanceof Map<?, ?> entry && entry.get("aliases") instanceof List<?> aliases) {
				aliases.forEach(alias -> labels.add(String.valueOf(alias).toLowerCase()));
			}
		}
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}

	public String getVersion() {
		return version;
	}

	/** Whether the label is one of the plug-in's commands or aliases, in any case. */
	public boolean hasCommand(String label) {
		return labels.contains(label.toLowerCase());
	}
}
