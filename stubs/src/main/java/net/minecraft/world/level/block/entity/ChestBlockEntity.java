// Stand-in for Minecraft's ChestBlockEntity: only the members this mod uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends RandomizableContainerBlockEntity implements LidBlockEntity {
    public ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    public static int getOpenCount(BlockGetter level, BlockPos pos) { return 0; }

    protected void signalOpenCount(Level level, BlockPos pos, BlockState state, int oldCount, int newCount) {}

    /**
     * Always 0 here; Minecraft reads the lid controller.
     */
    @Override
    public float getOpenNess(float partialTicks) { return 0.0F; }
}
