/*
 * After Sodium's terrain pass class finishes static initialization, appends the mod's shared
 * SKY_BLOCK pass to the ALL array. Code that iterates ALL then sees the extra pass.
 */
package net.dorrotix.exotelcraft.mixin.compat.sodium;

import java.util.Arrays;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.DefaultTerrainRenderPasses;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.TerrainPassHolder;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({DefaultTerrainRenderPasses.class})
public abstract class DefaultTerrainRenderPassesMixin {
    // The @Mutable annotation lets the static final field be reassigned with a longer array.
    @Shadow(remap = false)
    @Final
    @Mutable
    public static TerrainRenderPass[] ALL;

    // Targets the end of the static initializer, so ALL is already filled when this runs.
    @Inject(
            method = {"<clinit>"},
            at = {@At("RETURN")},
            remap = false
    )
    private static void addSkyBlockRenderPass(CallbackInfo ci) {
        TerrainRenderPass[] originalPasses = ALL;

        // With 3 original passes, this gives a length-4 array whose last slot is null until the
        // next line fills index 3.
        TerrainRenderPass[] newAllPasses = Arrays.copyOf(originalPasses, originalPasses.length + 1);

        newAllPasses[originalPasses.length] = TerrainPassHolder.terrainPass;

        ALL = newAllPasses;

        // Logs the new length once, at class initialization.
        ExotelMod.info("Sodium compatibility: Injected SKY_BLOCK render pass. New ALL length: " + ALL.length);
    }
}
