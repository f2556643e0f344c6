// Stand-in for Minecraft's Player (not the real game): profile, inventory, cooldowns, game mode, stats,
// overlay messages and the open menu.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	public final Map<Stat<?>, Integer> stats = new HashMap<>();
	public final List<Component> overlayMessages = new ArrayList<>();
	public AbstractContainerMenu containerMenu;
	public GameType gameMode = GameType.SURVIVAL;
	private final GameProfile profile;
	private final Inventory inventory = new Inventory();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private int containerCounter;

	protected Player(Level level, GameProfile profile) {
		super(level);
		this.profile = profile;
	}

	public GameProfile getGameProfile() {
		return profile;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public boolean hasInfiniteMaterials() {
		return isCreative();
	}

	public boolean isCreative() {
		return gameMode == GameType.CREATIVE;
	}

	public boolean isSpectator() {
		return gameMode == GameType.SPECTATOR;
	}

	public void awardStat(Stat<?> stat) {
		stats.merge(stat, 1, Integer::sum);
	}

	public void sendOverlayMessage(Component message) {
		overlayMessages.add(message);
	}

	public OptionalInt openMenu(MenuProvider provider) {
		// The id only counts up here, whereas the game's server player cycles it from 1 to 100.
		containerCounter++;
		containerMenu = provider.createMenu(containerCounter, inventory, this);
		return OptionalInt.of(containerCounter);
	}
}
