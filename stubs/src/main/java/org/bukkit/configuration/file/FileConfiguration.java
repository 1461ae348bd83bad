// Stand-in for the Bukkit server API: a YAML settings file read by dotted paths such as "3.A.b".
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<?, ?> root;

	public FileConfiguration(InputStream yaml) {
		Map<?, ?> loaded = new Yaml().load(yaml);
		root = loaded == null ? Map.of() : loaded;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	public int getInt(String path) {
		return get(path) instanceof Number value ? value.intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** Each part of the path names a key as it reads, so "3" finds the numeric YAML key 3. */
	private Object get(String path) {
		Object node = root;
		for (String part : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			Object next = null;
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
				if (String.valueOf(entry.getKey()).equals(part)) {
					next = entry.getValue();
				}
			}
			node = next;
		}
		return node;
	}
}
