// Stand-in for Minecraft's BlockModelResolver: only the members this mod uses.
package net.minecraft.client.renderer.block;

import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelResolver {
    public void update(BlockModelRenderState renderState, BlockState blockState, BlockDisplayContext displayContext) {
    }
}
