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
		return update(false);
	}

	/** Unless forced, a copy whose type is no longer the block's is not written. */
	public boolean update(boolean force) {
		if (!force && type != block.type) {
			return false;
		}
		block.type = type;
		return true;
	}
}
