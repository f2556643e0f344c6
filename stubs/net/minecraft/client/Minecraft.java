// Stand-in for Minecraft's client (not the real game): its level and the client tick that fires END_CLIENT_TICK.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.multiplayer.ClientLevel;

public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	public ClientLevel level = new ClientLevel();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void tick() {
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}
}
