// Stand-in for Minecraft's HangingSignBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class HangingSignBlockEntity extends SignBlockEntity {
    public HangingSignBlockEntity(BlockPos pos, BlockState blockState) {
        // This ends with a null type; Minecraft passes HANGING_SIGN.
        super(pos, blockState);
    }
}
