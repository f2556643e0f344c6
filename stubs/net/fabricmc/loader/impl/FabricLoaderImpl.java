// Stand-in for Fabric Loader (not Fabric): reads fabric.mod.json from the classpath and calls its main,
// then its client, entrypoints, once, as the game's start does.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoaderImpl {
	private static boolean launched;

	private FabricLoaderImpl() {
	}

	public static synchronized void launch() throws IOException, ReflectiveOperationException {
		if (launched) {
			return;
		}
		launched = true;
		try (Reader reader = new InputStreamReader(FabricLoaderImpl.class.getResourceAsStream("/fabric.mod.json"),
				StandardCharsets.UTF_8)) {
			JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
			for (JsonElement name : entrypoints.getAsJsonArray("main")) {
				((ModInitializer) create(name)).onInitialize();
			}
			if (entrypoints.has("client")) {
				for (JsonElement name : entrypoints.getAsJsonArray("client")) {
					((ClientModInitializer) create(name)).onInitializeClient();
				}
			}
		}
	}

	private static Object create(JsonElement name) throws ReflectiveOperationException {
		// Only plain class names with a no-argument constructor work here; Fabric also takes
		// adapter objects and field or method references.
		return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
	}
}
