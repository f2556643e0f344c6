/*
 * Checks the mod's world-facing data after Host.start has run once. It rolls loot from chest
 * tables, checks the order of items in two creative tabs, and sends data components through both
 * their save codec and their network stream codec. Most loot is rolled with a random whose floats
 * are fixed, so each roll pins a pool's chance between two values. One table is also sampled over
 * 20,000 seeded rolls to check each stone's share.
 */
package dalmefen.wandcraft.world;

import static dalmefen.wandcraft.item.ModItems.*;
import static net.fabricmc.fabric.api.loot.v3.LootTableSource.*;
import static net.minecraft.world.level.storage.loot.BuiltInLootTables.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalmefen.wandcraft.Host;
import dalmefen.wandcraft.WandCraft;
import dalmefen.wandcraft.component.ModComponents;
import dalmefen.wandcraft.soul.SoulBond;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootTable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WorldDataTest {
	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	private static List<Item> roll(ResourceKey<LootTable> table, LootTableSource source, float f) {
		// Each stack becomes its item, so a stack's count is dropped and a stack of several counts
		// once.
		return LootTable.load(table, source).getRandomItems(fixed(f)).stream().map(ItemStack::getItem).toList();
	}

	/** A random whose every float is f: a pool with a chance passes exactly when f is below it. */
	private static RandomSource fixed(float f) {
		// Only nextFloat is fixed; any other draw still comes from the RandomSource built with
		// seed 0.
		return new RandomSource(0) {
			@Override
			public float nextFloat() {
				return f;
			}
		};
	}

	@Test
	void builtInChestsGiveTheirStonesAtTheirChancesAndDataPackTablesNothing() {
		// 0.2499 passes and 0.25 fails, so the garnet pool's chance lies above 0.2499 and at most
		// 0.25.
		assertEquals(List.of(GARNET), roll(BASTION_TREASURE, VANILLA, 0.2499f));
		assertEquals(List.of(), roll(BASTION_TREASURE, VANILLA, 0.25f));
		// One roll below 0.02 yields every stone, in the order of STONES, so the stones share that
		// single chance.
		assertEquals(STONES, roll(SIMPLE_DUNGEON, VANILLA, 0.0199f));
		assertEquals(List.of(), roll(SIMPLE_DUNGEON, VANILLA, 0.02f));
		// A MOD-sourced table counts as built in and still gets its stone.
		assertEquals(List.of(SAPPHIRE), roll(STRONGHOLD_CROSSING, MOD, 0));
		// An f of 0 is below any positive chance, so the empty list means the data-pack table gets
		// no stone at all.
		assertEquals(List.of(), roll(BASTION_TREASURE, DATA_PACK, 0));

		LootTable rare = LootTable.load(TRIAL_CHAMBERS_REWARD_RARE, VANILLA);
		RandomSource random = new RandomSource(7);
		List<Item> loot = Stream.generate(() -> rare.getRandomItems(random)).limit(20000)
				.flatMap(List::stream).map(ItemStack::getItem).toList();
		for (Item stone : STONES) {
			// Each stone must show up 301 to 499 times in 20,000 rolls, which is about 1.5% to
			// 2.5% per roll; for example, 400 hits is 2%.
			int n = Collections.frequency(loot, stone);
			assertTrue(n > 300 && n < 500, stone + " " + n);
		}
	}

	@Test
	void creativeTabsPutFocusesStonesSoulItemsAndWandsAfterTheirAnchors() {
		// These are 22 names, in the order their wands must follow the elytra; the same names with
		// _focus fill ingredient slots 1 to 22.
		List<String> names = List.of(("healing swiftness frost withering tide ember shadow blight bolt blink glimmer"
				+ " storm fang gale splash gathering repulsion growth gleaning tinker diffuser oblivion").split(" "));
		assertEquals(Stream.concat(Stream.of(Items.ELYTRA), items(names, "_wand")).toList(),
				CreativeModeTabs.buildContents(CreativeModeTabs.TOOLS_AND_UTILITIES));

		List<Item> ingredients = CreativeModeTabs.buildContents(CreativeModeTabs.INGREDIENTS);
		assertEquals(Items.AMETHYST_SHARD, ingredients.getFirst());
		// Compared as sets, so the focuses may come in any order, but none may be missing or
		// extra.
		assertEquals(items(names, "_focus").collect(Collectors.toSet()), Set.copyOf(ingredients.subList(1, 23)));
		// After the 22 focuses come the echo shard, then STONES in order, then the soul vessel and
		// soul shard, up to the end of the tab.
		assertEquals(Stream.concat(Stream.of(Items.ECHO_SHARD), Stream.concat(STONES.stream(),
				Stream.of(SOUL_VESSEL, SOUL_SHARD))).toList(), ingredients.subList(23, ingredients.size()));
	}

	private static Stream<Item> items(List<String> names, String suffix) {
		// A name with no registered item gives null here, which then fails the comparison it
		// feeds.
		return names.stream().map(name -> BuiltInRegistries.ITEM.getValue(WandCraft.id(name + suffix)));
	}

	@Test
	void dosesLightsAndSoulBondsRoundTripThroughTheirCodecs() {
		roundTrip(ModComponents.DOSES, 300);
		// These are edge values: an x of -30,000,000, y at -64 and 319, and both negative and
		// positive z.
		roundTrip(ModComponents.LIGHTS, List.of(new BlockPos(-30000000, -64, 7), new BlockPos(5, 319, -1)));
		// A non-ASCII name checks that multi-byte characters survive both codecs.
		roundTrip(ModComponents.SOUL, new SoulBond(UUID.nameUUIDFromBytes(new byte[] {1}), "Ñandú ☠"));
	}

	private static <T> void roundTrip(DataComponentType<T> type, T value) {
		// The save codec must give back a value equal to the one it encoded.
		assertEquals(value, type.codec().decode(type.codec().encode(value)));
		ByteBuf buf = Unpooled.buffer();
		type.streamCodec().encode(buf, value);
		assertEquals(value, type.streamCodec().decode(buf));
		// No bytes left unread means the decoder consumed exactly the bytes the encoder wrote.
		assertEquals(0, buf.readableBytes());
	}
}
