// Stand-in for Minecraft's ModelBlockRenderer: only the members this mod uses.
package net.minecraft.client.renderer.block;

public class ModelBlockRenderer {
    /**
     * Does nothing here, unlike Minecraft, which turns on its light cache.
     */
    public static void enableCaching() {
    }

    public static void clearCache() {
    }
}
