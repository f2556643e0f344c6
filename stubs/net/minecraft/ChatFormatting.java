// Stand-in for Minecraft's ChatFormatting (not the real game): the text colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
	AQUA, BLUE, DARK_AQUA, DARK_GRAY, GOLD, GRAY, LIGHT_PURPLE, RED
}
