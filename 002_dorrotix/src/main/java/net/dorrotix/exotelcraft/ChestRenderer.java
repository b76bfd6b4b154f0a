/*
 * Draws a chest-like block entity as a single chest or as the left or right half of a double
 * chest. The static builders define one-box mesh layers, and the constructor bakes three layers
 * into one model per chest type. extractRenderState runs first and stores the chest type, the
 * facing angle, the lid openness and the light in a ChestRenderState. submit then reads only that
 * state: it places and rotates the pose, eases the openness, picks the matching model and
 * material, and sends the model to the collector. Part names come from a static table that is
 * filled once when the class loads.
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
import net.minecraft.client.model.geom.builders.PartDefinition;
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
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoubleBlockCombiner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LidBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class ChestRenderer<T extends BlockEntity & LidBlockEntity> implements BlockEntityRenderer<T, ChestRenderState> {
    /**
     * The builders below read their child part names from this table. The static block fills it
     * once, and Java runs this initializer first because it appears earlier in the class.
     */
    private static String[] stringTable = new String[(int) ((long) -518880311 ^ -518880312)];

    static {
        initStringTable();
    }

    /**
     * Resolves a Material to its atlas sprite; submit uses it to look up the chosen texture.
     */
    private final MaterialSet materials;

    /**
     * There is one baked model per ChestType value, and submit chooses among them by the type
     * stored in the render state.
     */
    private final SolidEntityModel singleModel;
    private final SolidEntityModel leftModel;
    private final SolidEntityModel rightModel;

    public ChestRenderer(BlockEntityRendererProvider.Context context) {
        this.materials = context.materials();
        this.singleModel = new SolidEntityModel(context.bakeLayer(CustomModelLayers.primaryLayer));
        this.leftModel = new SolidEntityModel(context.bakeLayer(CustomModelLayers.secondaryLayer));
        this.rightModel = new SolidEntityModel(context.bakeLayer(CustomModelLayers.tertiaryLayer));
    }

    /**
     * Each layer builder has the same shape: a root with one named child, one box at a texture
     * offset, posed at PartPose.ZERO, and a texture width and height. The box corners are given as
     * raw float bit patterns passed to Float.intBitsToFloat.
     */
    public static LayerDefinition createDoubleBodyRightLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.getRoot();
        root.addOrReplaceChild(stringTable[(int) ((long) 1828264403 ^ 1828264403)], CubeListBuilder.create().texOffs((int) ((long) -1156676732 ^ -1156676732), (int) ((long) -1451802660 ^ -1451802673)).addBox(Float.intBitsToFloat((0x575c0286 | 0x68dc0286) - (0x575c0286 & 0x68dc0286)), Float.intBitsToFloat(0xec9f7e0a & ~-325091830 | 0xec9f7e0a & ~-325091830), Float.intBitsToFloat(0x6d462922 & ~1388718370 | 0x52c62922 & ~1833314594), Float.intBitsToFloat((0xf94d976 | 0x4e14d976) & (~1309989238 | ~261413238)), Float.intBitsToFloat((0xf8221d36 | 0xb9a21d36) & (~-1180558026 | ~-131982026)), Float.intBitsToFloat((0xbeb0834c | 0xff30834c) - (0xbeb0834c & ~0xcf7cb3))), PartPose.ZERO);
        // These locals only feed the two bit expressions that give the texture width and height.
        int seed = (int) -1763048555L;
        int seed1 = (int) -1872803812L;
        return LayerDefinition.create(meshDefinition, seed & ~-1763048491 | 0x96ea03d5 & ~seed, seed1 & ~-1872803748 | 0x905f485c & ~seed1);
    }

    /**
     * Protected, so a subclass can pick textures differently. By default the choice is handed to
     * ChestMaterials for the given chest type.
     */
    protected Material getMaterial(ChestType chestType) {
        return ChestMaterials.chooseMaterial(chestType);
    }

    public static LayerDefinition createSingleBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.getRoot();
        root.addOrReplaceChild(stringTable[(-1328477433 | 0xb0d10b07) - (-1328477433 & 0xb0d10b07)], CubeListBuilder.create().texOffs((int) ((long) 456148767 ^ 456148767), (-678188232 | 0xd793ab2b) - (-678188232 & 0xd793ab2b)).addBox(Float.intBitsToFloat((0xe2579694 | 0xddd79694) - (0xe2579694 & 0xddd79694)), Float.intBitsToFloat((0xf3116452 | 0xf3116452) & (~-216964014 | ~-216964014)), Float.intBitsToFloat((0xf3bc7f2f | 0xcc3c7f2f) & (~-868450513 | ~-205750481)), Float.intBitsToFloat(0x92251655 & ~-744155563 | 0xd3a51655 & ~-1843063211), Float.intBitsToFloat((0x46cacf4f | 0x74acf4f) & (~122343247 | ~1187696463)), Float.intBitsToFloat((0x97a9bee9 | 0xd629bee9) - (0x97a9bee9 & 0xd629bee9))), PartPose.ZERO);
        return LayerDefinition.create(meshDefinition, (int) ((long) -253801548 ^ -253801484), (int) ((long) -9287142 ^ -9287078));
    }

    public static LayerDefinition createDoubleBodyLeftLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.getRoot();
        root.addOrReplaceChild(stringTable[(1704067080 | 0x65920008) - (1704067080 & 0x65920008)], CubeListBuilder.create().texOffs((int) ((long) 1688239731 ^ 1688239731), (int) ((long) 1807441891 ^ 1807441904)).addBox(Float.intBitsToFloat(0x2b706e4c & ~728788556 | 0x2b706e4c & ~728788556), Float.intBitsToFloat((0x6f0a05bd | 0x6f0a05bd) & (~1862927805 | ~1862927805)), Float.intBitsToFloat((0xc404132e | 0xfb84132e) & (~-75230418 | ~-1006365906)), Float.intBitsToFloat(0x5a3452cc & ~464802508 | 0x1bb452cc & ~1513378508), Float.intBitsToFloat(0xcdcd625 & ~1297929765 | 0x4d5cd625 & ~215799333), Float.intBitsToFloat(0x9540256a & ~-725605014 | 0xd4c0256a & ~-1790958230)), PartPose.ZERO);
        return LayerDefinition.create(meshDefinition, (int) ((long) -1810048531 ^ -1810048595), (-15437086 | 0xff1472a2) - (-15437086 & ~0xeb8d5d));
    }

    @Override
    public void extractRenderState(T blockEntity, ChestRenderState chestRenderState, float f, Vec3 vec3, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        // The base implementation fills the shared fields first, including the light value, which
        // the double-chest branch below may replace with a combined one.
        BlockEntityRenderer.super.extractRenderState(blockEntity, chestRenderState, f, vec3, crumblingOverlay);
        // A block entity with no level gets the default CHEST state facing south, so the FACING
        // lookup below always finds its property.
        BlockState blockState = blockEntity.getLevel() != null ? blockEntity.getBlockState() : ModBlocks.CHEST.defaultBlockState()
                .setValue(CustomChestBlock.FACING, Direction.SOUTH);
        // States without a TYPE property are treated as single chests.
        chestRenderState.type = blockState.hasProperty(CustomChestBlock.TYPE) ? blockState.getValue(CustomChestBlock.TYPE) : ChestType.SINGLE;
        // In Minecraft, toYRot gives degrees (south 0, west 90, north 180, east 270), so a chest
        // facing north stores 180.
        chestRenderState.angle = blockState.getValue(CustomChestBlock.FACING).toYRot();
        DoubleBlockCombiner.NeighborCombineResult neighborCombineResult;
        // The neighbour search runs only for a CustomChestBlock that sits in a level. Any other
        // case falls back to a result that treats the chest as having no partner.
        if (blockEntity.getLevel() != null && blockState.getBlock() instanceof CustomChestBlock neighborCombineResult1) {
            Level level = blockEntity.getLevel();
            BlockPos blockPos = blockEntity.getBlockPos();
            neighborCombineResult = neighborCombineResult1.combine(
                    blockState, level, blockPos, ((946347472 & ~946347473) | (0x38681dd1 & ~946347472)) != 0
            );
        } else {
            neighborCombineResult = DoubleBlockCombiner.Combiner::acceptNone;
        }
        // The combined result applies the openness combiner, and the returned function is
        // evaluated at partial tick f, so the lid moves smoothly between ticks.
        chestRenderState.open = ((Float2FloatFunction) neighborCombineResult.apply(CustomChestBlock.opennessCombiner(blockEntity))).get(f);
        // Only the halves of a double chest merge their light with the partner's. A single chest
        // keeps the light set by the base extraction.
        if (chestRenderState.type != ChestType.SINGLE) {
            chestRenderState.lightCoords = ((Int2IntFunction) neighborCombineResult.apply(new BrightnessCombiner<>())).applyAsInt(chestRenderState.lightCoords);
        }
    }

    /**
     * Runs once from the static block and fills the table slot with the string produced by
     * decryptString from a char array and two seeds.
     */
    private static void initStringTable() {
        stringTable[(-610174681 | 0xdba17927) - (-610174681 & 0xdba17927)] = decryptString(
                "".toCharArray(), 0x8cc5ca9a3aa6f2ecL ^ 0x8cc5ca9a3aa78dd1L, (int) ((long) -1107221133 ^ 1749238604)
        );
    }

    @Override
    public ChestRenderState createRenderState() {
        return new ChestRenderState();
    }

    // Decodes an obfuscated string in place from its two seeds.
    private static String decryptString(char[] arr, long seedLong, int seedInt) {
        // The key starts from a fixed base mixed with seedInt. (a | b) - (a & b) equals a ^ b, and
        // this pattern recurs throughout the method.
        int base = (int) 148315674L;
        int mask = (base | 0x872576d3) - (base & 0x872576d3);
        int key = (mask | seedInt) - (mask & seedInt);
        int start = (int) 103690569L;
        // The array is rewritten in place, one char per step, with a running key that depends on
        // the index, the array length and both seeds.
        for (int index = (start | 0x62e3149) & (~103690569 | ~start); index < arr.length; index++) {
            int low = (int) seedLong;
            int mixed = (key | low) & (~low | ~key);
            int saltBase = (int) -1718948703L;
            int salt = (saltBase | 0x6675135e) & (~1718948702 | ~saltBase);
            int saltedIndex = (index | salt) - (index & salt);
            int mixedIndex = (mixed | saltedIndex) & (~saltedIndex | ~mixed);
            int spread = seedInt - index * arr.length;
            key = index + ((~((mixedIndex | spread) - (mixedIndex & spread)) + 1) * seedInt & ~index);
            char shifted = arr[index];
            // Each char is XORed with the current key, and the cast keeps only the low 16 bits.
            arr[index] = (char) ((shifted | key) - (shifted & key));
            int shiftSeed = (int) -252932125L;
            int shiftAmount = ((shiftSeed | 0xf0ec8f1c) & (~-252932324 | ~shiftSeed) | ~index) - ~index;
            int rotatedLow = seedInt >>> ~shiftAmount + 1;
            // seedInt is combined from shifted copies of itself, and seedLong is XORed with the
            // shift amount. Both seeds therefore change on every step, so the next key differs
            // even for repeated chars.
            seedInt = rotatedLow + (seedInt << shiftAmount & ~rotatedLow);
            seedLong ^= (long) shiftAmount;
        }
        return new String(arr);
    }

    @Override
    public void submit(ChestRenderState chestRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
        // All transforms are bracketed by push and pop, so the caller's pose stack is unchanged
        // after the call.
        poseStack.pushPose();

        // The pose moves to a pivot at x 0.5, y 0.5625, z 0.5, so the rotation below turns the
        // chest about the block's vertical centre line.
        poseStack.translate(0.5F, 0.5625F, 0.5F);
        if (chestRenderState.type == ChestType.SINGLE) {
            // Each branch negates the stored angle, then shifts back from the pivot. ChestType has
            // only these three values, so exactly one branch runs. With an angle of 0 the single
            // chest ends at an x, y, z offset of -0.0625, 0, -0.0625.
            poseStack.mulPose(Axis.YP.rotationDegrees(-chestRenderState.angle));
            poseStack.translate(-0.5625F, -0.5625F, -0.5625F);
        }

        if (chestRenderState.type == ChestType.LEFT) {
            poseStack.mulPose(Axis.YP.rotationDegrees(-chestRenderState.angle));
            // The left half shifts back by only 0.5 on x, so with an angle of 0 its x offset is 0,
            // against -0.0625 for the single and right variants.
            poseStack.translate(-0.5F, -0.5625F, -0.5625F);
        }

        if (chestRenderState.type == ChestType.RIGHT) {
            poseStack.mulPose(Axis.YP.rotationDegrees(-chestRenderState.angle));
            poseStack.translate(-0.5625F, -0.5625F, -0.5625F);
        }

        float h = chestRenderState.open;
        // Cubic ease-out, h = 1 - (1 - open)^3: an openness of 0 gives 0, 0.5 gives 0.875, and 1
        // gives 1. The lid moves quickly at first and slows as it nears fully open.
        h = 1.0F - h;
        h = 1.0F - h * h * h;
        Material material = this.getMaterial(chestRenderState.type);
        // The render type comes from the material using the entity cutout type, and the sprite is
        // looked up separately from the same material.
        RenderType renderType = material.renderType(RenderTypes::entityCutout);
        TextureAtlasSprite textureAtlasSprite = this.materials.get(material);
        // A LEFT type submits the left model, a RIGHT type the right model, and a SINGLE type the
        // single model. Each call passes the eased openness h as the model state, along with the
        // extracted light and break progress.
        if (chestRenderState.type != ChestType.SINGLE) {
            if (chestRenderState.type == ChestType.LEFT) {
                submitNodeCollector.submitModel(this.leftModel, h, poseStack, renderType, chestRenderState.lightCoords, OverlayTexture.NO_OVERLAY, (int) ((long) 2004472742 ^ -2004472743), textureAtlasSprite, (-1017512288 | 0xc359fea0) & (~-1017512288 | ~-1017512288), chestRenderState.breakProgress);
            } else {
                submitNodeCollector.submitModel(this.rightModel, h, poseStack, renderType, chestRenderState.lightCoords, OverlayTexture.NO_OVERLAY, -820012718 & ~820012717 | 0x30e066ad & ~-820012718, textureAtlasSprite, (int) ((long) -842769435 ^ -842769435), chestRenderState.breakProgress);
            }
        } else {
            submitNodeCollector.submitModel(this.singleModel, h, poseStack, renderType, chestRenderState.lightCoords, OverlayTexture.NO_OVERLAY, (int) ((long) -1592232719 ^ 1592232718), textureAtlasSprite, (int) ((long) 548922399 ^ 548922399), chestRenderState.breakProgress);
        }

        // Pops the pose pushed at the start of submit; every branch above must run before this so
        // the stack stays balanced.
        poseStack.popPose();
    }
}
