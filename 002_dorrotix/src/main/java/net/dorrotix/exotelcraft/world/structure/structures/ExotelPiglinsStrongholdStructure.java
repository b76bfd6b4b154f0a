/*
 * Places a piglin stronghold by growing a tree of dungeon pieces from a start piece near a chunk
 * corner, then sinking the result below sea level. findGenerationPoint only wraps generatePieces
 * in the stub's lambda, so no pieces are built until the stub asks for them. generatePieces keeps
 * retrying with a new seed until the layout is non-empty and the start piece has an anchor.
 */
package net.dorrotix.exotelcraft.world.structure.structures;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.DungeonPieces;
import net.dorrotix.exotelcraft.world.structure.ModStructureType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class ExotelPiglinsStrongholdStructure extends Structure {
    public static final MapCodec<ExotelPiglinsStrongholdStructure> CODEC = simpleCodec(ExotelPiglinsStrongholdStructure::new);

    public ExotelPiglinsStrongholdStructure(StructureSettings settings) {
        super(settings);
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        return Optional.of(new GenerationStub(context.chunkPos().getWorldPosition(), (collector) -> generatePieces(collector, context)));
    }

    private static void generatePieces(StructurePiecesBuilder pBuilder, GenerationContext pContext) {
        int i = 0;

        DungeonPieces.StartPiece startPiece;
        do {
            pBuilder.clear();
            // Each attempt first discards earlier output, then reseeds with the world seed plus
            // the attempt number. Attempt 0 uses the seed and attempt 3 uses seed + 3, so a given
            // chunk always yields the same layout.
            pContext.random().setLargeFeatureSeed(pContext.seed() + i++, pContext.chunkPos().x, pContext.chunkPos().z);
            DungeonPieces.resetPieceIds();
            // getBlockX(2) is the chunk's lowest block X plus 2. For example, chunk x 3 gives 48 +
            // 2 = 50.
            startPiece = new DungeonPieces.StartPiece(pContext.random(), pContext.chunkPos().getBlockX(2), pContext.chunkPos().getBlockZ(2));
            pBuilder.addPiece(startPiece);
            startPiece.addChildren(startPiece, pBuilder, pContext.random());
            List<StructurePiece> list = startPiece.pieces;

            // Pending pieces are expanded in random order. The loop runs until the list is empty,
            // so any piece added to it during addChildren is expanded as well.
            while(!list.isEmpty()) {
                int j = pContext.random().nextInt(list.size());
                StructurePiece structurepiece = list.remove(j);
                structurepiece.addChildren(startPiece, pBuilder, pContext.random());
            }

            // Moves all collected pieces down under the generator's sea level, passing 0 as the
            // lowest Y and 10 as the amount.
            pBuilder.moveBelowSeaLevel(pContext.chunkGenerator().getSeaLevel(), 0, pContext.random(), 10);
        } while(pBuilder.isEmpty() || startPiece.anchor == null);
    }

    @Override
    public StructureType<?> type() {
        return ModStructureType.EXOTEL_PIGLINS_STRONGHOLD;
    }
}
