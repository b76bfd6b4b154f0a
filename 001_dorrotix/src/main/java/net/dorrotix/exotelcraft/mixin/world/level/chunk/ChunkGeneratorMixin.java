/*
 * Replaces the biome set that structure generation checks a structure against. Off NeoForge, for
 * structure types ExotelMod allows, the set becomes every biome the generator's biome source can
 * produce, narrowed by the structure's own BiomeFilter2 filter. Otherwise the structure's declared
 * biomes are used unchanged.
 */
package net.dorrotix.exotelcraft.mixin.world.level.chunk;

import java.util.Objects;

import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.PlatformBootstrap;
import net.dorrotix.exotelcraft.BiomeFilter2;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = ChunkGenerator.class, priority = 1)
public class ChunkGeneratorMixin {
    @Shadow @Final
    protected BiomeSource biomeSource;

    @Redirect(
            method = "tryGenerateStructure",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/levelgen/structure/Structure;biomes()Lnet/minecraft/core/HolderSet;"
            )
    )
    private HolderSet<Biome> tryGenerateStructure(Structure instance) {
        // Objects.equals lets a null platform name count as not NeoForge; the cast below throws
        // unless the structure implements BiomeFilter2, and a new set is built on every call.
        if(!Objects.equals(PlatformBootstrap.proxy.getName2(), "NeoForge") && ExotelMod.isStructureAllowed(instance.type())) {
            var set = HolderSet.direct(this.biomeSource.possibleBiomes().stream().toList());
            return ((BiomeFilter2) instance).filterBiomes(set);
        } else
            return instance.biomes();
    }
}
