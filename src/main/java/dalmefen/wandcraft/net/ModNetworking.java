/*
 * Static setup that binds the ritual payload's type to its codec.
 */
package dalmefen.wandcraft.net;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;

/** Registers the mod's network payloads. */
public final class ModNetworking {

    private ModNetworking() {}

    public static void init() {
        // Registered for play-phase, server-to-client traffic only.
        PayloadTypeRegistry.clientboundPlay().register(
                OblivionRitualPacket.TYPE, OblivionRitualPacket.STREAM_CODEC);
    }
}
