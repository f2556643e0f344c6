// Stand-in for Minecraft's ItemContainerContents (not the real game): the stacks an item holds, slot by slot.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
	public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

	public static ItemContainerContents fromItems(List<ItemStack> items) {
		return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
	}

	/**
	 * Slots past the contents keep their stacks here; the game empties them.
	 */
	public void copyInto(List<ItemStack> slots) {
		for (int i = 0; i < Math.min(items.size(), slots.size()); i++) {
			slots.set(i, items.get(i).copy());
		}
	}

	public Stream<ItemStack> nonEmptyItemCopyStream() {
		return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy);
	}
}
