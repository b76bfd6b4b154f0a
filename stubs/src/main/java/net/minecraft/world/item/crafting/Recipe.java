// Stand-in for Minecraft's Recipe: only the members this mod uses.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
    public static class CommonInfo {
    }
}
