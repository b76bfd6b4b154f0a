/*
 * Enum with the single constant BLUE_STONE_FURNACE and no fields or methods.
 */
package net.dorrotix.better_minecraft.client.inventory;

public enum RecipeBookType {
    BLUE_STONE_FURNACE
}
