/*
 * Draws the items held by a campfire block entity, lying flat on top of it. extractRenderState
 * resolves one item model state per slot into the render state, and submit then places each
 * non-empty one on its own side of the block, turning the four sides with the block's facing.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.CampfireRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class CampfireItemsRenderer implements BlockEntityRenderer<CampfireBlockEntity, CampfireRenderState> {

    private final ItemModelResolver itemModelResolver;
    private static final float ITEM_SPACING = 0.375F;

    @Override
    public @NotNull CampfireRenderState createRenderState() {
        return new CampfireRenderState();
    }

    public CampfireItemsRenderer(final BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public void extractRenderState(final CampfireBlockEntity blockEntity, final CampfireRenderState state, final float partialTicks, final Vec3 cameraPosition, final ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, crumblingOverlay);
        state.facing = blockEntity.getBlockState().getValue(CampfireBlock.FACING);
        // The position packed to a long and cut to an int gives a per-block seed; each slot adds
        // its index, so identical items in different slots can resolve to different model
        // variants.
        int seed = (int)blockEntity.getBlockPos().asLong();
        // A new list each frame keeps it the same size as the entity's item list, including empty
        // slots, so slot indices match in submit.
        state.items = new ArrayList<>();

        for (int i = 0; i < blockEntity.getItems().size(); ++i) {
            ItemStackRenderState itemStackRenderState = new ItemStackRenderState();
            this.itemModelResolver.updateForTopItem(itemStackRenderState, blockEntity.getItems().get(i), ItemDisplayContext.FIXED, blockEntity.getLevel(), null, seed + i);
            state.items.add(itemStackRenderState);
        }
    }

    @Override
    public void submit(final CampfireRenderState state, final PoseStack poseStack, final SubmitNodeCollector collector, final @NotNull CameraRenderState cameraState) {
        Direction direction = state.facing;
        List<ItemStackRenderState> list = state.items;

        // f is a sideways offset of -2.5 pixels and g a height of 11 pixels; both are divided by
        // 16 to become block units.
        float f = -2.5F;
        float g = 11.0F;

        for (int i = 0; i < list.size(); i++) {
            ItemStackRenderState item = list.get(i);
            // Empty slots are skipped, but the index still advances, so each remaining item keeps
            // the side that belongs to its slot.
            if (!item.isEmpty()) {
                poseStack.pushPose();
                // Moves to the block centre at (11 + 0.1875) / 16, about 0.70 blocks up.
                poseStack.translate(0.5F, (g + 0.1875F) / 16.0F, 0.5F);
                // Adding the facing's 2D value turns the slot order with the block, e.g. facing
                // value 2 and slot 3 give (3 + 2) % 4 = 1.
                int j = (i + direction.get2DDataValue()) % 4;
                float h = -Direction.from2DDataValue(j).toYRot();
                poseStack.mulPose(Axis.YP.rotationDegrees(h));
                // A 90 degree turn about X lays the item flat.
                poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
                poseStack.translate(f / 16.0F, f / 16.0F, 0.0F);
                // Shrinks the item to 0.375 of its size after the offset, so the offset is not
                // scaled.
                poseStack.scale(0.375F, 0.375F, 0.375F);
                item.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
                poseStack.popPose();
            }
        }
    }
}
