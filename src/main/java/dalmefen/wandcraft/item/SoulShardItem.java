/*
 * Gives a shard a tooltip naming the soul bound to it through the SOUL data component, or calling
 * it nameless when the component is absent.
 */
package dalmefen.wandcraft.item;

import java.util.function.Consumer;

import dalmefen.wandcraft.component.ModComponents;
import dalmefen.wandcraft.soul.SoulBond;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/** A shard that may carry the bond of one player's soul. */
public class SoulShardItem extends Item {
    public SoulShardItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
        SoulBond bond = stack.get(ModComponents.SOUL);
        // A stack without the SOUL component gets the dark grey nameless line.
        if (bond == null) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.soul.nameless")
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            builder.accept(Component.translatable("item.wandcraft.tooltip.soul.of", bond.name())
                    .withStyle(ChatFormatting.AQUA));
        }
        // Appended after either branch, so every shard shows the use hint.
        builder.accept(Component.translatable("item.wandcraft.tooltip.soul.use")
                .withStyle(ChatFormatting.GRAY));
    }
}
