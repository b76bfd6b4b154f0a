// Stand-in for Minecraft's WallSignBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

public class WallSignBlock extends BaseEntityBlock {
    public WallSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
