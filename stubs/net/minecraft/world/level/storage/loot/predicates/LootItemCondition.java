// Stand-in for Minecraft's LootItemCondition (not the real game): whether a pool rolls, given a random.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

public interface LootItemCondition {
	boolean test(RandomSource random);

	interface Builder {
		LootItemCondition build();
	}
}
