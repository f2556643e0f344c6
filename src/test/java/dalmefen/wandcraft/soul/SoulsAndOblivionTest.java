/*
 * Tests the soul vessel, the shards it cuts, the oblivion wand's shard menu and the oblivion
 * ritual on server and clients. Shift-using a vessel takes health and yields a shard bound to the
 * user; shift-using the wand opens a menu whose nine slots write shards into the wand. A plain
 * cast channels for 100 ticks, hovers for 100 more, then kills living things in reach, sparing
 * those whose souls the wand holds, creative players and spectators. Players close enough receive
 * the ritual's origin, and clients draw its eight stones for 160 ticks.
 */
package dalmefen.wandcraft.soul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import dalmefen.wandcraft.Host;
import dalmefen.wandcraft.component.ModComponents;
import dalmefen.wandcraft.item.ModItems;
import dalmefen.wandcraft.net.OblivionRitualPacket;
import dalmefen.wandcraft.spell.Oblivion;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SoulsAndOblivionTest {
	private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	@Test
	void shiftUsingAVesselCutsAShardBoundToTheUser() {
		ServerLevel level = Host.world();
		ServerPlayer player = Host.player(level, "Ada", 0, 0);
		// Without shift held, using a vessel does nothing and passes.
		assertEquals(InteractionResult.PASS, Host.use(level, player, ModItems.SOUL_VESSEL));
		ItemStack shard = shard(level, player);
		// Cutting the shard costs 10 health through a soul_toll damage source and uses up the
		// single vessel in hand.
		assertEquals(10, player.getHealth());
		assertEquals("wandcraft.soul_toll", player.lastDamageSource.type().msgId());
		assertTrue(player.getItemInHand(HAND).isEmpty());
		assertTrue(shard.is(ModItems.SOUL_SHARD));
		assertEquals(new SoulBond(player.getUUID(), "Ada"), shard.get(ModComponents.SOUL));
	}

	@Test
	void vesselRefusesTheWeakDropsWhenFullAndIsFreeInCreative() {
		ServerLevel level = Host.world();
		ServerPlayer player = Host.player(level, "Bo", 0, 0);
		player.setHealth(10);
		player.setShiftKeyDown(true);
		// At 10 health the cut is refused with a fizzle and a message, leaving health and the
		// vessel as they were.
		assertEquals(InteractionResult.FAIL, Host.use(level, player, ModItems.SOUL_VESSEL));
		assertEquals("You are too weak to give up a piece of your soul", player.overlayMessages.getFirst().getString());
		assertTrue(Host.fizzled(level));
		assertEquals(10, player.getHealth());
		assertEquals(1, player.getItemInHand(HAND).getCount());

		player.setHealth(20);
		player.gameMode = GameType.CREATIVE;
		// With thirty-six more vessels added, the new shard ends up dropped as an item entity, and
		// creative leaves the held vessel's count at 1.
		for (int i = 0; i < 36; i++) {
			player.getInventory().add(new ItemStack(ModItems.SOUL_VESSEL));
		}
		assertEquals(InteractionResult.SUCCESS, Host.use(level, player, ModItems.SOUL_VESSEL));
		assertEquals(1, player.getItemInHand(HAND).getCount());
		ItemEntity dropped = (ItemEntity) level.entities.getLast();
		assertEquals("Bo", dropped.stack.get(ModComponents.SOUL).name());
	}

	@Test
	void theWandsMenuTakesOnlyShardsAndLastsWhileTheWandIsHeld() {
		ServerLevel level = Host.world();
		ServerPlayer player = Host.player(level, "Cy", 0, 0);
		ItemStack shard = shard(level, player);
		ItemStack wand = new ItemStack(ModItems.OBLIVION_WAND);
		AbstractContainerMenu menu = open(level, player, wand);
		assertInstanceOf(SoulMenu.class, menu);
		// Nine wand slots come first, then the player's 36 inventory slots.
		assertEquals(9 + 36, menu.slots.size());
		assertFalse(menu.slots.get(0).mayPlace(new ItemStack(ModItems.SOUL_VESSEL)));
		assertTrue(menu.slots.get(8).mayPlace(shard));
		// Placing a shard in a menu slot writes its bond straight into the wand stack.
		menu.slots.get(8).set(shard);
		assertEquals(List.of(new SoulBond(player.getUUID(), "Cy")), Souls.bonds(wand));
		assertTrue(menu.stillValid(player));
		// Swapping the held stack for a copy makes the menu invalid; reopening on the original
		// wand shows the shard kept in slot 8.
		player.setItemInHand(HAND, wand.copy());
		assertFalse(menu.stillValid(player));
		assertTrue(open(level, player, wand).slots.get(8).getItem().is(ModItems.SOUL_SHARD));
	}

	@Test
	void oblivionChannelsThenKillsEverythingInReach() {
		ServerLevel level = Host.world();
		ServerPlayer caster = Host.player(level, "Dee", 0, 0);
		LivingEntity near = Host.creature(level, 5, 0);
		LivingEntity edge = Host.creature(level, 180, 0);
		LivingEntity far = Host.creature(level, 300, 0);
		LivingEntity runner = Host.creature(level, 44, 0);
		ServerPlayer seen = Host.player(level, "Seen", 0, 399);
		ServerPlayer unseen = Host.player(level, "Unseen", 0, 401);
		// The wand holds no shard of the caster, so the cast warns that the caster will die too.
		assertEquals(InteractionResult.CONSUME, Host.use(level, caster, ModItems.OBLIVION_WAND));
		ItemStack wand = caster.getItemInHand(HAND);
		assertEquals("Your own soul is not in the wand: oblivion will take you too",
				caster.overlayMessages.getFirst().getString());
		// Through tick 99 of the channel, five beacon sounds play and no charge is spent.
		Host.tick(level, 99);
		assertEquals(5, level.log.stream().filter(line -> line.startsWith("sound minecraft:block.beacon.ambient")).count());
		assertEquals(0, wand.getDamageValue());
		// On tick 100 the ritual launches: four charges are spent, the wand goes on cooldown and
		// further uses pass.
		Host.tick(level, 1);
		assertEquals(4, wand.getDamageValue());
		assertTrue(caster.getCooldowns().isOnCooldown(wand));
		assertEquals(InteractionResult.PASS, wand.getItem().use(level, caster, HAND));
		// The origin packet reaches a player 399 blocks away but not one 401 away.
		assertEquals(Oblivion.channelCentre(caster.position()), ((OblivionRitualPacket) seen.received.getFirst()).origin());
		assertTrue(unseen.received.isEmpty());
		Host.tick(level, 99); // the launch tick was the ritual's first: now the hover ends
		assertTrue(near.isAlive() && edge.isAlive() && caster.isAlive());
		Host.tick(level, 30);
		runner.teleportTo(40, 0, 0); // steps inward, behind where the shell has reached
		Host.tick(level, 30);
		// Everything in reach dies by the oblivion source, including the creature at 180 and the
		// runner; the creature at 300 and the player 399 away along z live.
		for (LivingEntity dead : List.of(caster, near, edge, runner)) {
			assertFalse(dead.isAlive());
			assertEquals("wandcraft.oblivion", dead.lastDamageSource.type().msgId());
		}
		assertTrue(far.isAlive() && seen.isAlive());
		// The cooldown still holds 99 + 30 + 30 + 630 = 789 ticks after the launch tick and has
		// ended 10 ticks later.
		Host.tick(level, 630);
		assertTrue(caster.getCooldowns().isOnCooldown(wand));
		Host.tick(level, 10);
		assertFalse(caster.getCooldowns().isOnCooldown(wand));
	}

	@Test
	void oblivionSparesHeldSoulsCreativeAndSpectators() {
		ServerLevel level = Host.world();
		ServerPlayer caster = Host.player(level, "Eve", 0, 0);
		ServerPlayer friend = Host.player(level, "Fin", 3, 0);
		ServerPlayer creative = Host.player(level, "Gus", -3, 0);
		ServerPlayer spectator = Host.player(level, "Hal", 0, 3);
		LivingEntity creature = Host.creature(level, 0, -3);
		creative.gameMode = GameType.CREATIVE;
		spectator.gameMode = GameType.SPECTATOR;
		ItemStack own = shard(level, caster);
		ItemStack friends = shard(level, friend);
		ItemStack wand = new ItemStack(ModItems.OBLIVION_WAND);
		AbstractContainerMenu menu = open(level, caster, wand);
		menu.slots.get(0).set(own);
		menu.slots.get(1).set(friends);
		// The open helper left shift held, so it is released here to cast rather than reopen the
		// menu.
		caster.setShiftKeyDown(false);
		wand.getItem().use(level, caster, HAND);
		assertTrue(caster.overlayMessages.isEmpty());
		// 260 ticks cover the 100-tick channel, the 100-tick hover and 60 ticks of the sweep.
		Host.tick(level, 260);
		assertFalse(creature.isAlive());
		assertTrue(caster.isAlive() && friend.isAlive() && creative.isAlive() && spectator.isAlive());
	}

	@Test
	void clientsDrawEachReceivedRitualsStonesUntilItEnds() {
		Minecraft client = Minecraft.getInstance();
		ServerPlayer watcher = Host.player(Host.world(), "Ivy", 0, 0);
		Vec3 first = new Vec3(0.5, 64, 0.5);
		Vec3 second = new Vec3(100, 70, -20);
		for (int i = 0; i < 160; i++) {
			client.tick(); // rituals other tests started run out
		}
		ServerPlayNetworking.send(watcher, new OblivionRitualPacket(first));
		// The second ritual arrives at tick 81, so its age is tick − 80; at tick 241 it reaches
		// age 161, and the first ritual ended long before.
		for (int tick = 1; tick <= 241; tick++) {
			if (tick == 81) {
				ServerPlayNetworking.send(watcher, new OblivionRitualPacket(second));
			}
			// Clearing the log before each tick leaves only that tick's particles to compare.
			client.level.log.clear();
			client.tick();
			List<String> expected = new ArrayList<>();
			stones(expected, first, tick);
			stones(expected, second, tick - 80);
			assertEquals(expected, client.level.log, "tick " + tick);
		}
	}

	private static void stones(List<String> lines, Vec3 origin, int age) {
		// The loop guard also holds the age check, so ages outside 1 to 160 add nothing; a live
		// age adds eight dust particles, one per colour.
		for (int stone = 0; stone < 8 && age >= 1 && age <= 160; stone++) {
			lines.add("particle " + new DustParticleOptions(Oblivion.COLOURS[stone], 1.5F) + " x1 at "
					+ Oblivion.ritualStone(origin, stone, age));
		}
	}

	/** Shift-uses a vessel with an empty inventory and answers the shard it cut. */
	private static ItemStack shard(ServerLevel level, ServerPlayer player) {
		// Shift stays held after this returns, which the callers rely on or undo.
		player.setShiftKeyDown(true);
		assertEquals(InteractionResult.SUCCESS, Host.use(level, player, ModItems.SOUL_VESSEL));
		return player.getInventory().getItem(0);
	}

	private static AbstractContainerMenu open(ServerLevel level, ServerPlayer player, ItemStack wand) {
		player.setShiftKeyDown(true);
		player.setItemInHand(HAND, wand);
		// Shift-using the wand opens its menu; the menu now open on the player is returned.
		assertEquals(InteractionResult.SUCCESS, wand.getItem().use(level, player, HAND));
		return player.containerMenu;
	}
}
