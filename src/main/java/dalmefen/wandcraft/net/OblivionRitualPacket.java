/*
 * Carries one world position; its wire form is only that Vec3.
 */
package dalmefen.wandcraft.net;

import io.netty.buffer.ByteBuf;

import dalmefen.wandcraft.WandCraft;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.phys.Vec3;

/** Sent to clients to play the oblivion ritual at the given position. */
public record OblivionRitualPacket(Vec3 origin) implements CustomPacketPayload {

    /**
     * Must match the type used at registration in ModNetworking.
     */
    public static final Type<OblivionRitualPacket> TYPE =
            new Type<>(WandCraft.id("oblivion_ritual"));

    /**
     * Writes origin, then reads it back into the constructor; adding a record field means adding
     * it to this composite.
     */
    public static final StreamCodec<ByteBuf, OblivionRitualPacket> STREAM_CODEC =
            StreamCodec.composite(Vec3.STREAM_CODEC, OblivionRitualPacket::origin,
                    OblivionRitualPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
