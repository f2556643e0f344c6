// Stand-in for Fabric API's ServerPlayNetworking (not Fabric): sends a payload as an integrated server's
// loopback does, through its registered codec into a ByteBuf and back out to the client's receiver.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private ServerPlayNetworking() {
	}

	@SuppressWarnings("unchecked")
	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		StreamCodec<ByteBuf, CustomPacketPayload> codec = (StreamCodec<ByteBuf, CustomPacketPayload>)
				PayloadTypeRegistry.clientboundPlay().codecs.get(payload.type());
		if (codec == null) {
			throw new IllegalArgumentException("Payload type not registered: " + payload.type().id());
		}
		ByteBuf buffer = Unpooled.buffer();
		codec.encode(buffer, payload);
		CustomPacketPayload received = codec.decode(buffer);
		player.received.add(received);
		ClientPlayNetworking.handle(received);
	}
}
