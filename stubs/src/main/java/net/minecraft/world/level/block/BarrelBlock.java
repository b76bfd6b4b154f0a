// Stand-in for Minecraft's BarrelBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class BarrelBlock extends BaseEntityBlock {
    public static final BooleanProperty OPEN = BooleanProperty.create("open");

    public BarrelBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
