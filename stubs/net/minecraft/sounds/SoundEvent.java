// Stand-in for Minecraft's SoundEvent (not the real game): a sound's name.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
