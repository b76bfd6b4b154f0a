// Stand-in for Minecraft's BlockTransformer: only the members this mod uses.
package net.minecraft.core.component;

public class BlockTransformer {
    public static class BlockTransformData {
    }
    public static class Transform {
    }
}
