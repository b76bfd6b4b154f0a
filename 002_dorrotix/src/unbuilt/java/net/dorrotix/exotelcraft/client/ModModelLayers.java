/*
 * Declares the model layer locations used to look up baked entity and block-entity models.
 * Locations made through the local register are checked against a private set, so a repeated name
 * and layer pair fails when the class loads. The rest go through vanilla's ModelLayers.register.
 * The boat helpers return fixed vanilla boat layers.
 */
package net.dorrotix.exotelcraft.client;

import com.google.common.collect.Sets;

import java.util.Set;

import net.dorrotix.exotelcraft.entity.ModBoat;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    /**
     * This set has to stay above the fields that call register, because static initializers run in
     * source order and the set would otherwise still be null.
     */
    private static final Set<ModelLayerLocation> ALL_MODELS = Sets.newHashSet();

    public static final ModelLayerLocation ALPHA_CHEST = register("alpha_chest");
    public static final ModelLayerLocation DOUBLE_ALPHA_CHEST_LEFT = register("double_alpha_chest_left");
    public static final ModelLayerLocation DOUBLE_ALPHA_CHEST_RIGHT = register("double_alpha_chest_right");
    public static final ModelLayerLocation LIVING_PIGLIN_STATUE = register("living_piglin_statue");
    public static final ModelLayerLocation COPPER_GOLEM = register("copper_golem", "main");

    /**
     * These go through vanilla's own register, so they are checked against vanilla's list rather
     * than ALL_MODELS.
     */
    public static final ModelLayerLocation BATATO = ModelLayers.register("batato");
    public static final ModelLayerLocation ELDER_GUARDIAN_SLAB = ModelLayers.register("elder_guardian_slab");
    public static final ModelLayerLocation GUARDIAN_SLAB = ModelLayers.register("guardian_slab");
    public static final ModelLayerLocation MEGA_SPUD = ModelLayers.register("mega_spud");
    /**
     * The outer layer can share the mega_spud name because a location is keyed by both name and
     * layer.
     */
    public static final ModelLayerLocation MEGA_SPUD_OUTER = ModelLayers.register("mega_spud", "outer");


    // Every boat type uses the vanilla oak boat model
    public static ModelLayerLocation createBoatModelName(ModBoat.Type type) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", "boat/oak"), "main");
    }

    public static ModelLayerLocation createChestBoatModelName(ModBoat.Type type) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", "chest_boat/oak"), "main");
    }

    private static ModelLayerLocation register(String name) {
        return register(name, "main");
    }

    private static ModelLayerLocation register(String name, String layer) {
        ModelLayerLocation modellayerlocation = createLocation(name, layer);
        // Set.add returns false for an equal location, so registering alpha_chest twice would
        // throw here during class initialization.
        if (!ALL_MODELS.add(modellayerlocation)) {
            throw new IllegalStateException("Duplicate registration for " + modellayerlocation);
        } else {
            return modellayerlocation;
        }
    }

    private static ModelLayerLocation createLocation(String name, String layer) {
        // Every location made here lands in the minecraft namespace, for example
        // minecraft:alpha_chest with layer main.
        return new ModelLayerLocation(new ResourceLocation("minecraft", name), layer);
    }
}
