/*
 * Draws each oblivion ritual the server reports as dust particles. The packet receiver queues a
 * Ritual at the packet's origin. At the end of each client tick, every queued ritual ages by one
 * tick and gets one particle per stone, placed where Oblivion.ritualStone puts that stone at that
 * age. A ritual is dropped once it has run its full length. The rituals list is the only state the
 * two handlers share.
 */
package dalmefen.wandcraft;

import java.util.ArrayList;
import java.util.List;

import dalmefen.wandcraft.net.OblivionRitualPacket;
import dalmefen.wandcraft.spell.Oblivion;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.phys.Vec3;

/** The client entrypoint: plays each received oblivion ritual by drawing its stones until it ends. */
public final class WandCraftClient implements ClientModInitializer {
	private static final float STONE_SCALE = 1.5F;

	private static final int RITUAL_TICKS = Oblivion.RISE + Oblivion.HOVER + Oblivion.WAVE;

	/** A ritual being drawn: where it stands and how many ticks it has run. */
	private static final class Ritual {
		private final Vec3 origin;
		private int age;

		private Ritual(final Vec3 origin) {
			this.origin = origin;
		}
	}

	private final List<Ritual> rituals = new ArrayList<>();

	@Override
	public void onInitializeClient() {
		ClientPlayNetworking.registerGlobalReceiver(OblivionRitualPacket.TYPE,
				(packet, context) -> rituals.add(new Ritual(packet.origin())));
		ClientTickEvents.END_CLIENT_TICK.register(client -> rituals.removeIf(ritual -> {
			ritual.age++;
			// Without a loaded world nothing is drawn, but the ritual still ages, so it expires on
			// time.
			if (client.level != null) {
				for (int stone = 0; stone < Oblivion.STONES; stone++) {
					final Vec3 at = Oblivion.ritualStone(ritual.origin, stone, ritual.age);
					client.level.addParticle(new DustParticleOptions(Oblivion.COLOURS[stone], STONE_SCALE),
							at.x, at.y, at.z, 0, 0, 0);
				}
			}
			// Age is raised before drawing, so a ritual is drawn at ages 1 to RITUAL_TICKS and is
			// removed right after its last frame.
			return ritual.age >= RITUAL_TICKS;
		}));
	}
}
