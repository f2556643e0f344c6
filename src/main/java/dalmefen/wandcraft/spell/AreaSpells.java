/*
 * Five spells, each a record holding its own tuning numbers plus cost and cooldown. Each cast
 * works on the server level around the caster and returns whether the spell took effect, and
 * appendTooltip adds one gold translated line showing the radius or amount. Pull and Shockwave
 * move living targets taken from Spells.around, Telekinesis moves dropped items and experience
 * orbs, Growth runs the bone meal logic on blocks, and Repair lowers the off-hand item's damage.
 * Pull and Shockwave return true even when nothing is in range; the other three return false when
 * nothing changed.
 */
package dalmefen.wandcraft.spell;

import java.util.function.Consumer;

import dalmefen.wandcraft.item.DiffuserWandItem;
import dalmefen.wandcraft.item.OblivionWandItem;
import dalmefen.wandcraft.item.WandItem;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** The crowd-control spells: pull, shockwave, growth, telekinesis, repair. */
public final class AreaSpells {
	private AreaSpells() {}

	/** Adds a push on top of an entity's current velocity. */
	private static void shove(Entity target, Vec3 push) {
		target.push(push.x, push.y, push.z);
		Spells.syncVelocity(target);
	}

	/** Throws an entity with the given velocity, taking full control of where it goes. */
	private static void fling(Entity target, Vec3 velocity) {
		target.setDeltaMovement(velocity);
		Spells.syncVelocity(target);
	}

	/** Drags nearby creatures and players toward the caster. */
	public record Pull(double radius, int cost, int cooldown) implements Spell {
		@Override
		public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
			for (LivingEntity target : Spells.around(level, caster, radius, true)) {
				Vec3 toward = caster.position().subtract(target.position());
				double distance = toward.length();
				// Targets within 1.5 blocks are skipped, which also keeps normalize away from a
				// near-zero vector when a target stands on the caster.
				if (distance < 1.5) continue;

				Vec3 direction = toward.normalize();
				// Force starts at 0.55 and grows 0.2 per block of distance, capped at 2.6. At 5
				// blocks it is 0.55 + 1.0 = 1.55, and the cap is reached from 10.25 blocks on.
				double force = Math.min(2.6, 0.55 + distance * 0.2);
				Vec3 motion = direction.scale(force);
				// Vertical speed is halved but never below 0.35, so targets are lifted even when
				// the caster stands below them. fling replaces their current motion rather than
				// adding to it.
				fling(target, new Vec3(motion.x, Math.max(0.35, motion.y * 0.5), motion.z));
			}

			Spells.ring(level, ParticleTypes.PORTAL, caster.position(), radius);
			Spells.burst(level, ParticleTypes.PORTAL, caster.position().add(0, 1, 0), 20, 0.5);
			Spells.sound(level, caster, SoundEvents.ILLUSIONER_CAST_SPELL, 0.7f);

			return true;
		}

		@Override
		public void appendTooltip(Consumer<Component> builder, float tickRate) {
			builder.accept(Component.translatable("item.wandcraft.tooltip.pull", (int) radius)
					.withStyle(ChatFormatting.GOLD));
		}
	}

	/** A blast of force that throws creatures away from the caster and hurts them more the closer they stand. */
	public record Shockwave(double radius, float damage, int cost, int cooldown) implements Spell {
		@Override
		public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
			for (LivingEntity target : Spells.around(level, caster, radius, true)) {
				// Falloff drops linearly from 1 at the caster to 0 at the radius, clamped at 0.
				// With radius 8 and distance 2 it is 0.75.
				float falloff = (float) Math.max(0, 1 - target.distanceTo(caster) / radius);

				target.hurt(level.damageSources().indirectMagic(caster, caster), damage * falloff);

				Vec3 away = target.position().subtract(caster.position());
				// A target exactly on the caster would give a zero vector, so straight up is used
				// instead. It then gets only the vertical part of the push.
				if (away.lengthSqr() < 1e-4) away = new Vec3(0, 1, 0);

				away = away.normalize();

				// shove adds to existing motion. With falloff 0.75 the horizontal push is 1.125
				// and the vertical push is 0.2 + 0.375 = 0.575.
				shove(target, new Vec3(away.x * falloff * 1.5, 0.2 + 0.5 * falloff, away.z * falloff * 1.5));
			}

			Spells.ring(level, ParticleTypes.CLOUD, caster.position(), radius);
			Spells.burst(level, ParticleTypes.CLOUD, caster.position().add(0, 0.8, 0), 30, 0.8);
			Spells.sound(level, caster, SoundEvents.WIND_CHARGE_THROW, 0.8f);

			return true;
		}

		@Override
		public void appendTooltip(Consumer<Component> builder, float tickRate) {
			builder.accept(Component.translatable("item.wandcraft.tooltip.shockwave", (int) radius)
					.withStyle(ChatFormatting.GOLD));
		}
	}

	/** Grows every crop within a square around the caster, using the bone meal machinery so results match. */
	public record Growth(int radius, int cost, int cooldown) implements Spell {
		/**
		 * The scan reaches two blocks above and below the caster's block, so the box is (2r+1) by
		 * 5 by (2r+1).
		 */
		private static final int DEPTH = 2;

		@Override
		public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
			boolean any = false;

			BlockPos middle = caster.blockPosition();
			BlockPos from = middle.offset(-radius, -DEPTH, -radius);
			BlockPos to = middle.offset(radius, DEPTH, radius);

			// Both corners are inclusive, so radius 3 visits 7 × 5 × 7 = 245 positions.
			for (BlockPos pos : BlockPos.betweenClosed(from, to)) {
				if (BoneMealItem.growCrop(ItemStack.EMPTY, level, pos)) {
					Spells.burst(level, ParticleTypes.HAPPY_VILLAGER, Vec3.atCenterOf(pos), 3, 0.3);

					any = true;
				}
			}

			if (any) {
				Spells.ring(level, ParticleTypes.HAPPY_VILLAGER, caster.position(), radius);
				Spells.sound(level, caster, SoundEvents.BONE_MEAL_USE, 1f);
			}

			// No ring or sound plays and false is returned when no block grew.
			return any;
		}

		@Override
		public void appendTooltip(Consumer<Component> builder, float tickRate) {
			builder.accept(Component.translatable("item.wandcraft.tooltip.growth", radius)
					.withStyle(ChatFormatting.GOLD));
		}
	}

	/** Pulls dropped items and experience orbs from around the caster toward them. */
	public record Telekinesis(double radius, int cost, int cooldown) implements Spell {
		private static final double SPEED = 0.45;
		private static final double PER_BLOCK = 0.16;
		private static final double TOP_SPEED = 2.4;

		@Override
		public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
			// Reach is a box grown outward from the caster's hitbox, not a sphere, so corner
			// entities farther than radius are still caught.
			AABB box = caster.getBoundingBox().inflate(radius);
			Vec3 middle = caster.position().add(0, 0.4, 0);
			boolean any = false;

			for (ItemEntity drop : level.getEntitiesOfClass(ItemEntity.class, box)) {
				// Clearing the pickup delay lets the caster collect items as soon as they arrive.
				drop.setNoPickUpDelay();
				fling(drop, toward(middle, drop.position()));
				any = true;
			}

			for (ExperienceOrb orb : level.getEntitiesOfClass(ExperienceOrb.class, box)) {
				fling(orb, toward(middle, orb.position()));
				any = true;
			}

			if (any) {
				Spells.ring(level, ParticleTypes.ENCHANT, caster.position(), radius);
				Spells.sound(level, caster, SoundEvents.EXPERIENCE_ORB_PICKUP, 0.8f);
			}

			return any;
		}

		private static Vec3 toward(Vec3 caster, Vec3 from) {
			Vec3 gap = caster.subtract(from);
			// Speed is 0.45 plus 0.16 per block of gap, capped at 2.4. A drop 10 blocks away gets
			// 2.05, and the cap applies beyond about 12.2 blocks.
			double speed = Math.min(TOP_SPEED, SPEED + gap.length() * PER_BLOCK);

			// The 0.1 upward lift is added after scaling, so it is not limited by the cap.
			return gap.normalize().scale(speed).add(0, 0.1, 0);
		}

		@Override
		public void appendTooltip(Consumer<Component> builder, float tickRate) {
			builder.accept(Component.translatable("item.wandcraft.tooltip.telekinesis", (int) radius)
					.withStyle(ChatFormatting.GOLD));
		}
	}

	/** Repairs the damaged item in the caster's off hand, unless it is a wand. */
	public record Repair(int amount, int cost, int cooldown) implements Spell {
		@Override
		public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
			ItemStack target = caster.getOffhandItem();
			// An empty, undamageable or already undamaged off-hand item fails the cast.
			if (target.isEmpty() || !target.isDamageableItem() || target.getDamageValue() <= 0) return false;
			// Items of the three wand classes are refused, even when damaged.
			if (target.getItem() instanceof WandItem || target.getItem() instanceof DiffuserWandItem
					|| target.getItem() instanceof OblivionWandItem) return false;

			// Damage is clamped at zero, so a repair of 50 on 30 damage leaves 0.
			target.setDamageValue(Math.max(0, target.getDamageValue() - amount));

			Spells.burst(level, ParticleTypes.WAX_ON, caster.position().add(0, 1, 0), 16, 0.4);
			Spells.sound(level, caster, SoundEvents.ANVIL_USE, 1.2f);

			return true;
		}

		@Override
		public void appendTooltip(Consumer<Component> builder, float tickRate) {
			builder.accept(Component.translatable("item.wandcraft.tooltip.repair", amount)
					.withStyle(ChatFormatting.GOLD));
		}
	}
}
