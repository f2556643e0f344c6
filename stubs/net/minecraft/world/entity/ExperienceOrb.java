// Stand-in for Minecraft's ExperienceOrb (not the real game): an orb lying in the world.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {
	public ExperienceOrb(Level level, double x, double y, double z) {
		super(level, 0.5F, 0.5F);
		snapTo(x, y, z);
	}
}
