package net.dorrotix.exotelcraft;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Block state properties of the mod's blocks: the way an engine faces and whether it is running.
 */
public class ModBlockStateProperties {
    /**
     * The vanilla property, so states keep its name "facing" and all six directions.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
    /**
     * The name "active" is the key blockstate files use.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");
}
