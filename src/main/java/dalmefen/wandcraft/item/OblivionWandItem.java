/*
 * Turns a held wand into a channelled spell that is launched when the channel completes, and opens
 * a menu of spared souls on shift-use. use() chooses the path: shift-use opens the menu; otherwise
 * the cooldown and charges are checked and the item-use loop starts. That loop calls onUseTick on
 * each held tick and finishUsingItem once the use duration runs out. finishUsingItem pays the
 * cooldown and charges. The durability bar and the tooltip show the wand's charges, its spared
 * souls and its cooldown.
 */
package dalmefen.wandcraft.item;

import java.util.List;
import java.util.function.Consumer;

import dalmefen.wandcraft.soul.SoulBond;
import dalmefen.wandcraft.soul.SoulContainer;
import dalmefen.wandcraft.soul.SoulMenu;
import dalmefen.wandcraft.soul.Souls;
import dalmefen.wandcraft.spell.Oblivion;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * A hold-to-channel wand: using it draws like a bow, channels for the full use duration
 * and then launches the oblivion spell. Shift-use opens the menu of spared souls.
 */
public class OblivionWandItem extends Item {
    /** Charges spent per cast. */
    public static final int COST = 4;
    /** Cooldown in ticks after a cast. */
    private static final int COOLDOWN = 800;
    /** Number of spared soul names listed in the tooltip. */
    private static final int NAMES_SHOWN = 4;

    public OblivionWandItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Shift-use is checked first, so the menu opens even while the wand is cooling down or
        // short of charges.
        if (player.isShiftKeyDown()) return open(level, player, stack, hand);
        // While on cooldown the use is passed on rather than consumed, so no channel starts.
        if (player.getCooldowns().isOnCooldown(stack)) return InteractionResult.PASS;
        // Charges are only checked here at the start and are spent in finishUsingItem once the
        // channel completes, so a channel that is released early costs nothing.
        if (!Charges.enough(stack, COST, player)) {
            Charges.fizzle(level, player);
            return InteractionResult.FAIL;
        }
        // Warn the caster when their own soul is not among the spared ones.
        if (!level.isClientSide() && !Souls.spared(stack).contains(player.getUUID())) {
            player.sendOverlayMessage(Component.translatable("item.wandcraft.message.unshielded")
                    .withStyle(ChatFormatting.RED));
        }
        // Hands control to the item-use loop, which drives onUseTick and then finishUsingItem
        // after getUseDuration ticks.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    /** Opens the soul menu (shift-use) on the server side. */
    private static InteractionResult open(Level level, Player player, ItemStack stack, InteractionHand hand) {
        // The menu is opened only on the server, while both sides return SUCCESS.
        if (!level.isClientSide()) {
            // The container is built from the wand stack and the hand that holds it, and the menu
            // is titled with the stack's display name.
            player.openMenu(new SimpleMenuProvider(
                    (containerId, playerInventory, who) -> new SoulMenu(containerId, playerInventory,
                            new SoulContainer(stack, hand)),
                    stack.getHoverName()));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        // The item-use loop counts remainingTicks down from this value, so a full channel lasts
        // Oblivion.CHANNEL ticks.
        return Oblivion.CHANNEL;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.BOW;
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int remainingTicks) {
        if (level instanceof ServerLevel serverLevel && user instanceof Player player) {
            // Turns the countdown into ticks channelled so far: if CHANNEL were 60 and 45 ticks
            // remained, the spell would be told 15.
            Oblivion.channel(serverLevel, player, Oblivion.CHANNEL - remainingTicks);
        }
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity user) {
        // This runs only on the server and for a player. The spell launches first, then the
        // cooldown, the use statistic and the charge payment follow. The stack itself is returned
        // as is.
        if (level instanceof ServerLevel serverLevel && user instanceof Player player) {
            Oblivion.launch(serverLevel, player, stack);
            // 800 ticks, which the tooltip reports as 40 seconds.
            player.getCooldowns().addCooldown(stack, COOLDOWN);
            player.awardStat(Stats.ITEM_USED.get(this));
            Charges.spend(stack, COST, player);
        }
        return stack;
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        // The bar is always shown, and its width and colour come from the wand's charges.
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
        builder.accept(Component.translatable("item.wandcraft.tooltip.oblivion",
                        5, (int) Oblivion.ground())
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        builder.accept(Component.translatable("item.wandcraft.tooltip.reliquary", Souls.SLOTS)
                .withStyle(ChatFormatting.GRAY));
        List<SoulBond> bonds = Souls.bonds(stack);
        if (bonds.isEmpty()) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.souls.none")
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            // Only the first NAMES_SHOWN bonds are named: with six bonds, four names are listed.
            for (SoulBond bond : bonds.subList(0, Math.min(NAMES_SHOWN, bonds.size()))) {
                builder.accept(Component.translatable(
                                "item.wandcraft.tooltip.soul.spared", bond.name())
                        .withStyle(ChatFormatting.AQUA));
            }
            // In that six-bond case this line reports the 2 that were not listed.
            if (bonds.size() > NAMES_SHOWN) {
                builder.accept(Component.translatable(
                        "item.wandcraft.tooltip.souls.more", bonds.size() - NAMES_SHOWN)
                        .withStyle(ChatFormatting.DARK_AQUA));
            }
        }
        // Integer division turns the tick cooldown into whole seconds, 800 / 20 = 40.
        builder.accept(Component.translatable("item.wandcraft.tooltip.cooldown",
                COOLDOWN / 20).withStyle(ChatFormatting.GRAY));
        Charges.appendTooltip(stack, COST, builder);
        builder.accept(Component.translatable("item.wandcraft.tooltip.recharge")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
