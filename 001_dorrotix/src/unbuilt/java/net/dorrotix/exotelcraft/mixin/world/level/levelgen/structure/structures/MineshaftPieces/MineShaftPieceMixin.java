/*
 * Adjusts behaviour shared by all mineshaft pieces. canBeReplaced answers false, on every level,
 * for ModBlocks2 planks, wood, fence and chain and for iron chain, which are the blocks the
 * corridor and crossing injections place. Other blocks get the original answer. On isPotato()
 * levels, setPlanksBlock puts ModBlocks2.PLANKS at interior positions wherever the existing
 * block's top face is not sturdy, ignoring the state it was passed.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.structures.MineshaftPieces;

import net.dorrotix.exotelcraft.ModBlocks2;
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

@Mixin(MineshaftPieces.MineShaftPiece.class)
public abstract class MineShaftPieceMixin extends StructurePiece {

    @Shadow protected MineshaftStructure.Type type;

    public MineShaftPieceMixin(StructurePieceType structurePieceType, CompoundTag compoundTag) {
        super(structurePieceType, compoundTag);
    }

    /**
     * Setting a return value cancels the original, so the two checks act as one list: a match in
     * either gives false, and no match lets the original decide.
     */
    @Inject(method = "canBeReplaced", at = @At("HEAD"), cancellable = true)
    protected void canBeReplacedMixin(LevelReader levelReader, int i, int j, int k, BoundingBox boundingBox, CallbackInfoReturnable<Boolean> cir) {
        BlockState blockstate = this.getBlock(levelReader, i, j, k, boundingBox);
        if (blockstate.is(ModBlocks2.CHAIN)) {
            cir.setReturnValue(false);
        }


        if (blockstate.is(ModBlocks2.PLANKS) || blockstate.is(ModBlocks2.WOOD) || blockstate.is(ModBlocks2.FENCE) || blockstate.is(Blocks.IRON_CHAIN)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "setPlanksBlock", at = @At("HEAD"), cancellable = true)
    protected void setPlanksBlock(WorldGenLevel worldGenLevel, BoundingBox boundingBox, BlockState blockState, int i, int j, int k, CallbackInfo ci) {
        ModBlockGetter levelPotato = (ModBlockGetter) worldGenLevel.getLevel();
        if (this.isInterior(worldGenLevel, i, j, k, boundingBox) && levelPotato.isPotato()) {
            BlockPos.MutableBlockPos mutableBlockPos = this.getWorldPos(i, j, k);
            // A block whose top face is already sturdy is kept, so planks only fill gaps such as
            // air. Either way the original is cancelled for interior positions, while non-interior
            // or non-isPotato calls are left to it.
            if (!worldGenLevel.getBlockState(mutableBlockPos).isFaceSturdy(worldGenLevel, mutableBlockPos, Direction.UP)) {
                worldGenLevel.setBlock(mutableBlockPos, ModBlocks2.PLANKS.defaultBlockState(), 2);
            }
            ci.cancel();
        }



    }
}
