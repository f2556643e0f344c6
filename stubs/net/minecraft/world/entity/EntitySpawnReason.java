// Stand-in for Minecraft's EntitySpawnReason (not the real game).
package net.minecraft.world.entity;

public enum EntitySpawnReason {
	TRIGGERED
}
