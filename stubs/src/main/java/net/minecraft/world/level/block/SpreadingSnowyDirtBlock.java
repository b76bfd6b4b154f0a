// Stand-in for Minecraft's SpreadingSnowyDirtBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SpreadingSnowyDirtBlock extends SnowyDirtBlock {
    public SpreadingSnowyDirtBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
