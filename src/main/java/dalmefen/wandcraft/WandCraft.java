package dalmefen.wandcraft;

import dalmefen.wandcraft.component.ModComponents;
import dalmefen.wandcraft.item.ModItems;
import dalmefen.wandcraft.net.ModNetworking;
import dalmefen.wandcraft.spell.Oblivion;
import dalmefen.wandcraft.world.ModLoot;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

/** The mod's main entrypoint: registers its components, items, payloads, ritual handlers and loot. */
public final class WandCraft implements ModInitializer {
	/**
	 * Namespace of every id the mod registers; the tests count 54 items under it.
	 */
	public static final String MOD_ID = "wandcraft";

	/** A name in the mod's namespace. */
	public static Identifier id(final String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		// Components come first, then the items whose stacks carry them; payloads, ritual handlers
		// and loot follow.
		ModComponents.init();
		ModItems.init();
		ModNetworking.init();
		Oblivion.init();
		ModLoot.init();
	}
}
