// Stand-in for Minecraft's DamageType (not the real game): the message id its death messages are keyed by.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
