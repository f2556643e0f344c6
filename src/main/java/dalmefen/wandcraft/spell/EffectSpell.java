/*
 * Casts a status-effect spell in one of two shapes chosen by delivery, with reach serving as the
 * area's radius or the beam's range. Casting plays the sound, then either applies every effect to
 * each creature Spells.around returns or to whatever living thing the aim ray hits. Each target
 * gets fresh copies of the effect instances. The tooltip builds a translation key from the
 * delivery and the harmful flag.
 */
package dalmefen.wandcraft.spell;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A spell that applies one or more status effects to the caster, to creatures around them,
 * or to whatever they are aiming at. Harmful flag decides whether the things caught around
 * the caster are allies or enemies.
 */
public record EffectSpell(
		EffectSpell.Delivery delivery,
		double reach,
		List<MobEffectInstance> effects,
		boolean harmful,
		int cost,
		int cooldown,
		SoundEvent sound,
		ParticleOptions particle
) implements Spell {
	public enum Delivery {
		AREA,
		BEAM
	}

	public static EffectSpell area(double radius, boolean harmful, int cost, int cooldown, SoundEvent sound,
								   ParticleOptions particle, MobEffectInstance... effects) {
		// List.of makes the effect list unmodifiable and throws on any null effect.
		return new EffectSpell(Delivery.AREA, radius, List.of(effects), harmful, cost, cooldown, sound, particle);
	}

	public static EffectSpell beam(double range, boolean harmful, int cost, int cooldown, SoundEvent sound,
								   ParticleOptions particle, MobEffectInstance... effects) {
		return new EffectSpell(Delivery.BEAM, range, List.of(effects), harmful, cost, cooldown, sound, particle);
	}

	@Override
	public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
		Spells.sound(level, caster, sound, 1f);

		if (delivery == Delivery.AREA) castArea(level, caster);
		else castBeam(level, caster);

		// Reports success even when nothing was affected, such as an empty area or a harmful beam
		// that missed.
		return true;
	}

	private void castArea(ServerLevel level, Player caster) {
		for (LivingEntity entity : Spells.around(level, caster, reach, harmful)) {
			// Creatures immune to potions are skipped.
			if (entity.isAffectedByPotions()) apply(entity, caster);
		}

		Spells.ring(level, particle, caster.position(), reach);
		Spells.burst(level, particle, caster.position().add(0, 1.1, 0), 10, 0.35);
	}

	private void castBeam(ServerLevel level, Player caster) {
		HitResult hit = Spells.aim(caster, reach);
		Spells.trail(level, particle, caster.getEyePosition(), hit.getLocation());

		// Effects land only on a living, potion-affected entity. A block hit, a miss or an immune
		// target falls through to the next branch.
		if (hit instanceof EntityHitResult entityHit
				&& entityHit.getEntity() instanceof LivingEntity target
				&& target.isAffectedByPotions()) {
			apply(target, caster);
		} else if (!harmful) {
			// A helpful beam that hits nothing usable lands on the caster instead, while a harmful
			// one does nothing.
			apply(caster, caster);
		}
	}

	private void apply(LivingEntity entity, Player caster) {
		for (MobEffectInstance effect : effects) {
			// Copies each template so one target's countdown never drains the instance shared by
			// later casts.
			entity.addEffect(new MobEffectInstance(effect), caster);
		}
	}

	@Override
	public void appendTooltip(Consumer<Component> builder, float tickRate) {
		// For example, a harmful area spell gives "item.wandcraft.tooltip.area.harmful".
		String key = "item.wandcraft.tooltip." + (delivery == Delivery.AREA ? "area" : "beam")
				+ (harmful ? ".harmful" : ".helpful");

		// Reach is truncated for display, so 7.9 shows as 7.
		builder.accept(Component.translatable(key, (int) reach).withStyle(ChatFormatting.GOLD));
		Spells.describe(effects, builder, tickRate);
	}
}
