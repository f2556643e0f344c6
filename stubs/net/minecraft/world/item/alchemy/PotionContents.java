// Stand-in for Minecraft's PotionContents (not the real game): a potion's effects and the colour mixed from them.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public record PotionContents(List<MobEffectInstance> effects) {
	public static final PotionContents EMPTY = new PotionContents(List.of());

	/** Vanilla's colour for a potion without effects. */
	private static final int WATER = 0x385DC6;

	public boolean hasEffects() {
		return !effects.isEmpty();
	}

	public Iterable<MobEffectInstance> getAllEffects() {
		return effects;
	}

	/** Each effect's colour, weighted by its level. */
	public int getColor() {
		int red = 0;
		int green = 0;
		int blue = 0;
		int weight = 0;
		for (MobEffectInstance effect : effects) {
			int colour = effect.getEffect().value().getColor();
			int level = effect.getAmplifier() + 1;
			red += (colour >> 16 & 0xFF) * level;
			green += (colour >> 8 & 0xFF) * level;
			blue += (colour & 0xFF) * level;
			weight += level;
		}
		return weight == 0 ? WATER : (red / weight) << 16 | (green / weight) << 8 | blue / weight;
	}
}
