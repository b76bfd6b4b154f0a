/*
 * Draws the items held by a campfire block entity, each laid flat above the fire and turned toward
 * its own side. extractRenderState copies the block's facing and builds one item render state per
 * slot into a CampfireRenderState; submit later reads that same state to place each non-empty item
 * and queue it. Extraction must run before submit for a given state, since submit iterates the
 * items list that extraction creates.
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
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class CampfireItemRenderer implements BlockEntityRenderer<CampfireBlockEntity, CampfireRenderState> {
    private static final float ITEM_SCALE = 0.375F;

    private final ItemModelResolver itemModelResolver;

    public CampfireItemRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @NotNull
    public CampfireRenderState newRenderState() {
        return new CampfireRenderState();
    }

    public void extractItemStates(CampfireBlockEntity blockEntity, CampfireRenderState state, float partialTick, Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        // The interface default fills the state's base fields before the campfire-specific fields
        // below are set.
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTick, cameraPos, breakProgress);
        state.facing = blockEntity.getBlockState().getValue(CampfireBlock.FACING);
        // The packed block position, narrowed to int, seeds model resolution; adding the slot
        // index gives each slot its own seed.
        int seed = (int) blockEntity.getBlockPos().asLong();
        // A new list on every extraction, so items from an earlier frame never carry over.
        state.items = new ArrayList<>();

        for (int i = 0; i < blockEntity.getItems().size(); i++) {
            ItemStackRenderState itemState = new ItemStackRenderState();
            // Resolved in the FIXED display context with no entity, so the model depends only on
            // the stack, level and seed.
            this.itemModelResolver.updateForTopItem(
                    itemState,
                    blockEntity.getItems().get(i),
                    ItemDisplayContext.FIXED,
                    blockEntity.getLevel(),
                    null,
                    seed + i
            );
            state.items.add(itemState);
        }
    }

    public void renderItems(CampfireRenderState renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, @NotNull CameraRenderState cameraRenderState) {
        Direction facing = renderState.facing;
        List<ItemStackRenderState> items = renderState.items;

        for (int i = 0; i < items.size(); ++i) {
            ItemStackRenderState itemState = items.get(i);
            if (!itemState.isEmpty()) {
                poseStack.pushPose();
                // Moves to the block's horizontal center, 11.1875/16 (about 0.70) of a block up.
                poseStack.translate(0.5F, 11.1875F / 16.0F, 0.5F);
                // The slot index is added to the facing's 2D value and wrapped mod 4, so slots
                // turn to successive sides; facing value 3 with slot 2 gives (2 + 3) % 4 = 1.
                Direction direction = Direction.from2DDataValue((i + facing.get2DDataValue()) % 4);
                float rotation = -direction.toYRot();
                poseStack.rotateDegrees(Axis.YP, rotation);
                // Tilting 90 degrees about X lays the item flat.
                poseStack.rotateDegrees(Axis.XP, 90.0F);
                // This offset happens before scaling, so it is measured in block units.
                poseStack.translate(-2.5F / 16, -2.5F / 16, 0.0F);
                poseStack.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
                itemState.submit(poseStack, nodeCollector, renderState.lightCoords, OverlayTexture.NO_OVERLAY, 0);
                // Undoes this item's transforms so the next item starts from the block origin.
                poseStack.popPose();
            }
        }
    }

    @Override
    public void submit(CampfireRenderState renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, @NotNull CameraRenderState cameraRenderState) {
        renderItems(renderState, poseStack, nodeCollector, cameraRenderState);
    }

    @Override
    public void extractRenderState(CampfireBlockEntity blockEntity, CampfireRenderState state, float partialTick, Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        extractItemStates(blockEntity, state, partialTick, cameraPos, breakProgress);
    }

    @Override
    @NotNull
    public CampfireRenderState createRenderState() {
        return newRenderState();
    }
}
