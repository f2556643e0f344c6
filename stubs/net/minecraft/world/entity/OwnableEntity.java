// Stand-in for Minecraft's OwnableEntity (not the real game): a creature with an owner, such as a tamed pet.
package net.minecraft.world.entity;

public interface OwnableEntity {
	LivingEntity getOwner();
}
