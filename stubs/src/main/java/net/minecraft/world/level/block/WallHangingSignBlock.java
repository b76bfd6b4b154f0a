// Stand-in for Minecraft's WallHangingSignBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

public class WallHangingSignBlock extends BaseEntityBlock {
    public WallHangingSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
