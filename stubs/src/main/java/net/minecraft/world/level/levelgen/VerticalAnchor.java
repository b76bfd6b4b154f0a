// Stand-in for Minecraft's VerticalAnchor: only the members this mod uses.
package net.minecraft.world.level.levelgen;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;

public interface VerticalAnchor {
    Codec<VerticalAnchor> CODEC = Codec.either(Absolute.CODEC, Codec.either(AboveBottom.CODEC, BelowTop.CODEC)).xmap(
        e -> e.map(a -> (VerticalAnchor) a, r -> r.map(b -> (VerticalAnchor) b, t -> (VerticalAnchor) t)),
        a -> a instanceof Absolute abs ? Either.left(abs) : Either.right(a instanceof AboveBottom b ? Either.left(b) : Either.right((BelowTop) a)));

    static VerticalAnchor absolute(int y) { return new Absolute(y); }
    static VerticalAnchor aboveBottom(int offset) { return new AboveBottom(offset); }
    static VerticalAnchor belowTop(int offset) { return new BelowTop(offset); }
    static VerticalAnchor bottom() { return aboveBottom(0); }
    static VerticalAnchor top() { return belowTop(0); }

    int resolveY(WorldGenerationContext context);

    record Absolute(int y) implements VerticalAnchor {
        static final Codec<Absolute> CODEC = Codec.INT.fieldOf("absolute").xmap(Absolute::new, Absolute::y).codec();
        @Override public int resolveY(WorldGenerationContext context) { return y; }
    }

    record AboveBottom(int offset) implements VerticalAnchor {
        static final Codec<AboveBottom> CODEC = Codec.INT.fieldOf("above_bottom").xmap(AboveBottom::new, AboveBottom::offset).codec();
        @Override public int resolveY(WorldGenerationContext context) { return context.getMinGenY() + offset; }
    }

    record BelowTop(int offset) implements VerticalAnchor {
        static final Codec<BelowTop> CODEC = Codec.INT.fieldOf("below_top").xmap(BelowTop::new, BelowTop::offset).codec();
        @Override public int resolveY(WorldGenerationContext context) { return context.getGenDepth() - 1 + context.getMinGenY() - offset; }
    }
}
