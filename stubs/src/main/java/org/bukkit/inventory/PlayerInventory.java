// Stand-in of the server API: a player's inventory, which keeps what it is given and prints its contents.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {
	private final String owner;
	private final List<ItemStack> items = new ArrayList<>();

	public PlayerInventory(String owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... added) {
		items.addAll(Arrays.asList(added));
		System.out.println("[" + owner + "'s inventory] " + items);
	}
}
