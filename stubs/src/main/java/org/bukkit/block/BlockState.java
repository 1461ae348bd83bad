// Stand-in for the Bukkit server API: a copy of a block, written back by update().
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
	final Block block;
	private Material type;

	BlockState(Block block) {
		this.block = block;
		type = block.type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public boolean update() {
		block.type = type;
		return true;
	}
}
