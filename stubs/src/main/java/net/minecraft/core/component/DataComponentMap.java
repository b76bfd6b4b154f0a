// Stand-in for Minecraft's DataComponentMap: only the members this mod uses.
package net.minecraft.core.component;

public class DataComponentMap {
    public static class Builder {
    }
}
