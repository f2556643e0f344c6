package dalmefen.wandcraft.soul;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import dalmefen.wandcraft.component.ModComponents;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * Reads the souls held by a soul staff. The souls are soul shard items kept in
 * the staff's {@link DataComponents#CONTAINER} component.
 */
public final class Souls {

    /** Number of soul slots on a staff. */
    public static final int SLOTS = 9;

    private Souls() {}

    /** The staff's held shards; empty if the staff has none. */
    public static ItemContainerContents held(ItemStack staff) {
        return staff.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
    }

    /** Every held soul's binding, in slot order. */
    public static List<SoulBond> bonds(ItemStack staff) {
        List<SoulBond> bonds = new ArrayList<>();
        held(staff).nonEmptyItemCopyStream().forEach(shard -> {
            SoulBond bond = shard.get(ModComponents.SOUL);
            if (bond != null) {
                bonds.add(bond);
            }
        });
        return bonds;
    }

    /** The owner IDs of every held soul. */
    public static Set<UUID> spared(ItemStack staff) {
        return bonds(staff).stream().map(SoulBond::owner).collect(Collectors.toUnmodifiableSet());
    }
}
