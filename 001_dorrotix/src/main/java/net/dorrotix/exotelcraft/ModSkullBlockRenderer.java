/*
 * Renders skull block entities whose block type comes from ModSkullBlock.Types. extractRenderState
 * copies animation progress, orientation, skull type and a render type into the render state. For
 * the render type, it looks up the type's texture in the static skullTextures map. submit later
 * fetches the head model for that type from a memoized factory and draws it. The texture map is
 * built in the static initializer, using namespace and path strings that are first placed into
 * stringTable.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.object.skull.PiglinHeadModel;
import net.minecraft.client.model.object.skull.SkullModelBase;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.blockentity.state.SkullBlockRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class ModSkullBlockRenderer
        extends SkullBlockRenderer
        implements BlockEntityRenderer<SkullBlockEntity, SkullBlockRenderState> {
    private final Function<SkullBlock.Type, SkullModelBase> modelCache;
    public static final Map<SkullBlock.Type, Identifier> skullTextures;

    /**
     * Returns a model only for types from ModSkullBlock.Types, currently a piglin head baked from
     * the vanilla piglin head layer, and null for any other skull type.
     */
    public static @Nullable SkullModelBase createHeadModel(EntityModelSet modelSet, SkullBlock.Type type) {
        if (type instanceof ModSkullBlock.Types types){
            return switch (types){
                case PIGLIN_HEAD -> new PiglinHeadModel(modelSet.bakeLayer(ModelLayers.PIGLIN_HEAD));
            };
        }
        return null;
    }

    public ModSkullBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
        EntityModelSet modelSet = context.entityModelSet();
        // Memoizing means each type's model layer is baked once and then reused on every frame.
        this.modelCache = Util.memoize(type -> createHeadModel(modelSet, type));
    }

    @Override
    public void extractRenderState(SkullBlockEntity skullBlockEntity, SkullBlockRenderState skullBlockRenderState, float f, Vec3 vector3, ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        BlockState blockState;
        BlockEntityRenderState.extractBase(skullBlockEntity, skullBlockRenderState, crumblingOverlay);
        skullBlockRenderState.animationProgress = skullBlockEntity.getAnimation(f);
        // Wall heads are oriented by their horizontal FACING property. Floor heads use the
        // SkullBlock ROTATION property instead.
        if ((blockState = skullBlockEntity.getBlockState()).getBlock() instanceof WallHeadBlock) {
            Direction facing = blockState.getValue(WallHeadBlock.FACING);
            skullBlockRenderState.transformation = TRANSFORMATIONS.wallTransformation(facing);
        } else {
            skullBlockRenderState.transformation = TRANSFORMATIONS.freeTransformations(blockState.getValue(SkullBlock.ROTATION));
        }
        // This cast assumes every block served by this renderer extends AbstractSkullBlock, and it
        // throws otherwise.
        skullBlockRenderState.skullType = ((AbstractSkullBlock)blockState.getBlock()).getType();
        skullBlockRenderState.renderType = ModSkullBlockRenderer.getRenderType(skullBlockRenderState.skullType, skullBlockEntity.getOwnerProfile());
    }

    @Override
    public void submit(SkullBlockRenderState skullBlockRenderState, PoseStack poseStack, SubmitNodeCollector collector, @NotNull CameraRenderState cameraRenderState) {
        SkullModelBase model = this.modelCache.apply(skullBlockRenderState.skullType);
        // The push and pop pair keeps the skull's transformation from leaking into whatever is
        // drawn after this block entity.
        poseStack.pushPose();
        poseStack.mulPose(skullBlockRenderState.transformation);
        ModSkullBlockRenderer.submitSkull(skullBlockRenderState.animationProgress, poseStack, collector, skullBlockRenderState.lightCoords, model, skullBlockRenderState.renderType, 0, skullBlockRenderState.breakProgress);
        poseStack.popPose();
    }

    public static RenderType getRenderType(SkullBlock.Type type, @Nullable ResolvableProfile profile) {
        return ModSkullBlockRenderer.getRenderType(type, profile, null);
    }

    public static RenderType getRenderType(SkullBlock.Type type, @Nullable ResolvableProfile profile, @Nullable Identifier texture) {
        // An explicit texture overrides the per-type lookup. If the texture is null, the
        // identifier comes from skullTextures by skull type.
        return RenderTypes.entityCutoutZOffset(texture != null ? texture : (Identifier)skullTextures.get(type));
    }
    private static String[] stringTable;
    static {
        // initStrings has to run before the map is built, because the piglin head entry reads
        // stringTable[0] as the namespace and stringTable[1] as the path.
        initStrings();
        skullTextures = Util.make(Maps.newHashMap(), map -> map.put(ModSkullBlock.Types.PIGLIN_HEAD, Identifier.fromNamespaceAndPath(stringTable[0],stringTable[1])));
    }

    // Decodes an obfuscated string table entry.
    private static String decrypt(char[] chars, long key, int seed)  {
        int mask = seed;
        for ( int index = 0; index < chars.length; index++) {
            // Each character is XORed with the running mask, the low 32 bits of key and the
            // complement of its index. The passed array is changed in place before being wrapped
            // in a String.
            chars[index] ^= mask ^ (int)key ^ ~index;
            // Mask and key are advanced after every character, so the same input character gives
            // different results at different positions.
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }

        return new String(chars);
    }

    private static void fillStrings() {
        stringTable[0] = decrypt("".toCharArray(), 0x357de0ef52381d43L ^ 0xea33f03a17424730L, 2055161489);
        stringTable[1] = decrypt("".toCharArray(), 0x43e2d0543f706325L ^ 0x3314656bd6fa1705L, -472525170);
    }

    private static void initStrings() {
        // The array has to be allocated before fillStrings writes its two slots.
        stringTable = new String[2];
        fillStrings();
    }
}
