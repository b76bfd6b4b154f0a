// Stand-in for Minecraft's GuiSpriteScaling: only the members this mod uses.
package net.minecraft.client.resources.metadata.gui;

public class GuiSpriteScaling {
    public static class NineSlice {
    }
}
