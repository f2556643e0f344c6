package dalmefen.wandcraft.item;

import net.minecraft.world.item.Item;

/** A spell stone, found in chest loot. */
public class StoneItem extends Item {
	/**
	 * Adds no behaviour; everything comes from the given properties.
	 */
	public StoneItem(Properties properties) {
		super(properties);
	}
}
