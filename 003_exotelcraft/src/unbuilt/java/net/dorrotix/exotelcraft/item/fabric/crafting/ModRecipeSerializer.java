/*
 * Registers two recipe serializers in static fields, each built from a recipe constructor
 * reference. Each one is stored under its name in class_7923.field_41189. Registration runs when
 * the class initialises, and calling the empty loadClass triggers that initialisation.
 */
package net.dorrotix.exotelcraft.item.fabric.crafting;

import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public class ModRecipeSerializer {
    public static final class_1865<NbtCraftingRecipeFabric> NBT_CRAFTING_RECIPE =
            register("nbt_crafting_recipe", new class_1866<>(NbtCraftingRecipeFabric::new));
    public static final class_1865<DupeHackRecipeFabric> CRAFTING_SPECIAL_DUPEHACK = register("crafting_special_dupehack", new class_1866<>(DupeHackRecipeFabric::new));



    public static <S extends class_1865<T>, T extends class_1860<?>> S register(String name, S serializer) {
        return class_2378.method_10226(class_7923.field_41189, name, serializer);
    }

    public static void loadClass() {}
}
