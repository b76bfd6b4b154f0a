// Stand-in for Minecraft's NetherRootsBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class NetherRootsBlock extends VegetationBlock {
    /**
     * supportBlocks is ignored.
     */
    public NetherRootsBlock(TagKey<Block> supportBlocks, BlockBehaviour.Properties properties) {
        super(properties);
    }
}
