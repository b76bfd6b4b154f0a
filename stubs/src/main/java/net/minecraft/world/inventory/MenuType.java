// Stand-in for Minecraft's MenuType: only the members this mod uses.
package net.minecraft.world.inventory;

public class MenuType<T> {
    public static class MenuSupplier {
    }
}
