// Stand-in for NeoForge's CommonHooks: only the members this mod uses.
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CommonHooks {
    /**
     * Fires nothing here; NeoForge posts a crop grow event on its bus.
     */
    public static void fireCropGrowPost(Level level, BlockPos pos, BlockState state) {
    }
}
