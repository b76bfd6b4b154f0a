// Stand-in for Minecraft's PipeBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class PipeBlock extends Block {
    public static final Map<Direction, BooleanProperty> PROPERTY_BY_DIRECTION = new EnumMap<>(Direction.class);

    static {
        for (Direction direction : Direction.values()) PROPERTY_BY_DIRECTION.put(direction, BooleanProperty.create(direction.name().toLowerCase(java.util.Locale.ROOT)));
    }

    public PipeBlock(float apothem, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
