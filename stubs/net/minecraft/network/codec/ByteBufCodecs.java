// Stand-in for Minecraft's ByteBufCodecs (not the real game): variable-length ints, UTF-8 strings and lists.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
		@Override
		public Integer decode(ByteBuf buffer) {
			int value = 0;
			for (int shift = 0; ; shift += 7) {
				// No five-byte limit here; the game's VarInt throws once a value runs past five
				// bytes.
				byte part = buffer.readByte();
				value |= (part & 0x7F) << shift;
				if ((part & 0x80) == 0) {
					return value;
				}
			}
		}

		@Override
		public void encode(ByteBuf buffer, Integer value) {
			int rest = value;
			while ((rest & ~0x7F) != 0) {
				buffer.writeByte((rest & 0x7F) | 0x80);
				rest >>>= 7;
			}
			buffer.writeByte(rest);
		}
	};

	StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
		@Override
		public String decode(ByteBuf buffer) {
			// No length limit here; the game's STRING_UTF8 rejects strings over 32767.
			byte[] bytes = new byte[VAR_INT.decode(buffer)];
			buffer.readBytes(bytes);
			return new String(bytes, StandardCharsets.UTF_8);
		}

		@Override
		public void encode(ByteBuf buffer, String value) {
			byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
			VAR_INT.encode(buffer, bytes.length);
			buffer.writeBytes(bytes);
		}
	};

	static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
		return element -> new StreamCodec<>() {
			@Override
			public List<V> decode(B buffer) {
				int size = VAR_INT.decode(buffer);
				List<V> values = new ArrayList<>(size);
				for (int i = 0; i < size; i++) {
					values.add(element.decode(buffer));
				}
				return values;
			}

			@Override
			public void encode(B buffer, List<V> values) {
				VAR_INT.encode(buffer, values.size());
				values.forEach(value -> element.encode(buffer, value));
			}
		};
	}
}
