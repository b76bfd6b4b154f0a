/*
 * Generic class_1865 serializer for class_3955 subtypes that keeps a Factory given at
 * construction; both readers return null and the writer leaves the buffer untouched.
 */
package net.dorrotix.exotelcraft.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.class_1865;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3955;

public class SimpleCraftingRecipeSerializer<T extends class_3955> implements class_1865<T> {
   /**
    * Builds a recipe from its identifier alone; final, so set once by the constructor.
    */
   private final Factory<T> constructor;

   public SimpleCraftingRecipeSerializer(Factory<T> factory) {
      this.constructor = factory;
   }

   public T method_8121(class_2960 resourceLocation, JsonObject jsonObject) {
      return null;
   }

   public T method_8122(class_2960 resourceLocation, class_2540 friendlyByteBuf) {
      return null;
   }

   public void method_8124(class_2540 friendlyByteBuf, T t) {
   }

   @FunctionalInterface
   public interface Factory<T extends class_3955> {
      T create(class_2960 id);
   }
}
