// Stand-in for Minecraft's MenuType (not the real game): the one-row chest menu type.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
	public static final MenuType<ChestMenu> GENERIC_9x1 = new MenuType<>();
}
