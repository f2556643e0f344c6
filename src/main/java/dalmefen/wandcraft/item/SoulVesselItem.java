/*
 * Turns a vessel into a soul shard at a cost of TOLL health. Shift-use checks the user's health on
 * both sides, so client and server return the same result. Only the server then runs cut, which
 * deals the damage, consumes the vessel and stamps the shard with the user's UUID and profile
 * name. The shard goes to the inventory or is dropped at the player's position. Sound, particles
 * and a use stat follow.
 */
package dalmefen.wandcraft.item;

import java.util.function.Consumer;

import dalmefen.wandcraft.component.ModComponents;
import dalmefen.wandcraft.soul.SoulBond;
import dalmefen.wandcraft.world.ModDamage;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * A vessel: shift-use costs ten health and turns the vessel into a soul shard bound
 * to the user. Refused when the user's health is not above the toll.
 */
public class SoulVesselItem extends Item {
    /** Health taken for one shard. */
    public static final float TOLL = 10.0F;

    public SoulVesselItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Without sneaking the vessel does nothing and returns PASS.
        if (!player.isShiftKeyDown()) {
            return InteractionResult.PASS;
        }
        // The test is at most TOLL, so a player with exactly 10 health is refused. Only health
        // strictly above the toll may be cut.
        if (player.getHealth() <= TOLL) {
            // The overlay message is sent from the server side only, while fizzle and FAIL run on
            // both sides.
            if (!level.isClientSide()) {
                player.sendOverlayMessage(Component.translatable("item.wandcraft.message.too_weak")
                        .withStyle(ChatFormatting.RED));
            }
            Charges.fizzle(level, player);
            return InteractionResult.FAIL;
        }
        ItemStack vessel = player.getItemInHand(hand);
        // All changes to the world happen on the server, while the client still returns SUCCESS so
        // both sides report the same result.
        if (level instanceof ServerLevel serverLevel) {
            cut(serverLevel, player, vessel);
        }
        return InteractionResult.SUCCESS;
    }

    private void cut(ServerLevel level, Player player, ItemStack vessel) {
        // Damage comes first, before the vessel is consumed and the shard is created.
        player.hurtServer(level, ModDamage.source(level, ModDamage.SOUL_TOLL, player), TOLL);

        ItemStack shard = new ItemStack(ModItems.SOUL_SHARD);
        shard.set(ModComponents.SOUL, new SoulBond(player.getUUID(), player.getGameProfile().name()));
        // Players with infinite materials keep their vessel but still receive the shard.
        if (!player.hasInfiniteMaterials()) {
            vessel.shrink(1);
        }
        // With a full inventory, the shard is dropped at the player's feet instead.
        if (!player.getInventory().add(shard)) {
            Containers.dropItemStack(level, player.getX(), player.getY(), player.getZ(), shard);
        }

        player.awardStat(Stats.ITEM_USED.get(this));
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.SOUL_ESCAPE.value(), SoundSource.PLAYERS, 1.0F, 0.6F);
        // Forty soul particles appear one block above the feet, spread 0.4, 0.7 and 0.4 on the
        // three axes.
        level.sendParticles(ParticleTypes.SOUL,
                player.getX(), player.getY() + 1.0, player.getZ(), 40, 0.4, 0.7, 0.4, 0.02);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> builder, TooltipFlag flag) {
        builder.accept(Component.translatable("item.wandcraft.tooltip.vessel")
                .withStyle(ChatFormatting.GOLD));
        // TOLL is in health points and halving it gives hearts: 10 / 2 = 5.0, cast to the int 5.
        builder.accept(Component.translatable("item.wandcraft.tooltip.toll",
                (int) (TOLL / 2.0F)).withStyle(ChatFormatting.RED));
    }
}
