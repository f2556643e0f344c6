// Stand-in for Fabric API's FabricCreativeModeTabOutput (not Fabric): a tab's items, with insertion after an anchor.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.List;

import net.minecraft.world.item.Item;

public class FabricCreativeModeTabOutput {
	private final List<Item> items;

	public FabricCreativeModeTabOutput(List<Item> items) {
		this.items = items;
	}

	public void insertAfter(Item anchor, Item... added) {
		items.addAll(items.indexOf(anchor) + 1, List.of(added));
	}
}
