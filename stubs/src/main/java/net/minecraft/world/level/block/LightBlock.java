// Stand-in for Minecraft's LightBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");

    public LightBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
