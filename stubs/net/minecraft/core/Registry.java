// Stand-in for Minecraft's Registry (not the real game): values kept by name; a second value under one name is refused.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
	private final Map<Identifier, T> values = new LinkedHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
		if (registry.values.putIfAbsent(id, value) != null) {
			throw new IllegalStateException("Already registered: " + id);
		}
		return value;
	}

	public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		return register(registry, key.location(), value);
	}

	public Holder<T> getOrThrow(ResourceKey<T> key) {
		T value = values.get(key.location());
		if (value == null) {
			throw new IllegalStateException("Missing " + key.registry() + " entry: " + key.location());
		}
		return () -> value;
	}

	/**
	 * An unknown id gives null here, unlike the game's item registry, which is defaulted and gives
	 * air.
	 */
	public T getValue(Identifier id) {
		return values.get(id);
	}

	public Set<Identifier> keySet() {
		return values.keySet();
	}
}
