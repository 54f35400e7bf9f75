// Stand-in for Bukkit's player inventory.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	public final ItemStack[] items = new ItemStack[36];

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Unlike Bukkit, fills the first empty slot without stacking; when full, the item is dropped.
	 */
	public void addItem(ItemStack item) {
		int slot = Arrays.asList(items).indexOf(null);
		if (slot >= 0) {
			items[slot] = item;
		}
	}

	public boolean contains(ItemStack item) {
		return Arrays.asList(items).contains(item);
	}
}
