// Stand-in for Minecraft's DustParticleOptions (not the real game): a coloured dust mote of a size.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
}
