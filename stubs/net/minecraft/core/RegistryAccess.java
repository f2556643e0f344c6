// Stand-in for Minecraft's RegistryAccess (not the real game): the data-driven damage types, read from
// data/<namespace>/damage_type/<path>.json on the classpath as the game loads a mod's data.
package net.minecraft.core;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public final class RegistryAccess implements HolderLookup.Provider {
	private final Registry<DamageType> damageTypes = new Registry<>() {
		@Override
		public Holder<DamageType> getOrThrow(ResourceKey<DamageType> key) {
			Identifier id = key.location();
			String file = "data/" + id.namespace() + "/damage_type/" + id.path() + ".json";
			try (InputStream in = RegistryAccess.class.getClassLoader().getResourceAsStream(file)) {
				if (in == null) {
					throw new IllegalStateException("Missing damage type: " + id);
				}
				// Reads the file anew on every lookup and keeps only message_id; the game loads
				// each type once.
				DamageType type = new DamageType(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
						.getAsJsonObject().get("message_id").getAsString());
				return () -> type;
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	};

	@SuppressWarnings("unchecked")
	public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		// Other registries throw here; the game has them all.
		if (!key.equals(Registries.DAMAGE_TYPE)) {
			throw new IllegalStateException("Missing registry: " + key.location());
		}
		return (Registry<E>) damageTypes;
	}
}
