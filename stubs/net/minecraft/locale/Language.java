// Stand-in for Minecraft's Language (not the real game): English from every assets/<namespace>/lang/en_us.json
// found in the class folders on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class Language {
	private static Language instance;

	private final Map<String, String> english = new HashMap<>();

	private Language() {
		try {
			for (URL root : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
				if (!"file".equals(root.getProtocol())) {
					continue;
				}
				List<Path> files;
				try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
					files = namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::exists).toList();
				}
				for (Path file : files) {
					try (Reader reader = Files.newBufferedReader(file)) {
						JsonParser.parseReader(reader).getAsJsonObject().entrySet()
								.forEach(entry -> english.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	public static synchronized Language getInstance() {
		if (instance == null) {
			instance = new Language();
		}
		return instance;
	}

	/** The English for a key, or null when no lang file has it. */
	public String get(String key) {
		return english.get(key);
	}
}
