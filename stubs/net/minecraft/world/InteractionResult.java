// Stand-in for Minecraft's InteractionResult (not the real game): what using an item answered.
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, FAIL, PASS
}
