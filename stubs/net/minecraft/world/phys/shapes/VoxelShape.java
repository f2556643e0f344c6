// Stand-in for Minecraft's VoxelShape (not the real game): a block's collision shape, full or empty.
package net.minecraft.world.phys.shapes;

public record VoxelShape(boolean isEmpty) {
}
