// Stand-in of the server API: the online player, who looks along a straight row of blocks.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final PlayerInventory inventory;
	private final Block[] row;

	public Player(String name, Set<String> permissions, Block[] row) {
		super(name, permissions);
		this.inventory = new PlayerInventory(name);
		this.row = row;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The first block within max that is neither air nor in transparent, else the air block at max. */
	public Block getTargetBlock(Set<Material> transparent, int max) {
		for (int i = 0; i < Math.min(max, row.length); i++) {
			Material type = row[i].getType();
			if (type != Material.AIR && (transparent == null || !transparent.contains(type))) {
				return row[i];
			}
		}
		return max <= row.length ? row[max - 1] : new Block(Material.AIR);
	}
}
