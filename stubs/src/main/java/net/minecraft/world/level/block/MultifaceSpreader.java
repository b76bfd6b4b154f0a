// Stand-in for Minecraft's MultifaceSpreader: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class MultifaceSpreader {
    public static final SpreadType[] DEFAULT_SPREAD_ORDER = new SpreadType[]{SpreadType.SAME_POSITION, SpreadType.SAME_PLANE, SpreadType.WRAP_AROUND};
    private final SpreadConfig config;

    public MultifaceSpreader(SpreadConfig config) {
        this.config = config;
    }

    /**
     * Spreads nothing and returns 0 here, unlike Minecraft, which places faces and counts them.
     */
    public long spreadAll(BlockState state, LevelAccessor level, BlockPos pos, boolean markForPostProcessing) { return 0L; }
    public long spreadCharge(BlockState state, LevelAccessor level, BlockPos pos, boolean markForPostProcessing) { return 0L; }

    public interface SpreadConfig {
        boolean canSpreadInto(BlockGetter level, BlockPos pos, BlockPos spreadPos, Direction direction, BlockState state);

        SpreadType[] getSpreadTypes();
    }

    public static class DefaultSpreaderConfig implements SpreadConfig {
        protected final Block block;

        public DefaultSpreaderConfig(Block block) {
            this.block = block;
        }

        /**
         * Always false here; Minecraft checks the target position and state.
         */
        @Override
        public boolean canSpreadInto(BlockGetter level, BlockPos pos, BlockPos spreadPos, Direction direction, BlockState state) { return false; }

        @Override
        public SpreadType[] getSpreadTypes() { return DEFAULT_SPREAD_ORDER; }

        protected boolean stateCanBeReplaced(BlockState state) { return false; }
    }

    public enum SpreadType {
        SAME_POSITION, SAME_PLANE, WRAP_AROUND;
    }
}
