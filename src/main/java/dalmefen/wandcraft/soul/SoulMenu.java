package dalmefen.wandcraft.soul;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The single-row menu a soul staff opens, backed by a {@link SoulContainer}.
 *
 * <p>The chest menu's container slots are replaced with slots that only accept
 * what the container accepts.
 */
public final class SoulMenu extends ChestMenu {

    public SoulMenu(int id, Inventory inventory, SoulContainer souls) {
        super(MenuType.GENERIC_9x1, id, inventory, souls, 1);
        for (int i = 0; i < Souls.SLOTS; i++) {
            Slot original = this.slots.get(i);
            Slot slot = new Slot(souls, original.getContainerSlot(), original.x, original.y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return souls.canPlaceItem(this.getContainerSlot(), stack);
                }
            };
            slot.index = i;
            this.slots.set(i, slot);
        }
    }
}
