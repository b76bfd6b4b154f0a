/*
 * Renders custom chest block entities in two phases: extraction copies facing, chest type, lid
 * openness, light and a colour variant from the block entity into a ModChestRenderState, then
 * submission rotates the pose, picks the baked model and sprite for that state and queues them.
 * The single and double-chest layers and the per-direction rotations are built once in the static
 * initializer, and each renderer instance bakes its own models from those layers. The Christmas
 * check runs once per renderer instance, so it overrides the block-based variant for that
 * renderer's whole lifetime.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.math.Transformation;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import java.util.Map;

import net.dorrotix.exotelcraft.ModChestRenderState.ChestVariant;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.chest.ChestModel;
import net.minecraft.client.renderer.MultiblockChestResources;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BrightnessCombiner;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.Direction;
import net.minecraft.util.SpecialDates;
import net.minecraft.util.Util;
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
import org.joml.Matrix4f;

public class ModChestRenderer2<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T, ModChestRenderState> {
    /**
     * Model layers for single chests and for the left and right halves of double chests, keyed by
     * ChestType so that select(type) can later pick the matching model.
     */
    public static final MultiblockChestResources<ModelLayerLocation> CHEST_RESOURCES;
    /**
     * One rotation per Direction, built in the static initializer so rendering only does a map
     * lookup.
     */
    private static final Map<Direction, Transformation> TRANSFORMS;
    private final SpriteGetter spriteGetter;
    private final MultiblockChestResources<ChestModel> chestModels;
    /**
     * Captured at construction, so a date change is only picked up when a new renderer is created.
     */
    private final boolean isChristmas;

    public ModChestRenderer2(BlockEntityRendererProvider.Context context) {
        this.spriteGetter = context.sprites();
        this.isChristmas = isChristmas();
        // Bakes every layer into a ChestModel, keeping the same single/left/right keys as
        // CHEST_RESOURCES.
        this.chestModels = CHEST_RESOURCES.map((location) -> {
            return new ChestModel(context.bakeLayer(location));
        });
    }

    public static boolean isChristmas() {
        return SpecialDates.isExtendedChristmas();
    }

    @NotNull
    public ModChestRenderState createState() {
        return new ModChestRenderState();
    }

    public void fillRenderState(T entity, ModChestRenderState renderState, float partialTick, Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay overlay) {
        // Calls the interface default directly, not this.extractRenderState, which delegates back
        // here and would otherwise recurse forever; the default fills the shared fields, including
        // the lightCoords and breakProgress read later.
        BlockEntityRenderer.super.extractRenderState(entity, renderState, partialTick, cameraPos, overlay);
        boolean hasLevel = entity.getLevel() != null;
        // An entity without a level gets a plain vanilla chest state facing south, so the rest of
        // this method always has a FACING value.
        BlockState state = hasLevel ? entity.getBlockState() : (BlockState)Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.SOUTH);
        // States without a TYPE property are drawn as single chests.
        renderState.type = state.hasProperty(ChestBlock.TYPE) ? (ChestType)state.getValue(ChestBlock.TYPE) : ChestType.SINGLE;
        renderState.facing = (Direction)state.getValue(ChestBlock.FACING);
        renderState.variant = this.chooseVariant(entity, this.isChristmas);
        // Without a level or a chest block there are no neighbours to combine with
        DoubleBlockCombiner.NeighborCombineResult combineResult = DoubleBlockCombiner.Combiner::acceptNone;
        Block block;
        // Only a chest block in a level asks its neighbours; the block is assigned inside the
        // condition so the cast below is known to succeed.
        if (hasLevel && (block = state.getBlock()) instanceof ChestBlock) {
            ChestBlock chestBlock = (ChestBlock)block;
            combineResult = chestBlock.combine(state, entity.getLevel(), entity.getBlockPos(), true);
        }

        // The openness combiner gives a function of partialTick; for a double chest it merges both
        // halves so they open together.
        renderState.open = ((Float2FloatFunction)combineResult.apply(ChestBlock.opennessCombiner((LidBlockEntity)entity))).get(partialTick);
        if (renderState.type != ChestType.SINGLE) {
            // Single chests keep their own light; double chests use the pair's combined
            // brightness, with the current value passed as the fallback.
            renderState.lightCoords = ((Int2IntFunction)combineResult.apply(new BrightnessCombiner())).applyAsInt(renderState.lightCoords);
        }

    }

    public void renderChest(ModChestRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        // Balanced by popPose below so the facing rotation never leaks into later submissions.
        poseStack.pushPose();
        poseStack.mulPose(getTransform(renderState.facing));
        float openness = 1.0F - renderState.open;
        // Cubic ease-out of the lid angle: open = 0.5 gives 1 - 0.5³ = 0.875, so the lid moves
        // quickly at first and slows near fully open.
        openness = 1.0F - openness * openness * openness;
        SpriteId spriteId = this.selectSprite(renderState, renderState.variant, renderState.type);
        ChestModel model = this.chestModels.select(renderState.type);
        TextureAtlasSprite sprite = this.spriteGetter.get(spriteId);
        // Tint -1 leaves the texture colours unchanged, and NO_OVERLAY means no hurt or flash
        // overlay.
        collector.submitModel(model, openness, poseStack, spriteId.renderType(model.renderType()), renderState.lightCoords, OverlayTexture.NO_OVERLAY, -1, sprite, 0);
        if (renderState.breakProgress != null) {
            // Submitted at order 1 so the break cracks are drawn after the chest model they cover.
            collector.order(1).submitCrumblingOverlay(model, openness, poseStack, spriteId.renderType(model.renderType()), renderState.lightCoords, OverlayTexture.NO_OVERLAY, -1, renderState.breakProgress);
        }

        poseStack.popPose();
    }

    /**
     * Only the Christmas variant gets the Christmas material; every other variant uses the regular
     * one, with the chest type choosing the single or half sprite.
     */
    protected SpriteId selectSprite(ModChestRenderState renderState, ChestVariant variant, ChestType type) {
        return variant.equals(ChestVariant.CHRISTMAS) ? ChestMaterials.getChestSprite(renderState, ChestRenderState.ChestMaterialType.CHRISTMAS, type) : ChestMaterials.getChestSprite(renderState, ChestRenderState.ChestMaterialType.REGULAR, type);
    }

    private ChestVariant chooseVariant(BlockEntity entity, boolean christmas) {
        // Christmas wins before any block check, so every chest in this renderer looks festive
        // during that period.
        if (christmas) {
            return ChestVariant.CHRISTMAS;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.warpedChest) {
            return ChestVariant.WARPED;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.orangeChest) {
            return ChestVariant.ORANGE;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.purpleChest) {
            return ChestVariant.PURPLE;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.greenChest) {
            return ChestVariant.CYAN;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.lightBlueChest) {
            return ChestVariant.RED;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.warpedSign) {
            return ChestVariant.WARPED_SIGN;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.orangeSign) {
            return ChestVariant.ORANGE_SIGN;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.purpleSign) {
            return ChestVariant.PURPLE_SIGN;
        } else if (entity.getBlockState().getBlock() == ModBlocks2.redSign) {
            return ChestVariant.PINK;
        } else {
            // Blocks that match none of the listed ones fall back to WARPED, the same as
            // warpedChest.
            return entity.getBlockState().getBlock() == ModBlocks2.greenSign ? ChestVariant.YELLOW : ChestVariant.WARPED;
        }
    }

    public static Transformation getTransform(Direction direction) {
        // The map holds every Direction, so this lookup never returns null.
        return TRANSFORMS.get(direction);
    }

    private static Transformation createTransform(Direction direction) {
        // Rotates by the negated yaw about the block centre (0.5, 0, 0.5) so the chest turns in
        // place; SOUTH has yaw 0 and stays unrotated, while NORTH (180) gets a half turn.
        return new Transformation((new Matrix4f()).rotationAround(Axis.YP.rotationDegrees(-direction.toYRot()), 0.5F, 0.0F, 0.5F));
    }

    public void submit(ModChestRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState cameraState) {
        this.renderChest(renderState, poseStack, collector, cameraState);
    }

    @Override
    public void extractRenderState(T entity, ModChestRenderState renderState, float partialTick, Vec3 cameraPos, ModelFeatureRenderer.CrumblingOverlay overlay) {
        // Entry point used by the renderer framework; see fillRenderState for why the chain does
        // not loop.
        this.fillRenderState(entity, renderState, partialTick, cameraPos, overlay);
    }

    @Override
    @NotNull
    public ModChestRenderState createRenderState() {
        return this.createState();
    }

    static {
        // Runs at class load, before any constructor maps over CHEST_RESOURCES.
        CHEST_RESOURCES = new MultiblockChestResources(ModelLayers.CHEST, ModelLayers.DOUBLE_CHEST_LEFT, ModelLayers.DOUBLE_CHEST_RIGHT);
        TRANSFORMS = Util.makeEnumMap(Direction.class, ModChestRenderer2::createTransform);
    }
}
