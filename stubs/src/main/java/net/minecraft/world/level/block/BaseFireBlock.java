// Stand-in for Minecraft's BaseFireBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class BaseFireBlock extends Block {
    /**
     * Both fixed here; Minecraft checks the spot and may give soul fire.
     */
    public static boolean canBePlacedAt(Level level, BlockPos pos, Direction direction) { return false; }
    public static BlockState getState(BlockGetter level, BlockPos pos) { return Blocks.FIRE.defaultBlockState(); }

    public BaseFireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
