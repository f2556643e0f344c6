// Stand-in for Minecraft's MutableComponent (not the real game): a translatable key with its arguments, or
// literal text, and a colour. It renders through every assets/<namespace>/lang/en_us.json on the classpath;
// a key that none has renders as the key, as in the game.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final Object[] args;
	private ChatFormatting style;

	MutableComponent(String text, Object[] args) {
		this.text = text;
		this.args = args;
	}

	public MutableComponent withStyle(ChatFormatting style) {
		this.style = style;
		return this;
	}

	public ChatFormatting getStyle() {
		return style;
	}

	@Override
	public String getString() {
		if (args == null) {
			return text;
		}
		String pattern = Language.getInstance().get(text);
		if (pattern == null) {
			return text;
		}
		return String.format(Locale.ROOT, pattern, Arrays.stream(args)
				.map(arg -> arg instanceof Component component ? component.getString() : arg).toArray());
	}
}
