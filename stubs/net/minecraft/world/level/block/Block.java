// Stand-in for Minecraft's Block (not the real game): whether it has collision, and a crop's top age.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	final boolean collision;
	final int maxAge;

	Block(boolean collision, int maxAge) {
		this.collision = collision;
		this.maxAge = maxAge;
	}

	public BlockState defaultBlockState() {
		return new BlockState(this, 0);
	}

	public boolean hasCollision() {
		return collision;
	}

	/** A crop's top age; 0 for blocks that do not grow. */
	public int maxAge() {
		return maxAge;
	}
}
