// The example: plays the host's part for one cast of the healing wand on the stand-in in stubs/.
package example;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import dalmefen.wandcraft.item.Charges;
import dalmefen.wandcraft.item.ModItems;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

/** Starts the mod from fabric.mod.json, has a player cast the healing wand, and prints what came of it. */
public final class HealingExample {
	private HealingExample() {
	}

	/**
	 * Runs one cast in order: the mod's entrypoints first, then a stone floor, two players and a
	 * creature, then the wand in the caster's main hand, and last the tooltip, the use and what
	 * each entity got.
	 */
	public static void main(String[] args) throws Exception {
		FabricLoaderImpl.launch();

		ServerLevel level = new ServerLevel();
		// Covers x and z from -8 to 8, a 17 by 17 floor of 289 blocks at y = -1, just under the
		// entities standing at y = 0.
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-8, -1, -8), new BlockPos(8, -1, 8))) {
			level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
		}
		ServerPlayer caster = player(level, "Alex", 0, 0);
		ServerPlayer friend = player(level, "Steve", 3, 2);
		LivingEntity creature = new LivingEntity(level);
		creature.snapTo(-2, 0, 4);
		level.addFreshEntity(creature);

		ItemStack wand = new ItemStack(ModItems.HEALING_WAND);
		caster.setItemInHand(InteractionHand.MAIN_HAND, wand);

		System.out.println("Tooltip:");
		for (Component line : wand.getTooltipLines(() -> 20, TooltipFlag.NORMAL)) {
			System.out.println("  " + line.getString());
		}

		System.out.println("Alex uses the wand: " + wand.getItem().use(level, caster, InteractionHand.MAIN_HAND));
		// Steve stands about 3.6 blocks from Alex and the creature about 4.5, so the lines below
		// show which of them the cast reached.
		for (LivingEntity entity : List.of(caster, friend, creature)) {
			String name = entity instanceof ServerPlayer player ? player.getGameProfile().name() : "the creature";
			// Lists each active effect by its translated name, or prints nothing when there is
			// none.
			List<String> effects = entity.activeEffects.values().stream()
					.map(effect -> Component.translatable(effect.getDescriptionId()).getString()).toList();
			System.out.println("  " + name + " got " + (effects.isEmpty() ? "nothing" : String.join(", ", effects)));
		}
		System.out.println("Charges left: " + Charges.of(wand) + " of " + wand.getMaxDamage());
		// Stopping the server fires SERVER_STOPPED, so handlers registered at launch run before
		// exit.
		new MinecraftServer().stopServer();
	}

	private static ServerPlayer player(ServerLevel level, String name, double x, double z) {
		// A name-based UUID gives each player the same profile id on every run.
		ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
		player.snapTo(x, 0, z);
		level.addFreshEntity(player);
		return player;
	}
}
