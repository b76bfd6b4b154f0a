package net.dorrotix.exotelcraft;

import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Utility class to create {@link BlockItemStateProperties} from a given {@link BlockState}.
 * Converts all properties of a BlockState into a map suitable for item stack components.
 *
 */
public class BlockStateComponentFactory {

    /**
     * Converts a {@link BlockState} into an {@link BlockItemStateProperties} component.
     * Each property is mapped to its string representation.
     *
     * @param state The BlockState to convert.
     * @return A new {@link BlockItemStateProperties} containing all block state properties.
     */
    public static BlockItemStateProperties toItemProperties(BlockState state) {
        Map<String, String> map = state.getProperties().stream()
                .collect(Collectors.toMap(
                        Property::getName,
                        prop -> propertyValueName(state, prop)
                ));
        return new BlockItemStateProperties(map);
    }

    /**
     * Gets the string representation of a property's current value in a BlockState.
     *
     * @param state The BlockState containing the property.
     * @param property The property to retrieve the value from.
     * @param <T> The type of the property value.
     * @return A string representing the property's current value.
     */
    private static <T extends Comparable<T>> String propertyValueName(BlockState state, Property<T> property) {
        return property.getName(state.getValue(property));
    }
}
