/*
 * Declares resource keys for two damage types and turns a key into a DamageSource by resolving it
 * in the level's damage-type registry on each call; the keys register nothing themselves, so the
 * matching types must already exist there.
 */
package dalmefen.wandcraft.world;

import dalmefen.wandcraft.WandCraft;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

/** The mod's own damage types. */
public final class ModDamage {

    public static final ResourceKey<DamageType> OBLIVION = key("oblivion");

    public static final ResourceKey<DamageType> SOUL_TOLL = key("soul_toll");

    private ModDamage() {
    }

    /** A {@link net.minecraft.world.damagesource.DamageSource} carrying the given cause. */
    public static DamageSource source(ServerLevel level, ResourceKey<DamageType> type, Entity cause) {
        // Both lookups throw instead of returning null when the registry or the type is missing.
        return new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(type), cause);
    }

    /**
     * Ties the name to the damage-type registry, using the identifier WandCraft.id builds from it.
     */
    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, WandCraft.id(name));
    }
}
