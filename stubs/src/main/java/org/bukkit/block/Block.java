// Stand-in for the Bukkit server API: a block of the world, with the four lines it holds as a sign.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	Material type = Material.AIR;
	String[] lines = { "", "", "", "" };

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	/** A copy of the block; for a sign, a Sign. Changes reach the world only through update(). */
	public BlockState getState() {
		return type == Material.SIGN_POST || type == Material.WALL_SIGN ? new Sign(this) : new BlockState(this);
	}

	public Location getLocation() {
		return location;
	}

	/** Places a new block here: a sign placed anew starts blank. */
	public void setType(Material type) {
		this.type = type;
		lines = new String[] { "", "", "", "" };
	}
}
