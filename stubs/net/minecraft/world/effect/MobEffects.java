// Stand-in for Minecraft's MobEffects (not the real game): the effects the mod uses, with their categories.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
	public static final Holder<MobEffect> SPEED = effect("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
	public static final Holder<MobEffect> SLOWNESS = effect("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
	public static final Holder<MobEffect> MINING_FATIGUE = effect("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);
	public static final Holder<MobEffect> STRENGTH = effect("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
	public static final Holder<MobEffect> INSTANT_HEALTH = effect("instant_health", MobEffectCategory.BENEFICIAL, 0xF82423);
	public static final Holder<MobEffect> JUMP_BOOST = effect("jump_boost", MobEffectCategory.BENEFICIAL, 0xFDFF84);
	public static final Holder<MobEffect> NAUSEA = effect("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
	public static final Holder<MobEffect> REGENERATION = effect("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
	public static final Holder<MobEffect> FIRE_RESISTANCE = effect("fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
	public static final Holder<MobEffect> WATER_BREATHING = effect("water_breathing", MobEffectCategory.BENEFICIAL, 0x98DAC0);
	public static final Holder<MobEffect> BLINDNESS = effect("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
	public static final Holder<MobEffect> NIGHT_VISION = effect("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
	public static final Holder<MobEffect> WEAKNESS = effect("weakness", MobEffectCategory.HARMFUL, 0x484D48);
	public static final Holder<MobEffect> POISON = effect("poison", MobEffectCategory.HARMFUL, 0x87A363);
	public static final Holder<MobEffect> WITHER = effect("wither", MobEffectCategory.HARMFUL, 0x736156);
	public static final Holder<MobEffect> ABSORPTION = effect("absorption", MobEffectCategory.BENEFICIAL, 0x2552A5);
	public static final Holder<MobEffect> SLOW_FALLING = effect("slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
	public static final Holder<MobEffect> DOLPHINS_GRACE = effect("dolphins_grace", MobEffectCategory.BENEFICIAL, 0x88A3BE);
	public static final Holder<MobEffect> DARKNESS = effect("darkness", MobEffectCategory.HARMFUL, 0x292721);

	private MobEffects() {
	}

	/**
	 * Each effect is only wrapped in a lambda holder and never registered, unlike the game, which
	 * registers each one in the mob-effect registry.
	 */
	private static Holder<MobEffect> effect(String name, MobEffectCategory category, int color) {
		MobEffect effect = new MobEffect("effect.minecraft." + name, category, color);
		return () -> effect;
	}
}
