// Stand-in for Minecraft's ProjectileUtil (not the real game): the eye ray against entity boxes and blocks.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	private ProjectileUtil() {
	}

	/** The first accepted entity along the eye ray before the first block, else the block hit. */
	public static HitResult getHitResultOnViewVector(Entity entity, Predicate<Entity> filter, double range) {
		Vec3 eye = entity.getEyePosition();
		Vec3 end = eye.add(entity.getLookAngle().scale(range));
		BlockHitResult block = entity.level().clip(new ClipContext(eye, end, ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, entity));
		Vec3 limit = block.getType() == HitResult.Type.MISS ? end : block.getLocation();
		EntityHitResult hit = getEntityHitResult(entity.level(), entity, eye, limit, new AABB(eye, limit).inflate(1),
				filter, 0);
		return hit != null ? hit : block;
	}

	/** The nearest accepted entity in {@code box} whose box, grown by {@code inflate}, the segment crosses. */
	public static EntityHitResult getEntityHitResult(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box,
			Predicate<Entity> filter, float inflate) {
		EntityHitResult nearest = null;
		double nearestDistance = Double.MAX_VALUE;
		for (Entity candidate : level.getEntitiesOfClass(Entity.class, box, filter)) {
			AABB target = candidate.getBoundingBox().inflate(inflate);
			Optional<Vec3> at = target.contains(from) ? Optional.of(from) : target.clip(from, to);
			if (at.isPresent() && from.distanceToSqr(at.get()) < nearestDistance) {
				nearest = new EntityHitResult(candidate, at.get());
				nearestDistance = from.distanceToSqr(at.get());
			}
		}
		return nearest;
	}
}
