// Stand-in for Minecraft's Vec3 (not the real game): a point or motion in the world.
package net.minecraft.world.phys;

import io.netty.buffer.ByteBuf;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);

	public static final StreamCodec<ByteBuf, Vec3> STREAM_CODEC = new StreamCodec<>() {
		@Override
		public Vec3 decode(ByteBuf buffer) {
			return new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
		}

		@Override
		public void encode(ByteBuf buffer, Vec3 value) {
			buffer.writeDouble(value.x).writeDouble(value.y).writeDouble(value.z);
		}
	};

	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static Vec3 atCenterOf(BlockPos pos) {
		return new Vec3(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
	}

	public Vec3 add(Vec3 other) {
		return add(other.x, other.y, other.z);
	}

	public Vec3 add(double dx, double dy, double dz) {
		return new Vec3(x + dx, y + dy, z + dz);
	}

	public Vec3 subtract(Vec3 other) {
		return add(-other.x, -other.y, -other.z);
	}

	public Vec3 scale(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}

	public Vec3 normalize() {
		double length = length();
		return length < 1.0E-5 ? ZERO : scale(1 / length);
	}

	public double length() {
		return Math.sqrt(lengthSqr());
	}

	public double lengthSqr() {
		return x * x + y * y + z * z;
	}

	public double distanceTo(Vec3 other) {
		return Math.sqrt(distanceToSqr(other));
	}

	public double distanceToSqr(Vec3 other) {
		return subtract(other).lengthSqr();
	}

	@Override
	public boolean equals(Object other) {
		// This compares with ==, so 0.0 equals -0.0 and NaN never equals itself, unlike the game's
		// Vec3, which uses Double.compare.
		return other instanceof Vec3 vec && vec.x == x && vec.y == y && vec.z == z;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z);
	}

	@Override
	public String toString() {
		// This rounds each coordinate to two places, whereas the game's Vec3 prints each one in
		// full.
		return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z);
	}
}
