package dalmefen.wandcraft.spell;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** What a wand does when it casts. */
public interface Spell {
	/**
	 * Casts the spell on the server.
	 *
	 * @return whether the spell took effect.
	 */
	boolean cast(ServerLevel level, Player caster, ItemStack wand);

	/** Mana charged per cast. */
	int cost();

	/** Ticks before the held item may fire again. */
	int cooldown();

	/** Appends lines describing the spell */
	void appendTooltip(Consumer<Component> lines, float tickRate);
}
