// Stand-in for Minecraft's LootPoolEntryContainer (not the real game): an entry that gives one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public record LootPoolEntryContainer(Item item) {
	public static class Builder<T> {
		private final Item item;

		Builder(Item item) {
			this.item = item;
		}

		public LootPoolEntryContainer build() {
			return new LootPoolEntryContainer(item);
		}
	}
}
