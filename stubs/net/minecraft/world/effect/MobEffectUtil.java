// Stand-in for Minecraft's MobEffectUtil (not the real game): an effect's scaled duration as m:ss.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public final class MobEffectUtil {
	private MobEffectUtil() {
	}

	public static Component formatDuration(MobEffectInstance effect, float scale, float tickRate) {
		int seconds = (int) Math.floor(Math.floor(effect.getDuration() * scale) / tickRate);
		return Component.literal(seconds / 60 + ":" + String.format("%02d", seconds % 60));
	}
}
