/*
 * Builds three tool materials once, in the static initializer, as shared constants for other code
 * to read.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ToolMaterial;

public class ToolTiers {
   public static final ToolMaterial IRON;
   public static final ToolMaterial NETHERITE;
   public static final ToolMaterial REINFORCED;

   public ToolTiers() {
   }

   static {
      TagKey key = BlockTags.INCORRECT_FOR_IRON_TOOL;
      // Arguments are the blocks these tools cannot drop, durability, mining speed, attack damage
      // bonus, enchantability and repair item tag.
      IRON = new ToolMaterial(key, 500, 7.0F, 2.5F, 14, ModTags.itemTag7);
      TagKey key1 = BlockTags.INCORRECT_FOR_NETHERITE_TOOL;
      NETHERITE = new ToolMaterial(key1, 3046, 13.5F, 6.0F, 22, ModTags.itemTag3);
      // REINFORCED reuses NETHERITE's incorrect-block tag and repair tag; only its numbers differ.
      TagKey key2 = BlockTags.INCORRECT_FOR_NETHERITE_TOOL;
      REINFORCED = new ToolMaterial(key2, 4062, 18.0F, 8.0F, 30, ModTags.itemTag3);
   }
}
