/*
 * A world-generation structure that lays out StructurePieces by expanding queued children in
 * random order. findGenerationPoint always returns a stub at the chunk's world position, and that
 * stub's callback runs generatePieces. generatePieces seeds the random source, places a start
 * piece, and keeps expanding children until both of the start piece's child lists are empty.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class ExotelStructure extends Structure {
	public static final MapCodec<ExotelStructure> CODEC = simpleCodec(ExotelStructure::new);
	public ToggleConfig pieceConfig;

	private void generatePieces(StructurePiecesBuilder builder, GenerationContext context) {
		// Seeding from the world seed and chunk coordinates makes a given seed and chunk reproduce
		// the same layout.
		context.random().setLargeFeatureSeed(context.seed(), context.chunkPos().x, context.chunkPos().z);
		List<StructurePieces.PieceWeight> weights = StructurePieces.createPieceWeights(context.random(), this.getPieceConfig().radius);
		// The start piece is placed at block offset 2 inside the chunk on both axes.
		StructurePieces.Start start = new StructurePieces.Start(0, context.random(), context.chunkPos().getBlockX(2), context.chunkPos().getBlockZ(2), weights, this.getPieceConfig());
		builder.addPiece(start);
		start.addChildren(start, builder, context.random());
		List<StructurePiece> pending = start.pendingChildren;
		List<StructurePiece> deferred = start.deferredChildren;

		// Expand pending pieces first, then fall back to the deferred ones
		while (!pending.isEmpty() || !deferred.isEmpty()) {
			// Deferred pieces are picked only once pending is empty, and the loop rechecks both
			// lists on every pass.
			if (pending.isEmpty()) {
				int index = context.random().nextInt(deferred.size());
				StructurePiece piece = deferred.remove(index);
				piece.addChildren(start, builder, context.random());
				continue;
			}

			int index = context.random().nextInt(pending.size());
			StructurePiece piece = pending.remove(index);
			piece.addChildren(start, builder, context.random());
		}
	}

	public ToggleConfig getPieceConfig() {
		return this.pieceConfig;
	}

	@Override
	public StructureType<?> type() {
		return Structures.structureTypeA;
	}

	public ExotelStructure(StructureSettings settings) {
		super(settings);
		// The default is radius 0 with the flag off. The codec builds instances from settings
		// only, so decoded structures keep this default unless pieceConfig is reassigned.
		this.pieceConfig = new ToggleConfig(0, false);
	}

	public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
		return Optional.of(new GenerationStub(context.chunkPos().getWorldPosition(), builder -> this.generatePieces(builder, context)));
	}
}
