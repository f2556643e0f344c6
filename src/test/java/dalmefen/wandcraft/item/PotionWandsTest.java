/*
 * Tests the splash wand and the diffuser wand, both loaded by shift-using them with a potion in
 * the inventory. The splash wand takes a splash potion as two doses and splashes the aimed
 * creature, one dose per use. The diffuser takes one lingering potion as sixteen doses and, while
 * held in use, sprays five clouds every twenty ticks, spending a dose and a charge each time. Each
 * test builds a fresh world with Host; yaw -90 turns the player toward +x, where the creature or
 * wall is placed.
 */
package dalmefen.wandcraft.item;

import static dalmefen.wandcraft.item.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dalmefen.wandcraft.Host;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PotionWandsTest {
	/**
	 * Two effects, so each splash must leave the target with exactly two; in tooltips they read
	 * Poison II (0:20) and Slowness (0:10), since 400 ticks is 20 seconds and amplifier 1 is level
	 * II.
	 */
	static final PotionContents POISON = new PotionContents(List.of(
			new MobEffectInstance(MobEffects.POISON, 400, 1), new MobEffectInstance(MobEffects.SLOWNESS, 200, 0)));

	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	/**
	 * Returns the very stack put into the inventory, so a test can see loading empty it or, in
	 * creative, leave its count at 1.
	 */
	static ItemStack bottle(ServerPlayer player, Item item) {
		var stack = new ItemStack(item);
		stack.set(DataComponents.POTION_CONTENTS, POISON);
		player.getInventory().add(stack);
		return stack;
	}

	/**
	 * Shift-use is the load action; shift is released afterwards so the next use casts instead of
	 * loading again.
	 */
	static ItemStack load(ServerLevel level, ServerPlayer player, Item wand) {
		var stack = new ItemStack(wand);
		player.setItemInHand(MAIN_HAND, stack);
		player.setShiftKeyDown(true);
		wand.use(level, player, MAIN_HAND);
		player.setShiftKeyDown(false);
		return stack;
	}

	static InteractionResult use(ServerLevel level, ServerPlayer player) {
		return player.getItemInHand(MAIN_HAND).getItem().use(level, player, MAIN_HAND);
	}

	static List<AreaEffectCloud> clouds(ServerLevel level) {
		return level.entities.stream().filter(AreaEffectCloud.class::isInstance).map(AreaEffectCloud.class::cast).toList();
	}

	static String text(ItemStack stack) {
		return String.join("\n", stack.getTooltipLines(() -> 20, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
	}

	@Test
	void splashWandLoadsTwoDosesAndSplashesTheAimedCreature() {
		var level = Host.world();
		var player = Host.player(level, "P", 0, 0);
		var target = Host.creature(level, 6, 0);
		player.setYRot(-90);
		var potion = bottle(player, SPLASH_POTION);
		var wand = load(level, player, SPLASH_WAND);
		assertEquals(POISON, PotionLoading.loaded(wand));
		assertTrue(potion.isEmpty());
		// Counts the doses left after each cast, 1 and then 0, against the tooltip's last line.
		for (int left = 1; left >= 0; left--) {
			assertEquals(SUCCESS, use(level, player));
			assertTrue(text(wand).endsWith("Doses: " + left + " / 2"));
			assertEquals(2, target.activeEffects.size());
			target.activeEffects.clear();
			Host.tick(level, 40);
		}
		// With both doses spent, a third use fails and plays the dispenser-fail sound.
		assertEquals(FAIL, use(level, player));
		assertTrue(Host.fizzled(level));
	}

	@Test
	void splashLoadingAndCastingFailures() {
		var level = Host.world();
		var player = Host.player(level, "P", 0, 0);
		Host.creature(level, 6, 0);
		player.setYRot(-90);
		// Neither a lingering potion nor a splash potion without contents can load the splash
		// wand, so the load fizzles and the following cast fails too.
		bottle(player, LINGERING_POTION);
		player.getInventory().add(new ItemStack(SPLASH_POTION));
		load(level, player, SPLASH_WAND);
		assertTrue(Host.fizzled(level));
		level.log.clear();
		assertEquals(FAIL, use(level, player));
		assertTrue(Host.fizzled(level));
		bottle(player, SPLASH_POTION);
		var wand = load(level, player, SPLASH_WAND);
		assertEquals(SUCCESS, use(level, player));
		level.log.clear();
		player.setShiftKeyDown(true);
		// A shift-use straight after a cast fails with a fizzle and leaves the remaining dose in
		// place.
		assertEquals(FAIL, use(level, player));
		player.setShiftKeyDown(false);
		assertTrue(Host.fizzled(level));
		assertEquals(1, PotionLoading.doses(wand));
		Host.tick(level, 40);
		// In creative, loading fills both doses without using up the bottle.
		player.gameMode = GameType.CREATIVE;
		var potion = bottle(player, SPLASH_POTION);
		assertEquals(2, PotionLoading.doses(load(level, player, SPLASH_WAND)));
		assertEquals(1, potion.getCount());
		level.log.clear();
		// Turned toward -x, away from the only creature, the cast finds no target and fails.
		player.setYRot(90);
		assertEquals(FAIL, use(level, player));
		assertTrue(Host.fizzled(level));
	}

	@Test
	void diffuserSpraysCloudsShortOfTheWallEveryTwentyTicks() {
		var level = Host.world();
		var player = Host.player(level, "P", 0, 0);
		player.setYRot(-90);
		level.setBlockAndUpdate(new BlockPos(6, 1, 0), Blocks.STONE.defaultBlockState());
		bottle(player, LINGERING_POTION);
		var wand = load(level, player, DIFFUSER_WAND);
		// CONSUME starts a held use; the first spray comes on the next tick.
		assertEquals(CONSUME, use(level, player));
		Host.tick(level, 1);
		assertEquals(5, clouds(level).size());
		for (AreaEffectCloud cloud : clouds(level)) {
			assertSame(player, cloud.owner);
			assertEquals(POISON, cloud.potionContents);
			// Every cloud is owned by the player and carries the loaded contents with a duration
			// scale of 0.25.
			assertEquals(0.25F, cloud.potionDurationScale);
		}
		// short of the wall at x = 6
		assertEquals(5.7, clouds(level).getLast().getX(), 0.15);
		assertTrue(level.log.stream().anyMatch(l -> l.contains("color=" + POISON.getColor() + "]")));
		assertEquals(15, PotionLoading.doses(wand));
		assertEquals(31, Charges.of(wand));
		// Nineteen more ticks bring no second spray; the twentieth does, and the first five clouds
		// are still there.
		Host.tick(level, 19);
		assertEquals(5, clouds(level).size());
		Host.tick(level, 1);
		assertEquals(10, clouds(level).size());
	}

	@Test
	void diffuserStopsWhenItCannotPay() {
		var level = Host.world();
		var player = Host.player(level, "P", 0, 0);
		// An unloaded diffuser fails at once and never enters the held use.
		assertEquals(FAIL, Host.use(level, player, DIFFUSER_WAND));
		assertTrue(Host.fizzled(level) && !player.isUsingItem());
		bottle(player, LINGERING_POTION);
		bottle(player, LINGERING_POTION);
		// Only one of the two bottles is taken: its sixteen doses last for sprays at ticks 1, 21,
		// and so on up to 301, which makes 16 × 5 = 80 clouds.
		var wand = load(level, player, DIFFUSER_WAND);
		use(level, player);
		Host.tick(level, 301);
		assertEquals(80, clouds(level).size());
		level.log.clear();
		// Tick 302 finds no dose left and ends the use with a fizzle; sixteen sprays have taken
		// the charges from 32 down to 16.
		Host.tick(level, 1);
		assertTrue(Host.fizzled(level) && !player.isUsingItem());
		assertEquals(16, Charges.of(wand));
		wand = load(level, player, DIFFUSER_WAND);
		// Damage 31 leaves charge for a single spray: it adds five clouds, making 85, and the next
		// tick fizzles with 15 doses still loaded.
		wand.setDamageValue(31);
		use(level, player);
		Host.tick(level, 1);
		level.log.clear();
		Host.tick(level, 1);
		assertTrue(Host.fizzled(level) && !player.isUsingItem());
		assertEquals(85, clouds(level).size());
		assertEquals(15, PotionLoading.doses(wand));
	}

	@Test
	void tooltipsShowTheLoadOrItsLack() {
		var level = Host.world();
		var player = Host.player(level, "P", 0, 0);
		assertTrue(text(new ItemStack(SPLASH_WAND)).contains("\nUnloaded: "));
		assertTrue(text(new ItemStack(DIFFUSER_WAND)).contains("\nEmpty: "));
		bottle(player, SPLASH_POTION);
		bottle(player, LINGERING_POTION);
		assertTrue(text(load(level, player, SPLASH_WAND)).contains("\nPoison II (0:20)\nSlowness (0:10)\nDoses: 2 / 2"));
		var diffuser = load(level, player, DIFFUSER_WAND);
		use(level, player);
		Host.tick(level, 1);
		// The trailing newline shows that more lines follow the dose count on the diffuser.
		assertTrue(text(diffuser).contains("\nPoison II (0:20)\nSlowness (0:10)\nDoses: 15 / 16\n"));
	}
}
