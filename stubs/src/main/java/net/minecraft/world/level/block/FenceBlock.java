// Stand-in for Minecraft's FenceBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class FenceBlock extends Block {
    public static final BooleanProperty EAST = BooleanProperty.create("east");
    public static final BooleanProperty WEST = BooleanProperty.create("west");

    public FenceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
