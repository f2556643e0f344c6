// Stand-in for Minecraft's RandomSource (not the real game): a seeded random, so runs repeat.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
	public RandomSource(long seed) {
		super(seed);
	}
}
