// Stand-in for Minecraft's FlatLayerInfo: only the members this mod uses.
package net.minecraft.world.level.levelgen.flat;

import net.minecraft.world.level.block.Block;

public class FlatLayerInfo {
    private final int height;
    private final Block block;

    public FlatLayerInfo(int height, Block block) {
        this.height = height;
        this.block = block;
    }

    public int getHeight() { return height; }
    public Block getBlock() { return block; }
}
