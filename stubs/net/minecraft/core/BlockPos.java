// Stand-in for Minecraft's BlockPos (not the real game): a block's whole-number position.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.phys.Vec3;

public record BlockPos(int x, int y, int z) {
	public static final Codec<BlockPos> CODEC = Codec.of(pos -> List.of(pos.x, pos.y, pos.z), encoded -> {
		List<?> xyz = (List<?>) encoded;
		return new BlockPos(((Number) xyz.get(0)).intValue(), ((Number) xyz.get(1)).intValue(),
				((Number) xyz.get(2)).intValue());
	});

	/**
	 * Writes three ints here; the game packs a position into one long.
	 */
	public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public BlockPos decode(ByteBuf buffer) {
			return new BlockPos(buffer.readInt(), buffer.readInt(), buffer.readInt());
		}

		@Override
		public void encode(ByteBuf buffer, BlockPos pos) {
			buffer.writeInt(pos.x).writeInt(pos.y).writeInt(pos.z);
		}
	};

	/**
	 * Builds a list of fresh positions here; the game's iterable reuses one mutable position, so
	 * its callers must copy it.
	 */
	public static Iterable<BlockPos> betweenClosed(BlockPos from, BlockPos to) {
		List<BlockPos> all = new ArrayList<>();
		for (int x = Math.min(from.x, to.x); x <= Math.max(from.x, to.x); x++) {
			for (int y = Math.min(from.y, to.y); y <= Math.max(from.y, to.y); y++) {
				for (int z = Math.min(from.z, to.z); z <= Math.max(from.z, to.z); z++) {
					all.add(new BlockPos(x, y, z));
				}
			}
		}
		return all;
	}

	public static BlockPos containing(Vec3 at) {
		return new BlockPos((int) Math.floor(at.x), (int) Math.floor(at.y), (int) Math.floor(at.z));
	}

	public BlockPos offset(int dx, int dy, int dz) {
		return new BlockPos(x + dx, y + dy, z + dz);
	}

	public BlockPos above() {
		return offset(0, 1, 0);
	}

	public BlockPos below() {
		return below(1);
	}

	public BlockPos below(int distance) {
		return offset(0, -distance, 0);
	}

	public BlockPos relative(Direction direction) {
		return offset(direction.stepX, direction.stepY, direction.stepZ);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
