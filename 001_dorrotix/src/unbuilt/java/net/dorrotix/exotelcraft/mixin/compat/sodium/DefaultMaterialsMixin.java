/*
 * Gives Sodium a material for the injected SKY_BLOCK chunk layer. forChunkLayer returns one shared
 * Material bound to TerrainPasses.terrainPass for that layer and runs unchanged for any other
 * layer.
 */
package net.dorrotix.exotelcraft.mixin.compat.sodium;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.DefaultMaterials;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.Material;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.parameters.AlphaCutoffParameter;
import net.dorrotix.exotelcraft.TerrainPasses;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DefaultMaterials.class)
public class DefaultMaterialsMixin {
    /**
     * Built once when the mixed-in class is initialised, so TerrainPasses.terrainPass must already
     * be usable at that point. Every SKY_BLOCK lookup gets this same instance.
     */
    @Unique
    private static final Material SKY_BLOCK = new Material(TerrainPasses.terrainPass, AlphaCutoffParameter.ZERO, true);

    @Inject(method = "forChunkLayer", at = @At("HEAD"), remap = false, cancellable = true)
    private static void forChunkLayerMixin(ChunkSectionLayer layer, CallbackInfoReturnable<Material> cir) {
        // valueOf throws if the layer enum has no SKY_BLOCK constant.
        if (layer == ChunkSectionLayer.valueOf("SKY_BLOCK")) cir.setReturnValue(SKY_BLOCK);
    }
}
