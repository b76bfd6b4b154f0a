/*
 * Draws chest-like block entities in two phases: extractRenderState copies everything needed from
 * the block entity into a ModChestRenderState (chest shape, facing angle, colour variant, lid
 * openness, light), and submit then uses only that state to turn the pose, ease the lid, pick a
 * material and one of three baked models, and queue the model. Whether the Christmas season
 * applies is read once per renderer, and the variant it forces overrides the block-based colour.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.chest.ChestModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BrightnessCombiner;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.Material;
import net.minecraft.client.resources.model.MaterialSet;
import net.minecraft.core.Direction;
import net.minecraft.util.SpecialDates;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Draws the mod's chests with the vanilla chest models; subclasses pick the texture of each chest
 * through getMaterial. The same renderer as 001 ModChestRenderer2, written against the 1.21.11 API.
 */
public class AbstractChestRenderer<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T, ModChestRenderState> {
    private final MaterialSet materials;
    private final ChestModel singleModel;
    private final ChestModel doubleLeftModel;
    private final ChestModel doubleRightModel;
    /**
     * Fixed for this renderer's lifetime, since it is read only in the constructor.
     */
    private final boolean christmas;

    public AbstractChestRenderer(BlockEntityRendererProvider.Context context) {
        this.materials = context.materials();
        this.christmas = SpecialDates.isExtendedChristmas();
        // One baked model per chest shape; submit picks among them by ChestType.
        this.singleModel = new ChestModel(context.bakeLayer(ModelLayers.CHEST));
        this.doubleLeftModel = new ChestModel(context.bakeLayer(ModelLayers.DOUBLE_CHEST_LEFT));
        this.doubleRightModel = new ChestModel(context.bakeLayer(ModelLayers.DOUBLE_CHEST_RIGHT));
    }

    @Override
    @NotNull
    public ModChestRenderState createRenderState() {
        return new ModChestRenderState();
    }

    @Override
    public void extractRenderState(T blockEntity, ModChestRenderState renderState, float partialTick, Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        // The default extraction fills the base fields first, including the lightCoords read back
        // for double chests below and the breakProgress used in submit.
        BlockEntityRenderer.super.extractRenderState(blockEntity, renderState, partialTick, cameraPos, breakProgress);
        boolean hasLevel = blockEntity.getLevel() != null;
        // Without a level the block entity's own state is not read, and a south-facing vanilla
        // chest state is used instead.
        BlockState state = hasLevel ? blockEntity.getBlockState() : Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH);
        // Blocks lacking the chest TYPE property count as single chests.
        renderState.type = state.hasProperty(ChestBlock.TYPE) ? state.getValue(ChestBlock.TYPE) : ChestType.SINGLE;
        // FACING has no such fallback: a state without it makes getValue throw.
        renderState.angle = state.getValue(ChestBlock.FACING).toYRot();
        renderState.variant = this.chooseVariant(state.getBlock());
        // Without a level or a chest block there are no neighbours to combine with
        DoubleBlockCombiner.NeighborCombineResult combineResult = DoubleBlockCombiner.Combiner::acceptNone;
        if (hasLevel && state.getBlock() instanceof ChestBlock chestBlock) {
            combineResult = chestBlock.combine(state, blockEntity.getLevel(), blockEntity.getBlockPos(), true);
        }

        // The combine result picks the lid source: acceptNone uses this entity's own openness,
        // while a combined double chest lets the combiner take both halves into account.
        renderState.open = ((Float2FloatFunction) combineResult.apply(ChestBlock.opennessCombiner(blockEntity))).get(partialTick);
        if (renderState.type != ChestType.SINGLE) {
            // Single chests keep the light from the default extraction; only double chests have it
            // merged across both halves.
            renderState.lightCoords = ((Int2IntFunction) combineResult.apply(new BrightnessCombiner<>())).applyAsInt(renderState.lightCoords);
        }
    }

    @Override
    public void submit(ModChestRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector, @NotNull CameraRenderState cameraState) {
        poseStack.pushPose();
        poseStack.translate(0.5F, 0.5F, 0.5F);
        poseStack.mulPose(Axis.YP.rotationDegrees(-renderState.angle));
        // This turns the model about the block's centre: shift to the middle, rotate by the
        // negated facing angle, then shift back, so the model spins in place instead of about its
        // corner.
        poseStack.translate(-0.5F, -0.5F, -0.5F);
        float openness = 1.0F - renderState.open;
        // The lid follows an ease-out cube: with open 0.5, 1 - 0.5 = 0.5, cubed is 0.125, giving
        // 0.875, so the lid moves fast at first and slows near fully open.
        openness = 1.0F - openness * openness * openness;
        Material material = this.getMaterial(renderState, renderState.variant, renderState.type);
        RenderType renderType = material.renderType(RenderTypes::entityCutout);
        TextureAtlasSprite sprite = this.materials.get(material);
        // LEFT and RIGHT are the two halves of a double chest; any other type uses the single
        // model.
        ChestModel model = renderState.type == ChestType.LEFT ? this.doubleLeftModel : renderState.type == ChestType.RIGHT ? this.doubleRightModel : this.singleModel;
        // Colour -1 is 0xFFFFFFFF, with all channels full, so the sprite is drawn untinted.
        collector.submitModel(model, openness, poseStack, renderType, renderState.lightCoords, OverlayTexture.NO_OVERLAY, -1, sprite, 0, renderState.breakProgress);
        poseStack.popPose();
    }

    // The vanilla chest texture: the Christmas one in the season, else the regular one.
    protected Material getMaterial(ModChestRenderState renderState, ModChestRenderState.ChestVariant variant, ChestType type) {
        // Only CHRISTMAS selects the Christmas material type; every other variant, the coloured
        // ones included, asks for REGULAR.
        return ChestMaterials.resolve(renderState, variant == ModChestRenderState.ChestVariant.CHRISTMAS ? ChestRenderState.ChestMaterialType.CHRISTMAS : ChestRenderState.ChestMaterialType.REGULAR, type);
    }

    private ModChestRenderState.ChestVariant chooseVariant(Block block) {
        // The season wins over every block, so during it all chests get CHRISTMAS.
        if (this.christmas) {
            return ModChestRenderState.ChestVariant.CHRISTMAS;
        } else if (block == ModBlocks.hopperBlock1) {
            return ModChestRenderState.ChestVariant.WARPED;
        } else if (block == ModBlocks.hopperBlock2) {
            return ModChestRenderState.ChestVariant.ORANGE;
        } else if (block == ModBlocks.hopperBlock3) {
            return ModChestRenderState.ChestVariant.PURPLE;
        } else if (block == ModBlocks.hopperBlock4) {
            return ModChestRenderState.ChestVariant.CYAN;
        } else if (block == ModBlocks.hopperBlock5) {
            return ModChestRenderState.ChestVariant.RED;
        } else if (block == ModBlocks.pistonBlock1) {
            return ModChestRenderState.ChestVariant.WARPED_SIGN;
        } else if (block == ModBlocks.pistonBlock2) {
            return ModChestRenderState.ChestVariant.ORANGE_SIGN;
        } else if (block == ModBlocks.pistonBlock3) {
            return ModChestRenderState.ChestVariant.PURPLE_SIGN;
        } else if (block == ModBlocks.pistonBlock4) {
            return ModChestRenderState.ChestVariant.PINK;
        } else {
            // pistonBlock5 is YELLOW; any block not listed falls back to WARPED, the same variant
            // as hopperBlock1.
            return block == ModBlocks.pistonBlock5 ? ModChestRenderState.ChestVariant.YELLOW : ModChestRenderState.ChestVariant.WARPED;
        }
    }
}
