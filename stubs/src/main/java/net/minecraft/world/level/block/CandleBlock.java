// Stand-in for Minecraft's CandleBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CandleBlock extends Block {
    /**
     * Always false here; Minecraft returns true for an unlit candle that is not waterlogged.
     */
    public static boolean canLight(BlockState state) { return false; }

    public CandleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
