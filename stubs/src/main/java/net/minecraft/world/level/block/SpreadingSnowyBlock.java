// Stand-in for Minecraft's SpreadingSnowyBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class SpreadingSnowyBlock extends SnowyDirtBlock {
    public SpreadingSnowyBlock(BlockBehaviour.Properties properties, ResourceKey<Block> baseBlock) {
        super(properties);
    }
}
