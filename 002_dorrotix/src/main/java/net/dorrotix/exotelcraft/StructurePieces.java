/*
 * Defines the village's piece weights and piece classes. createPieceWeights turns a radius into
 * one equal-weight, capped entry per non-start piece kind. Start carries that list, a ToggleConfig
 * and two queues of children for the structure's expansion code to consume. Every piece class
 * derives from VillagePiece, which saves nothing beyond the base StructurePiece data and places no
 * blocks in postProcess. The twelve concrete pieces can only be rebuilt from a saved tag; Start
 * alone can also be created fresh at a column.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

// The pieces of the village built by ExotelStructure; ModStructurePieces registers each one's type.
// A piece loaded back from a saved structure keeps the bounds its tag gives.
public class StructurePieces {
    // How often a kind of piece may be picked and how many of it one village may hold
    public record PieceWeight(StructurePieceType pieceType, int weight, int maxPlaceCount) {
    }

    // Every kind of piece but the start (which the structure places itself), weighted equally, each up to radius times
    public static List<PieceWeight> createPieceWeights(RandomSource random, int radius) {
        List<PieceWeight> weights = new ArrayList<>();
        for (StructurePieceType type : List.of(ModStructurePieces.house1Type, ModStructurePieces.field1Type, ModStructurePieces.field2Type,
                ModStructurePieces.torchType, ModStructurePieces.hallType, ModStructurePieces.house4GardenType, ModStructurePieces.woodHutType,
                ModStructurePieces.churchType, ModStructurePieces.house2Type, ModStructurePieces.pathType, ModStructurePieces.house3Type,
                ModStructurePieces.wellType)) {
            // With radius 3, each of the 12 kinds gets weight 1 and a cap of 3, so all are equally
            // likely and the caps add up to 36; a radius of 0 caps every kind at zero.
            weights.add(new PieceWeight(type, 1, radius));
        }
        return weights;
    }

    /**
     * Shared base of all village pieces: the tag constructor serves loading, and the depth-and-box
     * one serves new placement.
     */
    public abstract static class VillagePiece extends StructurePiece {
        protected VillagePiece(StructurePieceType type, CompoundTag tag) {
            super(type, tag);
        }

        protected VillagePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
            super(type, genDepth, boundingBox);
        }

        /**
         * Adds no fields, so a reloaded piece carries only what StructurePiece itself writes, such
         * as its type, depth and bounds.
         */
        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        }

        /**
         * Empty body: no piece writes blocks into the world, so a generated village exists only as
         * bounding boxes.
         */
        @Override
        public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random,
                BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        }
    }

    /**
     * Like each sibling below, it has only a tag constructor, so it can be recreated from save
     * data but not placed new by these classes.
     */
    public static class House1 extends VillagePiece {
        public House1(CompoundTag tag) {
            super(ModStructurePieces.house1Type, tag);
        }
    }

    public static class Field1 extends VillagePiece {
        public Field1(CompoundTag tag) {
            super(ModStructurePieces.field1Type, tag);
        }
    }

    public static class Field2 extends VillagePiece {
        public Field2(CompoundTag tag) {
            super(ModStructurePieces.field2Type, tag);
        }
    }

    public static class Torch extends VillagePiece {
        public Torch(CompoundTag tag) {
            super(ModStructurePieces.torchType, tag);
        }
    }

    public static class Hall extends VillagePiece {
        public Hall(CompoundTag tag) {
            super(ModStructurePieces.hallType, tag);
        }
    }

    public static class House4Garden extends VillagePiece {
        public House4Garden(CompoundTag tag) {
            super(ModStructurePieces.house4GardenType, tag);
        }
    }

    public static class WoodHut extends VillagePiece {
        public WoodHut(CompoundTag tag) {
            super(ModStructurePieces.woodHutType, tag);
        }
    }

    public static class Church extends VillagePiece {
        public Church(CompoundTag tag) {
            super(ModStructurePieces.churchType, tag);
        }
    }

    public static class House2 extends VillagePiece {
        public House2(CompoundTag tag) {
            super(ModStructurePieces.house2Type, tag);
        }
    }

    public static class Path extends VillagePiece {
        public Path(CompoundTag tag) {
            super(ModStructurePieces.pathType, tag);
        }
    }

    public static class House3 extends VillagePiece {
        public House3(CompoundTag tag) {
            super(ModStructurePieces.house3Type, tag);
        }
    }

    public static class Well extends VillagePiece {
        public Well(CompoundTag tag) {
            super(ModStructurePieces.wellType, tag);
        }
    }
    public static class Start extends VillagePiece {
        /**
         * The per-kind weights and caps this village draws from, as given by the generating
         * constructor.
         */
        public final List<PieceWeight> weights;
        public final ToggleConfig config;
        // Pieces added but not yet expanded: ExotelStructure expands the pending ones first, then the deferred ones
        public final List<StructurePiece> pendingChildren = new ArrayList<>();
        /**
         * Both lists are mutable and start empty; the start itself fills neither.
         */
        public final List<StructurePiece> deferredChildren = new ArrayList<>();

        /**
         * Neither weights nor config is saved, so a reloaded start gets an empty weight list and
         * ToggleConfig(0, false) instead of the values it was built with.
         */
        public Start(CompoundTag tag) {
            super(ModStructurePieces.startType, tag);
            this.weights = List.of();
            this.config = new ToggleConfig(0, false);
        }

        // Starts the village at the given block column with the piece weights and settings it may use
        public Start(int genDepth, RandomSource random, int x, int z, List<PieceWeight> weights, ToggleConfig config) {
            // The box is a single block at height 0: x=10, z=-4 gives both corners at (10,0,-4).
            super(ModStructurePieces.startType, genDepth, new BoundingBox(x, 0, z, x, 0, z));
            this.weights = weights;
            this.config = config;
        }
    }
}
