// Stand-in for DataFixerUpper's RecordCodecBuilder (not Mojang's library): builds a record's codec from
// its fields, encoding the record as a map of field name to encoded value.
package com.mojang.serialization.codecs;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import com.mojang.serialization.Codec;

public final class RecordCodecBuilder<O, F> {
	private final BiConsumer<O, Map<String, Object>> encoder;
	private final Function<Map<?, ?>, F> decoder;

	public RecordCodecBuilder(BiConsumer<O, Map<String, Object>> encoder, Function<Map<?, ?>, F> decoder) {
		this.encoder = encoder;
		this.decoder = decoder;
	}

	public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
		RecordCodecBuilder<O, O> record = builder.apply(new Instance<>());
		return Codec.of(value -> {
			Map<String, Object> map = new HashMap<>();
			record.encoder.accept(value, map);
			return map;
		}, encoded -> record.decoder.apply((Map<?, ?>) encoded));
	}

	public static final class Instance<O> {
		/**
		 * Only a two-field group exists here; DataFixerUpper's Instance has group overloads for
		 * one to sixteen fields.
		 */
		public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
			return new P2<>(first, second);
		}
	}

	public record P2<O, T1, T2>(RecordCodecBuilder<O, T1> first, RecordCodecBuilder<O, T2> second) {
		public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<T1, T2, O> constructor) {
			return new RecordCodecBuilder<>((value, map) -> {
				first.encoder.accept(value, map);
				second.encoder.accept(value, map);
			}, map -> constructor.apply(first.decoder.apply(map), second.decoder.apply(map)));
		}
	}
}
