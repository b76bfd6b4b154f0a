// Stand-in for Minecraft's CandleCakeBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class CandleCakeBlock extends Block {
    /**
     * Always false here; Minecraft returns true for an unlit candle cake.
     */
    public static boolean canLight(BlockState state) { return false; }

    public CandleCakeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
