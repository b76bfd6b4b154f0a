// Stand-in for Minecraft's TreeDecorator: only the members this mod uses.
package net.minecraft.world.level.levelgen.feature.treedecorators;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;

public class TreeDecorator {
    protected TreeDecoratorType<?> type() { return null; }
    /**
     * Empty here; abstract in Minecraft.
     */
    public void place(Context context) {}

    public static final class Context {
        private final LevelSimulatedReader level;
        private final BiConsumer<BlockPos, BlockState> decorationSetter;
        private final RandomSource random;
        private final ObjectArrayList<BlockPos> logs;
        private final ObjectArrayList<BlockPos> leaves;

        public Context(LevelSimulatedReader level, BiConsumer<BlockPos, BlockState> decorationSetter, RandomSource random, ObjectArrayList<BlockPos> logs, ObjectArrayList<BlockPos> leaves) {
            this.level = level;
            this.decorationSetter = decorationSetter;
            this.random = random;
            this.logs = logs;
            this.leaves = leaves;
        }

        public void setBlock(BlockPos pos, BlockState state) { decorationSetter.accept(pos, state); }
        /**
         * Always false in this stub, whereas Minecraft's Context checks the level for air at the
         * position.
         */
        public boolean isAir(BlockPos pos) { return false; }
        public LevelSimulatedReader level() { return level; }
        public RandomSource random() { return random; }
        public ObjectArrayList<BlockPos> logs() { return logs; }
        public ObjectArrayList<BlockPos> leaves() { return leaves; }
    }
}
