/*
 * A cauldron-style block that always counts as full, uses the fill-bucket interaction table and
 * puts out fire on burning entities inside its contents, acting on the server only.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class FireExtinguisherBlock extends CustomCauldronBlock {
    public FireExtinguisherBlock(BlockBehaviour.Properties properties) {
        super(properties, CauldronInteraction.FILL_BUCKET_INTERACTIONS);
    }

    @Override
    public boolean isFull(BlockState state) {
        return true;
    }

    @Override
    protected double getContentHeight(BlockState state) {
        return 0.9375;
    }
    @Override
    public void entityInside(BlockState blockState, Level level, BlockPos blockPos, Entity entity, InsideBlockEffectApplier insideBlockEffectApplier, boolean intersects) {
        // Skipped on the client so the fire state changes only on the server, and the entity must
        // pass isEntityInsideContent, not just touch the block.
        if (!level.isClientSide() && entity.isOnFire() && isEntityInsideContent(blockState, blockPos, entity)) {
            entity.clearFire();
        }
    }

    @Override
    public int getAnalogOutputSignal(BlockState blockState, Level level, BlockPos blockPos, Direction direction) {
        // Comparator output is a fixed 3 whatever the state, matching isFull always returning
        // true.
        return 3;
    }
}
