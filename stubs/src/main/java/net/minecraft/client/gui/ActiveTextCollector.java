// Stand-in for Minecraft's ActiveTextCollector: only the members this mod uses.
package net.minecraft.client.gui;

public class ActiveTextCollector {
    public static class ClickableStyleFinder {
    }
}
