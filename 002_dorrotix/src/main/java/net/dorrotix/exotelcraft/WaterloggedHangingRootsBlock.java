/*
 * Hanging roots block whose default state sets the inherited waterlogged property from a constant
 * comparison, leaving its other properties as any() gives them.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.HangingRootsBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class WaterloggedHangingRootsBlock extends HangingRootsBlock {
    private static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public WaterloggedHangingRootsBlock(BlockBehaviour.Properties settings) {
        super(settings);
        this.registerDefaultState(this.stateDefinition.any().setValue(WATERLOGGED, (-1805630243 ^ 0x946044dd) != 0));
    }
}
