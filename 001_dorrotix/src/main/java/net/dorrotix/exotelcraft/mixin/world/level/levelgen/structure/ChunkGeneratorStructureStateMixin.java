/*
 * Changes structure placement setup on platforms other than NeoForge so that each structure's
 * biomes go through BiomeFilter2.filterBiomes before being matched against the biomes the source
 * can produce. generatePositions fills placementsForStructure and ringPositions itself and cancels
 * vanilla. The static hasBiomesForStructureSet override answers whether any structure in a set can
 * spawn. On NeoForge both injections return early and the vanilla code runs.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.PlatformBootstrap;
import net.dorrotix.exotelcraft.BiomeFilter2;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.ConcentricRingsStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ChunkGeneratorStructureState.class, priority = 1)
public abstract class ChunkGeneratorStructureStateMixin {
    @Shadow @Final private BiomeSource biomeSource;

    @Shadow public abstract List<Holder<StructureSet>> possibleStructureSets();

    /**
     * Maps each structure to the placements of every set it was registered from; it is filled by
     * generatePositions.
     */
    @Shadow @Final private Map<Structure, List<StructurePlacement>> placementsForStructure;

    /**
     * Holds the ring position futures for each concentric-rings placement; an entry is added only
     * for sets that registered at least one structure.
     */
    @Shadow @Final private Map<ConcentricRingsStructurePlacement, CompletableFuture<List<ChunkPos>>> ringPositions;

    @Shadow
    protected abstract CompletableFuture<List<ChunkPos>> generateRingPositions(Holder<StructureSet> holder, ConcentricRingsStructurePlacement concentricRingsStructurePlacement);

    @Inject(method = "hasBiomesForStructureSet", at = @At(value = "HEAD"), cancellable = true)
    private static void hasBiomesForStructureSetMixin(StructureSet structureSet, BiomeSource biomeSource, CallbackInfoReturnable<Boolean> cir) {
        // An early return without a value lets the vanilla check run on NeoForge.
        if (Objects.equals(PlatformBootstrap.proxy.getName2(), "NeoForge")) return;
        // A set passes when any entry's filtered biome set contains a biome the source can
        // produce; the source's biomes are passed in as the fallback set for structures that
        // declare none.
        cir.setReturnValue(structureSet.structures().stream().flatMap(selectionEntry ->
                ((BiomeFilter2)selectionEntry.structure().value()).filterBiomes((HolderSet.direct(biomeSource.possibleBiomes().stream().toList())))
                        .stream()).anyMatch(biomeSource.possibleBiomes()::contains));
    }

    @Inject(method = "generatePositions", at = @At(value = "HEAD"), cancellable = true)
    private void generatePositionsMixin(CallbackInfo ci) {
        if (Objects.equals(PlatformBootstrap.proxy.getName2(), "NeoForge")) return;
        // The possible biomes are read once and reused both as the fallback set and as the
        // membership test for every set.
        Set<Holder<Biome>> set = this.biomeSource.possibleBiomes();
        possibleStructureSets().forEach(holder -> {
            StructureSet structureSet = holder.value();
            // Records whether this set registered any structure, so ring positions are not
            // computed for a set that places nothing.
            boolean anyPlaced = false;

            for(StructureSet.StructureSelectionEntry structureSelectionEntry : ((List<StructureSet.StructureSelectionEntry>) structureSet.structures())) {
                Structure structure1 = structureSelectionEntry.structure().value();
                // A disallowed structure is skipped; the set's remaining entries are still considered.
                if(!ExotelMod.isStructureAllowed(structure1.type())) continue;

                // A structure is registered only when its filtered biomes overlap the biomes this
                // source can produce.
                if (((BiomeFilter2)structure1).filterBiomes((HolderSet.direct(set.stream().toList()))).stream().anyMatch(set::contains)) {
                    // computeIfAbsent creates one list per structure, so a structure listed in
                    // several sets collects each set's placement.
                    placementsForStructure.computeIfAbsent(structure1, key -> new ArrayList<>()).add(structureSet.placement());
                    anyPlaced = true;
                }
            }

            StructurePlacement placement = structureSet.placement();
            // Ring positions are generated once per set, and only when its placement is concentric
            // rings.
            if (anyPlaced && placement instanceof ConcentricRingsStructurePlacement concentricRingsStructurePlacement) {
                ringPositions.put(concentricRingsStructurePlacement, generateRingPositions(holder, concentricRingsStructurePlacement));
            }
        });
        // Cancelling skips the vanilla body, which would otherwise fill the same maps again.
        ci.cancel();
    }
}
