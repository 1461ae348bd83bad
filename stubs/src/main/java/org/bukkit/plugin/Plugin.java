// Stand-in for the Bukkit server API: a plug-in as other plug-ins see it.
package org.bukkit.plugin;

public interface Plugin {
	boolean isEnabled();
}
