/*
 * Checks that starting the mod through Host registers its items and data components and lets a
 * ritual payload reach a player. Each test class calls Host.start in its own hook, since later
 * calls do nothing.
 */
package dalmefen.wandcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dalmefen.wandcraft.net.OblivionRitualPacket;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WandCraftTest {
	@BeforeAll
	static void start() throws Exception {
		Host.start();
	}

	@Test
	void startingFromFabricModJsonRegistersItemsComponentsAndThePayload() {
		// Counts only registry keys in the mod's namespace, so this 54 has to agree with the item
		// count in the tooltip test.
		assertEquals(54, BuiltInRegistries.ITEM.keySet().stream()
				.filter(id -> id.namespace().equals(WandCraft.MOD_ID)).count());
		for (String component : new String[] {"doses", "lights", "soul"}) {
			assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.keySet().contains(WandCraft.id(component)), component);
		}
		ServerPlayer watcher = Host.player(Host.world(), "Watcher", 0, 0);
		ServerPlayNetworking.send(watcher, new OblivionRitualPacket(new Vec3(1, 2, 3)));
		// The payload arrives as the same record type, with its origin unchanged.
		assertEquals(new Vec3(1, 2, 3), ((OblivionRitualPacket) watcher.received.getFirst()).origin());
	}
}
