package dalmefen.wandcraft.soul;

import dalmefen.wandcraft.item.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * The inventory behind a soul staff's menu: nine slots over the container held
 * in the staff's {@link DataComponents#CONTAINER} component, accepting only
 * {@link ModItems#SOUL_SHARD} items.
 */
public final class SoulContainer extends SimpleContainer {

    private final ItemStack staff;
    private final InteractionHand hand;

    public SoulContainer(ItemStack staff, InteractionHand hand) {
        super(Souls.SLOTS);
        this.staff = staff;
        this.hand = hand;
        Souls.held(staff).copyInto(getItems());
    }

    /** Writes the current contents back into the staff's component. */
    @Override
    public void setChanged() {
        super.setChanged();
        staff.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
    }

    /** Valid only while this exact staff stack is still in the hand it was opened from. */
    @Override
    public boolean stillValid(Player player) {
        return player.getItemInHand(hand) == staff;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return stack.is(ModItems.SOUL_SHARD);
    }
}
