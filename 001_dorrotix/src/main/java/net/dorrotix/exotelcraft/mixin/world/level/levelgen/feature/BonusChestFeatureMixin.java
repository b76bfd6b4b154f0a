/*
 * Replaces bonus chest placement while a mod game rule is on. It walks the chunk's columns in
 * random order and places a chest with the mod's loot table at the first heightmap spot that is
 * air or has no collision shape. It then puts torches on each horizontal side where a torch can
 * stand. Setting the return value cancels the vanilla method and reports whether a chest was
 * placed; with the rule off, the injection returns early and vanilla runs unchanged.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.feature;

import it.unimi.dsi.fastutil.ints.IntArrayList;

import java.util.stream.IntStream;

import net.dorrotix.exotelcraft.DungeonLootTables;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.BonusChestFeature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import net.minecraft.world.level.block.Block;

@Mixin(value = BonusChestFeature.class, priority = 1)
public class BonusChestFeatureMixin {
    @Inject(method = "place", at = @At(value = "HEAD"), cancellable = true)
    public void placeMixin(WorldGenLevel worldGenLevel, ChunkGenerator chunkGenerator, RandomSource randomSource, BlockPos blockPos, CallbackInfoReturnable<Boolean> cir) {
        // Returning without setting a value leaves the callback uncancelled, so the vanilla
        // placement still runs when the rule is off.
        if (!worldGenLevel.getLevel().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG)) return;

        ChunkPos chunkPos = ChunkPos.containing(blockPos);
        // Every x in the chunk, min to max inclusive, shuffled with the worldgen RandomSource so
        // the order follows the generation seed; for chunk x=2 the values are 32..47.
        IntArrayList intArrayList = Util.toShuffledList(IntStream.rangeClosed(chunkPos.getMinBlockX(), chunkPos.getMaxBlockX()), randomSource);
        IntArrayList intArrayList2 = Util.toShuffledList(IntStream.rangeClosed(chunkPos.getMinBlockZ(), chunkPos.getMaxBlockZ()), randomSource);
        // One mutable position is reused for every column; its y of 0 is only a placeholder
        // because the heightmap lookup supplies the height.
        BlockPos.MutableBlockPos mutableBlockPos = new BlockPos.MutableBlockPos();

        for (int i : intArrayList) {
            for (int j : intArrayList2) {
                mutableBlockPos.set(i, 0, j);
                // The heightmap position is the block just above the highest motion-blocking,
                // non-leaf block, so leaves do not lift the chest onto the canopy.
                BlockPos blockPos2 = worldGenLevel.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, mutableBlockPos);
                // Air or a block without a collision shape qualifies, and the chest overwrites
                // whatever is there.
                if (worldGenLevel.isEmptyBlock(blockPos2) || worldGenLevel.getBlockState(blockPos2).getCollisionShape(worldGenLevel, blockPos2).isEmpty()) {
                    worldGenLevel.setBlock(blockPos2, Blocks.CHEST.defaultBlockState(), Block.UPDATE_CLIENTS);
                    RandomizableContainer.setBlockEntityLootTable(worldGenLevel, randomSource, blockPos2, DungeonLootTables.BONUS_CHEST_LOOT);
                    BlockState blockState = Blocks.TORCH.defaultBlockState();

                    // Each of the four horizontal neighbours gets a torch only if canSurvive
                    // accepts that spot; other sides are left unchanged.
                    for (Direction direction : Direction.Plane.HORIZONTAL) {
                        BlockPos blockPos3 = blockPos2.relative(direction);
                        if (blockState.canSurvive(worldGenLevel, blockPos3)) {
                            worldGenLevel.setBlock(blockPos3, blockState, Block.UPDATE_CLIENTS);
                        }
                    }
                    // The first qualifying column ends the search, so at most one chest is placed
                    // per call.
                    cir.setReturnValue(true);
                    return;
                }
            }
        }

        // No column qualified, so false is returned; vanilla placement is still cancelled.
        cir.setReturnValue(false);
    }
}
