// Stand-in for Minecraft's NbtUtils: only the members this mod uses.
package net.minecraft.nbt;

import net.minecraft.core.HolderGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
    public static BlockState readBlockState(HolderGetter<Block> blocks, CompoundTag tag) { return null; }

    public static CompoundTag writeBlockState(BlockState state) { return new CompoundTag(); }
}
