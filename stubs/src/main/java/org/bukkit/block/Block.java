// Stand-in of the server API: a block of the world; a spawner block holds its spawner's state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	CreatureSpawner state;

	public Block(Material type) {
		this.type = type;
		this.state = type == Material.SPAWNER ? new CreatureSpawner(this) : null;
	}

	public Material getType() {
		return type;
	}

	/** A snapshot of the block's state, which changes the block only through its update(). */
	public CreatureSpawner getState() {
		return state == null ? null : state.copy();
	}
}
