/*
 * Registers the mod's terrain pass with Sodium's list of default terrain passes. After the class's
 * static initialiser finishes, ALL is replaced by a copy with TerrainPasses.terrainPass appended.
 * getPassIndex reports that pass's position in the new array, and other passes use the original
 * lookup.
 */
package net.dorrotix.exotelcraft.mixin.compat.sodium;

import java.util.Arrays;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.DefaultTerrainRenderPasses;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.TerrainPasses;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DefaultTerrainRenderPasses.class)
public abstract class DefaultTerrainRenderPassesMixin {

    @Shadow(remap = false)
    @Final
    @Mutable
    public static TerrainRenderPass[] ALL;

    /**
     * Injecting at RETURN of <clinit> runs this once, after ALL holds its original entries.
     */
    @Inject(method = "<clinit>", at = @At("RETURN"), remap = false)
    private static void addSkyBlockRenderPass(CallbackInfo info) {

        TerrainRenderPass[] oldPasses = DefaultTerrainRenderPassesMixin.ALL;

        // For example, three existing passes give a four-slot copy with the terrain pass at index
        // 3.
        TerrainRenderPass[] newPasses = Arrays.copyOf(oldPasses, oldPasses.length + 1);
        newPasses[oldPasses.length] = TerrainPasses.terrainPass;
        DefaultTerrainRenderPassesMixin.ALL = newPasses;
        ExotelMod.info("Sodium compatibility: Injected SKY_BLOCK render pass. New ALL length: " + newPasses.length);
    }

    @Inject(method = "getPassIndex", at = @At("HEAD"), cancellable = true, remap = false)
    private static void getSkyBlockPassIndex(TerrainRenderPass pass, CallbackInfoReturnable<Integer> cir) {
        if (pass == TerrainPasses.terrainPass) {
            // This is a linear scan by identity. If the pass is not found, no value is set and the
            // original getPassIndex runs.
            for (int i = 0; i < DefaultTerrainRenderPassesMixin.ALL.length; i++) {
                if (DefaultTerrainRenderPassesMixin.ALL[i] == pass) {
                    cir.setReturnValue(i);
                    break;
                }
            }
        }
    }
}
