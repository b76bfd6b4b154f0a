/*
 * Draws one block state with the client's shared block renderer into the main buffer source, using
 * the caller's pose and packed light.
 */
package net.dorrotix.exotelcraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRender {
    public static void renderBlock(BlockState state, PoseStack matrixStack, int light) {
        // Passing NO_OVERLAY means no hurt or flash tint is applied to the block.
        Minecraft.getInstance().getBlockRenderer().renderSingleBlock(state, matrixStack, Minecraft.getInstance().renderBuffers().bufferSource(), light, OverlayTexture.NO_OVERLAY);
    }

}
