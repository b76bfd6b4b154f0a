/*
 * Defines a sign block entity that keeps the inherited sign behaviour but reports
 * BlockEntityTypes.CHEST_TYPE from getType.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModSignBlockEntity extends SignBlockEntity {
    @Override
    public BlockEntityType<?> getType() {
        // Callers of getType see this constant instead of any type held by the superclass.
        return BlockEntityTypes.CHEST_TYPE;
    }

    public ModSignBlockEntity(BlockPos pos, BlockState blockState) {
        super(pos, blockState);
    }
}
