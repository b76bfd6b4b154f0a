// Stand-in for Minecraft's NetherPortalBlock: only the members this mod uses.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class NetherPortalBlock extends Block implements Portal {
    public NetherPortalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
