// Stand-in for Minecraft's ServerLevel (not the real game): an empty flat world that the host fills, and
// the game tick that drives held items, cooldowns and the level's end-of-tick event.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
	private final RegistryAccess registryAccess = new RegistryAccess();
	private final DamageSources damageSources = new DamageSources();

	@Override
	public boolean isClientSide() {
		return false;
	}

	public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
			double dx, double dy, double dz, double speed) {
		// Logs once and returns count; the game sends to each nearby player and returns how many
		// got it.
		log.add("particle " + particle + " x" + count + " at " + new Vec3(x, y, z));
		return count;
	}

	/**
	 * force and always are ignored here; the game uses them to reach players beyond the normal
	 * range.
	 */
	public <T extends ParticleOptions> int sendParticles(T particle, boolean force, boolean always, double x,
			double y, double z, int count, double dx, double dy, double dz, double speed) {
		return sendParticles(particle, x, y, z, count, dx, dy, dz, speed);
	}

	public List<ServerPlayer> players() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity entity : entities) {
			if (entity instanceof ServerPlayer player) {
				players.add(player);
			}
		}
		return players;
	}

	public <T extends Entity> List<? extends T> getEntities(EntityTypeTest<Entity, T> test, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			T cast = test.tryCast(entity);
			if (cast != null && filter.test(cast)) {
				found.add(cast);
			}
		}
		return found;
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public DamageSources damageSources() {
		return damageSources;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	/** One game tick: held items are used, cooldowns count down, then END_LEVEL_TICK fires. */
	public void tick() {
		// Entities themselves are not ticked here.
		for (Entity entity : List.copyOf(entities)) {
			if (entity instanceof LivingEntity living) {
				living.updateUsingItem();
			}
			if (entity instanceof Player player) {
				player.getCooldowns().tick();
			}
		}
		ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(this);
	}
}
