// Stand-in for Minecraft's InteractionResult: only the members this mod uses.
package net.minecraft.world;

public class InteractionResult {
    public static class Success {
    }
    public static class SwingSource {
    }
}
