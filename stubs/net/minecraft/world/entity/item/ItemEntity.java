// Stand-in for Minecraft's ItemEntity (not the real game): a dropped stack and its pickup delay.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	public final ItemStack stack;
	public int pickupDelay;

	public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
		// No motion here; the game's constructor gives the item a small random velocity.
		super(level, 0.25F, 0.25F);
		snapTo(x, y, z);
		this.stack = stack;
	}

	public void setNoPickUpDelay() {
		pickupDelay = 0;
	}
}
