/*
 * A sign block entity whose parent constructor takes no type, so it supplies its type by
 * overriding m_58903_ to return the mod's SIGN registration.
 */
package net.dorrotix.betterminecraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ModSignBlockEntity extends SignBlockEntity {
    public ModSignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    public BlockEntityType<?> m_58903_() {
        return ModTileEntities.SIGN.get();
    }
}
