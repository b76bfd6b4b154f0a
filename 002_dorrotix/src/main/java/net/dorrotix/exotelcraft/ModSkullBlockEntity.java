/*
 * Defines a skull block entity that keeps the inherited skull behaviour but reports
 * BlockEntityTypes.CAMPFIRE_TYPE from getType.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModSkullBlockEntity extends SkullBlockEntity {
    public ModSkullBlockEntity(BlockPos pos, BlockState blockState) {
        super(pos, blockState);
    }

    @Override
    public BlockEntityType<?> getType() {
        // Callers of getType see this constant instead of any type held by the superclass.
        return BlockEntityTypes.CAMPFIRE_TYPE;
    }
}
