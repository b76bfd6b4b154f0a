/*
 * Swaps the wood, fence and chain blocks that mineshaft corridors use for the mod's own blocks
 * when the generating level's isPotato() returns true. Each handler runs at the head of a corridor
 * method and cancels the original only on that branch, so otherwise the vanilla code runs
 * unchanged. placeSupport builds fence-and-plank frames, and placeDoubleLowerOrUpperSupport turns
 * mod planks into pillars through the replaced fillPillarDownOrChainUp, which either runs a column
 * down to the floor or hangs a chain from the ceiling.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.structures.MineshaftPieces;

import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftPieces;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftStructure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import net.minecraft.world.level.block.Block;

@Mixin(value = MineshaftPieces.MineShaftCorridor.class, priority = 1)
public abstract class MineShaftCorridorMixin extends MineshaftPieces.MineShaftPiece {
    /**
     * Mixin does not add this constructor to the corridor; it exists only so the class compiles
     * against MineShaftPiece's constructor.
     */
    public MineShaftCorridorMixin(StructurePieceType structurePieceType, int genDepth, MineshaftStructure.Type type, BoundingBox boundingBox) {
        super(structurePieceType, genDepth, type, boundingBox);
    }

    @Shadow private static void fillColumnBetween(WorldGenLevel level, BlockState state, BlockPos.MutableBlockPos pos, int minY, int maxY) {

    }

    @Shadow protected abstract boolean canPlaceColumnOnTopOf(LevelReader level, BlockPos pos, BlockState state);

    @Shadow protected abstract boolean canHangChainBelow(LevelReader level, BlockPos pos, BlockState state);

    @Shadow protected abstract void fillPillarDownOrChainUp(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox boundingBox);

    /**
     * Scans outward from the start height one step at a time, testing below before above at each
     * distance, and the first anchor wins: with ground at i-3 and a ceiling at i+2, step 2 finds
     * the ceiling first, so a chain is hung instead of a pillar being built. The downward scan
     * stops after offset 21, on a block it may not pass, or near the level bottom; the upward scan
     * stops after offset 51, on such a block, or at the top.
     */
    @Inject(method = "fillPillarDownOrChainUp", at = @At("HEAD"), cancellable = true)
    protected void fillPillarDownOrChainUpMixin(WorldGenLevel worldGenLevel, BlockState blockState, int x, int y, int z, BoundingBox boundingBox, CallbackInfo callbackInfo) {
        BlockPos.MutableBlockPos mutableBlockPos = this.getWorldPos(x, y, z);
        ModBlockGetter blockGetter = (ModBlockGetter) worldGenLevel.getLevel();
        if (boundingBox.isInside(mutableBlockPos) && blockGetter.isPotato()) {
            int i = mutableBlockPos.getY();
            int j = 1;
            boolean flag = true;
            boolean flag1 = true;

            while (flag || flag1) {
                if (flag) {
                    mutableBlockPos.setY(i - j);
                    BlockState blockstate = worldGenLevel.getBlockState(mutableBlockPos);
                    boolean flag2 = this.isReplaceableByStructures(blockstate) && !blockstate.is(Blocks.LAVA);
                    if (!flag2 && this.canPlaceColumnOnTopOf(worldGenLevel, mutableBlockPos, blockstate)) {
                        // Fills from just above the anchor up to the start height; for example, an
                        // anchor found at j=3 gives the range i-2 to i.
                        fillColumnBetween(worldGenLevel, blockState, mutableBlockPos, i - j + 1, i);
                        callbackInfo.cancel();
                        return;
                    }

                    // This is checked after the probe, so with j at 20 the loop still probes
                    // offset 21 before the downward scan ends.
                    flag = j <= 20 && flag2 && mutableBlockPos.getY() > worldGenLevel.getMinY() + 1;
                }

                if (flag1) {
                    mutableBlockPos.setY(i + j);
                    BlockState blockstate1 = worldGenLevel.getBlockState(mutableBlockPos);
                    boolean flag3 = this.isReplaceableByStructures(blockstate1);
                    if (!flag3 && this.canHangChainBelow(worldGenLevel, mutableBlockPos, blockstate1)) {
                        // Places a mod fence directly above the start instead of the passed state,
                        // then hangs chain from i+2 up to the anchor height i+j. A mod pillar
                        // state selects the mod chain, and any other state selects iron chain.
                        worldGenLevel.setBlock(mutableBlockPos.setY(i + 1), ModBlocks.fenceBlock.defaultBlockState(), Block.UPDATE_CLIENTS);
                        fillColumnBetween(worldGenLevel, blockState.is(ModBlocks.pillarBlock) ? ModBlocks.chainBlock.defaultBlockState() : Blocks.IRON_CHAIN.defaultBlockState(), mutableBlockPos, i + 2, i + j);
                        callbackInfo.cancel();
                        return;
                    }

                    flag1 = j <= 50 && flag3 && mutableBlockPos.getY() < worldGenLevel.getMaxY();
                }

                ++j;
            }
            // With no anchor found in either direction, the original is still cancelled, so
            // nothing is placed for this column.
            callbackInfo.cancel();
            return;
        }
    }

    /**
     * Only spots at x and x+2 that already hold mod planks get a pillar. The shadowed call goes
     * through the corridor's real method, so the head handler above runs with the mod pillar state
     * and picks the mod chain if it hangs upward.
     */
    @Inject(method = "placeDoubleLowerOrUpperSupport", at = @At("HEAD"), cancellable = true)
    private void placeDoubleLowerOrUpperSupportMixin(WorldGenLevel worldGenLevel, BoundingBox boundingBox, int x, int y, int z, CallbackInfo callbackInfo) {
        BlockState pillarState = ModBlocks.pillarBlock.defaultBlockState();
        BlockState planksState = ModBlocks.planksBlock.defaultBlockState();
        ModBlockGetter modBlockGetter = (ModBlockGetter) worldGenLevel.getLevel();
        if (modBlockGetter.isPotato()) {
            if (this.getBlock(worldGenLevel, x, y, z, boundingBox).is(planksState.getBlock())) {
                this.fillPillarDownOrChainUp(worldGenLevel, pillarState, x, y, z, boundingBox);
            }

            if (this.getBlock(worldGenLevel, x + 2, y, z, boundingBox).is(planksState.getBlock())) {
                this.fillPillarDownOrChainUp(worldGenLevel, pillarState, x + 2, y, z, boundingBox);
            }
            callbackInfo.cancel();
        }
    }

    /**
     * Runs only when isSupportingBox accepts the frame and isPotato() is true; otherwise the
     * original support code runs.
     */
    @Inject(method = "placeSupport", at = @At("HEAD"), cancellable = true)
    private void placeSupportMixin(WorldGenLevel worldGenLevel, BoundingBox boundingBox, int minX, int minY, int z, int maxY, int maxX, RandomSource random, CallbackInfo callbackInfo) {
        ModBlockGetter modBlockGetter = (ModBlockGetter) worldGenLevel.getLevel();
        if (this.isSupportingBox(worldGenLevel, boundingBox, minX, maxX, maxY, z) && modBlockGetter.isPotato()) {
            BlockState planksState = ModBlocks.planksBlock.defaultBlockState();
            BlockState fenceState = ModBlocks.fenceBlock.defaultBlockState();
            // Fence posts fill minY to maxY-1 on each side; the left post is flagged as connected
            // west and the right post east.
            this.generateBox(worldGenLevel, boundingBox, minX, minY, z, minX, maxY - 1, z, fenceState.setValue(FenceBlock.WEST, Boolean.valueOf(true)), CAVE_AIR, false);
            this.generateBox(worldGenLevel, boundingBox, maxX, minY, z, maxX, maxY - 1, z, fenceState.setValue(FenceBlock.EAST, Boolean.valueOf(true)), CAVE_AIR, false);
            // One call in four leaves the top as two lone planks over the posts. The other three
            // lay a plank beam across maxY from minX to maxX and may add torches.
            if (random.nextInt(4) == 0) {
                this.generateBox(worldGenLevel, boundingBox, minX, maxY, z, minX, maxY, z, planksState, CAVE_AIR, false);
                this.generateBox(worldGenLevel, boundingBox, maxX, maxY, z, maxX, maxY, z, planksState, CAVE_AIR, false);
            } else {
                this.generateBox(worldGenLevel, boundingBox, minX, maxY, z, maxX, maxY, z, planksState, CAVE_AIR, false);
                // Each torch has a 5% chance: one at z-1 facing south and one at z+1 facing north,
                // both at minX+1 and beam height.
                this.maybeGenerateBlock(worldGenLevel, boundingBox, random, 0.05F, minX + 1, maxY, z - 1, Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.SOUTH));
                this.maybeGenerateBlock(worldGenLevel, boundingBox, random, 0.05F, minX + 1, maxY, z + 1, Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.NORTH));
            }
            callbackInfo.cancel();
        }
    }
}
