// Stand-in for Minecraft's RandomizableContainerBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

public class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    public RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    /**
     * Ignored here; Minecraft stores the loot table key and seed.
     */
    public void setLootTable(ResourceKey<LootTable> lootTable, long seed) {}
}
