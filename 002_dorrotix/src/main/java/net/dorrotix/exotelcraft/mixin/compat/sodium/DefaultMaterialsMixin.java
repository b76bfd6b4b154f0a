/*
 * Gives Sodium a material for the SKY_BLOCK chunk layer that is bound to the mod's shared terrain
 * pass. Other layers keep Sodium's default materials.
 */
package net.dorrotix.exotelcraft.mixin.compat.sodium;

import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.DefaultMaterials;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.Material;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.material.parameters.AlphaCutoffParameter;
import net.dorrotix.exotelcraft.TerrainPassHolder;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin({DefaultMaterials.class})
public class DefaultMaterialsMixin {
    // A single instance is built when the class initializes and reused for every SKY_BLOCK lookup.
    // It references the same pass object that the Sodium and Iris mixins compare by identity.
    @Unique
    private static final Material skyBlockMaterial = new Material(TerrainPassHolder.terrainPass, AlphaCutoffParameter.ZERO, true);

    @Inject(
            method = {"forChunkLayer"},
            at = {@At("HEAD")},
            remap = false,
            cancellable = true
    )
    private static void forChunkLayerMixin(ChunkSectionLayer layer, CallbackInfoReturnable<Material> callbackInfoReturnable) {
        // The constant is resolved by name on each call. If SKY_BLOCK is not a constant of the
        // enum, valueOf throws.
        if (layer == ChunkSectionLayer.valueOf("SKY_BLOCK")) {
            callbackInfoReturnable.setReturnValue(skyBlockMaterial);
        }
    }
}
