// Stand-in for Minecraft's ModelLayers: only the members this mod uses.
package net.minecraft.client.model.geom;

import net.minecraft.client.renderer.entity.ArmorModelSet;
import net.minecraft.resources.Identifier;

public class ModelLayers {
    public static final ModelLayerLocation ARMADILLO = register("armadillo", "main");
    public static final ModelLayerLocation ARMADILLO_BABY = register("armadillo_baby", "main");
    public static final ModelLayerLocation AXOLOTL = register("axolotl", "main");
    public static final ModelLayerLocation AXOLOTL_BABY = register("axolotl_baby", "main");
    public static final ModelLayerLocation BEE = register("bee", "main");
    public static final ModelLayerLocation BEE_BABY = register("bee_baby", "main");
    public static final ModelLayerLocation BOAT_WATER_PATCH = register("boat_water_patch", "main");
    public static final ModelLayerLocation CAT = register("cat", "main");
    public static final ModelLayerLocation CAT_BABY = register("cat_baby", "main");
    public static final ModelLayerLocation CAVE_SPIDER = register("cave_spider", "main");
    public static final ModelLayerLocation CHEST = register("chest", "main");
    public static final ModelLayerLocation DOUBLE_CHEST_LEFT = register("double_chest_left", "main");
    public static final ModelLayerLocation DOUBLE_CHEST_RIGHT = register("double_chest_right", "main");
    public static final ModelLayerLocation CHICKEN = register("chicken", "main");
    public static final ModelLayerLocation CHICKEN_BABY = register("chicken_baby", "main");
    public static final ModelLayerLocation COLD_CHICKEN = register("cold_chicken", "main");
    public static final ModelLayerLocation COLD_CHICKEN_BABY = register("cold_chicken_baby", "main");
    public static final ModelLayerLocation COLD_COW = register("cold_cow", "main");
    public static final ModelLayerLocation COLD_COW_BABY = register("cold_cow_baby", "main");
    public static final ModelLayerLocation COW = register("cow", "main");
    public static final ModelLayerLocation COW_BABY = register("cow_baby", "main");
    public static final ModelLayerLocation CREEPER = register("creeper", "main");
    public static final ModelLayerLocation ELYTRA = register("elytra", "main");
    public static final ModelLayerLocation ELYTRA_BABY = register("elytra_baby", "main");
    public static final ModelLayerLocation FROG = register("frog", "main");
    public static final ModelLayerLocation GHAST = register("ghast", "main");
    public static final ModelLayerLocation HUSK = register("husk", "main");
    public static final ModelLayerLocation HUSK_BABY = register("husk_baby", "main");
    public static final ModelLayerLocation MAGMA_CUBE = register("magma_cube", "main");
    public static final ModelLayerLocation MOOSHROOM = register("mooshroom", "main");
    public static final ModelLayerLocation MOOSHROOM_BABY = register("mooshroom_baby", "main");
    public static final ModelLayerLocation PIGLIN = register("piglin", "main");
    public static final ModelLayerLocation PIGLIN_BABY = register("piglin_baby", "main");
    public static final ModelLayerLocation PIGLIN_BABY_INNER_ARMOR = register("piglin_baby", "inner_armor");
    public static final ModelLayerLocation PIGLIN_BABY_OUTER_ARMOR = register("piglin_baby", "outer_armor");
    public static final ModelLayerLocation PIGLIN_HEAD = register("piglin_head", "main");
    public static final ModelLayerLocation PIGLIN_INNER_ARMOR = register("piglin", "inner_armor");
    public static final ModelLayerLocation PIGLIN_OUTER_ARMOR = register("piglin", "outer_armor");
    public static final ModelLayerLocation POLAR_BEAR = register("polar_bear", "main");
    public static final ModelLayerLocation POLAR_BEAR_BABY = register("polar_bear_baby", "main");
    public static final ModelLayerLocation TURTLE = register("turtle", "main");
    public static final ModelLayerLocation VILLAGER = register("villager", "main");
    public static final ModelLayerLocation WARDEN = register("warden", "main");
    public static final ModelLayerLocation WARDEN_BIOLUMINESCENT = register("warden_bioluminescent", "main");
    public static final ModelLayerLocation WARDEN_HEART = register("warden_heart", "main");
    public static final ModelLayerLocation WARDEN_PULSATING_SPOTS = register("warden_pulsating_spots", "main");
    public static final ModelLayerLocation WARDEN_TENDRILS = register("warden_tendrils", "main");
    public static final ModelLayerLocation WARM_COW = register("warm_cow", "main");
    public static final ModelLayerLocation WARM_COW_BABY = register("warm_cow_baby", "main");
    public static final ModelLayerLocation ZOMBIE = register("zombie", "main");
    public static final ModelLayerLocation ZOMBIE_BABY = register("zombie_baby", "main");
    public static final ModelLayerLocation ZOMBIE_VILLAGER = register("zombie_villager", "main");
    public static final ModelLayerLocation ZOMBIE_VILLAGER_BABY = register("zombie_villager_baby", "main");
    public static final ArmorModelSet<ModelLayerLocation> HUSK_ARMOR = registerArmorSet("husk");
    public static final ArmorModelSet<ModelLayerLocation> HUSK_BABY_ARMOR = registerArmorSet("husk_baby");
    public static final ArmorModelSet<ModelLayerLocation> PIGLIN_ARMOR = registerArmorSet("piglin");
    public static final ArmorModelSet<ModelLayerLocation> PIGLIN_BABY_ARMOR = registerArmorSet("piglin_baby");
    public static final ArmorModelSet<ModelLayerLocation> ZOMBIE_ARMOR = registerArmorSet("zombie");
    public static final ArmorModelSet<ModelLayerLocation> ZOMBIE_BABY_ARMOR = registerArmorSet("zombie_baby");
    public static final ArmorModelSet<ModelLayerLocation> ZOMBIE_VILLAGER_ARMOR = registerArmorSet("zombie_villager");
    public static final ArmorModelSet<ModelLayerLocation> ZOMBIE_VILLAGER_BABY_ARMOR = registerArmorSet("zombie_villager_baby");

    public static ModelLayerLocation register(String path) {
        return register(path, "main");
    }

    /**
     * This stub only builds the location, while Minecraft also records it among all layers and
     * throws if the same path and layer were registered before.
     */
    public static ModelLayerLocation register(String path, String layer) {
        return new ModelLayerLocation(Identifier.withDefaultNamespace(path), layer);
    }

    private static ArmorModelSet<ModelLayerLocation> registerArmorSet(String path) {
        return new ArmorModelSet<>(register(path, "helmet"), register(path, "chestplate"), register(path, "leggings"), register(path, "boots"));
    }
}
