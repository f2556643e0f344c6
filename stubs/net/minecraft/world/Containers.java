// Stand-in for Minecraft's Containers (not the real game): drops a stack into the world as an item entity.
package net.minecraft.world;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class Containers {
	private Containers() {
	}

	/**
	 * Drops the whole stack as one entity at the exact point; the game scatters it in pieces.
	 */
	public static void dropItemStack(Level level, double x, double y, double z, ItemStack stack) {
		((ServerLevel) level).addFreshEntity(new ItemEntity(level, x, y, z, stack));
	}
}
