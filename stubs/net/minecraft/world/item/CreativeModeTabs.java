// Stand-in for Minecraft's CreativeModeTabs (not the real game): two tabs whose contents start with
// vanilla's anchors and then pass through Fabric's modify-output event, as the game builds a tab.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = tab("ingredients");
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = tab("tools_and_utilities");

	private CreativeModeTabs() {
	}

	private static ResourceKey<CreativeModeTab> tab(String name) {
		return new ResourceKey<>(Identifier.withDefaultNamespace("creative_mode_tab"), Identifier.withDefaultNamespace(name));
	}

	/** Builds a tab's contents: vanilla's anchors, then what the event's listeners insert. */
	public static List<Item> buildContents(ResourceKey<CreativeModeTab> tab) {
		// Any other tab starts with only the elytra; the game's tabs hold many items.
		List<Item> items = new ArrayList<>(tab == INGREDIENTS ? List.of(Items.AMETHYST_SHARD, Items.ECHO_SHARD)
				: List.of(Items.ELYTRA));
		CreativeModeTabEvents.modifyOutputEvent(tab).invoker().modifyOutput(new FabricCreativeModeTabOutput(items));
		return items;
	}
}
