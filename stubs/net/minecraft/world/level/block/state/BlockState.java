// Stand-in for Minecraft's BlockState (not the real game): a block and, for a crop, its age.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block block, int age) {
	public VoxelShape getCollisionShape(Level level, BlockPos pos) {
		return new VoxelShape(!block.hasCollision());
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public boolean is(Block other) {
		return block == other;
	}
}
