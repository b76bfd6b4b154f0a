/*
 * Draws a crafting floating item entity as a cluster of copies of its item that bob up and down
 * and spin about the vertical axis. Render state is filled by extractItemRenderState from the
 * entity and its stack. submitItem then lifts, scales and rotates the pose and hands it to
 * submitItemCluster, which lays out the copies. The overridden EntityRenderer hooks only forward
 * to these methods. One RandomSource is reseeded from each cluster's seed on every draw, so the
 * offsets of the copies stay the same from frame to frame.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.ItemClusterRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class FloatingItemRenderer extends EntityRenderer<CraftingEntity.FloatingItemEntity, ClusterRenderState> {
    /**
     * Serves both as the bob amplitude and as the base lift, so the bob term runs from 0 to 0.2.
     */
    private static final float BOB_HEIGHT = 0.1F;
    private static final float JITTER_SPREAD = 0.15F;
    /**
     * Model depth along z, in blocks, above which a model counts as solid; one sixteenth of a
     * block.
     */
    private static final float STACK_THRESHOLD = 0.0625F;
    private static final float ITEM_SCALE = 1.50F;
    private final ItemModelResolver itemModelResolver;
    /**
     * Shared across all draws; submitItemCluster reseeds it before use, so its earlier state never
     * shows in the output.
     */
    private final RandomSource random = RandomSource.create();

    public FloatingItemRenderer(final EntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
        this.shadowRadius = 0.15F;
        this.shadowStrength = 0.75F;
    }

    public ClusterRenderState createItemRenderState() {
        return new ClusterRenderState();
    }

    public void extractItemRenderState(
            final CraftingEntity.FloatingItemEntity entity,
            final ClusterRenderState renderState,
            final float partialTicks
    ) {
        super.extractRenderState(entity, renderState, partialTicks);
        // Resolves the stack's model into the cluster state, which submitItemCluster later reads
        // for the item, the count and the seed.
        renderState.extractItemGroupRenderState(entity, entity.getItem(), this.itemModelResolver);
        renderState.outlineColor = -4022942;
    }

    public void submitItem(
            final ClusterRenderState item,
            final PoseStack pose,
            final SubmitNodeCollector submitNodeCollector,
            final CameraRenderState camera
    ) {
        // Nothing is drawn for an empty stack, and the base submit is skipped too; returning
        // before pushPose keeps the pose stack balanced.
        if (item.item.isEmpty()) return;
        pose.pushPose();
        final var boundingBox = item.item.getModelBoundingBox();
        // Moves the model so its lowest point sits at BOB_HEIGHT. For example, minY -0.25 gives
        // 0.35, and with the bob term the height swings between 0.35 and 0.55.
        float groundOffset = -((float) boundingBox.minY) + BOB_HEIGHT;
        pose.translate(0f, Mth.sin(item.ageInTicks / 10f) * BOB_HEIGHT + BOB_HEIGHT + groundOffset, 0f);
        // Scaling after the translate means the lift above is not multiplied by 1.5, while the
        // cluster offsets and spacing below are.
        pose.scale(ITEM_SCALE, ITEM_SCALE, ITEM_SCALE);
        final float rotation = item.ageInTicks / 8f;
        pose.rotate(Axis.YP, rotation);
        // submitItemCluster moves the pose without restoring it, so the surrounding push and pop
        // must undo that.
        submitItemCluster(pose, submitNodeCollector, item.lightCoords, item, this.random, boundingBox);
        pose.popPose();
        // Called after popPose so the base rendering uses the pose without the lift, scale or
        // spin.
        super.submit(item, pose, submitNodeCollector, camera);
    }

    public static void submitItemCluster(
            final PoseStack pose,
            final SubmitNodeCollector submitNodeCollector,
            final int packedLight,
            final ItemClusterRenderState cluster,
            final RandomSource random,
            final AABB boundingBox
    ) {
        final int itemCount = cluster.count;
        if (itemCount == 0) return;
        // Seeding from the cluster keeps each copy's offset fixed between frames instead of
        // flickering.
        random.setSeed(cluster.seed);
        final ItemStackRenderState itemStackRenderState = cluster.item;
        final float thickness = (float) boundingBox.getZsize();
        // Solid models, deeper than 1/16, are heaped with random offsets on all three axes around
        // the first copy. Flat models are fanned out along z so the layers don't overlap.
        if (thickness > STACK_THRESHOLD) {
            itemStackRenderState.submit(pose, submitNodeCollector, packedLight, OverlayTexture.NO_OVERLAY, cluster.outlineColor);

            for (int i = 1; i < itemCount; i++) {
                pose.pushPose();
                // Each offset lies in -0.15..0.15; the push and pop make each offset relative to
                // the first copy rather than accumulating.
                final float xOffset = (random.nextFloat() * 2.0F - 1f) * JITTER_SPREAD;
                final float yOffset = (random.nextFloat() * 2.0F - 1f) * JITTER_SPREAD;
                final float zOffset = (random.nextFloat() * 2.0F - 1f) * JITTER_SPREAD;
                pose.translate(xOffset, yOffset, zOffset);
                itemStackRenderState.submit(pose, submitNodeCollector, packedLight, OverlayTexture.NO_OVERLAY, cluster.outlineColor);
                pose.popPose();
            }
        } else {
            // Gap between layers is 1.5 times the depth. For example, depth 0.05 and 3 copies give
            // a gap of 0.075 and a start shift of -0.075, so the copies land at z -0.075, 0 and
            // 0.075, centred on the origin.
            final float scaleForEqualSpacing = thickness * 1.50F;
            pose.translate(0.0F, 0.0F, -(scaleForEqualSpacing * (float) (itemCount - 1) / 2.0F));
            itemStackRenderState.submit(pose, submitNodeCollector, packedLight, OverlayTexture.NO_OVERLAY, cluster.outlineColor);
            pose.translate(0.0F, 0.0F, scaleForEqualSpacing);
            for (int i = 1; i < itemCount; i++) {
                // Half the spread, -0.075..0.075, and only in x and y, so the layers keep their z
                // spacing.
                final float xOffset = (random.nextFloat() * 2.0F - 1f) * JITTER_SPREAD * 0.5F;
                final float yOffset = (random.nextFloat() * 2.0F - 1f) * JITTER_SPREAD * 0.5F;
                final float zOffset = 0F;
                pose.pushPose();
                pose.translate(xOffset, yOffset, zOffset);
                itemStackRenderState.submit(pose, submitNodeCollector, packedLight, OverlayTexture.NO_OVERLAY, cluster.outlineColor);
                pose.popPose();
                // Applied outside the push and pop so the z steps accumulate, one gap per copy.
                pose.translate(0.0F, 0.0F, scaleForEqualSpacing);
            }
        }
    }

    /**
     * These three overrides only forward the EntityRenderer hooks to the item-specific methods
     * above.
     */
    @Override
    public void extractRenderState(final CraftingEntity.FloatingItemEntity entity, final ClusterRenderState state, final float partialTicks) {
        this.extractItemRenderState(entity, state, partialTicks);
    }

    @Override
    public ClusterRenderState createRenderState() {
        return createItemRenderState();
    }

    @Override
    public void submit(final ClusterRenderState state, final PoseStack poseStack, final SubmitNodeCollector submitNodeCollector, final CameraRenderState camera) {
        this.submitItem(state, poseStack, submitNodeCollector, camera);
    }
}
