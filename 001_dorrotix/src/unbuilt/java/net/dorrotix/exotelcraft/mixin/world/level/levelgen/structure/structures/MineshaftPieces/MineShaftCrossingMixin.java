/*
 * On levels whose isPotato() is true, mineshaft crossings build a support pillar under a non-air
 * block from ModBlocks2.PLANKS; every other case falls through to the original placeSupportPillar.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.structures.MineshaftPieces;

import net.dorrotix.exotelcraft.ModBlocks2;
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
    public MineShaftCrossingMixin(StructurePieceType structurePieceType, int i, MineshaftStructure.Type type, BoundingBox boundingBox) {
        super(structurePieceType, i, type, boundingBox);
    }

    /**
     * As used, i and k give the column's x and z, and j and l its bottom and top heights. The
     * block tested sits one above the top, at l + 1. When it is air, or the level is not
     * isPotato(), the original method runs. The cast needs the level to implement ModBlockGetter.
     */
    @Inject(method = "placeSupportPillar", at = @At("HEAD"), cancellable = true)
    private void placeSupportPillarMixin(WorldGenLevel worldGenLevel, BoundingBox boundingBox, int i, int j, int k, int l, CallbackInfo ci) {
        ModBlockGetter levelPotato = (ModBlockGetter) worldGenLevel.getLevel();
        if (!this.getBlock(worldGenLevel, i, l + 1, k, boundingBox).isAir() && levelPotato.isPotato()) {
            this.generateBox(worldGenLevel, boundingBox, i, j, k, i, l, k, ModBlocks2.PLANKS.defaultBlockState(), CAVE_AIR, false);
            ci.cancel();
        }
    }
}
