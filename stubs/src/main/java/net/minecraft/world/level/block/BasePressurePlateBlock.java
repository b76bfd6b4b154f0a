// Stand-in for Minecraft's BasePressurePlateBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class BasePressurePlateBlock extends Block {
    public BasePressurePlateBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
    }
}
