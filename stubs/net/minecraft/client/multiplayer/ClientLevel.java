// Stand-in for Minecraft's ClientLevel (not the real game): the client's world, which logs the particles it adds.
package net.minecraft.client.multiplayer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ClientLevel extends Level {
	@Override
	public boolean isClientSide() {
		return true;
	}

	public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		log.add("particle " + particle + " x1 at " + new Vec3(x, y, z));
	}
}
