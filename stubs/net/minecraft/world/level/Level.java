// Stand-in for Minecraft's Level (not the real game): a map of blocks (a missing entry is air), a list of
// entities, and a log of the sounds and particles played, which the example and tests read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
	/** How far a block ray moves at each step. */
	private static final double CLIP_STEP = 0.01;

	public final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	/** One line per sound or particle burst: what, how many and where. */
	public final List<String> log = new ArrayList<>();
	private final RandomSource random = new RandomSource(0);

	public abstract boolean isClientSide();

	public RandomSource getRandom() {
		return random;
	}

	public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
			float volume, float pitch) {
		log.add("sound " + sound.location() + " at " + new Vec3(x, y, z));
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
		if (state.isAir()) {
			return blocks.remove(pos) != null;
		}
		return !state.equals(blocks.put(pos, state));
	}

	public boolean removeBlock(BlockPos pos, boolean moving) {
		return blocks.remove(pos) != null;
	}

	/** Walks the segment in small steps and stops at the first block with collision. */
	public BlockHitResult clip(ClipContext context) {
		Vec3 path = context.to().subtract(context.from());
		int steps = Math.max(1, (int) Math.ceil(path.length() / CLIP_STEP));
		BlockPos last = BlockPos.containing(context.from());
		for (int i = 0; i <= steps; i++) {
			Vec3 at = context.from().add(path.scale((double) i / steps));
			BlockPos pos = BlockPos.containing(at);
			if ((i == 0 || !pos.equals(last)) && !getBlockState(pos).getCollisionShape(this, pos).isEmpty()) {
				int dx = last.getX() - pos.getX();
				int dy = last.getY() - pos.getY();
				int dz = last.getZ() - pos.getZ();
				Direction face = dx != 0 ? (dx < 0 ? Direction.WEST : Direction.EAST)
						: dy != 0 ? (dy < 0 ? Direction.DOWN : Direction.UP)
						: dz < 0 ? Direction.NORTH : Direction.SOUTH;
				return new BlockHitResult(HitResult.Type.BLOCK, at, face, pos);
			}
			last = pos;
		}
		return new BlockHitResult(HitResult.Type.MISS, context.to(), Direction.UP, BlockPos.containing(context.to()));
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
		return getEntitiesOfClass(type, box, entity -> true);
	}
}
