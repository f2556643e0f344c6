// Stand-in for Minecraft's LootTable (not the real game): pools rolled with a random. Loading a table
// starts it empty and fires Fabric's MODIFY event, as the game does when it reads a table.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {
	private final List<LootPool> pools;

	private LootTable(List<LootPool> pools) {
		this.pools = pools;
	}

	public static LootTable load(ResourceKey<LootTable> key, LootTableSource source) {
		Builder builder = new Builder();
		LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, new RegistryAccess());
		return new LootTable(List.copyOf(builder.pools));
	}

	/** Every pool whose conditions pass adds its entries' items. */
	public List<ItemStack> getRandomItems(RandomSource random) {
		List<ItemStack> items = new ArrayList<>();
		for (LootPool pool : pools) {
			pool.roll(random, items);
		}
		return items;
	}

	public static class Builder {
		private final List<LootPool> pools = new ArrayList<>();

		public Builder withPool(LootPool.Builder pool) {
			pools.add(pool.build());
			return this;
		}
	}
}
