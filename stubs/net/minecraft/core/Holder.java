// Stand-in for Minecraft's Holder (not the real game): a reference to a registered value.
package net.minecraft.core;

public interface Holder<T> {
	T value();
}
