/*
 * Draws the mob type held by a ScaleRuleBlockEntity as a small figure standing inside its block.
 * extractRenderState copies the block entity's ShinyEntityTooltip into an ArenaRenderState, and
 * submit later reads it back. renderBlockEntityMob looks up that type's renderer through the
 * dispatcher, then shrinks, turns and places the model. submitEntity then builds a fresh entity
 * render state with no live entity behind it. Everything is submitted through
 * FilteringSubmitNodeCollector, which keeps models and a few other kinds, drops the rest, and adds
 * a glint pass after each model when the data is shiny.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.gizmos.DrawableGizmoPrimitives;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.QuadParticleRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.UvMapping;
import net.minecraft.client.resources.model.geometry.ItemQuads;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

public class MobDisplayBlockRenderer implements BlockEntityRenderer<ScaleRuleBlockEntity, ArenaRenderState> {
    /**
     * Height target as a fraction of a block, 14/16 = 0.875. renderBlockEntityMob halves the fit,
     * so a mob is drawn at most 0.4375 of a block tall unless the 0.1 floor applies.
     */
    public static final float MAX_HEIGHT_FRACTION = 14.0F / 16.0F;
    /**
     * Width target, 11/16 = 0.6875, halved the same way to 0.34375 of a block.
     */
    public static final float MAX_WIDTH_FRACTION = 11.0F / 16.0F;
    /**
     * Used for both x and z, which puts the model at the block's horizontal centre.
     */
    public static final float CENTER_OFFSET = 0.5F;
    /**
     * Looked up per entity type in renderBlockEntityMob; it must also implement
     * EntityRendererLookup or the cast there fails.
     */
    private final EntityRenderDispatcher dispatcher;

    public MobDisplayBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.dispatcher = context.entityRenderer();
    }

    /**
     * Creates a new, empty render state for this block entity.
     */
    public ArenaRenderState newRenderState() {
        return new ArenaRenderState();
    }

    /**
     * Extracts the default block entity information and the displayed data into the render state.
     *
     * @param blockEntity      the block entity being extracted
     * @param state            the render state to modify
     * @param partialTicks     the partial tick used for interpolation
     * @param cameraPosition   the camera's position
     * @param breakProgress    the crumbling overlay, if any
     */
    public void extractState(ScaleRuleBlockEntity blockEntity, ArenaRenderState state, float partialTicks, Vec3 cameraPosition, @Nullable ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        // The default extraction fills lightCoords and blockState, which render reads later.
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);
        // May be null, in which case render draws nothing.
        state.arenaState = blockEntity.getEntityType();
    }

    /**
     * Submits the displayed mob, if there is one, turned to the block's facing.
     *
     * @param renderState    the block's render state
     * @param poseStack      the pose stack
     * @param nodeCollector  an object that collects rendering operations for later submission
     * @param camera         the state of the camera
     */
    public void render(ArenaRenderState renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, @NotNull CameraRenderState camera) {
        ShinyEntityTooltip hasArenaState = renderState.arenaState;
        if(hasArenaState != null) {
            // The block state must have HorizontalDirectionalBlock.FACING, since it is read with
            // no check; the client level is passed as is and may be null.
            this.renderBlockEntityMob(poseStack, nodeCollector, renderState.lightCoords, hasArenaState, this.dispatcher, renderState.blockState.getValue(HorizontalDirectionalBlock.FACING), Minecraft.getInstance().level, camera);
        }
    }

    /**
     * Does nothing when the type has no renderer. Otherwise every transform sits between pushPose
     * and popPose, so the caller's pose stack is left as it was.
     */
    public static void renderBlockEntityMob(PoseStack poseStack, SubmitNodeCollector nodeCollector, int lightCoords, ShinyEntityTooltip pDisplayData, EntityRenderDispatcher dispatcherer, Direction facing, @Nullable Level level, @NotNull CameraRenderState cameraRenderState) {
        EntityType<?> entitytype = (EntityType)pDisplayData.type().value();

        // Fetches the renderer by entity type; a null result skips drawing entirely.
        EntityRenderer<?, ?> entityrenderer =  ((EntityRendererLookup) dispatcherer).getEntityRenderer(entitytype);
        if (entityrenderer != null) {
            poseStack.pushPose();
            EntityDimensions entitydimensions = entitytype.getDimensions();
            // scale the mob so it fits inside the block, falling back to 1 for degenerate dimensions
            float f = Math.max(0.1F, Math.min(MAX_HEIGHT_FRACTION / entitydimensions.height(), MAX_WIDTH_FRACTION / entitydimensions.width()) * 0.5F);
            // Reached only when both dimensions are zero: each division then gives infinity, and
            // min and max stay infinite. With only one dimension zero, min picks the finite ratio.
            if (!Float.isFinite(f)) {
                f = 1.0F;
            }

            float rot = -facing.toYRot();
            // The order is translate, then rotate, then scale. The turn therefore happens about
            // the block's centre, and the 0.0625 lift stays in block units instead of being scaled
            // by f.
            poseStack.translate(CENTER_OFFSET, 0.0625F, CENTER_OFFSET);
            poseStack.rotateDegrees(Axis.YP, rot);
            poseStack.scale(f, f, f);
            // shiny() decides whether a glint pass is added after each model.
            submitEntity(entityrenderer, poseStack, nodeCollector, lightCoords, pDisplayData.shiny(), level, cameraRenderState);
            poseStack.popPose();
        }
    }

    /**
     * Builds a default render state from the renderer instead of from a live entity, fills fields
     * a bare state lacks, and submits it through the filter. Any Exception thrown on the way is
     * caught and dropped, so that mob draws nothing this frame and rendering goes on.
     */
    private static <T extends Entity, S extends EntityRenderState> void submitEntity(EntityRenderer<T, S> renderer, PoseStack poseStack, SubmitNodeCollector nodeCollector, int lightCoords, boolean hasGlint, @Nullable Level level, @NotNull CameraRenderState cameraRenderState) {
        try {
            FilteringSubmitNodeCollector filteringNodeCollector = new FilteringSubmitNodeCollector(nodeCollector, hasGlint);
            // The renderer must implement RenderStateFactory; createRenderState2 receives the
            // level, which may be null.
            S entityrenderstate = (S) ((RenderStateFactory)renderer).createRenderState2(level);
            // Block light replaces whatever the fresh state holds, so the mob is lit like the
            // block around it.
            entityrenderstate.lightCoords = lightCoords;
            // A fresh villager state may lack villagerData, so default data is set before submit.
            if (entityrenderstate instanceof VillagerRenderState villagerrenderstate && villagerrenderstate.villagerData == null) {
                villagerrenderstate.villagerData = Villager.createDefaultVillagerData();
            }

            // The same fill is applied to zombie villager states, tested by their own type.
            if (entityrenderstate instanceof ZombieVillagerRenderState zombievillagerrenderstate && zombievillagerrenderstate.villagerData == null) {
                zombievillagerrenderstate.villagerData = Villager.createDefaultVillagerData();
            }

            renderer.submit(entityrenderstate, poseStack, filteringNodeCollector, cameraRenderState);
        } catch (Exception e) {
        }
    }

    /**
     * Picks the render type for a glint pass: item glint when the model's own render type blends,
     * shield-pattern glint otherwise.
     */
    public static RenderType toGlintType(RenderType original) {
        if (hasBlending(original)) return GlintRenderTypes.getItemGlintRenderType();
        return RenderTypes.patternedShieldGlint();
    }

    private static boolean hasBlending(RenderType original) {
        return original.hasBlending();
    }

    /**
     * The three interface overrides below only forward to render, extractState and newRenderState.
     */
    @Override
    public void submit(ArenaRenderState state, PoseStack poseStack, SubmitNodeCollector nodeCollector, @NotNull CameraRenderState camera) {
        this.render(state,poseStack,nodeCollector,camera);
    }

    @Override
    public void extractRenderState(ScaleRuleBlockEntity blockEntity, ArenaRenderState state, float partialTicks, Vec3 cameraPosition, @Nullable ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        this.extractState(blockEntity, state, partialTicks,cameraPosition,breakProgress);
    }

    @Override
    public ArenaRenderState createRenderState() {
        return this.newRenderState();
    }

    /**
     * Passes models, custom geometry, particles and gizmos through, adding a glint pass right after each model and
     * geometry when enabled; every other submission is dropped.
     */
    static final class FilteringSubmitNodeCollector implements SubmitNodeCollector {
        /**
         * Root collector, kept so that glint passes can request their own odd-numbered order.
         */
        private final SubmitNodeCollector delegate;
        /**
         * Where base submissions go, at delegate order depth × 2.
         */
        private final OrderedSubmitNodeCollector orderedDelegate;
        /**
         * The render order the caller asked for, before doubling; 0 for the public constructor.
         */
        private final int depth;
        private final boolean withGlint;

        public FilteringSubmitNodeCollector(SubmitNodeCollector delegate, boolean withGlint) {
            // Starts at order 0, whose base pass maps to delegate order 0 and whose glint pass
            // maps to 1.
            this(delegate, delegate.order(0), 0, withGlint);
        }

        private FilteringSubmitNodeCollector(SubmitNodeCollector delegate, OrderedSubmitNodeCollector orderedDelegate, int depth, boolean withGlint) {
            this.delegate = delegate;
            this.orderedDelegate = orderedDelegate;
            this.depth = depth;
            this.withGlint = withGlint;
        }

        @Override
        public final OrderedSubmitNodeCollector order(int renderOrder) {
            // Doubles every requested order so each has a free odd slot after it. For example,
            // order(3) sends base submissions to 6 and glints to 7, both before order(4) at 8.
            return new FilteringSubmitNodeCollector(this.delegate, this.delegate.order(renderOrder << 1), renderOrder, this.withGlint);
        }

        @Override
        public final <S> void submitModel(Model<? super S> model, S renderState, PoseStack poseStack, RenderType renderType, int light, int overlay, int color, @Nullable UvMapping uvMapping, int outlineColor) {
            // The base model always passes through unchanged; its glint copy follows at the next
            // odd order.
            this.orderedDelegate.submitModel(model, renderState, poseStack, renderType, light, overlay, color, uvMapping, outlineColor);
            if (this.withGlint) {
                RenderType glintType = MobDisplayBlockRenderer.toGlintType(renderType);
                // The glint copy uses no overlay, color -1 (all bits set, 0xFFFFFFFF) and no UV
                // mapping.
                this.delegate.order((this.depth << 1) + 1).submitModel(model, renderState, poseStack, glintType, light, OverlayTexture.NO_OVERLAY, -1, (UvMapping)null, 0);
            }

        }

        /**
         * Every empty method from here through submitCrumblingOverlay discards its submission. As
         * a result, text, name tags, shadows, flames, leashes, block models, shape outlines,
         * moving blocks, items and crumbling overlays never reach the delegate.
         */
        public final void submitTextBackground(PoseStack poseStack, float x0, float y0, float x1, float y1, int color, Font.DisplayMode displayMode, int light) {
        }

        public final void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow, Font.DisplayMode displayMode, int light, int color, int backgroundColor, int outlineColor) {
        }

        public final void submitNameTag(PoseStack poseStack, @org.jspecify.annotations.Nullable Vec3 vec3, int i, Component name, boolean stroke, int lightCoords, CameraRenderState cameraRenderState) {
        }

        public final void submitShadow(PoseStack poseStack, float radius, List<EntityRenderState.ShadowPiece> pieces) {
        }

        public final void submitFlame(PoseStack poseStack, EntityRenderState renderState, Quaternionf rotation) {
        }

        public final void submitLeash(PoseStack poseStack, EntityRenderState.LeashState leashState) {
        }

        public final void submitBlockModel(PoseStack pMatrixStack, RenderType pRenderType, List<BlockStateModelPart> pParts, int[] pTintLayers, int pLightCoords, int pOverlayCoords, int color) {
        }

        @Override
        public final void submitBreakingBlockModel(PoseStack poseStack, List<BlockStateModelPart> parts, int progress, boolean flag) {
        }

        public final void submitShapeOutline(PoseStack poseStack, VoxelShape shape, RenderType renderType, int color, float lineWidth, boolean flag) {
        }

        @Override
        public final void submitMovingBlock(PoseStack poseStack, MovingBlockRenderState movingBlockState, int light) {
        }

        public final void submitItem(PoseStack poseStack, ItemDisplayContext displayContext, int light, int overlay, int outlineColor, int[] tintLayers, ItemQuads quads, ItemStackRenderState.FoilType foilType) {
        }

        @Override
        public final <S> void submitCrumblingOverlay(Model<? super S> model, S renderState, PoseStack poseStack, RenderType renderType, int light, int overlay, int color, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        }

        @Override
        public final void submitCustomGeometry(PoseStack poseStack, RenderType renderType, CustomGeometryRenderer renderer) {
            // Uses the same two-pass order scheme as submitModel, with the same geometry renderer
            // drawing the glint copy.
            this.orderedDelegate.submitCustomGeometry(poseStack, renderType, renderer);
            if (this.withGlint) {
                RenderType glintType = MobDisplayBlockRenderer.toGlintType(renderType);
                this.delegate.order((this.depth << 1) + 1).submitCustomGeometry(poseStack, glintType, renderer);
            }
        }

        @Override
        public final void submitQuadParticleGroup(QuadParticleRenderState quadParticleRenderState) {
            // Particles and gizmos pass straight through at the base order, with no glint pass.
            this.orderedDelegate.submitQuadParticleGroup(quadParticleRenderState);
        }

        @Override
        public final void submitGizmoPrimitives(DrawableGizmoPrimitives.Group group, CameraRenderState cameraRenderState, boolean bl) {
            this.orderedDelegate.submitGizmoPrimitives(group, cameraRenderState, bl);
        }
    }
}
