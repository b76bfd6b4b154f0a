/*
 * Renders a beacon-style beam with a rotating block above it for a DimensionBlockEntity2. Each
 * frame, extractRenderState copies the entity's phase, age, game time, world height, spawning flag
 * and the block's position, state, biome and lighting into a BeaconRenderState. submit then passes
 * that state to submitBeaconBeam, which draws the beam and the block. The beam is taller and light
 * blue while the entity reports it is in its window, and blue otherwise. The beam texture
 * identifier is built once, in the static initializer, from a string table.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BeaconBeamRenderer implements BlockEntityRenderer<DimensionBlockEntity2, BeaconRenderState> {
    /**
     * Assigned once in the static block, after the string table is filled; both the beam
     * submission and getBeamRenderType use it.
     */
    private static final Identifier strings;
    private final BlockEntityRenderDispatcher dispatcher;

    public BeaconBeamRenderer(BlockEntityRendererProvider.Context selfDispatcher) {
        this.dispatcher = selfDispatcher.blockEntityRenderDispatcher();
    }

    @Override
    public BeaconRenderState createRenderState() {
        return new BeaconRenderState();
    }

    @Override
    public void extractRenderState(DimensionBlockEntity2 blockEntity, BeaconRenderState state, float partialTicks, Vec3 cameraPosition, @Nullable ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTicks, cameraPosition, breakProgress);
        state.beamPhase = blockEntity.getSpin(partialTicks);
        state.age = ((float)blockEntity.getTicks() + partialTicks) * Float.intBitsToFloat(0xdf6046cf ^ 0xe2ac8a02);
        state.gameTime = blockEntity.getLevel().getGameTime();
        state.maxY = blockEntity.getLevel().getMaxY();
        state.spawning = blockEntity.isInWindow();

        state.movingBlock.blockPos = blockEntity.getBlockPos();
        state.movingBlock.blockState = blockEntity.getBlockState();
        state.movingBlock.biome = blockEntity.getLevel().getBiome(blockEntity.getBlockPos());
        // The level must be a ClientLevel, or this cast throws ClassCastException; the moving
        // block is lit with its cardinal lighting and light engine.
        state.movingBlock.cardinalLighting = ((ClientLevel) blockEntity.getLevel()).cardinalLighting();
        state.movingBlock.lightEngine = blockEntity.getLevel().getLightEngine();
    }

    @Override
    public int getViewDistance() {
        // For any two ints, (a | b) - (a & b) equals a ^ b, so the view distance is a fixed
        // constant.
        return (0xc2b728fa | 0xc2b729fa) - (0xc2b728fa & 0xc2b729fa);
    }

    public void submitBeaconBeam(BeaconRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
        // While spawning, the beam reaches the world's maximum build height; otherwise it uses a
        // fixed constant height.
        double d = state.spawning ? state.maxY : Double.longBitsToDouble(0x29e5cdc178029575L ^ 0x69accdc178029575L);
        float sin = Mth.sin(state.beamPhase * Float.intBitsToFloat(0x9646624f ^ 0xd60f6d94));
        // For example, with sin = 0.5 and d = 320, i = 160; a negative sine gives a negative i,
        // which makes -i positive.
        int i =  Mth.floor(sin * (float)d);
        int color = state.spawning ? DyeColor.LIGHT_BLUE.getTextureDiffuseColor() : DyeColor.BLUE.getTextureDiffuseColor();
        // Subtraction binds tighter than the shift operator, so i is shifted by the whole
        // difference expression, not by its first operand.
        BeaconRenderer.submitBeaconBeam(poseStack, submitNodeCollector, this.strings, sin, state.gameTime, -i, i << (0xd62fa864 | 0xd62fa865) - (0xd62fa864 & 0xd62fa865), color, Float.intBitsToFloat(0x7a9ecb8d ^ 0x44875217), Float.intBitsToFloat(0x20d8ecb8 ^ 0x1eebdf8b));

        // Pushing and popping the pose keeps the rotation from reaching the beam, which was drawn
        // first, and anything drawn later.
        poseStack.pushPose();
        // Taking the age modulo a constant keeps the angle bounded however many ticks pass; the
        // block turns about the Y axis around a fixed pivot.
        poseStack.rotateAround(Axis.YP.rotation(state.age % Float.intBitsToFloat(0xfadd6b73 ^ 0xba1464a8)), Float.intBitsToFloat(0x64c53a43 ^ 0x5bc53a43), Float.intBitsToFloat(0xe282f6e5 ^ 0xe282f6e5), Float.intBitsToFloat(0x174c177b ^ 0x284c177b));

        submitNodeCollector.submitMovingBlock(poseStack, state.movingBlock, (0x9f300bac | 0x9f300bac) & (0x60cff453 | 0x60cff453));
        poseStack.popPose();
    }

    protected RenderType getBeamRenderType() {
        return RenderTypes.beaconBeam(this.strings, ((0x1f3b9cb | 0x1f3b9cb) & (0xfe0c4634 | 0xfe0c4634)) != 0);
    }

    private static String[] stringArray;

    private static void initStringTable() {
        stringArray[0] = decodeString(""
                .toCharArray(), 0xd8ce2ee147d72235L ^ 0x475f8b40076f173bL, -72166856);
    }

    /**
     * Each char is XORed with a value built from the running state, the low 32 bits of the key and
     * ~i; after each char the state is rotated left by 3 and mixed with i times a constant, and
     * the key is XORed with i, so the same char encodes differently at each position. The input
     * array is changed in place before the String is made.
     */
    private static String decodeString(char[] chars, long key, int nonce) {
        int state = nonce;
        for (int i = 0; i < chars.length; i++) {
            int keystream = state ^ (int) key ^ (~i);
            chars[i] ^= keystream;
            state = Integer.rotateLeft(state, 3) ^ (i * 1850440538);
            key ^= i;
        }
        return new String(chars);
    }

    private static void initStrings() {
        // The array must exist before initStringTable writes into it, and both must run before the
        // static block reads a slot.
        stringArray = new String[1];
        initStringTable();
    }

    static {
        initStrings();
        // The index expression (a & b) | (a & b) reduces to a & b.
        strings = Identifier.withDefaultNamespace(stringArray[0x3ae7a89a & 0xc5185765 | 0x3ae7a89a & 0xc5185765]);
    }

    public void submit(BeaconRenderState state, PoseStack poseStack, SubmitNodeCollector collector, @NotNull CameraRenderState cameraState) {
        submitBeaconBeam(state, poseStack, collector, cameraState);
    }
}
