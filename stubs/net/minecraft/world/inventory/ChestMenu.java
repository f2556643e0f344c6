// Stand-in for Minecraft's ChestMenu (not the real game): the container's rows of nine slots, then the
// player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
	private final Container container;

	public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
		this.container = container;
		for (int slot = 0; slot < rows * 9; slot++) {
			addSlot(new Slot(container, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18));
		}
		for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
			addSlot(new Slot(inventory, slot, 8 + slot % 9 * 18, 32 + rows * 18 + slot / 9 * 18));
		}
	}

	@Override
	public boolean stillValid(Player player) {
		return container.stillValid(player);
	}
}
