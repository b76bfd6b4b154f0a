// Stand-in for Minecraft's BlockItemStateProperties: only the members this mod uses.
package net.minecraft.world.item.component;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;

public record BlockItemStateProperties(Map<String, String> properties) {
    public BlockState apply(BlockState state) {
        return state;
    }
}
