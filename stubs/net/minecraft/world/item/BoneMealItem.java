// Stand-in for Minecraft's BoneMealItem (not the real game): grows a crop below its top age by 2 to 5 ages.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class BoneMealItem {
	private BoneMealItem() {
	}

	public static boolean growCrop(ItemStack stack, Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		int top = state.block().maxAge();
		if (state.age() >= top) {
			return false;
		}
		int growth = 2 + (int) (level.getRandom().nextDouble() * 4);
		level.setBlockAndUpdate(pos, new BlockState(state.block(), Math.min(top, state.age() + growth)));
		return true;
	}
}
