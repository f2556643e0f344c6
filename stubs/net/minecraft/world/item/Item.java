// Stand-in for Minecraft's Item (not the real game): keeps its properties; the methods a mod overrides
// have plain defaults (use passes, the bar is hidden, no use duration).
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class Item {
	public static final int DEFAULT_MAX_STACK_SIZE = 64;

	final Properties properties;

	public Item(Properties properties) {
		this.properties = properties;
	}

	public String getDescriptionId() {
		// Any slash in the path is kept here, whereas the game's Item turns it into a dot.
		return "item." + properties.id.location().namespace() + "." + properties.id.location().path();
	}

	public InteractionResult use(Level level, Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
			Consumer<Component> builder, TooltipFlag flag) {
	}

	public int getUseDuration(ItemStack stack, LivingEntity entity) {
		return 0;
	}

	public ItemUseAnimation getUseAnimation(ItemStack stack) {
		return ItemUseAnimation.NONE;
	}

	public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
	}

	public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
		return stack;
	}

	/**
	 * This is always false here, whereas the game's Item shows the bar whenever the stack is
	 * damaged.
	 */
	public boolean isBarVisible(ItemStack stack) {
		return false;
	}

	/**
	 * This is always 0 here, whereas the game's Item works the width out from the damage left.
	 */
	public int getBarWidth(ItemStack stack) {
		return 0;
	}

	public int getBarColor(ItemStack stack) {
		return 0;
	}

	public static class Properties {
		ResourceKey<Item> id;
		int maxDamage;
		int maxStackSize = DEFAULT_MAX_STACK_SIZE;
		Item repairItem;
		Rarity rarity = Rarity.COMMON;

		public Properties setId(ResourceKey<Item> id) {
			this.id = id;
			return this;
		}

		public Properties durability(int maxDamage) {
			this.maxDamage = maxDamage;
			this.maxStackSize = 1;
			return this;
		}

		public Properties repairable(Item repairItem) {
			this.repairItem = repairItem;
			return this;
		}

		public Properties rarity(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}

		public Properties stacksTo(int maxStackSize) {
			this.maxStackSize = maxStackSize;
			return this;
		}
	}

	public interface TooltipContext {
		float tickRate();
	}
}
