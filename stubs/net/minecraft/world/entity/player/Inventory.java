// Stand-in for Minecraft's Inventory (not the real game): the 36 slots that are not equipment.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
	public Inventory() {
		super(36);
	}

	public List<ItemStack> getNonEquipmentItems() {
		return getItems();
	}

	/** Puts the stack in the first free slot; false when every slot is taken. */
	public boolean add(ItemStack stack) {
		for (int slot = 0; slot < getContainerSize(); slot++) {
			if (getItem(slot).isEmpty()) {
				setItem(slot, stack);
				return true;
			}
		}
		return false;
	}
}
