/*
 * Tests wands that act at the aimed point or around the caster, and that each fizzles with nothing
 * to act on. caster builds a fresh world and a player at (0.5, 0, 0.5) with the given yaw and
 * pitch and keeps both in fields, which put and all then use, so each test or fizzles call
 * replaces the previous scene. Yaw -90 faces +x and 0 faces +z; pitch 90 looks down and -90 up,
 * and the eye sits 1.62 above the feet.
 */
package dalmefen.wandcraft.spell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalmefen.wandcraft.Host;
import dalmefen.wandcraft.component.ModComponents;
import dalmefen.wandcraft.item.ModItems;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AimedAndAreaWandsTest {
	private ServerLevel level;
	private ServerPlayer caster;

	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	private ServerPlayer caster(float yaw, float pitch) {
		level = Host.world();
		caster = Host.player(level, "Caster", 0.5, 0.5);
		caster.setYRot(yaw);
		caster.setXRot(pitch);
		return caster;
	}

	private void put(int x, int y, int z, BlockState state) {
		level.setBlockAndUpdate(new BlockPos(x, y, z), state);
	}

	private <T> List<T> all(Class<T> type) {
		return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
	}

	@Test
	void blinkLandsOnTheFarthestRoomySpotShortOfTheWall() {
		// The wall at x = 6 and the stone at (5, 2, 0) leave x = 4 as the farthest column with
		// room, so the caster lands at (4.5, 1, 0.5); the fall distance set here is cleared by the
		// blink.
		caster(-90, 0).fallDistance = 3;
		for (int y = 0; y < 4; y++) {
			put(6, y, 0, Blocks.STONE.defaultBlockState());
		}
		put(5, 2, 0, Blocks.STONE.defaultBlockState());
		assertEquals(InteractionResult.SUCCESS, Host.use(level, caster, ModItems.BLINK_WAND));
		assertEquals(new Vec3(4.5, 1, 0.5), caster.position());
		assertEquals(0, caster.fallDistance);
	}

	@Test
	void glimmerLightsTheAimedFaceAndKeepsEight() {
		caster(0, 90);
		ItemStack wand = new ItemStack(ModItems.GLIMMER_WAND);
		caster.setItemInHand(InteractionHand.MAIN_HAND, wand);
		// Looking straight down from x = 0.5 up to 8.5 in turn, each cast lights the block at the
		// caster's feet; the 10 ticks between casts match the 0.5-second cooldown.
		for (int i = 0; i < 9; i++) {
			caster.snapTo(i + 0.5, 0, 0.5);
			assertEquals(InteractionResult.SUCCESS, wand.getItem().use(level, caster, InteractionHand.MAIN_HAND));
			Host.tick(level, 10);
		}
		for (int i = 0; i < 9; i++) {
			// Only eight lights are kept: the ninth cast removed the first, at x = 0.
			assertEquals(i > 0, level.getBlockState(new BlockPos(i, 0, 0)).is(Blocks.LIGHT));
		}
		assertEquals(8, wand.get(ModComponents.LIGHTS).size());
	}

	@Test
	void stormStrikesTheAimedPointForTheCaster() {
		caster(0, 45);
		Host.use(level, caster, ModItems.STORM_WAND);
		LightningBolt bolt = all(LightningBolt.class).getFirst();
		assertSame(caster, bolt.cause);
		// Pitch 45 from an eye 1.62 high meets the floor 1.62 ahead, so the strike lands at z =
		// 0.5 + 1.62 = 2.12.
		assertTrue(bolt.position().distanceTo(new Vec3(0.5, 0, 2.12)) < 0.03, bolt.position().toString());
	}

	@Test
	void fangsRowAlongTheGroundAheadOwnedByTheCaster() {
		caster(-90, 0);
		put(3, 0, 0, Blocks.STONE.defaultBlockState());
		Host.use(level, caster, ModItems.FANG_WAND);
		List<EvokerFangs> fangs = all(EvokerFangs.class);
		assertEquals(8, fangs.size());
		for (int k = 1; k <= 8; k++) {
			EvokerFangs fang = fangs.get(k - 1);
			// Fang k sits at floor(0.5 + 1.4k) + 0.5 with warm-up k: k = 1 gives 1.5, k = 8 gives
			// 11.5, and k = 2 gives 3.5, on top of the stone at x = 3, hence y = 1.
			assertEquals(new Vec3(Math.floor(0.5 + 1.4 * k) + 0.5, k == 2 ? 1 : 0, 0.5), fang.position());
			assertEquals(k, fang.warmupDelay);
			assertSame(caster, fang.owner);
		}
	}

	@Test
	void boltHitsTheAimedCreatureAndArcsToTheNearestButNeverAPet() {
		caster(-90, 0);
		// The caster's own pet stands on the aim line in front of the aimed creature, yet takes no
		// damage.
		LivingEntity pet = Host.pet(level, caster, 3.5, 0.5);
		// 0.6 off the line: caught only by the aim assist
		LivingEntity aimed = Host.creature(level, 5.5, 1.1);
		LivingEntity first = Host.creature(level, 8.5, 1.1);
		LivingEntity second = Host.creature(level, 5.5, 5.1);
		LivingEntity spared = Host.creature(level, 5.5, 9.1);
		Host.use(level, caster, ModItems.BOLT_WAND);
		// Damage halves with each arc: 6 to the aimed creature, 3 to first, the nearest to it at 3
		// blocks against second's 4, then 1.5 to second; spared takes none.
		assertEquals(14, aimed.getHealth(), 1e-4);
		assertEquals(17, first.getHealth(), 1e-4);
		assertEquals(18.5, second.getHealth(), 1e-4);
		assertEquals(20, spared.getHealth());
		assertEquals(20, pet.getHealth());
	}

	@Test
	void galeThrowsCreaturesAwayFromTheAimedPointNearerHarder() {
		caster(-90, 45);
		// The aim point is (2.12, 0, 0.5); near is 1.5 from it, far 3.5 and out 6.5.
		LivingEntity near = Host.creature(level, 2.12, 2);
		LivingEntity far = Host.creature(level, 2.12, -3);
		LivingEntity out = Host.creature(level, 2.12, 7);
		Host.use(level, caster, ModItems.GALE_WAND);
		Vec3 n = near.getDeltaMovement();
		Vec3 f = far.getDeltaMovement();
		// Both are pushed away along z and upward, near harder than far on both axes, while out is
		// beyond reach.
		assertTrue(n.z > 0 && f.z < 0 && n.y > f.y && f.y > 0 && n.z > -f.z, n + " " + f);
		assertTrue(near.hurtMarked);
		assertEquals(Vec3.ZERO, out.getDeltaMovement());
	}

	@Test
	void gatheringFlingsTowardTheCasterAndRepulsionHurtsAndPushesAway() {
		caster(0, 0);
		LivingEntity pet = Host.pet(level, caster, 5.5, 0.5);
		LivingEntity close = Host.creature(level, 1.5, 0.5);
		LivingEntity far = Host.creature(level, 10.5, 0.5);
		LivingEntity out = Host.creature(level, 0.5, 13.5);
		Host.use(level, caster, ModItems.GATHERING_WAND);
		// Only far, 10 blocks out, is pulled toward the caster along -x and slightly up; close at
		// 1 block, the own pet and out at 13 blocks stay still.
		assertEquals(new Vec3(-2.55, 0.35, 0).distanceTo(far.getDeltaMovement()), 0, 1e-9);
		for (LivingEntity still : List.of(pet, close, out)) {
			assertEquals(Vec3.ZERO, still.getDeltaMovement());
		}

		caster(0, 0);
		pet = Host.pet(level, caster, 2.5, 0.5);
		LivingEntity two = Host.creature(level, 2.5, 0.5);
		LivingEntity six = Host.creature(level, 0.5, 6.5);
		two.setDeltaMovement(new Vec3(0, 0, 1));
		Host.use(level, caster, ModItems.REPULSION_WAND);
		// Damage and push scale by (7 − d) / 7 for distance d: two at 2 blocks takes 5 × 5/7 =
		// 25/7, six at 6 blocks takes 5/7.
		assertEquals(20 - 25 / 7f, two.getHealth(), 1e-4);
		assertEquals(20 - 5 / 7f, six.getHealth(), 1e-4);
		// The push adds 1.5 × 5/7 outward and 0.2 + 0.5 × 5/7 upward, while the z speed of 1 set
		// beforehand is kept.
		assertEquals(new Vec3(1.5 * 5 / 7, 0.2 + 0.5 * 5 / 7, 1).distanceTo(two.getDeltaMovement()), 0, 1e-6);
		assertTrue(six.getDeltaMovement().z > 0);
		assertEquals(20, pet.getHealth());
		assertEquals(Vec3.ZERO, pet.getDeltaMovement());
	}

	@Test
	void growthAgesTheCropsAroundTheCaster() {
		caster(0, 0);
		BlockPos young = new BlockPos(-5, 2, 5);
		put(-5, 2, 5, new BlockState(Blocks.WHEAT, 3));
		put(5, -2, -5, new BlockState(Blocks.WHEAT, 7));
		put(6, 0, 0, new BlockState(Blocks.WHEAT, 0));
		Host.use(level, caster, ModItems.GROWTH_WAND);
		// Wheat 5 blocks out and 2 up ages, wheat already at age 7 stays 7, and wheat 6 blocks
		// along x is out of reach and stays 0.
		assertTrue(level.getBlockState(young).age() > 3);
		assertEquals(7, level.getBlockState(new BlockPos(5, -2, -5)).age());
		assertEquals(0, level.getBlockState(new BlockPos(6, 0, 0)).age());
	}

	@Test
	void gleaningSendsItemsAndOrbsToTheCaster() {
		caster(0, 0);
		ItemEntity drop = new ItemEntity(level, 8.5, 0, 0.5, new ItemStack(Items.ELYTRA));
		ItemEntity away = new ItemEntity(level, 0.5, 0, 14.5, new ItemStack(Items.ELYTRA));
		ExperienceOrb orb = new ExperienceOrb(level, 0.5, 0, -6.5);
		drop.pickupDelay = away.pickupDelay = 40;
		List.of(drop, away, orb).forEach(level::addFreshEntity);
		Host.use(level, caster, ModItems.GLEANING_WAND);
		// Items and orbs in reach move toward the caster and a pulled item's pickup delay drops to
		// 0; the item 14 blocks away is untouched.
		assertTrue(drop.getDeltaMovement().x < 0 && orb.getDeltaMovement().z > 0);
		assertEquals(0, drop.pickupDelay);
		assertEquals(40, away.pickupDelay);
		assertEquals(Vec3.ZERO, away.getDeltaMovement());
	}

	@Test
	void tinkerRepairsTheOffHandItemBy50() {
		caster(0, 0).setItemInHand(InteractionHand.OFF_HAND, damaged(Items.ELYTRA, 120));
		Host.use(level, caster, ModItems.TINKER_WAND);
		// Repair takes 50 damage off the off-hand item, so 120 becomes 70.
		assertEquals(70, caster.getOffhandItem().getDamageValue());
	}

	private static ItemStack damaged(Item item, int damage) {
		ItemStack stack = new ItemStack(item);
		stack.setDamageValue(damage);
		return stack;
	}

	/**
	 * A failed cast must return FAIL, play the fizzle sound, spend no charge on the wand and leave
	 * the caster where it stood.
	 */
	private void fizzles(Item wand, float yaw, float pitch, Consumer<ServerPlayer> setup) {
		setup.accept(caster(yaw, pitch));
		Vec3 at = caster.position();
		assertEquals(InteractionResult.FAIL, Host.use(level, caster, wand));
		assertTrue(Host.fizzled(level));
		assertEquals(0, caster.getItemInHand(InteractionHand.MAIN_HAND).getDamageValue());
		assertEquals(at, caster.position());
	}

	@Test
	void castsWithNothingToActOnFizzle() {
		// Stone right ahead at (2, 1, 0) leaves blink nowhere to go.
		fizzles(ModItems.BLINK_WAND, -90, 0, p -> put(2, 1, 0, Blocks.STONE.defaultBlockState()));
		fizzles(ModItems.GLIMMER_WAND, 0, -90, p -> {});
		// Glimmer fizzles looking at the sky, or looking down at a spot already lit.
		fizzles(ModItems.GLIMMER_WAND, 0, 90, p -> put(0, 0, 0, Blocks.LIGHT.defaultBlockState()));
		fizzles(ModItems.STORM_WAND, 0, -90, p -> {});
		assertTrue(all(LightningBolt.class).isEmpty());
		fizzles(ModItems.FANG_WAND, 0, 90, p -> {});
		// With the floor removed there is no ground for fangs.
		fizzles(ModItems.FANG_WAND, 0, 0, p -> level.blocks.clear());
		// Facing +z, a creature 5 blocks to the side is outside the aim assist.
		fizzles(ModItems.BOLT_WAND, 0, 0, p -> Host.creature(level, 5.5, 5.5));
		fizzles(ModItems.GROWTH_WAND, 0, 0, p -> put(6, 0, 0, new BlockState(Blocks.WHEAT, 0)));
		fizzles(ModItems.GLEANING_WAND, 0, 0, p -> {});
		// Tinker fizzles with no off-hand item, an undamaged one, or a damaged wand, whose damage
		// stays at 3.
		fizzles(ModItems.TINKER_WAND, 0, 0, p -> {});
		fizzles(ModItems.TINKER_WAND, 0, 0, p -> p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.ELYTRA)));
		for (Item wand : List.of(ModItems.BOLT_WAND, ModItems.DIFFUSER_WAND, ModItems.OBLIVION_WAND)) {
			fizzles(ModItems.TINKER_WAND, 0, 0, p -> p.setItemInHand(InteractionHand.OFF_HAND, damaged(wand, 3)));
			assertEquals(3, caster.getOffhandItem().getDamageValue());
		}
	}
}
