// Stand-in for Minecraft's LanternBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class LanternBlock extends Block {
    public static final BooleanProperty HANGING = BooleanProperty.create("hanging");

    public LanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
