// Stand-in for Minecraft's Tool: only the members this mod uses.
package net.minecraft.world.item.component;

import net.minecraft.world.level.block.state.BlockState;

public class Tool {
    public boolean isCorrectForDrops(BlockState state) {
        return false;
    }
}
