/*
 * Adds one block to the stronghold portal room after the game has built it. An injection at the
 * end of postProcess places the mod's portal block at a fixed spot in the piece, but only while a
 * mod game rule is on.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.structures.StrongholdPieces;

import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.ModGameRules;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.structures.StrongholdPieces;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StrongholdPieces.PortalRoom.class)
public abstract class PortalRoomMixin extends StructurePiece
{

    /**
     * Only here so this abstract class compiles against StructurePiece's constructor.
     */
    protected PortalRoomMixin(StructurePieceType type, int genDepth, BoundingBox box) {
        super(type, genDepth, box);
    }

    /**
     * TAIL runs after all of postProcess's own placement, so the added block overwrites whatever
     * the room put at that spot.
     */
    @Inject(method = "postProcess", at = @At("TAIL"))
    public void canHoldFluidMixin(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos, CallbackInfo ci) {
        // The rule is read from the server level behind the WorldGenLevel each time a chunk
        // processes this piece.
        if (level.getLevel().getGameRules().get(ModGameRules.PLACE_PORTAL_BLOCK))
        {
            // The offsets 5, 2, 10 are local to the piece and placeBlock maps them through its
            // orientation. Passing box means the block is set only while the chunk holding it is
            // being processed.
            this.placeBlock(level, ModBlocks2.portalBlock.defaultBlockState(), 5, 2, 10, box);
        }
    }

}
