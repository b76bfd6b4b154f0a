/*
 * Draws a small, non-living copy of an entity inside a block that faces a horizontal direction.
 * When a frame is built, extractRenderState copies the block entity's stored entity info (type and
 * shiny flag) into an ArenaRenderState. Then submit passes that info to render, which looks up the
 * entity's renderer, fits the model to the block, turns it to the block's facing and calls
 * renderEntity. renderEntity builds a fresh entity render state and sends it through
 * ImmediateModeCollector, which writes models and custom geometry straight into a buffer source. A
 * shiny entry wraps that buffer source so textured geometry gets the enchantment glint.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormatElement;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.OrderedSubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.MovingBlockRenderState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockStateModel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

public class EntityInBlockRenderer implements BlockEntityRenderer<ScaleRuleBlockEntity, ArenaRenderState> {
    /**
     * Taken from the provider context once, then handed to render so each frame can look up the
     * renderer for the stored entity type.
     */
    private final EntityRenderDispatcher entityRenderDispatcher;
    /**
     * Target width in blocks. The model's width is scaled to this before the halving factor below
     * is applied.
     */
    public static final float SIZE_SMALL = 0.6875F;
    /**
     * Target height in blocks. It is paired with SIZE_SMALL, and the smaller of the two fitted
     * scales wins.
     */
    public static final float SIZE_LARGE = 0.875F;
    /**
     * Used as a multiplier on the fitted scale, not as a size, so the entity ends up at half the
     * size that would fill the target box.
     */
    public static final float SIZE_MEDIUM = 0.5F;

    public EntityInBlockRenderer(BlockEntityRendererProvider.Context pContext) {
        entityRenderDispatcher = pContext.entityRenderer();
    }

    @Override
    public ArenaRenderState createRenderState() {
        return new ArenaRenderState();
    }

    @Override
    public void submit(ArenaRenderState pRenderState, PoseStack pPoseStack, SubmitNodeCollector pSubmitNodeCollector, @NotNull CameraRenderState pCameraRenderState) {
        // Holds null when the block entity has no entity stored, and in that case nothing is drawn
        // for this block.
        ShinyEntityTooltip lv = pRenderState.arenaState;
        if (lv != null) {
            // Reads the block state's horizontal FACING, so this renderer is only for blocks that
            // have that property. The level comes from the client instance and may be null.
            render(pPoseStack, pSubmitNodeCollector, pRenderState.lightCoords, lv, entityRenderDispatcher, (Direction)pRenderState.blockState.getValue(HorizontalDirectionalBlock.FACING), Minecraft.getInstance().level, pCameraRenderState);
        }
    }

    public static void render(PoseStack pPoseStack, SubmitNodeCollector pSubmitNodeCollector, int pPackedLight, ShinyEntityTooltip pEntityInfo, EntityRenderDispatcher pEntityRenderDispatcher, Direction pFacing, @Nullable Level pLevel, @NotNull CameraRenderState pCameraRenderState) {
        EntityType<?> entityType = (EntityType) pEntityInfo.type().value();
        // Depends on the dispatcher also implementing EntityRendererLookup. A null result means
        // there is no renderer for the type, and the pose stack is then left untouched.
        EntityRenderer<?, ?> entityRenderer = ((EntityRendererLookup)pEntityRenderDispatcher).getEntityRenderer(entityType);
        if (entityRenderer != null) {
            // Paired with popPose at the end so the translate, rotate and scale below do not leak
            // into later block entities.
            pPoseStack.pushPose();
            EntityDimensions dimensions = entityType.getDimensions();
            float _heightScale = SIZE_LARGE / dimensions.height();
            float _widthScale = SIZE_SMALL / dimensions.width();
            // Fits the entity by its smaller ratio and puts a floor of 0.1 under it. Example: a
            // 0.6 wide, 1.8 tall entity gives 0.875/1.8 ≈ 0.486 for height and 0.6875/0.6 ≈ 1.146
            // for width; the minimum 0.486 times 0.5 gives about 0.243.
            float baseScale = Math.max(0.1F, Math.min(_heightScale, _widthScale) * SIZE_MEDIUM);
            // A zero width and height make both ratios infinite, and a NaN dimension makes the
            // result NaN. Either case would break the pose matrix, so the scale falls back to 1.
            if (!Float.isFinite(baseScale)) {
                baseScale = 1.0F;
            }

            float _heightCorrection = 0.0625F;
            // The model turns by the negated yaw of the facing direction. For example, a block
            // facing west (yaw 90) rotates the model by -90 degrees about the up axis.
            float _yRot = -pFacing.toYRot();
            // Translation comes before rotation and scaling. As a result the model spins about the
            // block's horizontal center, sitting one sixteenth of a block above the floor, and
            // this offset is not shrunk by the scale.
            pPoseStack.translate(0.5F, 0.0625F, 0.5F);
            pPoseStack.mulPose(Axis.YP.rotationDegrees(_yRot));
            pPoseStack.scale(baseScale, baseScale, baseScale);
            // Draws into the client's shared buffer source, not into the collector handed to
            // submit, so the geometry is emitted immediately.
            renderEntity(entityRenderer, pPoseStack, Minecraft.getInstance().renderBuffers().bufferSource(), pPackedLight, pEntityInfo.shiny(), pLevel, pCameraRenderState);
            pPoseStack.popPose();
        }
    }

    /**
     * Builds and submits a default render state for the entity type. No live entity exists, so
     * pose, animation and entity data come only from that fresh state.
     */
    private static <T extends Entity, S extends EntityRenderState> void renderEntity(EntityRenderer<T, S> pEntityRenderer, PoseStack pPoseStack, MultiBufferSource pBufferSource, int pPackedLight, boolean pShine, @Nullable Level pLevel, @NotNull CameraRenderState pCameraRenderState) {
        // Any exception thrown while building or submitting the state is caught and discarded. The
        // block is then drawn without its entity and no error is raised.
        try {
            // When shiny, each render type whose vertex format has texture coordinates gets a foil
            // buffer, which adds the glint. Formats without UV0 fall through to the plain buffer,
            // since a glint needs texture coordinates.
            MultiBufferSource multiBufferSource = pShine ? (renderType) -> {
                return renderType.format().contains(VertexFormatElement.UV0) ? ItemRenderer.getFoilBuffer(pBufferSource, renderType, false, true) : pBufferSource.getBuffer(renderType);
            } : pBufferSource;
            SubmitNodeCollector immediateModeCollector = new ImmediateModeCollector(multiBufferSource);
            // Depends on the renderer implementing RenderStateFactory. The state is created from
            // the level, which may be null.
            S entityRenderState = (S) ((RenderStateFactory)pEntityRenderer).createRenderState2(pLevel);
            // Uses the block's packed light, so the miniature is lit like the block it sits in.
            entityRenderState.lightCoords = pPackedLight;
            // A freshly created villager state can lack villager data. A default is filled in
            // before submit so the renderer has data to read.
            if (entityRenderState instanceof VillagerRenderState) {
                VillagerRenderState villagerRenderState = (VillagerRenderState)entityRenderState;
                if (villagerRenderState.villagerData == null) {
                    villagerRenderState.villagerData = Villager.createDefaultVillagerData();
                }
            }

            // Zombie villager states get the same default, because their villager data can also be
            // missing on a fresh state.
            if (entityRenderState instanceof ZombieVillagerRenderState) {
                ZombieVillagerRenderState zombieVillagerRenderState = (ZombieVillagerRenderState)entityRenderState;
                if (zombieVillagerRenderState.villagerData == null) {
                    zombieVillagerRenderState.villagerData = Villager.createDefaultVillagerData();
                }
            }

            // Submitting through the immediate collector means every model the renderer submits is
            // drawn right away into the chosen buffer source.
            pEntityRenderer.submit(entityRenderState, pPoseStack, immediateModeCollector, pCameraRenderState);
        } catch (Exception exception) {
        }

    }

    @Override
    public void extractRenderState(ScaleRuleBlockEntity blockEntity, ArenaRenderState state, float partialTick, Vec3 cameraPosition, @Nullable ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        // The default extraction runs first and fills the base fields that submit reads, such as
        // lightCoords and blockState.
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTick, cameraPosition, breakProgress);
        // Copies the stored entity info. It may be null, which submit treats as nothing to draw.
        state.arenaState = blockEntity.getEntityType();
    }

    /**
     * Stands in for the deferred submission pipeline. Only submitModel and submitCustomGeometry
     * write vertices; shadows, leashes, blocks, items, text, name tags, flames, particles and
     * moving blocks are dropped.
     */
    private static class ImmediateModeCollector implements SubmitNodeCollector {
        private final MultiBufferSource bufferSource;

        public ImmediateModeCollector(MultiBufferSource bufferSource) {
            this.bufferSource = bufferSource;
        }

        public void submitShadow(PoseStack pPoseStack, float pRadius, List<EntityRenderState.ShadowPiece> pPieces) {
        }

        @Override
        public <S> void submitModel(Model<? super S> pModel, S pState, PoseStack pPoseStack, RenderType pRenderType, int pPackedLight, int pPackedOverlay, int pColor, @Nullable TextureAtlasSprite pSprite, int pBelowColor, @Nullable ModelFeatureRenderer.CrumblingOverlay pCrumblingOverlay) {
            VertexConsumer vertexConsumer = bufferSource.getBuffer(pRenderType);
            int colorOut;
            if (pColor == -1) {
                colorOut = -1;
            } else {
                colorOut = pColor;
            }

            // resetPose puts every part back in its initial pose, and the submitted state is never
            // applied to the model, so entities always appear in their rest pose.
            pModel.resetPose();
            pModel.renderToBuffer(pPoseStack, vertexConsumer, pPackedLight, pPackedOverlay, colorOut);
        }

        public void submitModelPart(ModelPart pMesh, PoseStack pPoseStack, RenderType pRenderType, int pPackedLight, int pPackedOverlay, @Nullable TextureAtlasSprite pSprite, boolean pSheeted, boolean pHasFoil, int pTintedColor, @Nullable ModelFeatureRenderer.CrumblingOverlay pCrumblingOverlay, int pOutlineColor) {
        }

        public void submitLeash(PoseStack pPoseStack, EntityRenderState.LeashState pLeashState) {
        }

        public void submitBlockModel(PoseStack pPoseStack, RenderType pRenderType, BlockStateModel pModel, float pRed, float pGreen, float pBlue, int pPackedLight, int pPackedOverlay, int pOutlineColor) {
        }

        public void submitBlock(PoseStack pPoseStack, BlockState pState, int pPackedLight, int pPackedOverlay, int pOutlineColor) {
        }

        public void submitItem(PoseStack pPoseStack, ItemDisplayContext pDisplayContext, int pPackedLight, int pPackedOverlay, int pOutlineColor, int[] pTintLayers, List<BakedQuad> pQuads, RenderType pRenderType, ItemStackRenderState.FoilType pGlint) {
        }

        @Override
        public void submitCustomGeometry(PoseStack pPoseStack, RenderType pRenderType, SubmitNodeCollector.CustomGeometryRenderer pCustomGeometryRenderer) {
            // Gets the buffer for the requested render type and lets the callback write vertices
            // with the current pose entry.
            VertexConsumer vertexConsumer = bufferSource.getBuffer(pRenderType);
            pCustomGeometryRenderer.render(pPoseStack.last(), vertexConsumer);
        }

        public void submitParticleGroup(SubmitNodeCollector.ParticleGroupRenderer pParticleGroupRenderer) {
        }

        public void submitText(PoseStack pPoseStack, float pX, float pY, FormattedCharSequence pText, boolean pDropShadow, Font.DisplayMode pDisplayMode, int pLightCoords, int pColor, int pBackgroundColor, int pOutlineColor) {
        }

        public void submitNameTag(PoseStack pPoseStack, @Nullable Vec3 pNameTagAttachment, int pOffset, Component pName, boolean pSeeThrough, int pPackedLight, double pDistanceToCameraSq, CameraRenderState pCameraRenderState) {
        }

        public void submitFlame(PoseStack pPoseStack, EntityRenderState pRenderState, Quaternionf pRotation) {
        }

        @Override
        public OrderedSubmitNodeCollector order(int order) {
            // Ordering is ignored: every ordered submission comes back to this same collector and
            // is drawn at once, in call order.
            return this;
        }


        @Override
        public void submitMovingBlock(PoseStack pPoseStack, MovingBlockRenderState pMovingBlockRenderState) {
        }
    }
}
