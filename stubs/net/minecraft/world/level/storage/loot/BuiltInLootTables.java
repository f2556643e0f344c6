// Stand-in for Minecraft's BuiltInLootTables (not the real game): the chest tables the mod adds to.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BuiltInLootTables {
	public static final ResourceKey<LootTable> ABANDONED_MINESHAFT = chest("abandoned_mineshaft");
	public static final ResourceKey<LootTable> ANCIENT_CITY = chest("ancient_city");
	public static final ResourceKey<LootTable> BASTION_TREASURE = chest("bastion_treasure");
	public static final ResourceKey<LootTable> DESERT_PYRAMID = chest("desert_pyramid");
	public static final ResourceKey<LootTable> END_CITY_TREASURE = chest("end_city_treasure");
	public static final ResourceKey<LootTable> JUNGLE_TEMPLE = chest("jungle_temple");
	public static final ResourceKey<LootTable> NETHER_BRIDGE = chest("nether_bridge");
	public static final ResourceKey<LootTable> SHIPWRECK_TREASURE = chest("shipwreck_treasure");
	public static final ResourceKey<LootTable> SIMPLE_DUNGEON = chest("simple_dungeon");
	public static final ResourceKey<LootTable> STRONGHOLD_CROSSING = chest("stronghold_crossing");
	public static final ResourceKey<LootTable> STRONGHOLD_LIBRARY = chest("stronghold_library");
	public static final ResourceKey<LootTable> TRIAL_CHAMBERS_REWARD_RARE = chest("trial_chambers/reward_rare");
	public static final ResourceKey<LootTable> UNDERWATER_RUIN_BIG = chest("underwater_ruin_big");
	public static final ResourceKey<LootTable> WOODLAND_MANSION = chest("woodland_mansion");

	private BuiltInLootTables() {
	}

	/**
	 * Each key here is made directly and kept nowhere else, while the game's BuiltInLootTables
	 * also adds every key it builds to a set of all its built-in tables.
	 */
	private static ResourceKey<LootTable> chest(String name) {
		return new ResourceKey<>(Identifier.withDefaultNamespace("loot_table"), Identifier.withDefaultNamespace("chests/" + name));
	}
}
