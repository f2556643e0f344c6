// Stand-in for Minecraft's DamageSources (not the real game): vanilla's magic damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
	private static final DamageType INDIRECT_MAGIC = new DamageType("indirectMagic");

	public DamageSource indirectMagic(Entity direct, Entity causing) {
		return new DamageSource(() -> INDIRECT_MAGIC, causing);
	}
}
