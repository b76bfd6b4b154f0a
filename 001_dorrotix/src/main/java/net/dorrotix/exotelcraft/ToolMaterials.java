/*
 * Three tool materials, each given as the incorrect-blocks tag, durability, mining speed, attack
 * damage bonus, enchantment value and repair item tag. BASIC uses the iron tier's incorrect-blocks
 * tag and itemTag2, while ADVANCED and ELITE both use the netherite tier's tag and repair with
 * itemTag1.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ToolMaterial;

public class ToolMaterials {
    public static final ToolMaterial BASIC_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 500, 7.0F, 2.5F, 14, ExotelcraftTags.itemTag2);
    public static final ToolMaterial ADVANCED_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 3046, 13.5F, 6.0F, 22, ExotelcraftTags.itemTag1);
    public static final ToolMaterial ELITE_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 4062, 18.0F, 8.0F, 30, ExotelcraftTags.itemTag1);
}
