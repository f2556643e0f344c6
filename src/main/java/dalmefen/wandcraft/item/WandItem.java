/*
 * Casts one fixed spell on use, guarded by the cooldown and the wand's charges. use() checks the
 * cooldown, then the charges, then casts on the server. Only a successful cast starts the spell's
 * cooldown, records the use and spends the spell's cost. The durability bar shows the charges, and
 * the tooltip adds the spell's own lines, its cooldown in seconds and the charge details.
 */
package dalmefen.wandcraft.item;

import java.util.Locale;
import java.util.function.Consumer;

import dalmefen.wandcraft.spell.Spell;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/** A wand that casts a single spell, paid for with charges. */
public class WandItem extends Item {
    private static final int TICKS_PER_SECOND = 20;
    /**
     * Supplies the cost, the cooldown, the cast and the tooltip lines for every wand of this kind.
     */
    private final Spell spell;

    public WandItem(Properties properties, Spell spell) {
        super(properties);
        this.spell = spell;
    }

    /** The spell this wand casts. */
    public Spell spell() {
        return spell;
    }

    /** Ticks as a whole-or-decimal number of seconds, for the tooltip. */
    private static String seconds(int ticks) {
        // Float division keeps fractions: 30 ticks gives 1.5 and prints "1.5", while 40 ticks
        // gives 2.0 and prints "2". Locale.ROOT keeps the decimal separator a period.
        float seconds = (float) ticks / TICKS_PER_SECOND;
        return seconds == Math.floor(seconds) ? String.valueOf((int) seconds) : String.format(Locale.ROOT, "%.1f", seconds);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.PASS;
        }
        if (!Charges.enough(stack, spell.cost(), player)) {
            Charges.fizzle(level, player);
            return InteractionResult.FAIL;
        }
        // The client returns SUCCESS after the two checks without casting; the cast and its costs
        // happen only on the server.
        if (level instanceof ServerLevel serverLevel) {
            // A cast that reports failure fizzles and returns FAIL, so no cooldown starts and no
            // charges are spent.
            if (!spell.cast(serverLevel, player, stack)) {
                Charges.fizzle(level, player);
                return InteractionResult.FAIL;
            }
            // The cooldown, the statistic and the charge payment follow only a successful cast,
            // with charges spent last.
            player.getCooldowns().addCooldown(stack, spell.cooldown());
            player.awardStat(Stats.ITEM_USED.get(this));
            Charges.spend(stack, spell.cost(), player);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        return Charges.barWidth(stack);
    }

    @Override
    public int getBarColor(ItemStack stack) {
        return Charges.barColor(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
        // The spell receives the context's tick rate, while the cooldown line below converts ticks
        // at a fixed 20 per second.
        spell.appendTooltip(builder, context.tickRate());
        builder.accept(Component.translatable("item.wandcraft.tooltip.cooldown", seconds(spell.cooldown()))
                .withStyle(ChatFormatting.GRAY));
        Charges.appendTooltip(stack, spell.cost(), builder);
        builder.accept(Component.translatable("item.wandcraft.tooltip.recharge")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
