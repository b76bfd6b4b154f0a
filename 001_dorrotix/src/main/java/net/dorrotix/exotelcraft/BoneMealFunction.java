/*
 * Gives carried bone meal a behaviour that looks at the blocks around the carrying entity for a
 * plant of one block type that bone meal can grow, and grows the first one it finds.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

// Carried bone meal grows one plant of the given block that it touches, as using bone meal on it would.
public class BoneMealFunction implements BlockInteractionAction {
    private final Block plant;

    public BoneMealFunction(Block plant) {
        this.plant = plant;
    }

    public static BehaviorType create(Block plant) {
        return BehaviorType.of(() -> new BoneMealFunction(plant));
    }

    @Override
    public boolean canAccept(CarriedBlockEntity carriedBlockEntity) {
        // A null plant refuses every carrier.
        return this.plant != null;
    }

    @Override
    public boolean tryApply(CarriedBlockEntity carriedBlockEntity, ServerLevel level, int ticksSinceLastTick) {
        // The entity's bounds grow by one block on every side. betweenClosedStream visits each
        // block position inside, edges included, and findFirst stops at the first growable match.
        Optional<BlockPos> target = BlockPos.betweenClosedStream(carriedBlockEntity.getBoundingBox().inflate(1.0)).filter(pos -> {
            BlockState state = level.getBlockState(pos);
            return state.is(this.plant) && state.getBlock() instanceof BonemealableBlock bonemealable && bonemealable.isValidBonemealTarget(level, pos, state);
        }).findFirst();

        // Nothing near can grow, so the behaviour reports that it did not apply.
        if (target.isEmpty()) return false;

        // The stream reuses one mutable position, so it is copied, and the state is read again for
        // the chosen block.
        BlockPos pos = target.get().immutable();
        BlockState state = level.getBlockState(pos);
        ((BonemealableBlock) state.getBlock()).performBonemeal(level, level.getRandom(), pos, state);
        return true;
    }
}
