// Stand-in for Minecraft's BlockItemStateProperties: only the members this mod uses.
package net.minecraft.world.item.component;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockItemStateProperties(Map<String, String> properties) {
    /**
     * Returns state unchanged, unlike Minecraft, which sets each listed property on it.
     */
    public BlockState apply(BlockState state) {
        return state;
    }

    public <T extends Comparable<T>> T get(Property<T> property) {
        String value = this.properties.get(property.getName());
        if (value == null) return null;
        for (T possible : property.getPossibleValues()) {
            if (property.getName(possible).equals(value)) return possible;
        }
        return null;
    }
}
