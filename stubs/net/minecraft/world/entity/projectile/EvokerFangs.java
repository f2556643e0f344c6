// Stand-in for Minecraft's EvokerFangs (not the real game): keeps its owner, facing and warm-up delay.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity {
	public final LivingEntity owner;
	public final int warmupDelay;

	public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
		super(level, 0.5F, 0.8F);
		snapTo(x, y, z);
		setYRot((float) Math.toDegrees(yRot));
		this.warmupDelay = warmupDelay;
		this.owner = owner;
	}
}
