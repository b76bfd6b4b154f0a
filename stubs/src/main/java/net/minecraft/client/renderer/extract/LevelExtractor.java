// Stand-in for Minecraft's LevelExtractor: only the members this mod uses.
package net.minecraft.client.renderer.extract;

public class LevelExtractor {
    /**
     * Always 0 in this stub; Minecraft counts the sections it rendered.
     */
    public int countRenderedSections() {
        return 0;
    }
}
