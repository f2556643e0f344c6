// Stand-in for Minecraft's SoundEvents (not the real game): the sounds the mod plays, by name.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent AMETHYST_BLOCK_CHIME = sound("block.amethyst_block.chime");
	public static final SoundEvent ANVIL_USE = sound("block.anvil.use");
	public static final SoundEvent BEACON_AMBIENT = sound("block.beacon.ambient");
	public static final SoundEvent BONE_MEAL_USE = sound("item.bone_meal.use");
	public static final SoundEvent BOTTLE_FILL_DRAGONBREATH = sound("item.bottle.fill_dragonbreath");
	public static final SoundEvent CONDUIT_ACTIVATE = sound("block.conduit.activate");
	public static final SoundEvent CONDUIT_AMBIENT_SHORT = sound("block.conduit.ambient.short");
	public static final SoundEvent DISPENSER_FAIL = sound("block.dispenser.fail");
	public static final SoundEvent ENDERMAN_TELEPORT = sound("entity.enderman.teleport");
	public static final SoundEvent ENDER_DRAGON_FLAP = sound("entity.ender_dragon.flap");
	public static final SoundEvent EVOKER_FANGS_ATTACK = sound("entity.evoker_fangs.attack");
	public static final SoundEvent EVOKER_PREPARE_ATTACK = sound("entity.evoker.prepare_attack");
	public static final SoundEvent EXPERIENCE_ORB_PICKUP = sound("entity.experience_orb.pickup");
	public static final SoundEvent FIRECHARGE_USE = sound("item.firecharge.use");
	public static final SoundEvent FIRE_EXTINGUISH = sound("block.fire.extinguish");
	public static final SoundEvent GLASS_BREAK = sound("block.glass.break");
	public static final SoundEvent ILLUSIONER_CAST_SPELL = sound("entity.illusioner.cast_spell");
	public static final SoundEvent ILLUSIONER_PREPARE_MIRROR = sound("entity.illusioner.prepare_mirror");
	public static final SoundEvent PLAYER_LEVELUP = sound("entity.player.levelup");
	public static final SoundEvent SPLASH_POTION_BREAK = sound("entity.splash_potion.break");
	public static final SoundEvent WARDEN_SONIC_BOOM = sound("entity.warden.sonic_boom");
	public static final SoundEvent WIND_CHARGE_THROW = sound("entity.wind_charge.throw");
	public static final SoundEvent WITCH_THROW = sound("entity.witch.throw");
	public static final SoundEvent WITHER_SHOOT = sound("entity.wither.shoot");
	public static final SoundEvent WITHER_SPAWN = sound("entity.wither.spawn");
	public static final Holder<SoundEvent> SOUL_ESCAPE = holder("particle.soul_escape");
	public static final Holder<SoundEvent> TRIDENT_THUNDER = holder("item.trident.thunder");
	public static final Holder<SoundEvent> WIND_CHARGE_BURST = holder("entity.wind_charge.wind_burst");

	private SoundEvents() {
	}

	/**
	 * Each sound is only created here and never registered, unlike the game, which registers each
	 * one in the sound-event registry.
	 */
	private static SoundEvent sound(String name) {
		return new SoundEvent(Identifier.withDefaultNamespace(name));
	}

	/**
	 * The holder is a plain lambda around the value, with no registry key, unlike the game's
	 * registered holder references.
	 */
	private static Holder<SoundEvent> holder(String name) {
		SoundEvent sound = sound(name);
		return () -> sound;
	}
}
