// Stand-in for Minecraft's BlockRenderDispatcher: only the members this mod uses.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BlockModelPart;
import net.minecraft.client.renderer.block.model.BlockStateModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class BlockRenderDispatcher {
    private final BlockModelShaper blockModelShaper = new BlockModelShaper();

    public BlockModelShaper getBlockModelShaper() {
        return this.blockModelShaper;
    }

    public BlockStateModel getBlockModel(BlockState state) {
        return this.blockModelShaper.getBlockModel(state);
    }

    /**
     * Empty, as are the other render methods here: no vertices reach the consumer or buffers,
     * unlike Minecraft.
     */
    public void renderBatched(BlockState state, BlockPos pos, net.minecraft.world.level.BlockAndTintGetter level, PoseStack poseStack, VertexConsumer consumer, boolean checkSides, List<BlockModelPart> parts) {
    }

    public void renderLiquid(BlockPos pos, net.minecraft.world.level.BlockAndTintGetter level, VertexConsumer consumer, BlockState blockState, FluidState fluidState) {
    }

    public void renderBreakingTexture(BlockState state, BlockPos pos, net.minecraft.world.level.BlockAndTintGetter level, PoseStack poseStack, VertexConsumer consumer) {
    }

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
