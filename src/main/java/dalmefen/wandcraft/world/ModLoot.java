package dalmefen.wandcraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dalmefen.wandcraft.item.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

/**
 * Adds the spell stones to vanilla chest loot. Each stone has its own chests, and every stone
 * has a small chance in the tables listed in {@link #EVERYWHERE}.
 */
public final class ModLoot {

    /** Chance in a stone's main chest. */
    private static final float TREASURE = 0.25f;

    /** Chance in a stone's lesser chest. */
    private static final float SCATTERED = 0.08f;

    /** Chance of each stone in the shared tables. */
    private static final float ANYWHERE = 0.02f;

    private record Drop(Item stone, float chance) {
    }

    /** Tables that can hold every stone. */
    private static final List<ResourceKey<LootTable>> EVERYWHERE = List.of(
            BuiltInLootTables.SIMPLE_DUNGEON, BuiltInLootTables.TRIAL_CHAMBERS_REWARD_RARE);

    private ModLoot() {
    }

    /** Injects the drops via {@link net.fabricmc.fabric.api.loot.v3.LootTableEvents#MODIFY}. */
    public static void init() {
        Map<ResourceKey<LootTable>, List<Drop>> drops = new HashMap<>();
        // Each stone's own chests.
        put(drops, BuiltInLootTables.BASTION_TREASURE, ModItems.GARNET, TREASURE);
        put(drops, BuiltInLootTables.NETHER_BRIDGE, ModItems.GARNET, SCATTERED);
        put(drops, BuiltInLootTables.DESERT_PYRAMID, ModItems.AMBER, TREASURE);
        put(drops, BuiltInLootTables.JUNGLE_TEMPLE, ModItems.CITRINE, TREASURE);
        put(drops, BuiltInLootTables.ABANDONED_MINESHAFT, ModItems.JADE, SCATTERED);
        put(drops, BuiltInLootTables.SHIPWRECK_TREASURE, ModItems.BERYL, TREASURE);
        put(drops, BuiltInLootTables.UNDERWATER_RUIN_BIG, ModItems.BERYL, SCATTERED);
        put(drops, BuiltInLootTables.STRONGHOLD_LIBRARY, ModItems.SAPPHIRE, TREASURE);
        put(drops, BuiltInLootTables.STRONGHOLD_CROSSING, ModItems.SAPPHIRE, SCATTERED);
        put(drops, BuiltInLootTables.END_CITY_TREASURE, ModItems.CHAROITE, TREASURE);
        put(drops, BuiltInLootTables.ANCIENT_CITY, ModItems.OPAL, TREASURE);
        put(drops, BuiltInLootTables.WOODLAND_MANSION, ModItems.OPAL, TREASURE);
        // Every stone in the shared tables.
        for (ResourceKey<LootTable> everywhere : EVERYWHERE) {
            for (Item stone : ModItems.STONES) {
                put(drops, everywhere, stone, ANYWHERE);
            }
        }

        LootTableEvents.MODIFY.register((key, builder, source, registries) -> {
            if (!source.isBuiltin()) {
                return;
            }
            for (Drop drop : drops.getOrDefault(key, List.of())) {
                builder.withPool(LootPool.lootPool()
                        .when(LootItemRandomChanceCondition.randomChance(drop.chance()))
                        .add(LootItem.lootTableItem(drop.stone())));
            }
        });
    }

    /** Adds a drop to a table's list; a table may hold several. */
    private static void put(Map<ResourceKey<LootTable>, List<Drop>> drops, ResourceKey<LootTable> table,
            Item stone, float chance) {
        drops.computeIfAbsent(table, unused -> new ArrayList<>()).add(new Drop(stone, chance));
    }
}
