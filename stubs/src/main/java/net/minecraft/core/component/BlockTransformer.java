// Stand-in for Minecraft's BlockTransformer: only the members this mod uses.
package net.minecraft.core.component;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public record BlockTransformer(List<Transform> transforms) {
    public interface Transform {
        default net.minecraft.core.Holder<?> blockStateProvider() { return null; }
    }

    public record BlockTransformData(BlockPredicate predicate, Object result, SoundEvent sound, List<Direction> disallowedFaces) implements Transform {
        public static Builder builder(BlockPredicate predicate, Block result) { return new Builder(predicate, result); }

        @Override
        public net.minecraft.core.Holder<?> blockStateProvider() { return net.minecraft.core.Holder.direct(result); }

        public static Builder builder(Object provider) { return new Builder(null, provider); }

        public static class Builder {
            private final BlockPredicate predicate;
            private final Object result;
            private SoundEvent sound;
            private List<Direction> disallowedFaces = new ArrayList<>();

            Builder(BlockPredicate predicate, Object result) {
                this.predicate = predicate;
                this.result = result;
            }

            public Builder sound(SoundEvent sound) {
                this.sound = sound;
                return this;
            }

            public Builder disallowedFaces(List<Direction> faces) {
                this.disallowedFaces = faces;
                return this;
            }

            public BlockTransformData build() { return new BlockTransformData(predicate, result, sound, disallowedFaces); }
        }
    }
}
