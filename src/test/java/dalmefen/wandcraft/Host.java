package dalmefen.wandcraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

/** What the tests need of the host: the mod started from fabric.mod.json, and worlds to play in. */
public final class Host {
	private Host() {
	}

	/** Starts the mod as Fabric Loader does; later calls do nothing. */
	public static void start() throws Exception {
		// Reads fabric.mod.json and runs its entrypoints; every test class calls this before its
		// tests.
		FabricLoaderImpl.launch();
	}

	/** A world with a stone floor 33 blocks wide under y = 0. */
	public static ServerLevel world() {
		ServerLevel level = new ServerLevel();
		// Fills y = -1 from -16 to 16 inclusive on x and z, so anything snapped to y = 0 stands on
		// stone.
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-16, -1, -16), new BlockPos(16, -1, 16))) {
			level.setBlockAndUpdate(pos, Blocks.STONE.defaultBlockState());
		}
		return level;
	}

	public static ServerPlayer player(ServerLevel level, String name, double x, double z) {
		// The UUID is derived from the name, so one name always gives the same UUID.
		ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
		player.snapTo(x, 0, z);
		level.addFreshEntity(player);
		return player;
	}

	public static LivingEntity creature(ServerLevel level, double x, double z) {
		LivingEntity creature = new LivingEntity(level);
		creature.snapTo(x, 0, z);
		level.addFreshEntity(creature);
		return creature;
	}

	/** A creature tamed by {@code owner}. */
	public static LivingEntity pet(ServerLevel level, Player owner, double x, double z) {
		// getOwner always answers the given owner, so spells treat it as that player's pet.
		LivingEntity pet = new Pet(level, owner);
		pet.snapTo(x, 0, z);
		level.addFreshEntity(pet);
		return pet;
	}

	private static final class Pet extends LivingEntity implements OwnableEntity {
		private final Player owner;

		private Pet(ServerLevel level, Player owner) {
			super(level);
			this.owner = owner;
		}

		@Override
		public LivingEntity getOwner() {
			return owner;
		}
	}

	/** Puts a new stack of the item in the player's main hand and uses it. */
	public static InteractionResult use(ServerLevel level, ServerPlayer player, Item item) {
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
		// The result is the item's own use result; nothing is ticked.
		return item.use(level, player, InteractionHand.MAIN_HAND);
	}

	public static void tick(ServerLevel level, int ticks) {
		for (int i = 0; i < ticks; i++) {
			level.tick();
		}
	}

	public static boolean fizzled(ServerLevel level) {
		// Scans the whole log, so earlier fizzles still count; tests clear level.log before a
		// check that must see a new one.
		return level.log.stream().anyMatch(line -> line.startsWith("sound minecraft:block.dispenser.fail"));
	}
}
