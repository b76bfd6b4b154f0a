// Stand-in for Minecraft's BlockDisplayContext: only the members this mod uses.
package net.minecraft.client.renderer.block.model;

public class BlockDisplayContext {
    public static BlockDisplayContext create() {
        return new BlockDisplayContext();
    }
}
