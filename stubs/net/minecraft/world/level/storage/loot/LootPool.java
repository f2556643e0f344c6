// Stand-in for Minecraft's LootPool (not the real game): conditions and the entries they let through.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootPool {
	private final List<LootItemCondition> conditions;
	private final List<LootPoolEntryContainer> entries;

	private LootPool(List<LootItemCondition> conditions, List<LootPoolEntryContainer> entries) {
		this.conditions = conditions;
		this.entries = entries;
	}

	public static Builder lootPool() {
		return new Builder();
	}

	void roll(RandomSource random, List<ItemStack> items) {
		if (conditions.stream().allMatch(condition -> condition.test(random))) {
			// Every entry is added once here, whereas the game's pool picks entries by weight,
			// once for each of its rolls.
			entries.forEach(entry -> items.add(new ItemStack(entry.item())));
		}
	}

	public static class Builder {
		private final List<LootItemCondition> conditions = new ArrayList<>();
		private final List<LootPoolEntryContainer> entries = new ArrayList<>();

		public Builder when(LootItemCondition.Builder condition) {
			conditions.add(condition.build());
			return this;
		}

		public Builder add(LootPoolEntryContainer.Builder<?> entry) {
			entries.add(entry.build());
			return this;
		}

		LootPool build() {
			return new LootPool(List.copyOf(conditions), List.copyOf(entries));
		}
	}
}
