// Stand-in for Minecraft's ExtraCodecs: only the members this mod uses.
package net.minecraft.util;

public class ExtraCodecs {
    public static class LateBoundIdMapper {
    }
}
