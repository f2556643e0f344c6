/*
 * Tests wands that apply a spell's effects, in area and beam forms. area and beam build a scene
 * and pass it to affected, which casts and checks that each listed entity holds exactly the
 * spell's effect types or none. Helpful spells bless the caster, other players and the caster's
 * own pets; harmful ones afflict others but spare the caster and own pets. The tests also cover
 * charge cost, cooldown, the durability bar, creative casting and English tooltips.
 */
package dalmefen.wandcraft.spell;

import static dalmefen.wandcraft.item.ModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionResult.FAIL;
import static net.minecraft.world.InteractionResult.PASS;
import static net.minecraft.world.InteractionResult.SUCCESS;
import static org.junit.jupiter.api.Assertions.*;

import dalmefen.wandcraft.Host;
import dalmefen.wandcraft.item.WandItem;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EffectWandsTest {
	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	private static Spell spell(Item wand) {
		return ((WandItem) wand).spell();
	}

	// Caster, player, own pet, creature, another's pet, then a player out of range.
	private static void area(Item wand, boolean... hit) {
		// Distances from the caster: friend 4, own pet 4, creature about 2.8, friend's pet 3, and
		// Far about 8.5.
		ServerLevel level = Host.world();
		ServerPlayer caster = Host.player(level, "Caster", 0, 0);
		ServerPlayer friend = Host.player(level, "Friend", 4, 0);
		affected(wand, List.of(caster, friend, Host.pet(level, caster, 0, 4), Host.creature(level, 2, -2),
				Host.pet(level, friend, -3, 0), Host.player(level, "Far", 6, 6)), caster, level, hit);
	}

	// Caster aiming east at a creature (behind its pet if petX is 3); a lone caster aims at the sky.
	private static void beam(Item wand, int petX, boolean... hit) {
		ServerLevel level = Host.world();
		ServerPlayer caster = Host.player(level, "Caster", 0, 0);
		ServerPlayer lone = Host.player(level, "Lone", 0, -5);
		caster.setYRot(-90);
		lone.setXRot(-90);
		// Lone aims at the sky, yet the cast succeeds, spending its cost and starting the cooldown
		// even for a harmful beam that reaches nobody.
		assertEquals(SUCCESS, Host.use(level, lone, wand));
		assertEquals(spell(wand).cost(), lone.getItemInHand(MAIN_HAND).getDamageValue());
		assertTrue(lone.getCooldowns().isOnCooldown(lone.getItemInHand(MAIN_HAND)));
		// Lone's entry reflects its own earlier cast: a helpful beam with no target blessed lone
		// itself.
		affected(wand, List.of(caster, Host.pet(level, caster, petX, 0), Host.creature(level, 6, 0), lone),
				caster, level, hit);
	}

	private static void affected(Item wand, List<LivingEntity> all, ServerPlayer caster, ServerLevel level,
			boolean... hit) {
		assertEquals(SUCCESS, Host.use(level, caster, wand));
		for (int i = 0; i < hit.length; i++) {
			// Only effect types are compared, not amplifiers or durations.
			assertEquals(hit[i] ? Set.copyOf(((EffectSpell) spell(wand)).effects().stream()
					.map(MobEffectInstance::getEffect).toList()) : Set.of(), all.get(i).activeEffects.keySet(),
					wand + " " + i);
		}
	}

	private static List<String> tooltip(ItemStack stack) {
		return stack.getTooltipLines(() -> 20, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
	}

	@Test
	void areaHelpfulBlessesCasterPlayersAndOwnPetsInRange() {
		area(HEALING_WAND, true, true, true, false, false, false);
		area(SWIFTNESS_WAND, true, true, true, false, false, false);
	}

	@Test
	void areaHarmfulAfflictsAllInRangeButCasterAndOwnPets() {
		// Harmful area spells spare only the caster and own pet; Far is out of reach.
		area(FROST_WAND, false, true, false, true, true, false);
		area(WITHERING_WAND, false, true, false, true, true, false);
	}

	@Test
	void beamHelpfulBlessesTargetOrElseCaster() {
		beam(TIDE_WAND, -3, false, false, true, true);
		beam(EMBER_WAND, -3, false, false, true, true);
	}

	@Test
	void beamHarmfulAfflictsTargetPastOwnPetOrElseNobody() {
		// With the pet at x = 3 between caster and creature, the harmful beam passes the pet and
		// hits the creature, while lone's sky cast hit nobody.
		beam(SHADOW_WAND, 3, false, false, true, false);
		beam(BLIGHT_WAND, 3, false, false, true, false);
	}

	@Test
	void castsCostChargesThenCooldownPassesUntilTickedAway() {
		ServerLevel level = Host.world();
		ServerPlayer caster = Host.player(level, "Caster", 0, 0);
		Item wand = FROST_WAND;
		int cost = spell(wand).cost();
		ItemStack stack = new ItemStack(wand);
		// A full wand shows a bar width of 13; the colour check wants the low byte at 0xFF and the
		// high byte above the middle one.
		assertEquals(13, wand.getBarWidth(stack));
		int violet = wand.getBarColor(stack);
		assertTrue((violet & 0xFF) == 0xFF && (violet >> 16) > (violet >> 8 & 0xFF));
		caster.setItemInHand(MAIN_HAND, stack);
		assertEquals(SUCCESS, wand.use(level, caster, MAIN_HAND));
		assertEquals(cost, stack.getDamageValue());
		// One tick short of the cooldown the wand passes and spends nothing; a tick later it casts
		// again for a second cost.
		Host.tick(level, spell(wand).cooldown() - 1);
		assertEquals(PASS, wand.use(level, caster, MAIN_HAND));
		assertEquals(cost, stack.getDamageValue());
		Host.tick(level, 1);
		assertEquals(SUCCESS, wand.use(level, caster, MAIN_HAND));
		assertEquals(2 * cost, stack.getDamageValue());
		stack.setDamageValue(stack.getMaxDamage() / 2);
		assertEquals(7, wand.getBarWidth(stack));
		stack.setDamageValue(stack.getMaxDamage());
		assertEquals(0, wand.getBarWidth(stack));
		assertEquals(0xFF2626, wand.getBarColor(stack));
	}

	@Test
	void tooFewChargesFizzleFreeAndCreativeCastsFree() {
		ServerLevel level = Host.world();
		ServerPlayer caster = Host.player(level, "Caster", 0, 0);
		LivingEntity creature = Host.creature(level, 3, 0);
		Item wand = FROST_WAND;
		ItemStack stack = new ItemStack(wand);
		// Damage of max − cost + 1 leaves one charge fewer than the cost.
		int short1 = stack.getMaxDamage() - spell(wand).cost() + 1;
		stack.setDamageValue(short1);
		caster.setItemInHand(MAIN_HAND, stack);
		// The short cast fails without spending charge, starting a cooldown or touching the
		// creature.
		assertEquals(FAIL, wand.use(level, caster, MAIN_HAND));
		assertTrue(Host.fizzled(level));
		assertEquals(short1, stack.getDamageValue());
		assertFalse(caster.getCooldowns().isOnCooldown(stack));
		assertTrue(creature.activeEffects.isEmpty());
		// With exactly the cost left, the cast succeeds and drains the wand to max damage.
		stack.setDamageValue(short1 - 1);
		assertEquals(SUCCESS, wand.use(level, caster, MAIN_HAND));
		assertEquals(stack.getMaxDamage(), stack.getDamageValue());
		ServerPlayer creative = Host.player(level, "Creative", 0, 5);
		creative.gameMode = GameType.CREATIVE;
		ItemStack free = new ItemStack(wand);
		free.setDamageValue(short1);
		creative.setItemInHand(MAIN_HAND, free);
		// Creative casts from the same short stack succeed and spend nothing.
		assertEquals(SUCCESS, wand.use(level, creative, MAIN_HAND));
		assertEquals(short1, free.getDamageValue());
	}

	@Test
	void tooltipsRenderInEnglish() {
		ItemStack healing = new ItemStack(HEALING_WAND);
		healing.setDamageValue(2);
		// Damage 2 on a 20-charge wand reads Charges: 18 / 20.
		assertEquals(List.of("Wand of Healing", "Blesses you, other players and your pets within 6 blocks",
				"Instant Health II", "Regeneration II (0:20)", "Absorption (1:30)", "Cooldown: 12 seconds",
				"Charges: 18 / 20", "Cost per cast: 2", "Recharge with amethyst shards on an anvil"), tooltip(healing));
		assertEquals("Afflicts the creature you aim at within 20 blocks", tooltip(new ItemStack(SHADOW_WAND)).get(1));
		assertTrue(tooltip(new ItemStack(GLIMMER_WAND)).contains("Cooldown: 0.5 seconds"));
		int items = 0;
		for (var id : BuiltInRegistries.ITEM.keySet()) {
			if (id.namespace().equals("wandcraft")) {
				items++;
				for (String line : tooltip(new ItemStack(BuiltInRegistries.ITEM.getValue(id)))) {
					// No tooltip line in the namespace may show an untranslated key fragment such
					// as item.wandcraft., potion. or effect.
					assertFalse(line.matches(".*(item\\.wandcraft|potion|effect)\\..*"), id + ": " + line);
				}
			}
		}
		// The namespace item count here agrees with the registry count in the startup test.
		assertEquals(54, items);
	}
}
