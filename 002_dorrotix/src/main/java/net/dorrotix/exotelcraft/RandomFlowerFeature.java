/*
 * Places a configured feature at a position. Which feature is used depends on a random source and
 * on whether a flower stands nearby. placeFeature asks the subclass's pickFeature for a registry
 * key and looks that key up among configured features. It then swaps the spot for its fluid block
 * and tries the placement, putting the original block back if the placement fails.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

import org.jspecify.annotations.Nullable;

public abstract class RandomFlowerFeature {
    /**
     * Scans the 5×3×5 box around pos: two blocks each way horizontally and one up and down, 75
     * positions including pos. It stops at the first block in the flowers tag.
     */
    private boolean hasFlowerNearby(LevelAccessor level, BlockPos pos) {
        for (BlockPos blockpos : BlockPos.MutableBlockPos.betweenClosed(
                pos.below().north(2).west(2),
                pos.above().south(2).east(2)
        )) {
            if (level.getBlockState(blockpos).is(BlockTags.FLOWERS)) {
                return true;
            }
        }

        return false;
    }

    public boolean placeFeature(ServerLevel level, ChunkGenerator generator, BlockPos pos, BlockState state, RandomSource random) {
        // The neighbourhood scan runs on every call, before pickFeature is consulted.
        ResourceKey<ConfiguredFeature<?, ?>> resourcekey = this.pickFeature(random, this.hasFlowerNearby(level, pos));
        // A null key means the subclass chose nothing, and the world is left untouched.
        if (resourcekey == null) {
            return false;
        } else {
            // lookupOrThrow throws only if the registry itself is missing. A key absent from the
            // registry just gives an empty Optional.
            Optional<? extends Holder<ConfiguredFeature<?, ?>>> optional = level.registryAccess().lookupOrThrow(Registries.CONFIGURED_FEATURE).get(resourcekey);
            if (optional.isEmpty()) {
                return false;
            } else {
                ConfiguredFeature<?, ?> configuredfeature = (ConfiguredFeature) ((Holder) optional.get()).value();
                // The spot becomes the block form of its fluid, so a waterlogged spot keeps its
                // water. Flag 4 leaves out bit 2, the client-sync bit.
                BlockState blockstate = level.getFluidState(pos).createLegacyBlock();
                level.setBlock(pos, blockstate, 4);
                if (configuredfeature.place(level, generator, random, pos)) {
                    // Clients are told of the change only if the feature left that fluid block in
                    // place, because the earlier setBlock skipped sync.
                    if (level.getBlockState(pos) == blockstate) {
                        level.sendBlockUpdated(pos, state, blockstate, 2);
                    }

                    return true;
                } else {
                    // On failure the original state goes back with the same flag, so clients never
                    // saw the swap.
                    level.setBlock(pos, state, 4);
                    return false;
                }
            }
        }
    }

    protected abstract @Nullable ResourceKey<ConfiguredFeature<?, ?>> pickFeature(RandomSource random, boolean flowerNearby);
}
