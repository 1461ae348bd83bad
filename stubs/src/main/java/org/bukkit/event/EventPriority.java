// Stand-in for the Bukkit server API: handlers run in this order, the lowest first.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
