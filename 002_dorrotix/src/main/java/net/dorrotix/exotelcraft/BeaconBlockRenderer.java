/*
 * Draws a block entity as a pulsing beacon-style beam plus a copy of its own block spinning about
 * the vertical axis. extractRenderState copies tick-dependent values from the block entity into a
 * BeaconRenderState, and submit later reads only that state to queue the beam and the rotated
 * moving block. The beam texture identifier is built once in the static initializer from a string
 * table, so that table must be filled before BEAM_TEXTURE is assigned.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BeaconBlockRenderer implements BlockEntityRenderer<DimensionBlockEntity2, BeaconRenderState> {

    /**
     * Single-slot table that initStrings fills; it is read only once, to build BEAM_TEXTURE.
     */
    private static String[] strings;
    private static final Identifier BEAM_TEXTURE;

    static {
        strings = new String[1];
        initStrings();
        BEAM_TEXTURE = Identifier.withDefaultNamespace(strings[0]);
    }

    @Override
    public BeaconRenderState createRenderState() {
        return new BeaconRenderState();
    }

    protected RenderType renderType() {
        return RenderTypes.beaconBeam(BEAM_TEXTURE, false);
    }

    @Override
    public void submit(final BeaconRenderState state, final PoseStack poseStack, final SubmitNodeCollector collector, final @NotNull CameraRenderState cameraState) {
        // While spawning, the beam reaches the level's top height; otherwise it is capped at 50
        // blocks.
        double yMax = state.spawning ? ((double)state.maxY) : 50.0d;
        final float beamPhase = state.beamPhase;
        // The sine of the phase times pi gives the beam length, e.g. phase 0.5 with yMax 50 gives
        // sin(pi/2)=1 and a half-length of 50, while phase 0 or 1 gives about 0 and no visible
        // beam.
        float beamSin = Mth.sin(beamPhase * Mth.PI);
        int beamStartHeight = Mth.floor(beamSin * (float) yMax);
        // Light blue marks the spawning state and blue marks the idle state.
        int beamColor = state.spawning ? DyeColor.LIGHT_BLUE.getTextureDiffuseColor() : DyeColor.BLUE.getTextureDiffuseColor();
        // Starting at minus the half-length with twice its height centres the beam on the block,
        // so it grows up and down equally, e.g. from -50 to +50.
        BeaconRenderer.submitBeaconBeam(
                poseStack,
                collector,
                BEAM_TEXTURE,
                beamSin,
                state.gameTime,
                -beamStartHeight,
                beamStartHeight * 2,
                beamColor,
                0.15F,
                0.175F
        );
        // Push and pop keep the spin on the moving block only, not on later draws that share the
        // stack.
        poseStack.pushPose();
        // The angle in radians is wrapped into one turn and applied about the block centre (0.5,
        // 0, 0.5) so the block spins in place rather than round its corner.
        poseStack.rotateAround(Axis.YP.rotation(state.age % 6.2831855F), 0.5F, 0.0F, 0.5F);
        collector.submitMovingBlock(poseStack, state.movingBlock);
        poseStack.popPose();
    }

    // Fills the obfuscated string table.
    private static void initStrings() {
        strings[0] = decrypt("".toCharArray(), 0x77D7L, 0x646F6A1C);
    }

    /**
     * Rewrites each char in place by XOR with a mask rebuilt at every index from the previous
     * mask, the seed, the key and the array length; after each char the key is rotated left and
     * the seed is changed by the low byte of the index, so each output char depends on every
     * earlier step.
     */
    private static String decrypt(char[] chars, long seed, int key) {
        int mask = 0x04ED4A14 ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            mask = index | (-(mixed ^ offset) * key);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    /**
     * Reports 256 as the distance out to which this renderer is drawn.
     */
    public int getViewDistance() {
        return 256;
    }

    public BeaconBlockRenderer(final BlockEntityRendererProvider.Context context) {
        this.blockRenderDispatcher = context.blockRenderDispatcher();
    }


    private final BlockRenderDispatcher blockRenderDispatcher;

    @Override
    public void extractRenderState(final DimensionBlockEntity2 blockEntity, final BeaconRenderState beaconRenderState, final float partialTicks, final Vec3 vec3, final @Nullable ModelFeatureRenderer.CrumblingOverlay crumblingOverlay) {
        // The default implementation fills the shared base fields of the state before the
        // beacon-specific ones are set.
        BlockEntityRenderer.super.extractRenderState(blockEntity, beaconRenderState, partialTicks, vec3, crumblingOverlay);
        // The spin is sampled at the partial tick so the beam length changes smoothly between
        // ticks.
        beaconRenderState.beamPhase = blockEntity.getSpin(partialTicks);
        // At 0.1 radian per tick, one full turn of the block takes about 63 ticks.
        beaconRenderState.age = ((float)blockEntity.getTicks() + partialTicks) * 0.1F;
        beaconRenderState.gameTime = (float)blockEntity.getLevel().getGameTime();
        beaconRenderState.maxY = blockEntity.getLevel().getMaxY();
        beaconRenderState.spawning = blockEntity.isInWindow();

        // The moving-block state needs position, block state, biome and level so the block can be
        // drawn with its world lighting and tint.
        beaconRenderState.movingBlock.blockPos = blockEntity.getBlockPos();
        beaconRenderState.movingBlock.blockState = blockEntity.getBlockState();
        beaconRenderState.movingBlock.biome = blockEntity.getLevel().getBiome(blockEntity.getBlockPos());
        beaconRenderState.movingBlock.level = blockEntity.getLevel();
    }
}
