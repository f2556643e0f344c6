package dalmefen.wandcraft.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Charge rules shared by every wand. A wand's charges are its remaining durability, shown on
 * the durability bar and in the tooltip the same way for all wands.
 */
public final class Charges {
	private static final int BAR_STEPS = 13;

	private static final float FULL_HUE = 0.72F;

	private Charges() {
	}

	/** Charges left: the wand's remaining durability. */
	public static int of(final ItemStack wand) {
		return wand.getMaxDamage() - wand.getDamageValue();
	}

	/** Whether a cast costing {@code cost} can go ahead. */
	public static boolean enough(final ItemStack wand, final int cost, final Player player) {
		return player.hasInfiniteMaterials() || of(wand) >= cost;
	}

	/** Pays {@code cost} for a completed cast; free for players with infinite materials. */
	public static void spend(final ItemStack wand, final int cost, final Player player) {
		if (!player.hasInfiniteMaterials()) {
			wand.setDamageValue(Math.min(wand.getMaxDamage(), wand.getDamageValue() + cost));
		}
	}

	/** Filled segments of the durability bar, out of Minecraft's fixed thirteen. */
	public static int barWidth(final ItemStack wand) {
		return Math.round(BAR_STEPS * (float) of(wand) / wand.getMaxDamage());
	}

	/** The durability bar's colour: violet when full, red when empty. */
	public static int barColor(final ItemStack wand) {
		final float fraction = (float) of(wand) / wand.getMaxDamage();
		return Mth.hsvToRgb(FULL_HUE * fraction, 0.85F, 1.0F);
	}

	/** The sound that answers a cast a wand cannot afford. */
	public static void fizzle(final Level level, final Player player) {
		level.playSound(player, player.getX(), player.getY(), player.getZ(),
				SoundEvents.DISPENSER_FAIL, SoundSource.PLAYERS, 0.7F, 1.3F);
	}

	/**
	 * The charge lines of a wand's tooltip: what is left, and what a cast costs.
	 */
	public static void appendTooltip(final ItemStack wand, final int cost,
			Consumer<Component> builder) {
		final int left = of(wand);
		final ChatFormatting colour = left == 0 ? ChatFormatting.RED
				: (left * 4 < wand.getMaxDamage() ? ChatFormatting.GOLD : ChatFormatting.AQUA);
		builder.accept(Component
				.translatable("item.wandcraft.tooltip.charges", left, wand.getMaxDamage())
				.withStyle(colour));
		builder.accept(Component.translatable("item.wandcraft.tooltip.cost", cost)
				.withStyle(ChatFormatting.GRAY));
	}
}
