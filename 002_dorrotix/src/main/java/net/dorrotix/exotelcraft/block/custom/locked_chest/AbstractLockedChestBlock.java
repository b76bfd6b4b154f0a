/*
 * Gives locked-chest blocks a block entity type that is fetched through a supplier when needed,
 * rather than fixed when the block is built. It also requires each subclass to supply `combine`,
 * which decides how the chest pairs with a neighbouring half.
 */
package net.dorrotix.exotelcraft.block.custom.locked_chest;

import java.util.function.Supplier;

import net.dorrotix.exotelcraft.CustomChestBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractLockedChestBlock<E extends BlockEntity> extends BaseEntityBlock {
   /**
    * Stored as a supplier because the block must exist before the type can be built:
    * `ModTileEntities` passes `ModBlocks.LOCKED_CHEST` into its type registration.
    */
   protected final Supplier<BlockEntityType<? extends E>> blockEntityType;

   protected AbstractLockedChestBlock(BlockBehaviour.Properties pProperties, Supplier<BlockEntityType<? extends E>> pBlockEntityType) {
      super(pProperties);
      this.blockEntityType = pBlockEntityType;
   }

   /**
    * The result is typed on `CustomChestBlockEntity`, not `E`, so callers get that entity type
    * whatever `E` a subclass picks.
    */
   public abstract DoubleBlockCombiner.NeighborCombineResult<? extends CustomChestBlockEntity> combine(BlockState pState, Level pLevel, BlockPos pPos, boolean pOverride);
}
