/*
 * Common Fabric setup: runs ExotelMod.init(), registers the default attributes that
 * ModEntityAttributes supplies for living entity types, then hooks ModPotions' brewing recipes
 * into Fabric's brewing registry build.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/**
 * Fabric common entrypoint, run on client and server; delegates to ExotelMod.init().
 */
public class ExotelcraftFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        ExotelMod.init();
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();
        // In a HashMap a second supplier put for the same entity type replaces the first, so only
        // one supplier per type reaches Fabric.
        ModEntityAttributes.registerAttributes(attributes);
        attributes.forEach(FabricDefaultAttributeRegistry::register);
        FabricBrewingRecipeRegistryBuilder.BUILD.register(ModPotions::addBrewingRecipes);
    }
}
