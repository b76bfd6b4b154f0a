/*
 * Provides a base for blocks that carry a block entity. It keeps a supplier of the block entity
 * type rather than the type itself, and each subclass must supply a combine step that yields a
 * neighbour-combine result over CustomChestBlockEntity.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractEntityBlock<E extends BlockEntity> extends BaseEntityBlock {
   /**
    * Subclasses call this to get the block entity type; the "? extends E" bound accepts a type
    * built for any subtype of E.
    */
   protected final Supplier<BlockEntityType<? extends E>> blockEntityTypeSupplier;

   protected AbstractEntityBlock(BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends E>> type) {
      super(properties);
      this.blockEntityTypeSupplier = type;
   }

   /**
    * The result is typed to CustomChestBlockEntity whatever E is, so every subclass has to produce
    * chest-style combine results.
    */
   public abstract DoubleBlockCombiner.NeighborCombineResult<? extends CustomChestBlockEntity> combine(BlockState blockState, Level level, BlockPos blockPos, boolean bl);
}
