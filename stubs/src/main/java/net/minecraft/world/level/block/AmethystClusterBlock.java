// Stand-in for Minecraft's AmethystClusterBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class AmethystClusterBlock extends AmethystBlock {
    /**
     * Neither property is added to this stub's states, unlike Minecraft's block.
     */
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");

    public AmethystClusterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
