// Stand-in for Minecraft's entity types (not the real game): the one the mod creates by type.
package net.minecraft.world.entity;

public final class EntityTypes {
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>(LightningBolt::new);

	private EntityTypes() {
	}
}
