// Stand-in for Minecraft's TooltipDisplay (not the real game): which tooltip parts are hidden; none here.
package net.minecraft.world.item.component;

public record TooltipDisplay() {
	public static final TooltipDisplay DEFAULT = new TooltipDisplay();
}
