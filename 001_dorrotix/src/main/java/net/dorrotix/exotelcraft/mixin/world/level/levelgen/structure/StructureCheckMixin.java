/*
 * Overrides the structure-creation check on platforms other than NeoForge. It builds a generation
 * context from the shadowed fields and asks the structure for a valid generation point, testing
 * biomes against the structure's filtered biome set. Disallowed structure types and the NeoForge
 * platform fall back to the vanilla check.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure;

import java.util.Objects;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.PlatformBootstrap;
import net.dorrotix.exotelcraft.BiomeFilter2;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureCheck;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = StructureCheck.class, priority = 1)
public class StructureCheckMixin {
    @Shadow @Final private RegistryAccess registryAccess;

    @Shadow @Final private ChunkGenerator chunkGenerator;

    @Shadow @Final private RandomState randomState;

    @Shadow @Final private StructureTemplateManager structureTemplateManager;

    @Shadow @Final private long seed;

    @Shadow @Final private LevelHeightAccessor heightAccessor;

    @Shadow @Final private BiomeSource biomeSource;

    @Shadow @Final private Climate.Sampler climateSampler;

    @Inject(method = "canCreateStructure", at = @At(value = "HEAD"), cancellable = true)
    private void canCreateStructureMixin(ChunkPos chunkPos, Structure structure, CallbackInfoReturnable<Boolean> cir) {
        if (Objects.equals(PlatformBootstrap.proxy.getName2(), "NeoForge")) return;
        // A disallowed type skips the override and leaves the decision to vanilla code.
        if(!ExotelMod.isStructureAllowed(structure.type())) return ;
        // The result is true only when findValidGenerationPoint yields a point. The biome test is
        // contains on filterBiomes, given the biomes possible from the generator's biome source as
        // the fallback set.
        cir.setReturnValue(structure.findValidGenerationPoint(new Structure.GenerationContext(this.registryAccess,
                        this.chunkGenerator,
                        this.biomeSource,
                        this.climateSampler,
                        this.randomState,
                        this.structureTemplateManager,
                        this.seed,
                        chunkPos,
                        this.heightAccessor,
                        ((BiomeFilter2)structure).filterBiomes((HolderSet.direct(chunkGenerator.getBiomeSource().possibleBiomes().stream().toList())))::contains
        )).isPresent());
    }
}
