package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

// Turns a carried block or item into something else once it touches a fluid source block: concrete
// powder in water becomes concrete, a bucket picks the fluid up and becomes the filled bucket.
public class ConversionRule implements BlockInteractionAction {

    public static BehaviorType ofBlockState(Block fluid, Block result) {
        return BehaviorType.of(() -> new ConversionRule(fluid, result.defaultBlockState(), null));
    }

    public static BehaviorType ofItemStack(Block fluid, ItemStack result) {
        return BehaviorType.of(() -> new ConversionRule(fluid, null, result));
    }

    final Block fluid;
    final BlockState resultState;
    final ItemStack resultStack;

    public ConversionRule(Block fluid, BlockState resultState, ItemStack resultStack) {
        this.fluid = fluid;
        this.resultState = resultState;
        this.resultStack = resultStack;
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carriedBlockEntity) {
        // Only the fallback has no fluid, so it is the one rule that never applies.
        return this.fluid != null;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carriedBlockEntity, ServerLevel serverLevel, int i) {
        // Scans every block the carried box overlaps and takes the first fluid source of the right
        // block; flowing fluid does not count.
        Optional<BlockPos> target = BlockPos.betweenClosedStream(carriedBlockEntity.getBoundingBox()).filter(blockPos -> {
            BlockState state = serverLevel.getBlockState(blockPos);
            return state.is(this.fluid) && state.getFluidState().isSource();
        }).findFirst();

        if (target.isEmpty()) return false;

        // The factories set exactly one of resultState and resultStack. A block result leaves the
        // fluid in place.
        if (this.resultState != null) {
            carriedBlockEntity.setBlockState(this.resultState);
        } else {
            // The fluid is taken up, as a bucket would.
            serverLevel.setBlock(target.get().immutable(), Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            // A copy, so later changes to the carried stack never alter the rule's stored result.
            carriedBlockEntity.setStack(this.resultStack.copy());
        }
        return true;
    }

    public static final class Defaults {
        // Added after the item rules; it matches no fluid and leaves the carried item as it is.
        public static final BehaviorType FALLBACK = BehaviorType.of(() -> new ConversionRule(null, null, null));

        private Defaults() {
        }
    }
}
