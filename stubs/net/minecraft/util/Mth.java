// Stand-in for Minecraft's Mth (not the real game): hue, saturation and value to a packed RGB colour.
package net.minecraft.util;

public final class Mth {
	private Mth() {
	}

	public static int hsvToRgb(float hue, float saturation, float value) {
		float sector = (hue - (float) Math.floor(hue)) * 6;
		int index = (int) sector % 6;
		float part = sector - (int) sector;
		float low = value * (1 - saturation);
		float falling = value * (1 - part * saturation);
		float rising = value * (1 - (1 - part) * saturation);
		float[] rgb = switch (index) {
			case 0 -> new float[] {value, rising, low};
			case 1 -> new float[] {falling, value, low};
			case 2 -> new float[] {low, value, rising};
			case 3 -> new float[] {low, falling, value};
			case 4 -> new float[] {rising, low, value};
			default -> new float[] {value, low, falling};
		};
		return Math.round(rgb[0] * 255) << 16 | Math.round(rgb[1] * 255) << 8 | Math.round(rgb[2] * 255);
	}
}
