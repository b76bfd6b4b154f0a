/*
 * Declares a structure that always proposes a start at the chunk's origin and builds its pieces
 * only when the stub's callback runs. Each generation attempt reseeds the random source and grows
 * a piece tree from a start piece placed two blocks into the chunk. The attempt then sinks the
 * pieces below sea level. Attempts repeat until pieces exist and the start piece has an anchor.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class StartStructure extends Structure {

	public static final MapCodec<StartStructure> CODEC = simpleCodec(StartStructure::new);
	private static void generatePieces(StructurePiecesBuilder structurePiecesBuilder, GenerationContext context) {
		int maxTries = 0;
		DungeonPieces.StartPiece startPiece;
		do {
			structurePiecesBuilder.clear();
			// Adding the attempt counter to the world seed gives each retry a different random
			// sequence for the same chunk: seed, then seed+1, then seed+2.
			context.random().setLargeFeatureSeed(context.seed() + maxTries++, context.chunkPos().x, context.chunkPos().z);
			DungeonPieces.resetPieceIds();
			startPiece = new DungeonPieces.StartPiece(context.random(), context.chunkPos().getBlockX(2), context.chunkPos().getBlockZ(2));
			structurePiecesBuilder.addPiece(startPiece);

			startPiece.addChildren(startPiece, structurePiecesBuilder, context.random());

			List<StructurePiece> list = startPiece.pieces;
			// Pending pieces are removed in random order and asked to add their own children,
			// until the list is empty.
			while (!list.isEmpty()) {
				int j = context.random().nextInt(list.size());
				StructurePiece structurepiece = list.remove(j);
				structurepiece.addChildren(startPiece, structurePiecesBuilder, context.random());
			}

			// Shifts the finished pieces down relative to the generator's sea level, using 10 as
			// the last argument.
			structurePiecesBuilder.moveBelowSeaLevel(context.chunkGenerator().getSeaLevel(), 0, context.random(), 10);
		} while (structurePiecesBuilder.isEmpty() || startPiece.anchor == null);
   }

	@Override
	public StructureType<?> type() {
		return Structures.structureTypeB;
	}

	public Optional<Structure.GenerationStub> findGenerationPoint(GenerationContext context) {
		return Optional.of(new Structure.GenerationStub(context.chunkPos().getWorldPosition(), piecesBuilder -> {
            generatePieces(piecesBuilder, context);
        }));
	}

	public StartStructure(StructureSettings settings) {
		super(settings);
	}
}
