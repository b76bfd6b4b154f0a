// Stand-in for Minecraft's DataComponentType: only the members this mod uses.
package net.minecraft.core.component;

public class DataComponentType<T> {
    public static class Builder {
    }
}
