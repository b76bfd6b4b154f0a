/*
 * Patches the game's model-layer table so that the mod's definitions are included: the builder
 * returned by ImmutableMap.builder() inside createRoots goes to ModelLayerRegistry2 first.
 */
package net.dorrotix.exotelcraft.mixin.client.model.geom;

import com.google.common.collect.ImmutableMap;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.dorrotix.exotelcraft.ModelLayerRegistry2;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(LayerDefinitions.class)
public class LayerDefinitionsMixin {
    /**
     * The mod's layer definitions go into the builder createRoots fills with the game's own.
     */
    @ModifyExpressionValue(method = "createRoots", at = @At(value = "INVOKE", target = "Lcom/google/common/collect/ImmutableMap;builder()Lcom/google/common/collect/ImmutableMap$Builder;"))
    private static ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> registerModLayers(ImmutableMap.Builder<ModelLayerLocation, LayerDefinition> builder) {
        // The mod's entries go in before the game's, and a location added twice is a duplicate
        // key, which ImmutableMap's build rejects.
        ModelLayerRegistry2.registerLayerDefinitions(builder);
        // The same builder must go back, since createRoots keeps filling it.
        return builder;
    }
}
