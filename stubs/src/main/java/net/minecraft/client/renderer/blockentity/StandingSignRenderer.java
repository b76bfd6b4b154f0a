// Stand-in for Minecraft's StandingSignRenderer: only the members this mod uses.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

public class StandingSignRenderer implements BlockEntityRenderer<BlockEntity, BlockEntityRenderState> {
    public StandingSignRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public BlockEntityRenderState createRenderState() {
        return new BlockEntityRenderState();
    }
}
