// Stand-in for DataFixerUpper's MapCodec (not Mojang's library): one named field of a record's map.
package com.mojang.serialization;

import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(String name, Codec<A> codec) {
	public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
		return new RecordCodecBuilder<>((value, map) -> map.put(name, codec.encode(getter.apply(value))),
				map -> codec.decode(map.get(name)));
	}
}
