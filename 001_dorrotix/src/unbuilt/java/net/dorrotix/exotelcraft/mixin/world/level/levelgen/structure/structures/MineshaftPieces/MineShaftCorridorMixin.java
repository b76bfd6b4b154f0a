/*
 * Replaces how mineshaft corridors build their wooden supports on levels whose isPotato() is true,
 * using ModBlocks2 blocks. placeSupport builds a two-post frame. placeDoubleLowerOrUpperSupport
 * sends each ModBlocks2.PLANKS spot it finds into fillPillarDownOrChainUp, whose head injection
 * searches down for a floor to stand a wood column on, or up for a ceiling to hang a fence and
 * chain from. Every injection casts worldGenLevel.getLevel() to ModBlockGetter, so that level must
 * implement it. Each injection cancels the original only on isPotato() levels.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.structures.MineshaftPieces;

import net.dorrotix.exotelcraft.ModBlocks2;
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

@Mixin(value = MineshaftPieces.MineShaftCorridor.class, priority = 1)
public abstract class MineShaftCorridorMixin extends MineshaftPieces.MineShaftPiece {
    public MineShaftCorridorMixin(StructurePieceType structurePieceType, int i, MineshaftStructure.Type type, BoundingBox boundingBox) {
        super(structurePieceType, i, type, boundingBox);
    }
    @Shadow
    private static void fillColumnBetween(WorldGenLevel worldGenLevel, BlockState blockState, BlockPos.MutableBlockPos mutableBlockPos, int i, int j) {

    }

    @Shadow
    protected abstract boolean canPlaceColumnOnTopOf(LevelReader levelReader, BlockPos blockPos, BlockState blockState);

    @Shadow
    protected abstract boolean canHangChainBelow(LevelReader levelReader, BlockPos blockPos, BlockState blockState);

    @Shadow
    protected abstract void fillPillarDownOrChainUp(WorldGenLevel worldGenLevel, BlockState blockState, int i, int j, int k, BoundingBox boundingBox);

    /**
     * Cancels whenever the position is inside the box on an isPotato() level, even when the search
     * finds nothing and places no block; otherwise the original runs. Probes are measured from the
     * fixed start height i1, while setY moves the shared mutable position.
     */
    @Inject(method = "fillPillarDownOrChainUp", at = @At("HEAD"), cancellable = true)
    protected void fillPillarDownOrChainUpMixin(WorldGenLevel worldGenLevel, BlockState blockState, int i, int j, int k, BoundingBox boundingBox, CallbackInfo ci) {
        BlockPos.MutableBlockPos mutableBlockPos = this.getWorldPos(i, j, k);
        ModBlockGetter level = (ModBlockGetter) worldGenLevel.getLevel();
        if (boundingBox.isInside(mutableBlockPos) && level.isPotato()) {
            int i1 = mutableBlockPos.getY();
            int checkRange = 1;
            boolean checkDown = true;
            boolean checkUp = true;

            // Search downward for a floor to stand a pillar on and upward for a ceiling to hang a chain from
            while ((checkDown || checkUp)) {
                // Down is probed before up at each distance, so when a floor and a ceiling are
                // equally far away, a pillar is built.
                if (checkDown) {
                    mutableBlockPos.setY(i1 - checkRange);
                    BlockState blockstate = worldGenLevel.getBlockState(mutableBlockPos);
                    // Excluding lava makes a lava block stop the downward search rather than be
                    // passed through.
                    boolean replaceable = isReplaceableByStructures(blockstate) && !blockstate.is(Blocks.LAVA);
                    if (!replaceable && this.canPlaceColumnOnTopOf(worldGenLevel, mutableBlockPos, blockstate)) {
                        // Example: with i1 = 40 and a floor found at checkRange 3 (y 37), the
                        // column bounds are 38 and 40, filled with the caller's state.
                        fillColumnBetween(worldGenLevel, blockState, mutableBlockPos, i1 - checkRange + 1, i1);

                        ci.cancel();
                        return;
                    }

                    // Continues only past replaceable blocks, up to checkRange 20 and while above
                    // getMinY() + 1; the upward probe below allows checkRange up to 50, bounded by
                    // getMaxY().
                    checkDown = checkRange <= 20 && replaceable && mutableBlockPos.getY() > worldGenLevel.getMinY() + 1;
                }

                if (checkUp) {
                    mutableBlockPos.setY(i1 + checkRange);
                    BlockState blockState1 = worldGenLevel.getBlockState(mutableBlockPos);
                    boolean replaceable = isReplaceableByStructures(blockState1);
                    if (!replaceable && canHangChainBelow(worldGenLevel, mutableBlockPos, blockState1)) {
                        // A ModBlocks2 fence goes just above the start and chain fills the rest,
                        // e.g. i1 = 40 with a ceiling at checkRange 5 gives the fence at 41 and
                        // chain bounds 42 and 45; the chain is ModBlocks2.CHAIN only when the
                        // requested state is ModBlocks2.WOOD.
                        worldGenLevel.setBlock(mutableBlockPos.setY(i1 + 1), ModBlocks2.FENCE.defaultBlockState(), 2);
                        fillColumnBetween(worldGenLevel, blockState.is(ModBlocks2.WOOD) ? ModBlocks2.CHAIN.defaultBlockState() : Blocks.IRON_CHAIN.defaultBlockState(), mutableBlockPos, i1 + 2, i1 + checkRange);

                        ci.cancel();
                        return;
                    }

                    checkUp = checkRange <= 50 && replaceable && mutableBlockPos.getY() < worldGenLevel.getMaxY();
                }
                checkRange++;
            }
            ci.cancel();
        }
    }

    /**
     * Each of (i, j, k) and (i + 2, j, k) that holds ModBlocks2.PLANKS gets a ModBlocks2.WOOD
     * pillar or chain. The call goes through the shadowed method, so the injection above handles
     * it. The original is skipped on isPotato() levels even when neither spot matches.
     */
    @Inject(method = "placeDoubleLowerOrUpperSupport", at = @At("HEAD"), cancellable = true)
    private void placeDoubleLowerOrUpperSupportMixin(WorldGenLevel worldGenLevel, BoundingBox boundingBox, int i, int j, int k, CallbackInfo ci) {

        BlockState fieldPlanks = ModBlocks2.WOOD.defaultBlockState();
        BlockState oakPlanks = ModBlocks2.PLANKS.defaultBlockState();
        ModBlockGetter levelPotato = (ModBlockGetter) worldGenLevel.getLevel();
        if (levelPotato.isPotato()) {
            if (this.getBlock(worldGenLevel, i, j, k, boundingBox).is(oakPlanks.getBlock())) {
                this.fillPillarDownOrChainUp(worldGenLevel, fieldPlanks, i, j, k, boundingBox);
            }

            if (this.getBlock(worldGenLevel, i + 2, j, k, boundingBox).is(oakPlanks.getBlock())) {
                this.fillPillarDownOrChainUp(worldGenLevel, fieldPlanks, i + 2, j, k, boundingBox);
            }
            ci.cancel();
        }

    }

    /**
     * As the generateBox calls use them, i and m are the post x positions, j the bottom height, l
     * the top height and k the z coordinate. Without isSupportingBox approval, or on other levels,
     * the original runs.
     */
    @Inject(method = "placeSupport", at = @At("HEAD"), cancellable = true)
    private void placeSupportMixin(WorldGenLevel worldGenLevel, BoundingBox boundingBox, int i, int j, int k, int l, int m, RandomSource randomSource, CallbackInfo ci) {
        ModBlockGetter levelPotato = (ModBlockGetter) worldGenLevel.getLevel();
        if (this.isSupportingBox(worldGenLevel, boundingBox, i, m, l, k) && levelPotato.isPotato()) {
            BlockState blockState = ModBlocks2.PLANKS.defaultBlockState();
            BlockState blockState1 = ModBlocks2.FENCE.defaultBlockState();
            // Posts run from j up to l - 1; the post at i is set to connect WEST and the one at m
            // to connect EAST.
            this.generateBox(worldGenLevel, boundingBox, i, j, k, i, l - 1, k, blockState1.setValue(FenceBlock.WEST, true), CAVE_AIR, false);
            this.generateBox(worldGenLevel, boundingBox, m, j, k, m, l - 1, k, blockState1.setValue(FenceBlock.EAST, true), CAVE_AIR, false);
            // One time in four, only plank caps go on the posts. The random source is read in a
            // fixed order, so reordering these calls changes the output for a given seed.
            if (randomSource.nextInt(4) == 0) {
                this.generateBox(worldGenLevel, boundingBox, i, l, k, i, l, k, blockState, CAVE_AIR, false);
                this.generateBox(worldGenLevel, boundingBox, m, l, k, m, l, k, blockState, CAVE_AIR, false);
            } else {
                // Otherwise a plank beam spans i to m at height l, and wall torches at x = i + 1
                // each appear with chance 0.05, facing south on the k - 1 side and north on the k
                // + 1 side.
                this.generateBox(worldGenLevel, boundingBox, i, l, k, m, l, k, blockState, CAVE_AIR, false);
                this.maybeGenerateBlock(worldGenLevel, boundingBox, randomSource, 0.05F, i + 1, l, k - 1, Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.SOUTH));
                this.maybeGenerateBlock(worldGenLevel, boundingBox, randomSource, 0.05F, i + 1, l, k + 1, Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.NORTH));
            }
            ci.cancel();
        }



    }
}
