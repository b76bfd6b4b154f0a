/*
 * Renders a chest-like block entity with one of three baked models, chosen by chest type: single,
 * left half or right half. extractRenderState runs first and copies type, facing, lid openness
 * and, for double chests, combined light into a ChestRenderState. submit then works from that
 * state alone: it positions the pose stack and submits the matching model. When break progress is
 * set, a crumbling overlay is submitted too. Without a level, a south-facing wood variant state is
 * used and the chest is treated as unconnected.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BrightnessCombiner;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * T must be a BlockEntity that is also a LidBlockEntity.
 */
public class ChestRenderer<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T, ChestRenderState> {
    /**
     * Baked once from the primary, secondary and tertiary layers; renderChest uses them for
     * SINGLE, LEFT and RIGHT respectively.
     */
    private final SolidRenderModel singleModel;
    private final SolidRenderModel leftModel;
    private final SolidRenderModel rightModel;
    private final SpriteGetter sprites;

    public ChestRenderer(final BlockEntityRendererProvider.Context context) {
        this.sprites = context.sprites();
        this.singleModel = new SolidRenderModel(context.bakeLayer(ModelLayerRegistry.primaryLayer));
        this.leftModel = new SolidRenderModel(context.bakeLayer(ModelLayerRegistry.secondaryLayer));
        this.rightModel = new SolidRenderModel(context.bakeLayer(ModelLayerRegistry.tertiaryLayer));
    }

    @Override
    public ChestRenderState createRenderState() {
        return new ChestRenderState();
    }

    @Override
    public void extractRenderState(final T chest, final ChestRenderState renderState, final float partialTicks, final Vec3 cameraPosition, final ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        // The default extraction runs first, so lightCoords and breakProgress are filled before
        // this method overwrites the light or renderChest reads them.
        BlockEntityRenderer.super.extractRenderState(chest, renderState, partialTicks, cameraPosition, breakProgress);
        final boolean hasLevel = chest.getLevel() != null;
        final BlockState blockState = hasLevel ? chest.getBlockState() : ModBlocks.woodVariant.defaultBlockState().setValue(CustomChestBlock.FACING, Direction.SOUTH);
        // A state without the TYPE property renders as SINGLE. FACING, however, must exist on the
        // state or getValue fails.
        renderState.type = blockState.hasProperty(CustomChestBlock.TYPE) ? blockState.getValue(CustomChestBlock.TYPE) : ChestType.SINGLE;
        renderState.facing = blockState.getValue(ChestBlock.FACING);
        final DoubleBlockCombiner.NeighborCombineResult combineResult;
        // Only a level-bound CustomChestBlock is combined with its neighbour. Otherwise acceptNone
        // is used, and openness and light come from this chest alone.
        if (hasLevel && blockState.getBlock() instanceof CustomChestBlock blockChest) {
            combineResult = blockChest.combine(blockState, chest.getLevel(), chest.getBlockPos(), true);
        } else {
            combineResult = DoubleBlockCombiner.Combiner::acceptNone;
        }
        // Lid openness is interpolated at partialTicks, so the lid moves smoothly between ticks.
        renderState.open = ((Float2FloatFunction) combineResult.apply(CustomChestBlock.opennessCombiner(chest))).get(partialTicks);
        // Light is merged with the neighbour only for LEFT and RIGHT halves; a single chest keeps
        // its extracted light.
        if (renderState.type != ChestType.SINGLE) {
            renderState.lightCoords = ((Int2IntFunction) combineResult.apply(new BrightnessCombiner<>())).applyAsInt(renderState.lightCoords);
        }
    }

    public void renderChest(final ChestRenderState renderState, final PoseStack poseStack, final SubmitNodeCollector submitNodeCollector, final @NotNull CameraRenderState camera) {
        poseStack.pushPose();
        // The stack moves to the pivot, rotates by the negated facing yaw, then moves back. SINGLE
        // and RIGHT shift back 0.5625 on x while LEFT shifts back 0.5. This leaves single and
        // right halves 1/16 block toward negative x relative to left halves.
        poseStack.translate(0.5F, 0.5625F, 0.5F);
        if (renderState.type == ChestType.SINGLE) {
            poseStack.rotateDegrees(Axis.YP, -renderState.facing.toYRot());
            poseStack.translate(-0.5625F, -0.5625F, -0.5625F);
        }
        if (renderState.type == ChestType.LEFT) {
            poseStack.rotateDegrees(Axis.YP, -renderState.facing.toYRot());
            poseStack.translate(-0.5F, -0.5625F, -0.5625F);
        }
        if (renderState.type == ChestType.RIGHT) {
            poseStack.rotateDegrees(Axis.YP, -renderState.facing.toYRot());
            poseStack.translate(-0.5625F, -0.5625F, -0.5625F);
        }

        final float open = 1.0F - renderState.open;
        // This eases the lid so it opens quickly and settles slowly. With openness 0.5, open is
        // 0.5, its cube is 0.125, and lidAngle is 0.875. Openness 0 and 1 give 0 and 1.
        final float lidAngle = 1.0F - open * open * open;

        final SpriteId sprite = this.getSpriteId(renderState.type);
        // The same render type is passed to both the model and the crumbling overlay.
        final RenderType renderType = sprite.renderType(RenderTypes::entityCutoutCull);
        final TextureAtlasSprite textureAtlasSprite = this.sprites.get(sprite);
        // Each branch submits its model with no overlay, colour -1 (every ARGB bit set) and the
        // atlas sprite. Only when breakProgress is non-null does it also queue the crumbling
        // overlay at order 1.
        if (renderState.type != ChestType.SINGLE) {
            if (renderState.type == ChestType.LEFT) {
                submitNodeCollector.submitModel(
                    this.leftModel,
                    lidAngle,
                    poseStack,
                    renderType,
                    renderState.lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    -1,
                    textureAtlasSprite,
                    0
                );
                if (renderState.breakProgress != null) {
                    submitNodeCollector.order(1).submitCrumblingOverlay(
                        this.leftModel,
                        lidAngle,
                        poseStack,
                        renderType,
                        renderState.lightCoords,
                        OverlayTexture.NO_OVERLAY,
                        -1,
                        renderState.breakProgress
                    );
                }
            } else {
                submitNodeCollector.submitModel(
                    this.rightModel,
                    lidAngle,
                    poseStack,
                    renderType,
                    renderState.lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    -1,
                    textureAtlasSprite,
                    0
                );
                if (renderState.breakProgress != null) {
                    submitNodeCollector.order(1).submitCrumblingOverlay(
                        this.rightModel,
                        lidAngle,
                        poseStack,
                        renderType,
                        renderState.lightCoords,
                        OverlayTexture.NO_OVERLAY,
                        -1,
                        renderState.breakProgress
                    );
                }
            }
        } else {
            submitNodeCollector.submitModel(
                this.singleModel,
                lidAngle,
                poseStack,
                renderType,
                renderState.lightCoords,
                OverlayTexture.NO_OVERLAY,
                -1,
                textureAtlasSprite,
                0
            );
            if (renderState.breakProgress != null) {
                submitNodeCollector.order(1).submitCrumblingOverlay(
                    this.singleModel,
                    lidAngle,
                    poseStack,
                    renderType,
                    renderState.lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    -1,
                    renderState.breakProgress
                );
            }
        }
        // Popping restores the stack pushed at the start, so later renderers see the caller's
        // pose.
        poseStack.popPose();
    }

    /**
     * Overridable; by default the sprite comes from ChestSprites.chooseSprite for the given type.
     */
    protected SpriteId getSpriteId(final ChestType type) {
        return ChestSprites.chooseSprite(type);
    }

    @Override
    public void submit(final ChestRenderState blockEntityRenderState, final PoseStack poseStack, final SubmitNodeCollector submitNodeCollector, final @NotNull CameraRenderState camera) {
        this.renderChest(blockEntityRenderState, poseStack, submitNodeCollector, camera);
    }
}
