// Stand-in for Minecraft's LevelRenderer: only the members this mod uses.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public SkyRenderer skyRenderer;

    /**
     * Always true here.
     */
    public boolean hasRenderedAllSections() {
        return true;
    }
}
