package dalmefen.wandcraft.spell;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import dalmefen.wandcraft.component.ModComponents;
import dalmefen.wandcraft.item.PotionLoading;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Spells cast at whatever the wand is aimed at, one spell per record. */
public final class AimedSpells {

    private AimedSpells() {}

    // True if both this block and the one above it have no collision, so a body fits.
    private static boolean roomy(ServerLevel level, BlockPos foot) {
        return level.getBlockState(foot).getCollisionShape(level, foot).isEmpty()
                && level.getBlockState(foot.above()).getCollisionShape(level, foot.above()).isEmpty();
    }

    // Searches up to four blocks down for a roomy spot standing on solid ground;
    // null if there is none.
    private static BlockPos ground(ServerLevel level, Vec3 at) {
        BlockPos start = BlockPos.containing(at);
        for (int drop = 0; drop <= 4; drop++) {
            BlockPos foot = start.below(drop);
            if (roomy(level, foot)
                    && !level.getBlockState(foot.below()).getCollisionShape(level, foot.below()).isEmpty()) {
                return foot;
            }
        }
        return null;
    }

    // ---- Blink ----------------------------------------------------------

    /**
     * A short teleport along the look direction. The destination is the farthest
     * point along the sight line, short of any wall, with room for a body.
     */
    public record Blink(double range, int cost, int cooldown) implements Spell {

        @Override
        public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
            // Start at the wall (or full range if nothing is hit) and walk back
            // until a free spot is found.
            BlockHitResult wall = Spells.aimBlock(level, caster, range);
            Vec3 eye = caster.getEyePosition();
            Vec3 look = caster.getLookAngle();
            double far = wall.getType() == HitResult.Type.MISS ? range : eye.distanceTo(wall.getLocation()) - 0.7;
            for (double along = far; along >= 1.5; along -= 0.5) {
                BlockPos foot = BlockPos.containing(eye.add(look.scale(along)));
                if (!roomy(level, foot)) {
                    continue;
                }
                Vec3 from = caster.position();
                Vec3 to = new Vec3(foot.getX() + 0.5, foot.getY(), foot.getZ() + 0.5);
                Spells.trail(level, ParticleTypes.PORTAL, from.add(0, 1, 0), to.add(0, 1, 0));
                caster.teleportTo(to.x, to.y, to.z);
                caster.resetFallDistance();
                Spells.burst(level, ParticleTypes.PORTAL, from.add(0, 1, 0), 24, 0.4);
                Spells.burst(level, ParticleTypes.PORTAL, to.add(0, 1, 0), 24, 0.4);
                Spells.sound(level, caster, SoundEvents.ENDERMAN_TELEPORT, 1.0f);
                return true;
            }
            return false;
        }

        @Override
        public void appendTooltip(Consumer<Component> builder, float tickRate) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.blink", (int) range)
                    .withStyle(ChatFormatting.GOLD));
        }
    }

    // ---- Glimmer --------------------------------------------------------

    /**
     * Places a light block against the aimed face. The wand remembers its placed
     * lights, and the oldest are removed once more than {@code keep} exist.
     */
    public record Glimmer(double range, int cost, int cooldown, int keep) implements Spell {

        @Override
        public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
            BlockHitResult hit = Spells.aimBlock(level, caster, range);
            if (hit.getType() == HitResult.Type.MISS) {
                return false;
            }
            BlockPos spot = hit.getBlockPos().relative(hit.getDirection());
            if (!level.getBlockState(spot).isAir()) {
                return false;
            }
            level.setBlockAndUpdate(spot, Blocks.LIGHT.defaultBlockState());
            List<BlockPos> lights = new ArrayList<>(wand.getOrDefault(ModComponents.LIGHTS, List.of()));
            lights.add(spot);
            while (lights.size() > keep) {
                BlockPos spent = lights.removeFirst();
                // only remove it if it is still a light block
                if (level.getBlockState(spent).is(Blocks.LIGHT)) {
                    level.removeBlock(spent, false);
                }
            }
            wand.set(ModComponents.LIGHTS, List.copyOf(lights));
            Spells.trail(level, ParticleTypes.END_ROD, caster.getEyePosition(), Vec3.atCenterOf(spot));
            Spells.burst(level, ParticleTypes.END_ROD, Vec3.atCenterOf(spot), 12, 0.25);
            Spells.sound(level, caster, SoundEvents.AMETHYST_BLOCK_CHIME, 1.4f);
            return true;
        }

        @Override
        public void appendTooltip(Consumer<Component> builder, float tickRate) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.glimmer",
                            (int) range, keep)
                    .withStyle(ChatFormatting.GOLD));
        }
    }

    // ---- Storm ----------------------------------------------------------

    /** Calls a lightning bolt down on the aimed point. */
    public record Storm(double range, int cost, int cooldown) implements Spell {

        @Override
        public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
            HitResult hit = Spells.aim(caster, range);
            if (hit.getType() == HitResult.Type.MISS) {
                return false;
            }
            LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
            if (bolt == null) {
                return false;
            }
            Vec3 at = hit.getLocation();
            bolt.snapTo(at.x, at.y, at.z);
            if (caster instanceof ServerPlayer player) {
                bolt.setCause(player);
            }
            level.addFreshEntity(bolt);
            Spells.sound(level, caster, SoundEvents.TRIDENT_THUNDER.value(), 1.0f);
            return true;
        }

        @Override
        public void appendTooltip(Consumer<Component> builder, float tickRate) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.storm", (int) range)
                    .withStyle(ChatFormatting.GOLD));
        }
    }

    // ---- Bolt -----------------------------------------------------------

    /**
     * Strikes the aimed living entity, then arcs to up to {@code arcs} nearby
     * entities, each arc dealing half the damage of the one before. The caster
     * and the caster's pets are never arced to.
     */
    public record Bolt(double range, float damage, int arcs, double arcRange, float assist, int cost,
                       int cooldown) implements Spell {

        private static final float ARC_SHARE = 0.5f;

        @Override
        public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
            if (!(Spells.aim(caster, range, assist) instanceof EntityHitResult aimed)
                    || !(aimed.getEntity() instanceof LivingEntity target)) {
                return false;
            }
            DamageSource bolt = level.damageSources().indirectMagic(caster, caster);
            Set<LivingEntity> struck = new HashSet<>();
            strike(level, caster.getEyePosition(), target, bolt, damage, struck);
            LivingEntity from = target;
            float carried = damage * ARC_SHARE;
            for (int arc = 0; arc < arcs; arc++) {
                LivingEntity next = nearest(level, caster, from, struck);
                if (next == null) {
                    break;
                }
                strike(level, from.getBoundingBox().getCenter(), next, bolt, carried, struck);
                from = next;
                carried *= ARC_SHARE;
            }
            Spells.sound(level, caster, SoundEvents.EVOKER_FANGS_ATTACK, 1.4f);
            return true;
        }

        private static void strike(ServerLevel level, Vec3 from, LivingEntity target, DamageSource bolt,
                                   float amount, Set<LivingEntity> struck) {
            Vec3 at = target.getBoundingBox().getCenter();
            Spells.trail(level, ParticleTypes.ELECTRIC_SPARK, from, at);
            Spells.burst(level, ParticleTypes.ENCHANTED_HIT, at, 10, 0.3);
            target.hurt(bolt, amount);
            struck.add(target);
        }

        private LivingEntity nearest(ServerLevel level, Player caster, LivingEntity from,
                                     Set<LivingEntity> struck) {
            return level.getEntitiesOfClass(LivingEntity.class, from.getBoundingBox().inflate(arcRange),
                            candidate -> candidate != caster && candidate.isAlive()
                                    && !struck.contains(candidate) && !Spells.isPetOf(candidate, caster))
                    .stream().min((a, b) -> Double.compare(a.distanceToSqr(from), b.distanceToSqr(from)))
                    .orElse(null);
        }

        @Override
        public void appendTooltip(Consumer<Component> builder, float tickRate) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.bolt",
                            (int) damage, arcs, (int) arcRange)
                    .withStyle(ChatFormatting.GOLD));
        }
    }

    // ---- Gale -----------------------------------------------------------

    /**
     * A burst of wind at the aimed point that throws living entities within
     * {@code burst} blocks away and upward, weaker toward the edge.
     */
    public record Gale(double range, double burst, int cost, int cooldown) implements Spell {

        @Override
        public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
            Vec3 at = Spells.aim(caster, range).getLocation();
            Spells.trail(level, ParticleTypes.CLOUD, caster.getEyePosition(), at);
            Spells.burst(level, ParticleTypes.CLOUD, at, 40, 0.6);
            // push strength falls off linearly with distance from the burst point
            for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class,
                    new AABB(at, at).inflate(burst),
                    LivingEntity::isAlive)) {
                Vec3 away = target.position().subtract(at);
                double falloff = Math.max(0.0, 1.0 - away.length() / burst);
                away = away.lengthSqr() < 1.0e-4 ? new Vec3(0, 1, 0) : away.normalize();
                target.setDeltaMovement(away.scale(1.9 * falloff).add(0, 0.45 * falloff + 0.15, 0));
                Spells.syncVelocity(target);
            }
            Spells.sound(level, caster, SoundEvents.WIND_CHARGE_BURST.value(), 0.9f);
            return true;
        }

        @Override
        public void appendTooltip(Consumer<Component> builder, float tickRate) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.gale", (int) burst)
                    .withStyle(ChatFormatting.GOLD));
        }
    }

    // ---- Splash ---------------------------------------------------------

    /**
     * Applies every effect of the potion loaded in the wand to the aimed living
     * entity, spending one dose per cast.
     */
    public record Splash(double range, int cost, int cooldown) implements Spell {

        @Override
        public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
            if (!PotionLoading.ready(wand, caster)) {
                return false;
            }
            if (!(Spells.aim(caster, range) instanceof EntityHitResult hit)
                    || !(hit.getEntity() instanceof LivingEntity target) || !target.isAffectedByPotions()) {
                return false;
            }
            PotionContents contents = PotionLoading.loaded(wand);
            ColorParticleOption mist = ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, contents.getColor());
            Spells.trail(level, mist, caster.getEyePosition(), target.getBoundingBox().getCenter());
            Spells.burst(level, mist, target.getBoundingBox().getCenter(), 24, 0.45);
            for (MobEffectInstance effect : contents.getAllEffects()) {
                target.addEffect(new MobEffectInstance(effect), caster);
            }
            // the dose is spent whether or not any effect took hold
            PotionLoading.spendDose(wand, caster);
            Spells.sound(level, caster, SoundEvents.SPLASH_POTION_BREAK, 1.2f);
            return true;
        }

        @Override
        public void appendTooltip(Consumer<Component> builder, float tickRate) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.splash")
                    .withStyle(ChatFormatting.GOLD));
        }
    }

    // ---- Fangs ----------------------------------------------------------

    /**
     * Summons a row of evoker fangs along the horizontal look direction, one
     * every {@code SPACING} blocks, each owned by the caster. Spots with no
     * ground nearby are skipped.
     */
    public record Fangs(double range, int cost, int cooldown, int teeth) implements Spell {

        private static final double SPACING = 1.4;

        @Override
        public boolean cast(ServerLevel level, Player caster, ItemStack wand) {
            Vec3 look = caster.getLookAngle();
            Vec3 flat = new Vec3(look.x, 0, look.z);
            if (flat.lengthSqr() < 1.0e-4) {
                return false; // looking straight up or down: no horizontal direction
            }
            flat = flat.normalize();
            // yaw of the fangs, derived from the horizontal look direction
            float facing = (float) (Math.atan2(flat.z, flat.x) - Math.PI / 2);
            boolean any = false;
            for (int step = 1; step <= teeth; step++) {
                // search for ground starting one block above the caster's feet level
                Vec3 at = caster.position().add(flat.scale(SPACING * step));
                BlockPos foot = ground(level, at.add(0, 1, 0));
                if (foot != null) {
                    level.addFreshEntity(new EvokerFangs(level,
                            foot.getX() + 0.5, foot.getY(), foot.getZ() + 0.5,
                            facing, step, caster));
                    any = true;
                }
            }
            if (any) {
                Spells.sound(level, caster, SoundEvents.EVOKER_PREPARE_ATTACK, 1.0f);
            }
            return any;
        }

        @Override
        public void appendTooltip(Consumer<Component> builder, float tickRate) {
            builder.accept(Component.translatable("item.wandcraft.tooltip.fangs", teeth)
                    .withStyle(ChatFormatting.GOLD));
        }
    }
}
