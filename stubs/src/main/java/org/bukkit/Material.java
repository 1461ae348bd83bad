// Stand-in for the Bukkit server API: the block types the plug-in uses.
package org.bukkit;

public enum Material {
	AIR, SIGN_POST, WALL_SIGN
}
