// Stand-in for Minecraft's Blocks (not the real game): air, stone, the light block and wheat, a crop of ages 0 to 7.
package net.minecraft.world.level.block;

public final class Blocks {
	public static final Block AIR = new Block(false, 0);
	public static final Block STONE = new Block(true, 0);
	public static final Block LIGHT = new Block(false, 0);
	public static final Block WHEAT = new Block(false, 7);

	private Blocks() {
	}
}
