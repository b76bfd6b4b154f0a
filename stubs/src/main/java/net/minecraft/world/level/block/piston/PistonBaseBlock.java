// Stand-in for Minecraft's PistonBaseBlock: only the members this mod uses.
package net.minecraft.world.level.block.piston;

import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PistonBaseBlock extends DirectionalBlock {
    /**
     * Minecraft's constructor also takes a sticky flag, which is absent here.
     */
    public PistonBaseBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
