// Stand-in for DataFixerUpper's Codec (not Mojang's library): encodes a value to plain Java values
// (numbers, strings, lists, maps) and decodes it back, as a saved game stores it.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
	Codec<Integer> INT = of(value -> value, value -> ((Number) value).intValue());
	Codec<String> STRING = of(value -> value, value -> (String) value);

	Object encode(A value);

	A decode(Object encoded);

	static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
		return new Codec<>() {
			@Override
			public Object encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(Object encoded) {
				return decoder.apply(encoded);
			}
		};
	}

	default Codec<List<A>> listOf() {
		return of(list -> list.stream().map(this::encode).toList(),
				encoded -> ((List<?>) encoded).stream().map(this::decode).toList());
	}

	default MapCodec<A> fieldOf(String name) {
		return new MapCodec<>(name, this);
	}
}
