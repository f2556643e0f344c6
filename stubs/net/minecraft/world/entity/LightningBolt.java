// Stand-in for Minecraft's LightningBolt (not the real game): keeps the player who caused it.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
	public ServerPlayer cause;

	public LightningBolt(Level level) {
		super(level, 0, 0);
	}

	public void setCause(ServerPlayer cause) {
		this.cause = cause;
	}
}
