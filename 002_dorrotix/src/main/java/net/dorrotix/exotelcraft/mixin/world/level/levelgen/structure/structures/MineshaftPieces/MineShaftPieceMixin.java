/*
 * Changes two MineShaftPiece methods. Pieces may not overwrite the mod's mineshaft blocks or iron
 * chain, and in levels whose isPotato() returns true, floor planks become mod planks. Both
 * handlers run at the head of the original method and cancel it only when they act; otherwise the
 * original runs.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.structures.MineshaftPieces;

import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftPieces;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftStructure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import net.minecraft.world.level.block.Block;

@Mixin(MineshaftPieces.MineShaftPiece.class)
public abstract class MineShaftPieceMixin extends StructurePiece {
    @Shadow
    protected MineshaftStructure.Type type;
    /**
     * Needed only to satisfy the StructurePiece superclass at compile time; Mixin does not add it
     * to the target.
     */
    public MineShaftPieceMixin(StructurePieceType structurePieceType, CompoundTag compoundTag) {
        super(structurePieceType, compoundTag);
    }

    /**
     * Reports false, which also cancels the original, for mod chain, planks, pillar or fence and
     * for iron chain, so later pieces leave supports that are already built. Any other block falls
     * through to the original check.
     */
    @Inject(method = "canBeReplaced", at = @At("HEAD"), cancellable = true)
    protected void canBeReplacedMixin(LevelReader levelReader, int i, int j, int k, BoundingBox boundingBox, CallbackInfoReturnable<Boolean> callbackInfoReturnable) {
        BlockState blockState = this.getBlock(levelReader, i, j, k, boundingBox);
        if (blockState.is(ModBlocks.chainBlock)) callbackInfoReturnable.setReturnValue(false);
        if (blockState.is(ModBlocks.planksBlock) || blockState.is(ModBlocks.pillarBlock) || blockState.is(ModBlocks.fenceBlock) || blockState.is(Blocks.IRON_CHAIN)) callbackInfoReturnable.setReturnValue(false);
    }

    /**
     * In a matching level, mod planks are set at an interior spot only where the existing block's
     * top face is not sturdy, so solid floor is kept. The passed planksState is ignored, and the
     * original is cancelled whether or not a block was set.
     */
    @Inject(method = "setPlanksBlock", at = @At("HEAD"), cancellable = true)
    protected void setPlanksBlock(WorldGenLevel worldGenLevel, BoundingBox boundingBox, BlockState planksState, int x, int y, int z, CallbackInfo callbackInfo) {
        ModBlockGetter modBlockGetter = (ModBlockGetter) worldGenLevel.getLevel();
        if (this.isInterior(worldGenLevel, x, y, z, boundingBox) && modBlockGetter.isPotato()) {
            BlockPos pos = this.getWorldPos(x, y, z);
            BlockState existingState = worldGenLevel.getBlockState(pos);
            if (!existingState.isFaceSturdy(worldGenLevel, pos, Direction.UP)) {
                worldGenLevel.setBlock(pos, ModBlocks.planksBlock.defaultBlockState(), Block.UPDATE_CLIENTS);
            }
            callbackInfo.cancel();
        }
    }
}
