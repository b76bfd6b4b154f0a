// Stand-in for Minecraft's BeehiveBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class BeehiveBlock extends BaseEntityBlock {
    /**
     * Never added to this stub's states, unlike Minecraft's hive.
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class, Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    public BeehiveBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
