/*
 * Makes mineshaft crossings build their support pillars from the mod's planks in levels whose
 * isPotato() returns true, by taking over the pillar method at its head.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.structures.MineshaftPieces;

import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftPieces;
import net.minecraft.world.level.levelgen.structure.structures.MineshaftStructure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MineshaftPieces.MineShaftCrossing.class)
public abstract class MineShaftCrossingMixin extends MineshaftPieces.MineShaftPiece {
    public MineShaftCrossingMixin(StructurePieceType structurePieceType, int genDepth, MineshaftStructure.Type type, BoundingBox boundingBox) {
        super(structurePieceType, genDepth, type, boundingBox);
    }

    /**
     * Acts only when the block above the pillar top, at maxY+1, is not air and isPotato() is true.
     * In that case the column at x from minY to maxY becomes mod planks and the original is
     * cancelled. With air overhead, or in other levels, the original code decides what to place.
     */
    @Inject(method = "placeSupportPillar", at = @At("HEAD"), cancellable = true)
    private void placeSupportPillarMixin(WorldGenLevel worldGenLevel, BoundingBox boundingBox, int x, int minY, int z, int maxY, CallbackInfo callbackInfo) {
        ModBlockGetter modBlockGetter = (ModBlockGetter) worldGenLevel.getLevel();
        if (!this.getBlock(worldGenLevel, x, maxY + 1, z, boundingBox).isAir() && modBlockGetter.isPotato()) {
            this.generateBox(worldGenLevel, boundingBox, x, minY, z, x, maxY, z, ModBlocks.planksBlock.defaultBlockState(), CAVE_AIR, false);
            callbackInfo.cancel();
        }
    }
}
