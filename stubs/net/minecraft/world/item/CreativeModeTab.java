// Stand-in for Minecraft's CreativeModeTab (not the real game): only named as a key's type.
package net.minecraft.world.item;

public final class CreativeModeTab {
	private CreativeModeTab() {
	}
}
