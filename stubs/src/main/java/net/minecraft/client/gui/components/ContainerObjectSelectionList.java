// Stand-in for Minecraft's ContainerObjectSelectionList: only the members this mod uses.
package net.minecraft.client.gui.components;

public class ContainerObjectSelectionList<T> {
    public static class Entry {
    }
}
