/*
 * Renders the ToxicGuardian mob with a TailedCreatureModel. While it has an attack target, it also
 * draws a spinning four-sided beam from its eye to the middle of the target. Each frame,
 * extractRenderState copies animation values, the eye position and the interpolated target
 * position into a reused GuardianAttackRenderState. submit then draws the body through the parent
 * and draws the beam only when that target position is set. shouldRender keeps the mob drawn when
 * its body is off screen but the box from eye to target is in view.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class EyeBeamMobRenderer extends MobRenderer<ToxicGuardian, GuardianAttackRenderState, TailedCreatureModel> {
    public static final Identifier BEAM_TEXTURE;
    private static String[] decodedStrings;
    private static final RenderType BEAM_RENDER_TYPE;
    private static final Identifier TEXTURE;

    static {
        // The array must exist before initStrings writes into it, and initStrings must run before
        // TEXTURE and BEAM_TEXTURE read it; slot 1 feeds the body texture and slot 0 the beam
        // texture.
        decodedStrings = new String[2];
        initStrings();
        TEXTURE = Identifier.withDefaultNamespace(decodedStrings[1]);
        BEAM_TEXTURE = Identifier.withDefaultNamespace(decodedStrings[0]);
        // Back faces are not culled, so each beam quad shows from either side of the beam.
        BEAM_RENDER_TYPE = RenderTypes.entityCutoutNoCull(BEAM_TEXTURE);
    }

    public EyeBeamMobRenderer(EntityRendererProvider.Context context, ModelLayerLocation modelLayer) {
        // Uses a default shadow radius of 0.5.
        this(context, 0.5F, modelLayer);
    }

    protected EyeBeamMobRenderer(EntityRendererProvider.Context context, float shadowRadius, ModelLayerLocation modelLayer) {
        super(context, new TailedCreatureModel(context.bakeLayer(modelLayer)), shadowRadius);
    }

    @Override
    public boolean shouldRender(ToxicGuardian entity, Frustum culler, double camX, double camY, double camZ) {
        // A visible body needs no beam check.
        if (super.shouldRender(entity, culler, camX, camY, camZ)) {
            return true;
        }
        if (entity.hasActiveAttackTarget()) {
            LivingEntity attackTarget = entity.getActiveAttackTarget();
            if (attackTarget != null) {
                // A partial tick of 1.0 takes the current positions rather than blended ones; the
                // target point sits at half its bounding-box height.
                Vec3 targetPosition = this.interpolatePosition(attackTarget, attackTarget.getBbHeight() * 0.5, 1.0F);
                Vec3 eyePosition = this.interpolatePosition(entity, entity.getEyeHeight(), 1.0F);
                // the beam between the eye and the target keeps the entity visible
                return culler.isVisible(new AABB(eyePosition.x, eyePosition.y, eyePosition.z,
                        targetPosition.x, targetPosition.y, targetPosition.z));
            }
        }
        return false;
    }

    @Override
    public Identifier getTextureLocation(GuardianAttackRenderState renderState) {
        return TEXTURE;
    }

    @Override
    public GuardianAttackRenderState createRenderState() {
        return new GuardianAttackRenderState();
    }

    // Deobfuscates a string in place with a rolling key
    private static String decode(char[] chars, long key, int seed) {
        // The mask starts from a fixed constant mixed with seed; each step folds key, index, seed
        // and array length into a new mask, XORs the character with it, then rotates seed by index
        // & 255 and XORs that shift into key, so every mask depends on the state the previous step
        // left.
        int mask = (int) ((long) 1579122551 ^ -693667188) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    @Override
    public void extractRenderState(ToxicGuardian entity, GuardianAttackRenderState reusedState, float partialTick) {
        super.extractRenderState(entity, reusedState, partialTick);
        reusedState.spikesAnimation = entity.getSpikesAnimation(partialTick);
        reusedState.tailAnimation = entity.getTailAnimation(partialTick);
        reusedState.eyePosition = entity.getEyePosition(partialTick);
        reusedState.spiked = entity.isVehicle();
        reusedState.attacking = entity.isPassenger();
        // The state object is reused across frames, so the look fields are set to null when no
        // entity is found; otherwise they would keep last frame's values.
        Entity cameraEntity = findCameraTarget(entity);
        if (cameraEntity != null) {
            reusedState.lookDirection = entity.getViewVector(partialTick);
            reusedState.lookAtPosition = cameraEntity.getEyePosition(partialTick);
        } else {
            reusedState.lookDirection = null;
            reusedState.lookAtPosition = null;
        }

        // Setting attackTargetPosition to null is what makes submit skip the beam; attackScale and
        // attackTime may keep stale values then, but submit reads them only when a target position
        // is set.
        LivingEntity attackTarget = entity.getActiveAttackTarget();
        if (attackTarget != null) {
            reusedState.attackScale = entity.getAttackAnimationScale(partialTick);
            // Adds the partial tick to the tick count so the beam animates smoothly between ticks,
            // e.g. 40 ticks and 0.25 gives 40.25.
            reusedState.attackTime = entity.getClientSideAttackTime() + partialTick;
            reusedState.attackTargetPosition = this.interpolatePosition(attackTarget, attackTarget.getBbHeight() * 0.5, partialTick);
        } else {
            reusedState.attackTargetPosition = null;
        }
    }

    private static void addQuadVertex(
        VertexConsumer buffer,
        PoseStack.Pose pose,
        float x,
        float y,
        float z,
        int r,
        int g,
        int b,
        float u,
        float v
    ) {
        // Each beam vertex is opaque and shares one upward normal.
        buffer.addVertex(pose, x, y, z)
            .setColor(r, g, b, 255)
            .setUv(u, v)
            .setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(0xF000F0) // full brightness
            .setNormal(pose, 0.0F, 1.0F, 0.0F);
    }

    private Vec3 interpolatePosition(LivingEntity target, double offset, float partialTick) {
        // Blends last tick's position with the current one: partialTick 0 gives the old position,
        // 1 the current one; offset raises only y.
        double x = Mth.lerp(partialTick, target.xOld, target.getX());
        double y = Mth.lerp(partialTick, target.yOld, target.getY()) + offset;
        double z = Mth.lerp(partialTick, target.zOld, target.getZ());
        return new Vec3(x, y, z);
    }

    private static @Nullable Entity findCameraTarget(ToxicGuardian entity) {
        Entity cameraEntity = Minecraft.getInstance().getCameraEntity();
        // Returns the active attack target when there is one, otherwise the camera entity, which
        // may be null.
        return entity.hasActiveAttackTarget() ? entity.getActiveAttackTarget() : cameraEntity;
    }

    private static void initStrings() {
        String[] strings = decodedStrings;
        // Slot 0 becomes the beam texture path and slot 1 the body texture path.
        strings[0] = decode(""
                .toCharArray(), 0xfeb1882f908d4fc3L ^ 0xfeb1882f908d40e0L, (int) ((long) 563194434 ^ 268705848));
        strings[1] = decode(""
                .toCharArray(), 0xa77948208faa2740L ^ 0xa77948208fab598dL, (int) ((long) -534536139 ^ -540014881));
    }

    private static void renderBeam(
        PoseStack poseStack,
        SubmitNodeCollector nodeCollector,
        Vec3 beamVector,
        float attackTime,
        float scale,
        float textureOffset
    ) {
        // The extra 0.1 makes the beam reach slightly past the target; the normalized vector is
        // used only for the angles below.
        float beamLength = (float)(beamVector.length() + 0.1);
        beamVector = beamVector.normalize();
        // The quads are laid out along +Y, so acos(y) tilts them away from vertical and atan2
        // turns them to the heading: a vector along +X gives acos(0) = π/2, a 90° tilt, and
        // atan2(0, 1) = 0, a 90° Y turn; a vector straight up gives no tilt.
        float beamYRot = (float)Math.acos(beamVector.y);
        float beamXRot = (float) (Math.PI / 2) - (float)Math.atan2(beamVector.z, beamVector.x);
        poseStack.mulPose(Axis.YP.rotationDegrees(beamXRot * (180.0F / (float)Math.PI)));
        poseStack.mulPose(Axis.XP.rotationDegrees(beamYRot * (180.0F / (float)Math.PI)));
        // The spin rate is -0.075 radians per unit of attack time, e.g. attackTime 20 gives -1.5
        // rad.
        float beamRotationOffset = attackTime * 0.05F * -1.5F;
        float scaleSquared = scale * scale;
        // red and blue drop with the squared scale, green stays full
        int red = 255 - (int)(scaleSquared * 127.0F);
        int green = 255;
        int blue = 255 - (int)(scaleSquared * 127.0F);
        float sideRadius = 0.2F;
        float glowRadius = 0.282F;
        // The glow corners sit at odd multiples of π/4 with radius 0.282, and the side corners at
        // multiples of π/2 with radius 0.2; all of them share beamRotationOffset, so the whole
        // beam spins.
        float glowX1 = Mth.cos(beamRotationOffset + (float) (Math.PI * 3.0 / 4.0)) * 0.282F;
        float glowZ1 = Mth.sin(beamRotationOffset + (float) (Math.PI * 3.0 / 4.0)) * 0.282F;
        float glowX2 = Mth.cos(beamRotationOffset + (float) (Math.PI / 4)) * 0.282F;
        float glowZ2 = Mth.sin(beamRotationOffset + (float) (Math.PI / 4)) * 0.282F;
        float glowX3 = Mth.cos(beamRotationOffset + (float) (Math.PI * 5.0 / 4.0)) * 0.282F;
        float glowZ3 = Mth.sin(beamRotationOffset + (float) (Math.PI * 5.0 / 4.0)) * 0.282F;
        float glowX4 = Mth.cos(beamRotationOffset + (float) (Math.PI * 7.0 / 4.0)) * 0.282F;
        float glowZ4 = Mth.sin(beamRotationOffset + (float) (Math.PI * 7.0 / 4.0)) * 0.282F;
        // Corners 1 and 2 are opposite each other (π and 0), as are 3 and 4 (π/2 and 3π/2), so
        // each side quad is a plane through the beam axis and the two planes cross.
        float sideX1 = Mth.cos(beamRotationOffset + (float) Math.PI) * 0.2F;
        float sideZ1 = Mth.sin(beamRotationOffset + (float) Math.PI) * 0.2F;
        float sideX2 = Mth.cos(beamRotationOffset + 0.0F) * 0.2F;
        float sideZ2 = Mth.sin(beamRotationOffset + 0.0F) * 0.2F;
        float sideX3 = Mth.cos(beamRotationOffset + (float) (Math.PI / 2)) * 0.2F;
        float sideZ3 = Mth.sin(beamRotationOffset + (float) (Math.PI / 2)) * 0.2F;
        float sideX4 = Mth.cos(beamRotationOffset + (float) (Math.PI * 3.0 / 2.0)) * 0.2F;
        float sideZ4 = Mth.sin(beamRotationOffset + (float) (Math.PI * 3.0 / 2.0)) * 0.2F;
        float uMin = 0.0F;
        float uMax = 0.4999F;
        // v spans 2.5 texture units per block of length, scrolled by textureOffset, e.g. length 4
        // and offset 0.3 give v0 -0.7 and v1 9.3; the sides use u 0 to 0.4999 and the end cap uses
        // u 0.5 to 1.
        float v0 = -1.0F + textureOffset;
        float v1 = beamLength * 2.5F + v0;
        // The vertices come in groups of four, one quad each: the two crossing side planes, then
        // the cap.
        nodeCollector.submitCustomGeometry(poseStack, BEAM_RENDER_TYPE, (pose, buffer) -> {
            addQuadVertex(buffer, pose, sideX1, beamLength, sideZ1, red, green, blue, 0.4999F, v1);
            addQuadVertex(buffer, pose, sideX1, 0.0F, sideZ1, red, green, blue, 0.4999F, v0);
            addQuadVertex(buffer, pose, sideX2, 0.0F, sideZ2, red, green, blue, 0.0F, v0);
            addQuadVertex(buffer, pose, sideX2, beamLength, sideZ2, red, green, blue, 0.0F, v1);
            addQuadVertex(buffer, pose, sideX3, beamLength, sideZ3, red, green, blue, 0.4999F, v1);
            addQuadVertex(buffer, pose, sideX3, 0.0F, sideZ3, red, green, blue, 0.4999F, v0);
            addQuadVertex(buffer, pose, sideX4, 0.0F, sideZ4, red, green, blue, 0.0F, v0);
            addQuadVertex(buffer, pose, sideX4, beamLength, sideZ4, red, green, blue, 0.0F, v1);
            // glow quad capping the beam end
            addQuadVertex(buffer, pose, glowX1, beamLength, glowZ1, red, green, blue, 0.5F, 0.5F);
            addQuadVertex(buffer, pose, glowX2, beamLength, glowZ2, red, green, blue, 1.0F, 0.5F);
            addQuadVertex(buffer, pose, glowX4, beamLength, glowZ4, red, green, blue, 1.0F, 0.0F);
            addQuadVertex(buffer, pose, glowX3, beamLength, glowZ3, red, green, blue, 0.5F, 0.0F);
        });
    }

    @Override
    public void submit(
        GuardianAttackRenderState renderState,
        PoseStack poseStack,
        SubmitNodeCollector nodeCollector,
        @NotNull CameraRenderState cameraRenderState
    ) {
        // The body is drawn first by the parent renderer.
        super.submit(renderState, poseStack, nodeCollector, cameraRenderState);
        Vec3 beamTarget = renderState.attackTargetPosition;
        if (beamTarget != null) {
            // This keeps the scroll offset in [0, 1) for non-negative times, e.g. attackTime 10
            // gives 1.5 % 1 = 0.5.
            float textureOffset = renderState.attackTime * 0.15F % 1.0F;
            poseStack.pushPose();
            // The beam starts at eye height above the entity origin and points along target minus
            // eye position; push and pop keep its translation and rotations out of later draws.
            poseStack.translate(0.0F, renderState.eyeHeight, 0.0F);
            renderBeam(poseStack, nodeCollector, beamTarget.subtract(renderState.eyePosition), renderState.attackTime, renderState.attackScale, textureOffset);
            poseStack.popPose();
        }
    }
}
