package dalmefen.wandcraft.component;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.UnaryOperator;

import dalmefen.wandcraft.WandCraft;
import dalmefen.wandcraft.soul.SoulBond;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

/** Data components the mod adds to item stacks. */
public final class ModComponents {
	private ModComponents() {
	}

	/** Doses remaining in a wand's loaded potion. */
	public static final DataComponentType<Integer> DOSES = register("doses",
			builder -> builder.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));

	/** A list of light positions stored on a stack. */
	public static final DataComponentType<List<BlockPos>> LIGHTS = register("lights",
			builder -> builder.persistent(BlockPos.CODEC.listOf())
					.networkSynchronized(BlockPos.STREAM_CODEC.apply(ByteBufCodecs.list())));

	/** The soul bound to a stack. */
	public static final DataComponentType<SoulBond> SOUL = register("soul",
			builder -> builder.persistent(SoulBond.CODEC).networkSynchronized(SoulBond.STREAM_CODEC));

	/** Loads this class, which registers the components. */
	public static void init() {
	}

	private static <T> DataComponentType<T> register(final String name,
			final UnaryOperator<DataComponentType.Builder<T>> builder) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, WandCraft.id(name),
				builder.apply(DataComponentType.builder()).build());
	}
}
