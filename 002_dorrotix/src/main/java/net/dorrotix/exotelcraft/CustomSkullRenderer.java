/*
 * Renders this mod's skull blocks in two stages. extractRenderState copies everything drawing
 * needs from the block entity into a SkullBlockRenderState: facing or rotation, skull type,
 * animation progress and render type. submit later reads only that state and hands it to the
 * inherited submitSkull. Models are built lazily per skull type through a memoized factory set up
 * in the constructor. Textures come from a static type-to-identifier map whose namespace and path
 * strings are decoded once in the static initializer.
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
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.WallSkullBlock;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class CustomSkullRenderer extends SkullBlockRenderer implements BlockEntityRenderer<SkullBlockEntity, SkullBlockRenderState> {

    //region Deobfuscation

    private static String[] decodedStrings = new String[2];

    // Decodes the characters in place, XORing each one with a key that changes per index.
    private static String decodeString(char[] chars, long rand1, int rand2) {
        // The starting key depends on rand2, so each call's pair of numbers selects its own key
        // sequence.
        int state = 0x6412FEE2 ^ rand2;
        for (int i = 0; i < chars.length; ++i) {
            // Each character's key mixes the previous key, rand1, rand2, the index and the array
            // length, so changing any of these changes every later key.
            int mixed = state ^ (int) rand1 ^ ~i;
            int offset = rand2 - i * chars.length;
            state = i + (-(mixed ^ offset) * rand2 & ~i);
            chars[i] = (char) (chars[i] ^ state);
            // Integer.rotateLeft uses only the low five bits of the distance, so the rotation is
            // effectively i mod 32; rand1 is changed in its low byte, which survives the int cast
            // on the next round.
            int shift = i & 0xFF;
            rand2 = Integer.rotateLeft(rand2, shift);
            rand1 ^= shift;
        }

        // The char array has been rewritten in place, so the string is built from the decoded
        // characters.
        return new String(chars);
    }
    private static void initStrings() {
        decodedStrings[0] = decodeString("".toCharArray(), 0x43E8L, 0x2500D429);
        decodedStrings[1] = decodeString("".toCharArray(), 0x62D0L, 0xE6069A00);
    }
    static {
        initStrings();
    }

    //endregion

    public static final Map<SkullBlock.Type, Identifier> TEXTURES = Util.make(Maps.newHashMap(), (map) -> {
        // Only PIGLIN_HEAD has a texture here, so render types for other skull types must get an
        // explicit texture through the three-argument overload.
        map.put(ModSkullBlock.Types.PIGLIN_HEAD, Identifier.fromNamespaceAndPath(decodedStrings[1], decodedStrings[0]));
    });
    /**
     * Maps a skull type to its model; filled by the memoized factory built in the constructor.
     */
    private final Function<SkullBlock.Type, SkullModelBase> modelCache;

    @Override
    public void extractRenderState(SkullBlockEntity blockEntity, SkullBlockRenderState renderState, float partialTick, Vec3 cameraPosition, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderState.extractBase(blockEntity, renderState, breakProgress);
        renderState.animationProgress = blockEntity.getAnimation(partialTick);
        BlockState blockstate = blockEntity.getBlockState();
        // Wall heads store a facing, while standing heads store a 16-step rotation, so the block
        // class decides which property is read.
        boolean flag = blockstate.getBlock() instanceof WallHeadBlock;
        renderState.direction = flag ? (Direction)blockstate.getValue(WallSkullBlock.FACING) : null;
        // A wall head's facing points away from the wall, so the opposite direction is turned into
        // a rotation segment to match the standing-head form.
        int i = flag ? RotationSegment.convertToSegment(renderState.direction.getOpposite()) : (Integer)blockstate.getValue(SkullBlock.ROTATION);
        renderState.rotationDegrees = RotationSegment.convertToDegrees(i);
        // The cast requires every block this renderer serves to extend AbstractSkullBlock.
        renderState.skullType = ((AbstractSkullBlock)blockstate.getBlock()).getType();
        renderState.renderType = getRenderTypeExotelcraft(renderState.skullType, blockEntity.getOwnerProfile());
    }

    /**
     * Passes no texture override, so the texture always comes from the TEXTURES lookup.
     */
    public static RenderType getRenderTypeExotelcraft(SkullBlock.Type type, @Nullable ResolvableProfile profile) {
        return getRenderTypeExotelcraft(type, profile, null);
    }

    public static RenderType getRenderTypeExotelcraft(SkullBlock.Type type, @Nullable ResolvableProfile profile, @Nullable Identifier texture) {
        // An explicit texture takes precedence; otherwise the skull type selects the texture from
        // TEXTURES.
        return RenderTypes.entityCutoutNoCullZOffset(texture != null ? texture : TEXTURES.get(type));
    }

    public static @Nullable SkullModelBase createModelExotelcraft(EntityModelSet modelSet, SkullBlock.Type kind) {
        // Only ModSkullBlock.Types values get a model; any other skull type yields null. Because
        // this is a switch expression with no default, every new ModSkullBlock.Types constant
        // needs its own case here, or the code will not compile.
        return (SkullModelBase)(kind instanceof ModSkullBlock.Types ? switch ((ModSkullBlock.Types)kind) {
            case PIGLIN_HEAD -> new PiglinHeadModel(modelSet.bakeLayer(ModelLayers.PIGLIN_HEAD));
        } : null);
    }

    public CustomSkullRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
        EntityModelSet modelSet = context.entityModelSet();
        // Only the model set is captured, not the context, and the piglin head layer is baked when
        // a type is first requested rather than during construction.
        this.modelCache = Util.memoize((type) ->
                createModelExotelcraft(modelSet, type)
        );
    }

    @Override
    public void submit(SkullBlockRenderState renderState, PoseStack poseStack, SubmitNodeCollector collector, @NotNull CameraRenderState cameraRenderState) {
        // Only fields copied in extractRenderState are available here; anything new that drawing
        // needs must be extracted there first.
        SkullModelBase model = this.modelCache.apply(renderState.skullType);
        submitSkull(renderState.direction, renderState.rotationDegrees, renderState.animationProgress, poseStack, collector, renderState.lightCoords, model, renderState.renderType, 0, renderState.breakProgress);
    }
}
