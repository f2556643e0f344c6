package dalmefen.wandcraft.item;

import dalmefen.wandcraft.component.ModComponents;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

/** Loading a potion bottle into a wand. */
public final class PotionLoading {
    private PotionLoading() {
    }

    /** The potion charged in the wand. */
    public static PotionContents loaded(ItemStack wand) {
        return wand.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
    }

    /** Uses left in the loaded potion. */
    public static int doses(ItemStack wand) {
        return wand.getOrDefault(ModComponents.DOSES, 0);
    }

    /** Loaded and not yet emptied. */
    public static boolean ready(ItemStack wand, Player player) {
        return loaded(wand).hasEffects() && (player.hasInfiniteMaterials() || doses(wand) > 0);
    }

    /** Drain one use from the charge (not for players with infinite materials). */
    public static void spendDose(ItemStack wand, Player player) {
        if (!player.hasInfiniteMaterials()) {
            wand.set(ModComponents.DOSES, Math.max(0, doses(wand) - 1));
        }
    }

    /**
     * Load from the first matching potion bottle with effects in the player's inventory;
     * the bottle is spent unless the player has infinite materials. Fails when none is to hand.
     */
    public static InteractionResult load(Level level, Player player, ItemStack wand, Item bottle, int doses) {
        for (ItemStack candidate : player.getInventory().getNonEquipmentItems()) {
            if (candidate.getItem() != bottle) continue;
            PotionContents contents = candidate.get(DataComponents.POTION_CONTENTS);
            if (contents == null || !contents.hasEffects()) continue;
            if (level instanceof ServerLevel serverLevel) {
                wand.set(DataComponents.POTION_CONTENTS, contents);
                wand.set(ModComponents.DOSES, doses);
                if (!player.hasInfiniteMaterials()) candidate.shrink(1);
                serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                        SoundEvents.BOTTLE_FILL_DRAGONBREATH, SoundSource.PLAYERS, 0.8F, 1.0F);
            }
            return InteractionResult.SUCCESS;
        }
        Charges.fizzle(level, player);
        return InteractionResult.FAIL;
    }
}
