/*
 * Special crafting recipe that matches a grid holding one DUPE_HACK item plus exactly one other
 * non-empty stack. It outputs a copy of that other stack with method_7939(2) applied. matches and
 * assemble run the same scan, method_8115 and method_8116 just delegate to them, and the
 * serializer comes from ModRecipeSerializer.
 */
package net.dorrotix.exotelcraft.item.crafting;

import net.dorrotix.exotelcraft.item.ModItems;
import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7710;
import net.minecraft.class_8566;

public class DupeHackRecipe extends class_1852 {

   public DupeHackRecipe(class_2960 resourceLocation, class_7710 craftingBookCategory) {
      super(resourceLocation, craftingBookCategory);
   }

   public boolean matches(class_8566 craftingContainer, class_1937 level) {
      boolean flag = false;
      class_1799 itemStack = class_1799.field_8037;

      for(int i = 0; i < craftingContainer.method_5439(); ++i) {
         class_1799 itemStack2 = craftingContainer.method_5438(i);
         if (!itemStack2.method_7960()) {
            // Only the first DUPE_HACK sets the flag. A second one falls to the else branch and
            // counts as the other stack, so two DUPE_HACK items match and yield a copy of
            // DUPE_HACK.
            if (!flag && itemStack2.method_31574(ModItems.DUPE_HACK.get())) {
               flag = true;
            } else {
               // A second stack outside the flag means more than one candidate, so the grid is
               // rejected.
               if (!itemStack.method_7960()) {
                  return false;
               }

               itemStack = itemStack2;
            }
         }
      }

      return !itemStack.method_7960() && flag;
   }

   public class_1799 assemble(class_8566 craftingContainer, class_5455 registryAccess) {
      boolean flag = false;
      class_1799 itemStack = class_1799.field_8037;

      for(int i = 0; i < craftingContainer.method_5439(); ++i) {
         class_1799 itemStack2 = craftingContainer.method_5438(i);
         if (!itemStack2.method_7960()) {
            if (!flag && itemStack2.method_31574(ModItems.DUPE_HACK.get())) {
               flag = true;
            } else {
               if (!itemStack.method_7960()) {
                  // Repeats the check, so a grid that would fail matches yields the field_8037
                  // stack instead of a copied result.
                  return class_1799.field_8037;
               }

               itemStack = itemStack2;
            }
         }
      }

      if (!itemStack.method_7960() && flag) {
         class_1799 itemStack3 = itemStack.method_7972();
         itemStack3.method_7939(2);
         return itemStack3;
      } else {
         return class_1799.field_8037;
      }
   }

   public boolean method_8113(int width, int height) {
      // Accepts only grids at least 2 wide and 2 high.
      return width >= 2 && height >= 2;
   }

   public class_1865<?> method_8119() {
      return ModRecipeSerializer.CRAFTING_SPECIAL_DUPEHACK;
   }

   @Override
   public class_1799 method_8116(class_8566 craftingContainer, class_5455 registryAccess) {
      return assemble(craftingContainer, registryAccess);
   }

   @Override
   public boolean method_8115(class_8566 craftingContainer, class_1937 level) {
      return matches(craftingContainer, level);
   }
}
