// Stand-in for Minecraft's StandingSignBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

public class StandingSignBlock extends BaseEntityBlock {
    public StandingSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
