// Stand-in for Minecraft's LivingEntity (not the real game, and concrete so the host can place a creature):
// health out of 20, active effects, two hands and the item-use state the level's tick drives.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	public final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	public DamageSource lastDamageSource;
	private float health = 20;
	private ItemStack mainHand = ItemStack.EMPTY;
	private ItemStack offHand = ItemStack.EMPTY;
	private ItemStack useItem = ItemStack.EMPTY;
	private int useItemRemaining;

	public LivingEntity(Level level) {
		super(level, 0.6F, 1.8F);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		// Caps at a fixed 20; the game caps at the max-health attribute.
		this.health = Math.max(0, Math.min(20, health));
	}

	@Override
	public boolean isAlive() {
		return health > 0;
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		lastDamageSource = source;
		// Takes the full amount with no armour, resistance or invulnerability ticks, unlike the
		// game.
		setHealth(health - amount);
		return true;
	}

	public boolean addEffect(MobEffectInstance effect, Entity source) {
		// Replaces any effect of the same kind outright; the game merges them, keeping the
		// stronger or longer one.
		activeEffects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean isAffectedByPotions() {
		return isAlive();
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) {
			mainHand = stack;
		} else {
			offHand = stack;
		}
	}

	public ItemStack getOffhandItem() {
		return offHand;
	}

	public void startUsingItem(InteractionHand hand) {
		useItem = getItemInHand(hand);
		useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
	}

	public void stopUsingItem() {
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	/** One tick of holding use: the item's use tick, then the countdown that finishes it at 0. */
	public void updateUsingItem() {
		if (!isUsingItem()) {
			return;
		}
		ItemStack stack = useItem;
		stack.getItem().onUseTick(level(), this, stack, useItemRemaining);
		if (isUsingItem() && --useItemRemaining == 0) {
			stopUsingItem();
			stack.getItem().finishUsingItem(stack, level(), this);
		}
	}
}
