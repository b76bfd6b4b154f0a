// Stand-in for Minecraft's FoodData: only the members this mod uses.
package net.minecraft.world.food;

public class FoodData {
}
