// Stand-in for Minecraft's Items (not the real game): the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
	public static final Item AMETHYST_SHARD = item("amethyst_shard", new Item.Properties());
	public static final Item ECHO_SHARD = item("echo_shard", new Item.Properties());
	public static final Item ELYTRA = item("elytra", new Item.Properties().durability(432));
	public static final Item LINGERING_POTION = item("lingering_potion", new Item.Properties().stacksTo(1));
	public static final Item SPLASH_POTION = item("splash_potion", new Item.Properties().stacksTo(1));

	private Items() {
	}

	/**
	 * The item gets its key but is never registered, unlike the game, which registers each one in
	 * the item registry.
	 */
	private static Item item(String name, Item.Properties properties) {
		return new Item(properties.setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name))));
	}
}
