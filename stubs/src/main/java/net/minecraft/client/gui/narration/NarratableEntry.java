// Stand-in for Minecraft's NarratableEntry: only the members this mod uses.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    public static class NarrationPriority {
    }
}
