package dalmefen.wandcraft.spell;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Helpers shared by spell implementations: aiming, area queries and displacement. */
public final class Spells {

    /** Highest amplifier that still gets a potency numeral. */
    private static final int MAX_POTENCY = 5;

    private Spells() {
    }

    /** Plays a sound at the caster's position in the players' sound category. */
    public static void sound(ServerLevel level, Player player, SoundEvent sound, float pitch) {
        level.playSound(null, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 1.0f, pitch);
    }

    /**
     * What the wand is pointing at: entity if the view ray meets one before a block, otherwise
     * the block it stops at.
     */
    public static HitResult aim(Player player, double range) {
        return aim(player, range, 0.0f);
    }

    /**
     * Aim with a catcher of {@code inflate} extra blocks along the ray, ignoring the wand-holder
     * and their pets. At inflate 0 this is vanilla {@link ProjectileUtil#getHitResultOnViewVector}.
     */
    public static HitResult aim(Player player, double range, float inflate) {
        // Zero or negative margins use the vanilla ray unchanged.
        if (inflate <= 0.0f) {
            return ProjectileUtil.getHitResultOnViewVector(player, target(player), range);
        }
        Level level = player.level();
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(range));
        BlockHitResult block = level.clip(new ClipContext(eye, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // If the block ray met nothing, the entity search runs the full range. Otherwise it stops
        // at the block, so entities behind a wall are never hit.
        Vec3 limit = block.getType() == HitResult.Type.MISS ? end : block.getLocation();
        // The search box spans the whole ray, padded by the catch margin plus one block so
        // entities whose grown boxes reach the ray are still candidates; each candidate's own box
        // is grown by inflate.
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(level, player, eye, limit,
                new AABB(eye, limit).inflate(inflate + 1.0), target(player), inflate);
        // An entity found here is always in front of the block, because the search ended at it.
        return hit != null ? hit : block;
    }

    /** Targets for wand aims: anything alive and living, except the wand-holder and their pets. */
    private static Predicate<Entity> target(Player player) {
        return entity -> entity != player && entity instanceof LivingEntity living && living.isAlive()
                && !isPetOf(living, player);
    }

    /** What the wand is pointing at, ignoring entities — for rays that pass through them. */
    public static BlockHitResult aimBlock(ServerLevel level, Player player, double range) {
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(range));
        return level.clip(new ClipContext(eye, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
    }

    /**
     * Living things within {@code radius} blocks. Harmful spells take everything but the caster
     * and the caster's pets; harmless ones take allies only.
     */
    public static List<LivingEntity> around(ServerLevel level, Player caster, double radius, boolean hostile) {
        // Distances are compared squared, so there is no square root per entity. The cubic query
        // box also holds corner entities farther than radius, and this filter drops them.
        double rangeSquared = radius * radius;
        return level.getEntitiesOfClass(LivingEntity.class, caster.getBoundingBox().inflate(radius),
                entity -> entity.isAlive() && entity.distanceToSqr(caster) <= rangeSquared
                        && (hostile
                        ? entity != caster && !isPetOf(entity, caster)
                        // Allies: the caster, any player and the caster's pets.
                        : entity == caster || entity instanceof Player || isPetOf(entity, caster)));
    }

    /**
     * Displacement spells change an entity's motion server-side; clients only learn about it
     * from the movement packet sent when {@code hurtMarked} is set.
     */
    public static void syncVelocity(Entity entity) {
        entity.hurtMarked = true;
    }

    /** Whether {@code entity} is a tamed pet belonging to {@code player}. */
    public static boolean isPetOf(LivingEntity entity, Player player) {
        return entity instanceof OwnableEntity ownable && ownable.getOwner() == player;
    }

    /** A ring of particles of {@code radius} around {@code origin}, slightly above it. */
    public static void ring(ServerLevel level, ParticleOptions particle, Vec3 origin, double radius) {
        // There are about eight points per block of radius, with at least 16. Radius 4 gives 32
        // points; radius 1 gives 16.
        int points = Math.max(16, (int) (radius * 8));
        for (int i = 0; i < points; i++) {
            // i stops at points - 1, so no particle is placed twice at the start angle.
            double angle = Math.TAU / points * i;
            level.sendParticles(particle, origin.x + Math.cos(angle) * radius, origin.y + 0.3,
                    origin.z + Math.sin(angle) * radius, 1, 0, 0.05, 0, 0.02);
        }
    }

    /** Particles tracing a segment, denser the longer the segment. */
    public static void trail(ServerLevel level, ParticleOptions particle, Vec3 from, Vec3 to) {
        Vec3 step = to.subtract(from);
        // There are three points per block of length, with at least four. A 5-block segment gives
        // 15 points.
        int points = Math.max(4, (int) (step.length() * 3));
        // Counting from 1 skips the start point and ends exactly on to.
        for (int i = 1; i <= points; i++) {
            Vec3 point = from.add(step.scale((double) i / points));
            level.sendParticles(particle, point.x, point.y, point.z, 1, 0.02, 0.02, 0.02, 0.0);
        }
    }

    /** A scattering of particles around a point. */
    public static void burst(ServerLevel level, ParticleOptions particle, Vec3 origin, int count, double spread) {
        level.sendParticles(particle, origin.x, origin.y, origin.z, count, spread, spread, spread, 0.02);
    }

    /**
     * Resolve an effect set to lines using vanilla's tooltip recipe: the translated name, then
     * the potency numeral for amplifiers 1 to {@link #MAX_POTENCY}, then the duration — tinted by
     * the effect category's colour. {@code builder} takes one finished line. {@code tickRate} is
     * the game-time ticks per second used to format the duration.
     */
    public static void describe(Iterable<MobEffectInstance> effects, Consumer<Component> builder, float tickRate) {
        for (MobEffectInstance effect : effects) {
            MutableComponent line = Component.translatable(effect.getDescriptionId());
            // Amplifier 0 is the base level and gets no numeral. Amplifiers above MAX_POTENCY show
            // the name alone.
            if (effect.getAmplifier() > 0 && effect.getAmplifier() <= MAX_POTENCY) {
                line = Component.translatable("potion.withAmplifier", line,
                        Component.translatable("potion.potency." + effect.getAmplifier()));
            }
            // Durations of 20 ticks or less show no duration text.
            if (effect.getDuration() > 20) {
                line = Component.translatable("potion.withDuration", line,
                        MobEffectUtil.formatDuration(effect, 1.0f, tickRate));
            }
            builder.accept(line.withStyle(effect.getEffect().value().getCategory().getTooltipFormatting()));
        }
    }
}
