// Stand-in for Minecraft's FoodProperties: only the members this mod uses.
package net.minecraft.world.food;

public class FoodProperties {
    public static class Builder {
    }
}
