// Stand-in for Minecraft's EntityHitResult (not the real game): the entity a ray met.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
	private final Entity entity;

	public EntityHitResult(Entity entity, Vec3 location) {
		super(Type.ENTITY, location);
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}
}
