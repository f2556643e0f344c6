// Stand-in for Fabric API's LootTableEvents (not Fabric): fired as a loot table is loaded.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootTableEvents {
	public static final Event<Modify> MODIFY = new Event<>(listeners -> (key, builder, source, registries) ->
			listeners.forEach(listener -> listener.modifyLootTable(key, builder, source, registries)));

	private LootTableEvents() {
	}

	public interface Modify {
		void modifyLootTable(ResourceKey<LootTable> key, LootTable.Builder builder, LootTableSource source,
				HolderLookup.Provider registries);
	}
}
