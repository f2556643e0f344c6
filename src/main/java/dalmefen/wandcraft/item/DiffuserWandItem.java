package dalmefen.wandcraft.item;

import java.util.function.Consumer;

import dalmefen.wandcraft.spell.Spells;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A wand fuelled by lingering potions, loaded with a shift-right-click. While held in use it
 * sprays bursts along the player's aim: a jet of particles in the potion's colour and a run of
 * short-lived {@link net.minecraft.world.entity.AreaEffectCloud}s carrying the potion's effects.
 * Each burst costs one charge and one dose.
 */
public class DiffuserWandItem extends Item {
	/** Ticks between bursts while the wand is held. */
	private static final int JET_INTERVAL = 20;

	private static final double JET_RANGE = 10;

	private static final int JET_LINGER = 60;

	private static final int JET_CLOUDS = 5;

	/** Farthest distance from the eye at which the run of clouds begins. */
	private static final double JET_MUZZLE = 2;

	private static final float CLOUD_RADIUS = 1.6F;

	/** Scale applied to the potion's effect durations in the clouds. */
	private static final float LINGERING_SCALE = 0.25F;

	/** Particles per jet burst, spread evenly along the jet. */
	private static final int JET_PARTICLES = 70;

	/** Doses one potion loads. */
	public static final int DOSES_PER_POTION = 16;

	/** Charges per burst. */
	public static final int COST = 1;

	private static final int HELD_FOREVER = 72000;

	public DiffuserWandItem(final Properties properties) {
		super(properties);
	}

	/** Doses left in the wand's loaded potion. */
	public static int doses(final ItemStack wand) {
		return PotionLoading.doses(wand);
	}

	/** The potion contents the wand will spray. */
	private static PotionContents loaded(final ItemStack wand) {
		return PotionLoading.loaded(wand);
	}

	@Override
	public InteractionResult use(final Level level, final Player player, final InteractionHand hand) {
		final ItemStack wand = player.getItemInHand(hand);
		if (player.isShiftKeyDown()) {
			return load(level, player, wand);
		}
		if (!canSpray(wand, player)) {
			Charges.fizzle(level, player);
			return InteractionResult.FAIL;
		}
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}

	@Override
	public int getUseDuration(final ItemStack stack, final LivingEntity entity) {
		return HELD_FOREVER;
	}

	@Override
	public ItemUseAnimation getUseAnimation(final ItemStack stack) {
		return ItemUseAnimation.TOOT_HORN;
	}

	/** While held, releases a burst every {@link #JET_INTERVAL} ticks; stops once it cannot spray. */
	@Override
	public void onUseTick(final Level level, final LivingEntity entity, final ItemStack wand,
			final int remainingUseDuration) {
		if (!(entity instanceof Player player)) {
			return;
		}
		if (!canSpray(wand, player)) {
			entity.stopUsingItem();
			Charges.fizzle(level, player);
			return;
		}
		if ((HELD_FOREVER - remainingUseDuration) % JET_INTERVAL != 0) {
			return;
		}
		if (level instanceof ServerLevel serverLevel) {
			spray(serverLevel, player, wand);
		}
	}

	private boolean canSpray(final ItemStack wand, final Player player) {
		return loaded(wand).hasEffects()
				&& (player.hasInfiniteMaterials()
						|| (doses(wand) > 0 && Charges.of(wand) >= COST));
	}

	/**
	 * Releases one burst along the gaze, stopping short of the first wall: the particle jet,
	 * the run of clouds, the sound, and the bill.
	 */
	private void spray(final ServerLevel level, final Player player, final ItemStack wand) {
		final PotionContents contents = loaded(wand);
		final Vec3 from = player.getEyePosition();
		final Vec3 look = player.getLookAngle();
		final BlockHitResult wall = level.clip(new ClipContext(from,
				from.add(look.scale(JET_RANGE)), ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, player));
		final double range = wall.getType() == HitResult.Type.MISS
				? JET_RANGE
				: Math.max(0.5, from.distanceTo(wall.getLocation()) - 0.3);
		jetParticles(level, contents, from, look, range);
		layClouds(level, player, contents, from, look, range);
		level.playSound(null, player.getX(), player.getY(), player.getZ(),
				SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.4F, 1.8F);
		Charges.spend(wand, COST, player);
		PotionLoading.spendDose(wand, player);
	}

	/**
	 * The jet itself: particles in the potion's colour placed along the aim line.
	 */
	private void jetParticles(final ServerLevel level, final PotionContents contents,
			final Vec3 from, final Vec3 look, final double range) {
		final ColorParticleOption mist = ColorParticleOption.create(
				ParticleTypes.ENTITY_EFFECT, contents.getColor());
		final RandomSource random = level.getRandom();
		for (int i = 0; i < JET_PARTICLES; i++) {
			final double along = (i + random.nextDouble()) / JET_PARTICLES;
			final Vec3 at = from.add(look.scale(along * range));
			// The spread widens with distance, so the jet fans out into a cone.
			final double spread = 0.08 + along * 0.55;
			level.sendParticles(mist, at.x, at.y, at.z, 1, spread, spread, spread, 0);
		}
	}

	private void layClouds(final ServerLevel level, final Player player,
			final PotionContents contents, final Vec3 from, final Vec3 look, final double range) {
		final double muzzle = Math.min(JET_MUZZLE, range * 0.5);
		for (int i = 0; i < JET_CLOUDS; i++) {
			final double along = muzzle + (range - muzzle) * i / (JET_CLOUDS - 1);
			final Vec3 at = from.add(look.scale(along));
			final AreaEffectCloud cloud = new AreaEffectCloud(level, at.x, at.y, at.z);
			cloud.setOwner(player);
			cloud.setPotionContents(contents);
			cloud.setPotionDurationScale(LINGERING_SCALE);
			cloud.setRadius(CLOUD_RADIUS);
			cloud.setRadiusPerTick(0);
			cloud.setRadiusOnUse(0);
			cloud.setDuration(JET_LINGER);
			cloud.setWaitTime(0);
			level.addFreshEntity(cloud);
		}
	}

	// region Loading

	/**
	 * Loads a lingering potion into the wand, counting the use on a successful load.
	 */
	private InteractionResult load(final Level level, final Player player, final ItemStack wand) {
		final InteractionResult result = PotionLoading.load(level, player, wand,
				Items.LINGERING_POTION, DOSES_PER_POTION);
		if (result == InteractionResult.SUCCESS && level instanceof ServerLevel) {
			player.awardStat(Stats.ITEM_USED.get(this));
		}
		return result;
	}

	// endregion

	// region Display

	@Override
	public boolean isBarVisible(final ItemStack stack) {
		return true;
	}

	@Override
	public int getBarWidth(final ItemStack stack) {
		return Charges.barWidth(stack);
	}

	@Override
	public int getBarColor(final ItemStack stack) {
		return Charges.barColor(stack);
	}

	@Override
	public void appendHoverText(final ItemStack wand, final TooltipContext context,
			final TooltipDisplay display, final Consumer<Component> builder,
			final TooltipFlag flag) {
		builder.accept(Component.translatable("item.wandcraft.tooltip.diffuse",
				(int) JET_RANGE, JET_LINGER / 20).withStyle(ChatFormatting.GOLD));
		final PotionContents contents = loaded(wand);
		if (contents.hasEffects()) {
			Spells.describe(contents.getAllEffects(), builder, context.tickRate());
			builder.accept(Component.translatable("item.wandcraft.tooltip.doses",
					doses(wand), DOSES_PER_POTION).withStyle(ChatFormatting.BLUE));
		} else {
			builder.accept(Component.translatable("item.wandcraft.tooltip.empty")
					.withStyle(ChatFormatting.GRAY));
		}
		Charges.appendTooltip(wand, COST, builder);
		builder.accept(Component.translatable("item.wandcraft.tooltip.recharge")
				.withStyle(ChatFormatting.DARK_GRAY));
	}

	// endregion
}
