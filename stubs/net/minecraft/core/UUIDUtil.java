// Stand-in for Minecraft's UUIDUtil (not the real game): codecs for UUIDs.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
	/**
	 * Stores the UUID as a string here; the game's CODEC uses four ints.
	 */
	public static final Codec<UUID> CODEC = Codec.of(UUID::toString, encoded -> UUID.fromString((String) encoded));

	public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public UUID decode(ByteBuf buffer) {
			return new UUID(buffer.readLong(), buffer.readLong());
		}

		@Override
		public void encode(ByteBuf buffer, UUID value) {
			buffer.writeLong(value.getMostSignificantBits());
			buffer.writeLong(value.getLeastSignificantBits());
		}
	};

	private UUIDUtil() {
	}
}
