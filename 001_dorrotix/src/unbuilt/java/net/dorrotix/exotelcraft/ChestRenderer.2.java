/*
 * Renders a chest block entity as a single chest or as the left or right half of a double chest.
 * extractRenderState fills a ChestRenderState from the block entity: type, facing, lid openness
 * combined with any neighbour and, for halves, combined light. submit then positions and rotates a
 * pose from that state and submits the matching baked model, plus a crumbling overlay while the
 * block is being broken. The static create*Layer methods define one-box meshes, and the
 * constructor bakes three layers from ModelLayerRegistry, one per model. A string table filled in
 * the static initializer supplies the part name every mesh uses.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import it.unimi.dsi.fastutil.floats.Float2FloatFunction;
import it.unimi.dsi.fastutil.ints.Int2IntFunction;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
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

public class ChestRenderer<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T, ChestRenderState> {
   /**
    * Resolves the chest's SpriteId to its atlas sprite at render time.
    */
   private final SpriteGetter sprites;
    private final SolidRenderModel singleModel;
    private final SolidRenderModel leftModel;
    private final SolidRenderModel rightModel;
    /**
     * One-slot table set in the static initializer; slot 0 names the only part in each layer mesh.
     */
    private static String[] strings;

    static {
        // Runs at class load, so strings[0] is set before any create*Layer method reads it.
        initStrings();
    }

    /**
     * One 16×16×16 pixel box starting at (1,0,1), with texture offset (0,19) on a 64×64 texture.
     * At 1/16 block per pixel it spans 1/16 to 17/16, and renderChest's translations shift it back
     * to 0..1 on each axis.
     */
    public static LayerDefinition createSingleLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        meshdefinition.getRoot()
                .addOrReplaceChild(
                        strings[0],
                        CubeListBuilder.create().texOffs(0, 19).addBox(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F),
                        PartPose.ZERO
                );
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    /**
     * Same box as the single layer; only the translation in renderChest differs for this half.
     */
    public static LayerDefinition createLeftLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        meshdefinition.getRoot()
                .addOrReplaceChild(
                        strings[0],
                        CubeListBuilder.create().texOffs(0, 19).addBox(1.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F),
                        PartPose.ZERO
                );
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    /**
     * Box starts at x=0 instead of 1, one pixel toward -x compared with the other two layers.
     */
    public static LayerDefinition createRightLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        meshdefinition.getRoot()
                .addOrReplaceChild(
                        strings[0],
                        CubeListBuilder.create().texOffs(0, 19).addBox(0.0F, 0.0F, 1.0F, 16.0F, 16.0F, 16.0F),
                        PartPose.ZERO
                );
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    /**
     * The three models are baked once and reused for every chest this renderer draws.
     */
    public ChestRenderer(BlockEntityRendererProvider.Context context) {
        this.sprites = context.sprites();
        this.singleModel = new SolidRenderModel(context.bakeLayer(ModelLayerRegistry.primaryLayer));
        this.leftModel = new SolidRenderModel(context.bakeLayer(ModelLayerRegistry.secondaryLayer));
        this.rightModel = new SolidRenderModel(context.bakeLayer(ModelLayerRegistry.tertiaryLayer));
    }

    @Override
    public ChestRenderState createRenderState() {
        return new ChestRenderState();
    }

    public void extractChestState(
            T p_454868_,
            ChestRenderState p_452715_,
            float p_453973_,
            Vec3 p_460975_,
            ModelFeatureRenderer.CrumblingOverlay p_458009_
    ) {
        // Fills the shared fields first, including the lightCoords that the double-chest branch
        // below passes through the brightness combiner.
        BlockEntityRenderer.super.extractRenderState(p_454868_, p_452715_, p_453973_, p_460975_, p_458009_);
        boolean flag = p_454868_.getLevel() != null;
        // Without a level, the mod chest's default state facing south is used in place of a real
        // block state.
        BlockState blockstate = flag ? p_454868_.getBlockState() : ModBlocks2.chestBlock.defaultBlockState().setValue(ChestBlock2.FACING, Direction.SOUTH);
        // Block states without a TYPE property are drawn as single chests.
        p_452715_.type = blockstate.hasProperty(ChestBlock2.TYPE) ? blockstate.getValue(ChestBlock2.TYPE) : ChestType.SINGLE;
        // getValue throws if the state lacks FACING, so every state that reaches here must carry
        // it.
        p_452715_.facing = blockstate.getValue(ChestBlock.FACING);
        DoubleBlockCombiner.NeighborCombineResult neighborcombineresult;
        // Only a ChestBlock2 inside a level is combined with its neighbour; otherwise acceptNone
        // gives the combiner's result for a lone chest.
        if (flag && blockstate.getBlock() instanceof ChestBlock2) {
            neighborcombineresult = ((ChestBlock2)blockstate.getBlock()).combine(blockstate, p_454868_.getLevel(), p_454868_.getBlockPos(), true);
        } else {
            neighborcombineresult = DoubleBlockCombiner.Combiner::acceptNone;
        }

        // The combiner yields a function of partial tick, and evaluating it gives the lid openness
        // stored in the state.
        p_452715_.open = ((Float2FloatFunction) neighborcombineresult.apply(ChestBlock2.getOpennessCombiner(p_454868_))).get(p_453973_);
        // A single chest keeps its own light; halves take the value the brightness combiner
        // derives from both blocks.
        if (p_452715_.type != ChestType.SINGLE) {
            p_452715_.lightCoords = ((Int2IntFunction) neighborcombineresult.apply(new BrightnessCombiner<>())).applyAsInt(p_452715_.lightCoords);
        }
    }

    public void renderChest(
            ChestRenderState p_459383_, PoseStack p_457868_, SubmitNodeCollector p_462523_, @NotNull CameraRenderState p_452973_
    ) {
        // Every path reaches popPose, so these transforms never leak into the caller's stack.
        p_457868_.pushPose();
        // Pivot at the block's horizontal centre and 9/16 up, so the facing rotation turns the
        // chest about a vertical axis through the block centre.
        p_457868_.translate(0.5F, 0.5625F, 0.5F);
        if (p_459383_.type == ChestType.SINGLE) {
            p_457868_.rotateDegrees(Axis.YP, (-p_459383_.facing.toYRot()));
            // Single example: x moves 0.5 − 0.5625 = −1/16, which cancels the box's 1/16 start,
            // and y nets 0.5625 − 0.5625 = 0.
            p_457868_.translate(-0.5625F, -0.5625F, -0.5625F);
        }
        if (p_459383_.type == ChestType.LEFT) {
            p_457868_.rotateDegrees(Axis.YP, (-p_459383_.facing.toYRot()));
            // The left half moves x by −0.5 rather than −0.5625; y and z match the other cases.
            p_457868_.translate(-0.5F, -0.5625F, -0.5625F);
        }
        if (p_459383_.type == ChestType.RIGHT) {
            p_457868_.rotateDegrees(Axis.YP, (-p_459383_.facing.toYRot()));
            p_457868_.translate(-0.5625F, -0.5625F, -0.5625F);
        }
        // Cubic ease-out, f = 1 − (1 − open)³: open 0.5 gives 1 − 0.125 = 0.875, and 0 and 1 map
        // to themselves. The result is passed to the model as its state.
        float f = p_459383_.open;
        f = 1.0F - f;
        f = 1.0F - f * f * f;
        // A single SpriteId gives both the render type and the atlas sprite, so the two always
        // refer to the same texture.
        SpriteId spriteid = this.getChestTexture(p_459383_.type);
        RenderType rendertype = spriteid.renderType(RenderTypes::entityCutoutCull);
        TextureAtlasSprite textureatlassprite = this.sprites.get(spriteid);
        // Each branch differs only in which model it submits; any type other than SINGLE or LEFT
        // falls through to the right model.
        if (p_459383_.type != ChestType.SINGLE) {
            if (p_459383_.type == ChestType.LEFT)
            {
                // Colour −1 is 0xFFFFFFFF as ARGB, meaning no tint; the same light and no overlay
                // are used for the crumbling pass.
                p_462523_.submitModel(
                        this.leftModel,
                        f,
                        p_457868_,
                        rendertype,
                        p_459383_.lightCoords,
                        OverlayTexture.NO_OVERLAY,
                        -1,
                        textureatlassprite,
                        0
                );
                // The crumbling overlay is added only while breakProgress is set, and it reuses
                // the model, state and pose of the base submission.
                if (p_459383_.breakProgress != null) {
                    // order(1) puts the overlay in its own ordering slot, separate from the model
                    // submission above it.
                    p_462523_.order(1)
                            .submitCrumblingOverlay(this.leftModel, f, p_457868_, rendertype, p_459383_.lightCoords, OverlayTexture.NO_OVERLAY, -1, p_459383_.breakProgress);
                }
            } else
            {
                p_462523_.submitModel(
                        this.rightModel,
                        f,
                        p_457868_,
                        rendertype,
                        p_459383_.lightCoords,
                        OverlayTexture.NO_OVERLAY,
                        -1,
                        textureatlassprite,
                        0
                );
                if (p_459383_.breakProgress != null) {
                    p_462523_.order(1)
                            .submitCrumblingOverlay(this.rightModel, f, p_457868_, rendertype, p_459383_.lightCoords, OverlayTexture.NO_OVERLAY, -1, p_459383_.breakProgress);
                }
            }
        } else {
            // Single chests use the model baked from the primary layer.
            p_462523_.submitModel(
                    this.singleModel,
                    f,
                    p_457868_,
                    rendertype,
                    p_459383_.lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    -1,
                    textureatlassprite,
                    0
            );
            if (p_459383_.breakProgress != null) {
                p_462523_.order(1)
                        .submitCrumblingOverlay(this.singleModel, f, p_457868_, rendertype, p_459383_.lightCoords, OverlayTexture.NO_OVERLAY, -1, p_459383_.breakProgress);
            }
        }

        p_457868_.popPose();
    }

    /**
     * Picks the texture by chest type through ChestMaterials; subclasses can override it to supply
     * other sprites.
     */
    protected SpriteId getChestTexture(ChestType p_454668_) {
        return ChestMaterials.getMaterial(p_454668_);
    }

    /**
     * Draws purely from the extracted state; the camera state is only forwarded to renderChest.
     */
    public void submit(
            ChestRenderState p_459688_, PoseStack p_456819_, SubmitNodeCollector p_457535_, @NotNull CameraRenderState p_452611_
    ) {
        this.renderChest(p_459688_, p_456819_, p_457535_, p_452611_);
    }

    /**
     * Routes the framework's extraction call to extractChestState, which calls the default
     * implementation first.
     */
    @Override
    public void extractRenderState(
            T p_455650_,
            ChestRenderState p_456460_,
            float p_460005_,
            Vec3 p_455894_,
            ModelFeatureRenderer.CrumblingOverlay p_467798_
    ) {
        this.extractChestState(p_455650_, p_456460_, p_460005_, p_455894_, p_467798_);
    }

    // Decodes an encoded string literal in place.
    private static String decode(char[] chars, long key, int seed) {
        // Each char is XORed with the rolling value, the low 32 bits of key and ~index; after
        // that, rolling is rotated left by 3 and mixed with index × a constant, and key is XORed
        // with index. The array is changed in place before a new String is built from it.
        int rolling = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= rolling ^ (int) key ^ ~index;
            rolling = Integer.rotateLeft(rolling, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void loadStrings() {
        // The key argument is the XOR of the two long constants, computed at call time.
        strings[0] = decode("\u558e\ufe5a\udbfc\u7b4e\ufac8\u69ac\u767b\u0557\u27b8\ub576\uaf25".toCharArray(),
                0x1faa8545bd5074f9L ^ 0x35bff8bdfcad369eL, 1631053941);
    }

    private static void initStrings() {
        // The array must exist before loadStrings writes slot 0, and its size of one matches that
        // single write.
        strings = new String[1];
        loadStrings();
    }
}
