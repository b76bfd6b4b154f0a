// Stand-in for Minecraft's CycleButton: only the members this mod uses.
package net.minecraft.client.gui.components;

public class CycleButton<T> {
    public static class Builder {
    }
}
