// Stand-in for Minecraft's MobEffect (not the real game): a status effect's name, category and colour.
package net.minecraft.world.effect;

public class MobEffect {
	private final String descriptionId;
	private final MobEffectCategory category;
	private final int color;

	MobEffect(String descriptionId, MobEffectCategory category, int color) {
		this.descriptionId = descriptionId;
		this.category = category;
		this.color = color;
	}

	public String getDescriptionId() {
		return descriptionId;
	}

	public MobEffectCategory getCategory() {
		return category;
	}

	public int getColor() {
		return color;
	}
}
