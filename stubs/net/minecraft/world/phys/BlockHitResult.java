// Stand-in for Minecraft's BlockHitResult (not the real game): the block a ray stopped at and the face it entered.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final BlockPos pos;
	private final Direction direction;

	public BlockHitResult(Type type, Vec3 location, Direction direction, BlockPos pos) {
		super(type, location);
		this.direction = direction;
		this.pos = pos;
	}

	public BlockPos getBlockPos() {
		return pos;
	}

	public Direction getDirection() {
		return direction;
	}
}
