/*
 * Renders a SnowSlime with the vanilla magma cube model and layer, using a fixed texture and a
 * fixed block light level. Each renderer override delegates to a same-purpose helper.
 * extractSlimeState copies squish and size into the render state, scale turns them into a
 * squash-and-stretch transform, and submit sizes the shadow before drawing. The texture Identifier
 * is built in the static block from a string table filled just before it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.slime.MagmaCubeModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.SlimeRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class MagmaCubeRenderer extends MobRenderer<SnowSlime, SlimeRenderState, MagmaCubeModel> {



    /**
     * This final field is assigned in the static block only after initStrings has run.
     */
    private static final Identifier TEXTURE;

    private static String[] lookupStrings;

    public MagmaCubeRenderer(EntityRendererProvider.Context context) {
        // The third argument is the base shadow radius. submitSlime overwrites it on every submit,
        // scaled by size.
        super(context, new MagmaCubeModel(context.bakeLayer(ModelLayers.MAGMA_CUBE)), Float.intBitsToFloat(0x6824a52f ^ 0x56a4a52f));
    }

    protected int lightLevelFor(SnowSlime slime, BlockPos pos) {
        // Returns the same light level for every slime and position, so the surrounding block
        // light never affects it.
        return (0x9530bf59 & 0x6acf40a9) | (0x9530bf56 & 0x6acf40a6);
    }

    public Identifier textureFor(SlimeRenderState state) {
        return TEXTURE;
    }

    public SlimeRenderState newRenderState() {
        return new SlimeRenderState();
    }

    public void extractSlimeState(SnowSlime slime, SlimeRenderState state, float partialTick) {
        // This call must go to super, not this.extractRenderState, because that override calls
        // back into this method and would recurse without end.
        super.extractRenderState(slime, state, partialTick);
        // The squish value is interpolated between the last and current tick values. For example,
        // with partialTick 0.5, oSquish 0.2 and squish 0.6, the result is 0.4.
        state.squish = Mth.lerp(partialTick, slime.oSquish, slime.squish);
        state.size = slime.getSize();
    }

    public void submitSlime(SlimeRenderState state, PoseStack poseStack, SubmitNodeCollector collector, @NotNull CameraRenderState cameraState) {
        // The shadow radius is set before super.submit draws, so the shadow grows linearly with
        // slime size.
        this.shadowRadius = Float.intBitsToFloat(0xf05a026f ^ 0xceda026f) * state.size;
        // Calling super avoids looping through the submit override, which delegates back here.
        super.submit(state, poseStack, collector, cameraState);
    }

    protected void applySquishScale(SlimeRenderState state, PoseStack poseStack) {
        int size = state.size;
        // Dividing squish by a term that grows with size damps the effect on larger slimes.
        float squish = state.squish / (size * Float.intBitsToFloat(0xad58a88e ^ 0x9258a88e) + Float.intBitsToFloat(0xe89f8c6 ^ 0x3109f8c6));
        float scale = Float.intBitsToFloat(0x3317273e ^ 0xc97273e) / (squish + Float.intBitsToFloat(0xd3704b94 ^ 0xecf04b94));
        // X and Z use scale*size, while Y divides by scale instead, so the body widens as it
        // flattens and narrows as it stretches.
        poseStack.scale(scale * size, Float.intBitsToFloat(0xfb03170c ^ 0xc483170c) / scale * size, scale * size);
    }

    @Override
    public void extractRenderState(SnowSlime slime, SlimeRenderState state, float partialTick) {
        extractSlimeState(slime, state, partialTick);
    }

    @Override
    protected void scale(SlimeRenderState state, PoseStack poseStack) {
        applySquishScale(state, poseStack);
    }

    @Override
    public Identifier getTextureLocation(SlimeRenderState state) {
        return textureFor(state);
    }

    @Override
    public void submit(SlimeRenderState state, PoseStack poseStack, SubmitNodeCollector collector, @NotNull CameraRenderState cameraState) {
        submitSlime(state, poseStack, collector, cameraState);
    }

    @Override
    public SlimeRenderState createRenderState() {
        return newRenderState();
    }

    @Override
    protected int getBlockLightLevel(SnowSlime slime, BlockPos pos) {
        return lightLevelFor(slime, pos);
    }


    /**
     * Rewrites chars in place, XORing each with a rolling mask, the low 32 bits of key and ~i,
     * then advancing mask and key, so each output char depends on its position and the seed.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int mask = seed;
        for(int i = 0; i < chars.length; ++i) {
            chars[i] ^= mask ^ (int)key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= i;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        lookupStrings[0] = decodeString("".toCharArray(), 0x8780ec1726952cfaL ^ 0xeffb2f8ee1499e51L, -1999167805);
        lookupStrings[1] = decodeString("".toCharArray(), 0xa72f502b9ca13dbbL ^ 0x423f62937d4e593bL, 984647193);
    }

    static {
        // The table must exist before TEXTURE reads two of its entries on the next line.
        initStrings();
        TEXTURE = Identifier.fromNamespaceAndPath(lookupStrings[(int)(0xac1a9daefa4dd111L ^ 0xfffffffffa4dd111L)], lookupStrings[(int)(0xd20e313859cacf98L ^ 0x59cacf99L)]);
    }

    private static void initStrings() {
        lookupStrings = new String[2];
        fillStrings();
    }
}
