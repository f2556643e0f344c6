// Stand-in for Minecraft's Component (not the real game): text that renders through the lang files.
package net.minecraft.network.chat;

public interface Component {
	String getString();

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(key, args);
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null);
	}
}
