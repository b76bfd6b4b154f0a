// Stand-in for Minecraft's CeilingHangingSignBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.WoodType;

public class CeilingHangingSignBlock extends BaseEntityBlock {
    /**
     * The wood type is dropped here; Minecraft keeps it.
     */
    public CeilingHangingSignBlock(WoodType type, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
