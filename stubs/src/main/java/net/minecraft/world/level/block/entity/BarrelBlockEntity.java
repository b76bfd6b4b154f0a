// Stand-in for Minecraft's BarrelBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BarrelBlockEntity extends RandomizableContainerBlockEntity {
    public BarrelBlockEntity(BlockPos pos, BlockState blockState) {
        super(BlockEntityTypes.BARREL, pos, blockState);
    }
}
