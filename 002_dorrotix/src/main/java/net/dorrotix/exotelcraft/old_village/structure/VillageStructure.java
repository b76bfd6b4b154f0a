/*
 * Generates an old village by accepting every chunk, seeding randomness from the world seed and
 * chunk coordinates, and placing a start piece. It then grows the village by repeatedly taking a
 * random piece from the start's pending lists and letting it add children, until both lists are
 * empty. The codec builds the structure from its settings alone, so the village config comes only
 * from the field default, terrain type 0 and not abandoned.
 */
package net.dorrotix.exotelcraft.old_village.structure;

import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.StructurePieces;
import net.dorrotix.exotelcraft.ToggleConfig;
import net.dorrotix.exotelcraft.world.structure.ModStructureType;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class VillageStructure extends Structure {
    public static final MapCodec<VillageStructure> CODEC = simpleCodec(VillageStructure::new);
    public VillageConfig normalVillageConfig = new VillageConfig(0, false);

    public VillageStructure(StructureSettings structureSettings) {
        super(structureSettings);
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext generationContext) {
        // The stub is never empty, so generation is attempted at every chunk this structure is
        // offered, positioned at the chunk's world origin.
        return Optional.of(new GenerationStub(generationContext.chunkPos().getWorldPosition(), (structurePiecesBuilder) ->  {
            this.generatePieces(structurePiecesBuilder, generationContext);
        }));
    }

    private void generatePieces(StructurePiecesBuilder structurePiecesBuilder, GenerationContext generationContext) {
        // Reseeding from the world seed and chunk x and z makes a chunk produce the same layout
        // each time.
        generationContext.random().setLargeFeatureSeed(generationContext.seed(), generationContext.chunkPos().x, generationContext.chunkPos().z);


        List<StructurePieces.PieceWeight> list = StructurePieces.createPieceWeights(generationContext.random(), getVillageConfig().terrainType);

        // The start sits 2 blocks into the chunk on both x and z, with the same config values
        // passed to the weights and the toggle config.
        StructurePieces.Start start = new StructurePieces.Start(0, generationContext.random(), generationContext.chunkPos().getBlockX(2), generationContext.chunkPos().getBlockZ(2), list, new ToggleConfig(getVillageConfig().terrainType, getVillageConfig().abandoned));

        structurePiecesBuilder.addPiece(start);
        start.addChildren(start, structurePiecesBuilder, generationContext.random());
        List<StructurePiece> list1 = start.pendingChildren;
        List<StructurePiece> list2 = start.deferredChildren;

        // Expand pending roads first, then pending houses, picking each at random
        while (!list1.isEmpty() || !list2.isEmpty()) {
            StructurePiece structurePiece;
            if (list1.isEmpty()) {
                int i = generationContext.random().nextInt(list2.size());
                structurePiece = list2.remove(i);
                // Expanding a piece can append more entries to either list, which is what keeps
                // the loop going until the village stops growing.
                structurePiece.addChildren(start, structurePiecesBuilder, generationContext.random());
            } else {
                int i = generationContext.random().nextInt(list1.size());
                structurePiece = list1.remove(i);
                structurePiece.addChildren(start, structurePiecesBuilder, generationContext.random());
            }
        }
    }

    @Override
    public StructureType<?> type() {
        return ModStructureType.OLD_VILLAGE;
    }


    public VillageConfig getVillageConfig() {
        return this.normalVillageConfig;
    }
}
