// Stand-in for Minecraft's BlockTintSources: only the members this mod uses.
package net.minecraft.client.color.block;

public class BlockTintSources {
    public static BlockTintSource constant(int color) {
        return state -> color;
    }

    public static BlockTintSource water() {
        return state -> -1;
    }

    public static BlockTintSource foliage() {
        return state -> -1;
    }
}
