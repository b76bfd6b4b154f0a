/*
 * Adds one block to the vanilla stronghold portal room after it finishes generating. A TAIL
 * injection into postProcess checks the world's ExotelcraftGameRules.miscBooleanRuleG rule and,
 * when it is true, places the default state of ModBlocks.fluidBlock at one fixed spot in the room.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure.structures.StrongholdPieces;

import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.dorrotix.exotelcraft.ModBlocks;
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
	 * StructurePiece has no no-argument constructor, so this exists only to let the class extend
	 * it and reach placeBlock.
	 */
	protected PortalRoomMixin(StructurePieceType structurePieceType, int genDepth, BoundingBox boundingBox) {
		super(structurePieceType, genDepth, boundingBox);
	}

	@Inject(
			method = "postProcess",
			at = @At("TAIL")
	)
	public void canHoldFluidMixin(WorldGenLevel worldGenLevel, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource randomSource, BoundingBox boundingBox, ChunkPos chunkPos, BlockPos blockPos, CallbackInfo callbackInfo)
	{
		if (worldGenLevel.getLevel().getGameRules().get(ExotelcraftGameRules.miscBooleanRuleG)) {
			// Coordinates (5, 2, 10) are local to the piece. placeBlock turns them into world
			// coordinates through the piece's orientation and writes only when the result lies
			// inside boundingBox, the area being generated in this call.
			this.placeBlock(worldGenLevel, ModBlocks.fluidBlock.defaultBlockState(), 5, 2, 10, boundingBox);
		}
	}
}
