// Stand-in for Minecraft's AreaEffectCloud (not the real game): keeps what is set on it.
package net.minecraft.world.entity;

import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
	public LivingEntity owner;
	public PotionContents potionContents = PotionContents.EMPTY;
	public float potionDurationScale = 1;
	public float radius = 3;
	public float radiusPerTick;
	public float radiusOnUse;
	public int duration = 600;
	public int waitTime = 20;

	public AreaEffectCloud(Level level, double x, double y, double z) {
		// Width stays 6 whatever the radius; the game's cloud is twice its radius wide.
		super(level, 6, 0.5F);
		snapTo(x, y, z);
	}

	public void setOwner(LivingEntity owner) {
		this.owner = owner;
	}

	public void setPotionContents(PotionContents potionContents) {
		this.potionContents = potionContents;
	}

	public void setPotionDurationScale(float potionDurationScale) {
		this.potionDurationScale = potionDurationScale;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setRadiusPerTick(float radiusPerTick) {
		this.radiusPerTick = radiusPerTick;
	}

	public void setRadiusOnUse(float radiusOnUse) {
		this.radiusOnUse = radiusOnUse;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setWaitTime(int waitTime) {
		this.waitTime = waitTime;
	}
}
