/*
 * Builds and registers every item the mod adds, as a side effect of loading this class: each
 * static field below is initialised in the order it is declared, and each call registers its items
 * into the game's item registry. The wand helpers also register a matching focus item and append
 * it to FOCUSES, so that list must be declared above every wand field or it would still be null
 * when the first wand registers. Calling init only forces the class to load and then adds the
 * collected items to two creative tabs.
 */
package dalmefen.wandcraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Stream;

import dalmefen.wandcraft.WandCraft;
import dalmefen.wandcraft.spell.AimedSpells;
import dalmefen.wandcraft.spell.AreaSpells;
import dalmefen.wandcraft.spell.EffectSpell;
import dalmefen.wandcraft.spell.Spell;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

/** All the mod's items. */
public final class ModItems {
	private ModItems() {
	}

	// region Tuning

	private static final int SECONDS = 20;

	/**
	 * Durations are counted in game ticks at 20 per second, so MINUTES is 1200 ticks and 12 *
	 * SECONDS is 240.
	 */
	private static final int MINUTES = 60 * SECONDS;

	/**
	 * Passed as the duration of instant effects such as instant health.
	 */
	private static final int INSTANT = 1;

	private static final double HORIZON = 192;

	/** Casts one splash potion fuels. */
	private static final int SPLASH_SHOTS = 2;

	private static final float BOLT_ASSIST = 0.4F;

	// endregion

	// region Focuses

	private static final List<Item> FOCUSES = new ArrayList<>();

	// endregion

	// region Effect wands

	public static final Item HEALING_WAND = register("healing_wand", 20,
			EffectSpell.area(6, false, 2, 12 * SECONDS, SoundEvents.PLAYER_LEVELUP,
					ParticleTypes.HEART,
					new MobEffectInstance(MobEffects.INSTANT_HEALTH, INSTANT, 1),
					new MobEffectInstance(MobEffects.REGENERATION, 20 * SECONDS, 1),
					new MobEffectInstance(MobEffects.ABSORPTION, 90 * SECONDS, 0)));

	/**
	 * The second argument becomes the stack's maximum durability, which Charges treats as the
	 * wand's charges, so this wand holds 24 casts' worth of charge.
	 */
	public static final Item SWIFTNESS_WAND = register("swiftness_wand", 24,
			EffectSpell.area(8, false, 1, 15 * SECONDS, SoundEvents.ILLUSIONER_CAST_SPELL,
					ParticleTypes.CLOUD,
					new MobEffectInstance(MobEffects.SPEED, MINUTES, 1),
					new MobEffectInstance(MobEffects.JUMP_BOOST, MINUTES, 1),
					new MobEffectInstance(MobEffects.SLOW_FALLING, 30 * SECONDS, 0)));

	public static final Item FROST_WAND = register("frost_wand", 20,
			EffectSpell.area(8, true, 2, 20 * SECONDS, SoundEvents.GLASS_BREAK,
					ParticleTypes.SNOWFLAKE, new MobEffectInstance(MobEffects.SLOWNESS, 12 * SECONDS, 3),
					new MobEffectInstance(MobEffects.MINING_FATIGUE, 12 * SECONDS, 1),
					new MobEffectInstance(MobEffects.WEAKNESS, 12 * SECONDS, 1)));

	public static final Item WITHERING_WAND = register("withering_wand", 18,
			EffectSpell.area(7, true, 3, 25 * SECONDS, SoundEvents.WITHER_SHOOT,
					ParticleTypes.SOUL_FIRE_FLAME,
					new MobEffectInstance(MobEffects.WITHER, 10 * SECONDS, 1),
					new MobEffectInstance(MobEffects.SLOWNESS, 10 * SECONDS, 1),
					new MobEffectInstance(MobEffects.WEAKNESS, 15 * SECONDS, 0)));

	public static final Item TIDE_WAND = register("tide_wand", 24,
			EffectSpell.beam(20, false, 1, 10 * SECONDS, SoundEvents.CONDUIT_ACTIVATE,
					ParticleTypes.BUBBLE, new MobEffectInstance(MobEffects.WATER_BREATHING, 5 * MINUTES, 0),
					new MobEffectInstance(MobEffects.DOLPHINS_GRACE, 2 * MINUTES, 0),
					new MobEffectInstance(MobEffects.NIGHT_VISION, 5 * MINUTES, 0)));

	public static final Item EMBER_WAND = register("ember_wand", 24,
			EffectSpell.beam(20, false, 1, 10 * SECONDS, SoundEvents.FIRECHARGE_USE,
					ParticleTypes.FLAME, new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 4 * MINUTES, 0),
					new MobEffectInstance(MobEffects.STRENGTH, 45 * SECONDS, 0)));

	public static final Item SHADOW_WAND = register("shadow_wand", 20,
			EffectSpell.beam(20, true, 2, 15 * SECONDS, SoundEvents.SOUL_ESCAPE.value(),
					ParticleTypes.SCULK_SOUL,
					new MobEffectInstance(MobEffects.DARKNESS, 10 * SECONDS, 0),
					new MobEffectInstance(MobEffects.BLINDNESS, 8 * SECONDS, 0),
					new MobEffectInstance(MobEffects.SLOWNESS, 15 * SECONDS, 1)));

	public static final Item BLIGHT_WAND = register("blight_wand", 20,
			EffectSpell.beam(20, true, 2, 15 * SECONDS, SoundEvents.WITCH_THROW,
					ParticleTypes.WITCH,
					new MobEffectInstance(MobEffects.POISON, 15 * SECONDS, 1),
					new MobEffectInstance(MobEffects.NAUSEA, 10 * SECONDS, 0),
					new MobEffectInstance(MobEffects.WEAKNESS, 20 * SECONDS, 1)));

	// endregion

	// region Aimed wands

	public static final Item BLINK_WAND = register("blink_wand", 24,
			new AimedSpells.Blink(20, 1, 50));

	public static final Item GLIMMER_WAND = register("glimmer_wand", 32,
			new AimedSpells.Glimmer(24, 1, SECONDS / 2, 8));

	public static final Item STORM_WAND = register("storm_wand", 20,
			new AimedSpells.Storm(32, 4, 8 * SECONDS));

	public static final Item FANG_WAND = register("fang_wand", 20,
			new AimedSpells.Fangs(20, 2, 3 * SECONDS, 8));

	public static final Item BOLT_WAND = register("bolt_wand", 48,
			new AimedSpells.Bolt(28, 6, 2, 5, BOLT_ASSIST, 1, 16));

	public static final Item GALE_WAND = register("gale_wand", 24,
			new AimedSpells.Gale(HORIZON, 5, 2, 3 * SECONDS));

	/**
	 * Unlike the plain wands, this one is built by PotionWandItem, which is given splash potions
	 * as its fuel and SPLASH_SHOTS casts per potion.
	 */
	public static final Item SPLASH_WAND = register("splash_wand", 24,
			properties -> new PotionWandItem(properties,
					new AimedSpells.Splash(HORIZON, 1, 2 * SECONDS), Items.SPLASH_POTION,
					SPLASH_SHOTS));

	// endregion

	// region Area wands

	public static final Item GATHERING_WAND = register("gathering_wand", 20,
			new AreaSpells.Pull(12, 2, 4 * SECONDS));

	public static final Item REPULSION_WAND = register("repulsion_wand", 20,
			new AreaSpells.Shockwave(7, 5, 2, 5 * SECONDS));

	public static final Item GROWTH_WAND = register("growth_wand", 32,
			new AreaSpells.Growth(5, 1, SECONDS));

	public static final Item GLEANING_WAND = register("gleaning_wand", 32,
			new AreaSpells.Telekinesis(12, 1, SECONDS));

	public static final Item TINKER_WAND = register("tinker_wand", 24,
			new AreaSpells.Repair(50, 2, 2 * SECONDS));

	/**
	 * Has its own item class and no Spell; with 32 charges and a cost of 1 per burst, a full wand
	 * sprays 32 bursts, provided it has doses loaded.
	 */
	public static final Item DIFFUSER_WAND = register("diffuser_wand", 32, DiffuserWandItem::new);

	// endregion

	// region Stones

	public static final Item GARNET = registerStone("garnet");

	/**
	 * Each stone stacks to the default limit and is built as a rare StoneItem.
	 */
	public static final Item AMBER = registerStone("amber");

	public static final Item CITRINE = registerStone("citrine");

	public static final Item JADE = registerStone("jade");

	public static final Item BERYL = registerStone("beryl");

	public static final Item SAPPHIRE = registerStone("sapphire");

	public static final Item CHAROITE = registerStone("charoite");

	public static final Item OPAL = registerStone("opal");

	/** All the stones, in order. */
	public static final List<Item> STONES = List.of(GARNET, AMBER, CITRINE, JADE, BERYL, SAPPHIRE,
			CHAROITE, OPAL);

	// endregion

	// region Soul items and the oblivion wand

	public static final Item SOUL_VESSEL = registerPlain("soul_vessel", 16, properties
			-> new SoulVesselItem(properties.rarity(Rarity.UNCOMMON)));

	/**
	 * A stack limit of 1 keeps each shard in its own stack.
	 */
	public static final Item SOUL_SHARD = registerPlain("soul_shard", 1,
			properties -> new SoulShardItem(properties.rarity(Rarity.EPIC)));

	/**
	 * Goes through the same wand helper, so it also gets a focus, durability of 8 and amethyst
	 * repair.
	 */
	public static final Item OBLIVION_WAND = register("oblivion_wand", 8, OblivionWandItem::new);

	// endregion

	/** Adds the items to the creative tabs; loading this class registers them. */
	public static void init() {
		// By the time init runs, class loading has already filled FOCUSES and STONES, so these
		// lambdas see the full lists.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(output -> {
			// Focuses appear in the order the wands are declared above, since each wand's
			// registration appends its focus.
			output.insertAfter(Items.AMETHYST_SHARD, FOCUSES.toArray(Item[]::new));
			// Stones go first in their list order, then the soul vessel and soul shard.
			output.insertAfter(Items.ECHO_SHARD, Stream.concat(STONES.stream(),
					Stream.of(SOUL_VESSEL, SOUL_SHARD)).toArray(Item[]::new));
		});
		// The tab order comes from this explicit list rather than from declaration order, so a new
		// wand shows up here only once it is added to the list.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
				.register(output -> output.insertAfter(Items.ELYTRA, HEALING_WAND, SWIFTNESS_WAND,
						FROST_WAND, WITHERING_WAND, TIDE_WAND, EMBER_WAND, SHADOW_WAND, BLIGHT_WAND,
						BOLT_WAND, BLINK_WAND, GLIMMER_WAND, STORM_WAND, FANG_WAND, GALE_WAND,
						SPLASH_WAND, GATHERING_WAND, REPULSION_WAND, GROWTH_WAND, GLEANING_WAND,
						TINKER_WAND, DIFFUSER_WAND, OBLIVION_WAND));
	}

	/** Registers a plain wand: default {@link WandItem} behaviour, just a different spell. */
	private static Item register(final String name, final int charges, final Spell spell) {
		// Wraps the spell in a plain WandItem and goes through the factory overload, so these
		// wands also get a focus, durability and repair material.
		return register(name, charges, properties -> new WandItem(properties, spell));
	}

	/** Registers a wand and its matching focus item. */
	private static Item register(final String name, final int charges,
			final Function<Item.Properties, Item> factory) {
		// Both the wand and its focus use keys in the mod's namespace built from the given name.
		final ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, WandCraft.id(name));
		// Durability gives the wand a single-item stack and a charge pool of the given size;
		// amethyst shards repair it, restoring charges.
		final Item.Properties properties = new Item.Properties().setId(key).durability(charges)
				.repairable(Items.AMETHYST_SHARD).rarity(Rarity.RARE);
		// The focus is registered before the wand itself: "healing_wand" becomes "healing_focus".
		FOCUSES.add(registerFocus(name.replace("_wand", "_focus")));
		// The factory receives the prepared properties and may add to them before building the
		// item.
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties));
	}

	private static Item registerFocus(final String name) {
		final ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, WandCraft.id(name));
		// A focus is a bare Item with default stacking and no behaviour of its own.
		return Registry.register(BuiltInRegistries.ITEM, key,
				new Item(new Item.Properties().setId(key).rarity(Rarity.UNCOMMON)));
	}

	private static Item registerStone(final String name) {
		// Item.DEFAULT_MAX_STACK_SIZE is 64.
		return registerPlain(name, Item.DEFAULT_MAX_STACK_SIZE,
				properties -> new StoneItem(properties.rarity(Rarity.RARE)));
	}

	/**
	 * Unlike the wand helper, this sets no durability, repair material or focus; any rarity comes
	 * from the factory.
	 */
	private static Item registerPlain(final String name, final int maxStackSize,
			final Function<Item.Properties, Item> factory) {
		final ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, WandCraft.id(name));
		// The factory must build its item from these properties, since the item id is set on them
		// and registration uses the same key.
		return Registry.register(BuiltInRegistries.ITEM, key, factory
				.apply(new Item.Properties().setId(key).stacksTo(maxStackSize)));
	}
}
