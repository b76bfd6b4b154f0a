/*
 * Structure that returns one generation stub at the chunk's world position and builds its pieces
 * through a seeded random expansion. The stub callback seeds the random source from the world seed
 * and chunk coordinates, builds weighted piece options sized by the toggle config's radius, and
 * places a start piece. It then keeps expanding pending children, drawing from the deferred list
 * only once the pending list is empty.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class SecondStructure extends Structure {
    public static final MapCodec<SecondStructure> CODEC = simpleCodec(SecondStructure::new);
    public ToggleConfig pieceConfig = new ToggleConfig(0, false);

    public SecondStructure(StructureSettings structureSettings) {
        super(structureSettings);
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        // No biome or height check is made here, so a stub is returned for any context and the
        // pieces are built only when the callback runs.
        return Optional.of(new GenerationStub(context.chunkPos().getWorldPosition(), builder -> this.generatePieces(builder, context)));
    }

    private void generatePieces(StructurePiecesBuilder piecesBuilder, GenerationContext context) {
        // Seeding from the world seed plus chunk x and z gives the same chunk the same layout on
        // every run; it must come before the weight list and start piece consume randomness.
        context.random().setLargeFeatureSeed(context.seed(), context.chunkPos().x(), context.chunkPos().z());
        List<StructurePieces.PieceWeight> possiblePieces = StructurePieces.createPieceWeights(context.random(), this.getPieceConfig().radius);
        StructurePieces.Start start = new StructurePieces.Start(0, context.random(),
                context.chunkPos().getBlockX(2), context.chunkPos().getBlockZ(2), possiblePieces, this.getPieceConfig());

        piecesBuilder.addPiece(start);
        start.addChildren(start, piecesBuilder, context.random());

        // The loop reads these lists live, so it ends only once expansion stops adding pieces and
        // both lists are empty.
        List<StructurePiece> frontPieces = start.pendingChildren;
        List<StructurePiece> backPieces = start.deferredChildren;

        while (!frontPieces.isEmpty() || !backPieces.isEmpty()) {
            // Pending children are always taken first; a deferred piece is picked at random only
            // when none are pending, and each chosen piece is removed before it expands.
            if (frontPieces.isEmpty()) {
                StructurePiece piece = backPieces.remove(context.random().nextInt(backPieces.size()));
                piece.addChildren(start, piecesBuilder, context.random());
            } else {
                StructurePiece piece = frontPieces.remove(context.random().nextInt(frontPieces.size()));
                piece.addChildren(start, piecesBuilder, context.random());
            }
        }
    }

    @Override
    public StructureType<?> type() {
        return StructureTypes.SECOND_TYPE;
    }


    public ToggleConfig getPieceConfig() {
        return this.pieceConfig;
    }
}
