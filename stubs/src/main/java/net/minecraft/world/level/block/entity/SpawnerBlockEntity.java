// Stand-in for Minecraft's SpawnerBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
    public SpawnerBlockEntity(BlockPos pos, BlockState blockState) {
        super(null, pos, blockState);
    }

    /**
     * Ignored here; Minecraft sets the spawned entity.
     */
    public void setEntityId(EntityType<?> type, RandomSource random) {}
}
