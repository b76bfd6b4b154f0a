/*
 * Defines texture materials for the alpha chest and the opal shield, and picks the chest material
 * that matches a chest's single, left or right half.
 */
package net.dorrotix.exotelcraft.client;

import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.resources.model.Material;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

public class ModSheets {
    public static final Material ALPHA_CHEST_LOCATION = alphaChestMaterial("alpha_normal");
    public static final Material ALPHA_CHEST_LOCATION_LEFT = alphaChestMaterial("alpha_normal_left");
    public static final Material ALPHA_CHEST_LOCATION_RIGHT = alphaChestMaterial("alpha_normal_right");
    /**
     * The shield materials sit on the shield atlas, with a separate base texture for shields
     * without a pattern.
     */
    public static final Material OPAL_SHIELD_BASE = new Material(Sheets.SHIELD_SHEET, ResourceLocation.withDefaultNamespace("entity/opal_shield_base"));
    public static final Material NO_PATTERN_OPAL_SHIELD = new Material(Sheets.SHIELD_SHEET, ResourceLocation.withDefaultNamespace("entity/opal_shield_base_nopattern"));
    /**
     * Builds a material on the chest atlas at minecraft:entity/chest/<name>; for example,
     * alpha_normal_left gives entity/chest/alpha_normal_left.
     */
    private static Material alphaChestMaterial(String name) {
        return new Material(Sheets.CHEST_SHEET, ResourceLocation.withDefaultNamespace("entity/chest/" + name));
    }

    public static Material chooseAlphaChestMaterial(BlockEntity blockEntity, ChestType chestType) {
        // The choice rests on chestType alone.
        return chooseMaterial(chestType, ALPHA_CHEST_LOCATION, ALPHA_CHEST_LOCATION_LEFT, ALPHA_CHEST_LOCATION_RIGHT);
    }

    private static Material chooseMaterial(ChestType chestType, Material single, Material left, Material right) {
        // LEFT and RIGHT map to their half materials, and SINGLE or any other value falls through
        // to the single-chest material.
        return switch (chestType) {
            case LEFT -> left;
            case RIGHT -> right;
            default -> single;
        };
    }
}
