/*
 * A wand whose shift-use loads a potion and whose plain use casts through WandItem. Sneaking hands
 * the held stack, this wand's bottle item and its dose count to PotionLoading.load. The tooltip
 * reads the loaded PotionContents and the remaining doses back through PotionLoading. It lists the
 * effects and doses when something with effects is loaded, or an unloaded line otherwise.
 */
package dalmefen.wandcraft.item;

import java.util.function.Consumer;

import dalmefen.wandcraft.spell.Spell;
import dalmefen.wandcraft.spell.Spells;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * A wand whose spell uses a loaded potion: shift-use loads it from a matching bottle
 * in the inventory with a fixed number of doses. Plain use casts like any wand.
 */
public class PotionWandItem extends WandItem {
    /**
     * Item type handed to PotionLoading.load as the bottle to load from.
     */
    private final Item bottle;
    /**
     * Dose count per load, also shown as the maximum in the tooltip.
     */
    private final int doses;

    public PotionWandItem(Properties properties, Spell spell, Item bottle, int doses) {
        super(properties, spell);
        this.bottle = bottle;
        this.doses = doses;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Sneaking always loads and never casts, even when the wand is already loaded.
        if (player.isShiftKeyDown()) {
            return PotionLoading.load(level, player, player.getItemInHand(hand), bottle, doses);
        }
        return super.use(level, player, hand);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
        PotionContents contents = PotionLoading.loaded(stack);
        // Contents without effects count as unloaded, so only the base tooltip and a grey unloaded
        // line appear.
        if (contents.hasEffects()) {
            super.appendHoverText(stack, context, display, builder, flag);
            Spells.describe(contents.getAllEffects(), builder, context.tickRate());
            // The first argument is the stack's remaining doses and the second is this wand's
            // configured dose count.
            builder.accept(Component.translatable("item.wandcraft.tooltip.doses",
                    PotionLoading.doses(stack), doses)
                    .withStyle(ChatFormatting.BLUE));
        } else {
            super.appendHoverText(stack, context, display, builder, flag);
            builder.accept(Component.translatable("item.wandcraft.tooltip.unloaded")
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
