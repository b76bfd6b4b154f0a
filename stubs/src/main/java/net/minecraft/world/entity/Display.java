// Stand-in for Minecraft's Display: only the members this mod uses.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import com.mojang.math.Transformation;
import net.minecraft.world.level.block.state.BlockState;

public class Display extends Entity {
    public Display(EntityType<? extends Display> type, Level level) {
        super(type, level);
    }

    /**
     * These setters store nothing here; Minecraft writes them to synced entity data.
     */
    public void setTransformation(Transformation transformation) { }
    public void setTransformationInterpolationDelay(int delay) { }
    public void setTransformationInterpolationDuration(int duration) { }

    public static class BlockDisplay extends Display {
        private BlockState blockState;

        public BlockDisplay(EntityType<? extends BlockDisplay> type, Level level) {
            super(type, level);
        }

        public BlockState getBlockState() { return this.blockState; }
        public void setBlockState(BlockState blockState) { this.blockState = blockState; }
    }
}
