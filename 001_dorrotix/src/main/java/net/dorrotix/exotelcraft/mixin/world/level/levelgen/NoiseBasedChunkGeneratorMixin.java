/*
 * Replaces the carving pass of NoiseBasedChunkGenerator: the hook cancels the vanilla method and
 * carves the chunk itself. For each column in the carving mask it walks from the top down, lets
 * the aquifer decide the substance for each position the filter allows, and writes that substance
 * into the chunk. Once the column has met a block in blockTag11 or mycelium, a blockTag10 block
 * left exposed just below a carved position gets the surface system's top material. Positions that
 * receive fluid are marked for post-processing.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen;

import java.util.function.Function;

import net.dorrotix.exotelcraft.ExotelcraftTags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.CarvingMask;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseChunk;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.material.rule.MaterialRule;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = NoiseBasedChunkGenerator.class, priority = 1)
public abstract class NoiseBasedChunkGeneratorMixin {

    @Inject(at = @At(value = "HEAD"), method = "applyCarvingMask",cancellable = true)
    private void applyCarvingMask(ChunkAccess chunk, CarvingMask mask, RandomState random, MaterialRule defaultBlock, WorldGenerationContext context, NoiseChunk noise, Function<BlockPos, Holder<Biome>> biome, CarvingMask.@Nullable Filter replaceableTag, CallbackInfo ci) {
        // Cancelling first means the vanilla body never runs, so the code below is the only
        // carving done.
        ci.cancel();
        ChunkPos chunkPos = chunk.getPos();
        // Both mutable positions are reused for every block in every column to avoid allocating a
        // new position per block.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos belowPos = new BlockPos.MutableBlockPos();
        Aquifer aquifer = noise.aquifer();
        // x and z are chunk-local column coordinates, converted to world coordinates below; minY
        // to maxY is the carved range of that column.
        mask.visit((x, z, minY, maxY) -> {
            // Reset for each column; once set, it stays true for every lower Y in the same column.
            boolean foundSurface = false;
            int blockX = chunkPos.getBlockX(x);
            int blockZ = chunkPos.getBlockZ(z);

            // Walking from the top down means that a surface block is seen before the blocks
            // beneath it.
            for (int y = maxY; y >= minY; y--) {
                // A null filter lets every position in the range be carved.
                if (replaceableTag == null || replaceableTag.test(x, y, z)) {
                    pos.set(blockX, y, blockZ);
                    BlockState state = chunk.getBlockState(pos);
                    // The check reads the block before it is overwritten, so it sees the terrain
                    // as it was before carving.
                    if (state.is(ExotelcraftTags.blockTag11) || state.is(Blocks.MYCELIUM)) {
                        foundSurface = true;
                    }

                    // A null substance leaves the block untouched and skips the surface step for
                    // this Y.
                    BlockState substance = aquifer.computeSubstance(blockX, y, blockZ, 0.0);
                    if (substance != null) {
                        chunk.setBlockState(pos, substance);
                        // Only positions that get a fluid are marked, and only when the aquifer
                        // asks for fluid updates.
                        if (aquifer.shouldScheduleFluidUpdate() && !substance.getFluidState().isEmpty()) {
                            chunk.markPosForPostProcessing(pos);
                        }

                        // re-apply the top surface material to the block uncovered below a carved surface block
                        if (foundSurface) {
                            belowPos.setWithOffset(pos, Direction.DOWN);
                            if (chunk.getBlockState(belowPos).is(ExotelcraftTags.blockTag10)) {
                                // The last argument tells topMaterial whether the carved space
                                // above holds fluid; an empty result leaves the lower block
                                // unchanged.
                                random.surfaceSystem().topMaterial(defaultBlock, random, context, biome, chunk, noise.cachingSamplers(), belowPos, !substance.getFluidState().isEmpty())
                                        .ifPresent(topState -> {
                                            chunk.setBlockState(belowPos, topState);
                                            if (!topState.getFluidState().isEmpty()) {
                                                chunk.markPosForPostProcessing(belowPos);
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        });
    }

}
