/*
 * A nether portal block that also creates a block entity. Each new entity gets a number from a
 * shared Random, passed through Math.abs.
 */
package net.dorrotix.exotelcraft;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class PortalBlockWithEntity extends NetherPortalBlock implements EntityBlock {
    private static final Random random = new Random();

    public PortalBlockWithEntity(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        // A new random number is drawn for every block entity created.
        return new DimensionBlockEntity(blockPos, blockState, Math.abs(random.nextInt()));
    }
}
