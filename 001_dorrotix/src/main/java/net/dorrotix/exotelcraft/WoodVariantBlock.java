package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A wooden block with a block entity, whose type it is given (looked up late, since the block
 * entity types are registered after the blocks).
 */
public class WoodVariantBlock extends BaseEntityBlock {
    /**
     * This holds the supplier, not the type, so the type only has to be registered by the time a
     * block entity is created.
     */
    private final Supplier<? extends BlockEntityType<?>> blockEntityType;

    public WoodVariantBlock(Properties properties, Supplier<? extends BlockEntityType<?>> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // This is resolved on every call, never in the constructor.
        return this.blockEntityType.get().create(pos, state);
    }
}
