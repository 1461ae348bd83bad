// Stand-in for the Bukkit server API: a block position in the server's one world, saved in House.bin.
package org.bukkit;

import java.io.Serializable;

import org.bukkit.block.Block;

/**
 * This is Serializable and has no world; Bukkit's Location holds a World and is not
 * java.io.Serializable.
 */
public class Location implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int x, y, z;

	public Location(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getBlock() {
		return Bukkit.getServer().getBlockAt(x, y, z);
	}
}
