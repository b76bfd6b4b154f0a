// Stand-in for Minecraft's VerticalAnchor: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public interface VerticalAnchor {
    static VerticalAnchor absolute(int y) { return new Absolute(y); }
    static VerticalAnchor aboveBottom(int offset) { return new AboveBottom(offset); }
    static VerticalAnchor belowTop(int offset) { return new BelowTop(offset); }
    static VerticalAnchor bottom() { return aboveBottom(0); }
    static VerticalAnchor top() { return belowTop(0); }

    int resolveY(WorldGenerationContext context);

    record Absolute(int y) implements VerticalAnchor {
        @Override public int resolveY(WorldGenerationContext context) { return y; }
    }

    record AboveBottom(int offset) implements VerticalAnchor {
        @Override public int resolveY(WorldGenerationContext context) { return context.getMinGenY() + offset; }
    }

    record BelowTop(int offset) implements VerticalAnchor {
        @Override public int resolveY(WorldGenerationContext context) { return context.getGenDepth() - 1 + context.getMinGenY() - offset; }
    }
}
