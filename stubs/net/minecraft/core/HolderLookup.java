// Stand-in for Minecraft's HolderLookup (not the real game): only its Provider type is used.
package net.minecraft.core;

public interface HolderLookup {
	interface Provider {
	}
}
