/*
 * Draws a mob model and, while the mob has an attack target, a beam from its eye toward the
 * target's mid-height. Each frame, extractRenderState copies interpolated entity data (animation
 * values, eye position, look target, attack scale, attack time and target position) into a
 * ToxicGuardianRenderState, and render then draws the body through the superclass and the beam
 * from that state alone. shouldRender widens culling so the mob is still drawn when only the
 * eye-to-target segment is on screen. renderBeam rotates the pose to point along the target
 * direction and emits the beam's quads through vertex.
 */
package net.dorrotix.exotelcraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.client.model.ToxicGuardianModel;
import net.dorrotix.exotelcraft.client.renderer.entity.state.ToxicGuardianRenderState;
import net.dorrotix.exotelcraft.world.entity.monster.ToxicGuardian;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ToxicGuardianRenderer
    extends MobRenderer<ToxicGuardian, ToxicGuardianRenderState, ToxicGuardianModel> {

    private static final ResourceLocation TOXIFIN_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/toxifin.png");
    public static final ResourceLocation TOXIFIN_BEAM_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/toxifin_beam.png");
    /**
     * Built once and shared by every beam; the no-cull cutout type draws the beam quads whichever
     * side faces the camera.
     */
    private static final RenderType BEAM_RENDER_TYPE = RenderType.entityCutoutNoCull(TOXIFIN_BEAM_LOCATION);

    /**
     * Uses a shadow radius of 0.5.
     */
    public ToxicGuardianRenderer(EntityRendererProvider.Context context, ModelLayerLocation modelLayer) {
        this(context, 0.5F, modelLayer);
    }

    /**
     * The model is baked from the layer passed in, so the same renderer class can be built for
     * different model layers.
     */
    protected ToxicGuardianRenderer(EntityRendererProvider.Context context, float shadowRadius, ModelLayerLocation modelLayer) {
        super(context, new ToxicGuardianModel(context.bakeLayer(modelLayer)), shadowRadius);
    }

    @Override
    public boolean shouldRender(ToxicGuardian guardian, Frustum frustum, double camX, double camY, double camZ) {
        if (super.shouldRender(guardian, frustum, camX, camY, camZ)) {
            return true;
        } else {
            // Keep rendering while the beam is visible, even if the guardian itself is not
            if (guardian.hasActiveAttackTarget()) {
                LivingEntity target = guardian.getActiveAttackTarget();
                if (target != null) {
                    // A partial tick of 1.0 makes getPosition return the current position; for a
                    // target of height 2 standing at y=64 the segment ends at y=65.
                    Vec3 targetPos = this.getPosition(target, target.getBbHeight() * 0.5, 1.0F);
                    Vec3 eyePos = this.getPosition(guardian, guardian.getEyeHeight(), 1.0F);
                    return frustum.isVisible(new AABB(eyePos.x, eyePos.y, eyePos.z, targetPos.x, targetPos.y, targetPos.z));
                }
            }

            return false;
        }
    }

    /**
     * Linearly interpolates between the previous-tick and current positions and adds yOffset to y
     * only; for yOld=10, y=11, partialTick 0.25 and yOffset 0.5 the result is y=10.75.
     */
    private Vec3 getPosition(LivingEntity entity, double yOffset, float partialTick) {
        double x = Mth.lerp((double)partialTick, entity.xOld, entity.getX());
        double y = Mth.lerp((double)partialTick, entity.yOld, entity.getY()) + yOffset;
        double z = Mth.lerp((double)partialTick, entity.zOld, entity.getZ());
        return new Vec3(x, y, z);
    }

    @Override
    public void render(ToxicGuardianRenderState renderState, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        super.render(renderState, poseStack, bufferSource, packedLight);
        // Null whenever the guardian had no active attack target at extraction, so no beam is
        // drawn.
        Vec3 targetPosition = renderState.attackTargetPosition;
        if (targetPosition != null) {
            // Scrolls the beam texture along its length, wrapping every unit; attackTime 10 gives
            // 1.5 % 1 = 0.5.
            float textureOffset = renderState.attackTime * 0.15F % 1.0F;
            poseStack.pushPose();
            // The beam starts at the eye, matching the direction below, which is measured from
            // eyePosition.
            poseStack.translate(0.0F, renderState.eyeHeight, 0.0F);
            renderBeam(
                poseStack,
                bufferSource.getBuffer(BEAM_RENDER_TYPE),
                targetPosition.subtract(renderState.eyePosition),
                renderState.attackTime,
                renderState.attackScale,
                textureOffset
            );
            // Keeps the beam's translation and rotations out of whatever the caller draws next.
            poseStack.popPose();
        }
    }

    /**
     * The beam is built along the local +Y axis from 0 to length, so the pose is rotated first to
     * make +Y point along the direction.
     */
    private static void renderBeam(
        PoseStack poseStack, VertexConsumer consumer, Vec3 direction, float attackTime, float scale, float textureOffset
    ) {
        // The extra 0.1 carries the beam slightly past the target point.
        float length = (float)(direction.length() + 0.1);
        direction = direction.normalize();
        // Pitch is the angle from straight up: a direction of (0,1,0) gives 0 and no tilt, while a
        // horizontal direction gives π/2, which is 90 degrees.
        float pitch = (float)Math.acos(direction.y);
        float yaw = (float) (Math.PI / 2) - (float)Math.atan2(direction.z, direction.x);
        // Yaw is applied before pitch so the tilt happens inside the already-turned frame.
        poseStack.mulPose(Axis.YP.rotationDegrees(yaw * (180.0F / (float)Math.PI)));
        poseStack.mulPose(Axis.XP.rotationDegrees(pitch * (180.0F / (float)Math.PI)));
        // Spins the beam around its own axis as attack time grows; attackTime 20 gives -1.5
        // radians.
        float rotation = attackTime * 0.05F * -1.5F;
        float scaleSquared = scale * scale;
        // Red and blue fall as the attack scale rises while green stays full; scale 0 gives white
        // (255,255,255), and scale 1 gives (128,255,128).
        int red = 255 - (int)(scaleSquared * 127.0F);
        int green = 255;
        int blue = 255 - (int)(scaleSquared * 127.0F);
        float innerRadius = 0.2F;
        float outerRadius = 0.282F;
        // Outer corners sit at radius 0.282 on odd multiples of π/4, and inner points sit at
        // radius 0.2 on multiples of π/2; all of them turn together by rotation.
        float outerX1 = Mth.cos(rotation + (float) (Math.PI * 3.0 / 4.0)) * 0.282F;
        float outerZ1 = Mth.sin(rotation + (float) (Math.PI * 3.0 / 4.0)) * 0.282F;
        float outerX2 = Mth.cos(rotation + (float) (Math.PI / 4)) * 0.282F;
        float outerZ2 = Mth.sin(rotation + (float) (Math.PI / 4)) * 0.282F;
        float outerX3 = Mth.cos(rotation + (float) (Math.PI * 5.0 / 4.0)) * 0.282F;
        float outerZ3 = Mth.sin(rotation + (float) (Math.PI * 5.0 / 4.0)) * 0.282F;
        float outerX4 = Mth.cos(rotation + (float) (Math.PI * 7.0 / 4.0)) * 0.282F;
        float outerZ4 = Mth.sin(rotation + (float) (Math.PI * 7.0 / 4.0)) * 0.282F;
        float innerX1 = Mth.cos(rotation + (float) Math.PI) * 0.2F;
        float innerZ1 = Mth.sin(rotation + (float) Math.PI) * 0.2F;
        float innerX2 = Mth.cos(rotation + 0.0F) * 0.2F;
        float innerZ2 = Mth.sin(rotation + 0.0F) * 0.2F;
        float innerX3 = Mth.cos(rotation + (float) (Math.PI / 2)) * 0.2F;
        float innerZ3 = Mth.sin(rotation + (float) (Math.PI / 2)) * 0.2F;
        float innerX4 = Mth.cos(rotation + (float) (Math.PI * 3.0 / 2.0)) * 0.2F;
        float innerZ4 = Mth.sin(rotation + (float) (Math.PI * 3.0 / 2.0)) * 0.2F;
        float minU = 0.0F;
        float maxU = 0.4999F;
        // V grows 2.5 per block of length, so the texture repeats along the beam instead of
        // stretching; a length of 4 with offset 0 spans V from -1 to 9.
        float minV = -1.0F + textureOffset;
        float maxV = minV + length * 2.5F;
        PoseStack.Pose pose = poseStack.last();
        // Points 1 and 2, and likewise 3 and 4, lie opposite each other across the axis, so these
        // two quads form crossed flat strips through the beam's centre.
        vertex(consumer, pose, innerX1, length, innerZ1, red, green, blue, 0.4999F, maxV);
        vertex(consumer, pose, innerX1, 0.0F, innerZ1, red, green, blue, 0.4999F, minV);
        vertex(consumer, pose, innerX2, 0.0F, innerZ2, red, green, blue, 0.0F, minV);
        vertex(consumer, pose, innerX2, length, innerZ2, red, green, blue, 0.0F, maxV);
        vertex(consumer, pose, innerX3, length, innerZ3, red, green, blue, 0.4999F, maxV);
        vertex(consumer, pose, innerX3, 0.0F, innerZ3, red, green, blue, 0.4999F, minV);
        vertex(consumer, pose, innerX4, 0.0F, innerZ4, red, green, blue, 0.0F, minV);
        vertex(consumer, pose, innerX4, length, innerZ4, red, green, blue, 0.0F, maxV);
        // A square cap at the far end, drawn through the outer corners and using the other half of
        // the texture (U 0.5 to 1, V 0 to 0.5).
        vertex(consumer, pose, outerX1, length, outerZ1, red, green, blue, 0.5F, 0.5F);
        vertex(consumer, pose, outerX2, length, outerZ2, red, green, blue, 1.0F, 0.5F);
        vertex(consumer, pose, outerX4, length, outerZ4, red, green, blue, 1.0F, 0.0F);
        vertex(consumer, pose, outerX3, length, outerZ3, red, green, blue, 0.5F, 0.0F);
    }

    /**
     * Writes one fully opaque vertex transformed by the pose, with no overlay, a constant packed
     * light value so brightness never varies with surroundings, and an up-facing normal.
     */
    private static void vertex(
        VertexConsumer consumer,
        PoseStack.Pose pose,
        float x,
        float y,
        float z,
        int red,
        int green,
        int blue,
        float u,
        float v
    ) {
        consumer.addVertex(
                pose,
                x,
                y,
                z
            )
            .setColor(red, green, blue, 255)
            .setUv(u, v)
            .setOverlay(OverlayTexture.NO_OVERLAY)
            .setLight(15728880)
            .setNormal(pose, 0.0F, 1.0F, 0.0F);
    }

    @Override
    public ResourceLocation getTextureLocation(ToxicGuardianRenderState renderState) {
        // The same texture is returned for every render state.
        return TOXIFIN_LOCATION;
    }

    @Override
    public ToxicGuardianRenderState createRenderState() {
        return new ToxicGuardianRenderState();
    }

    @Override
    public void extractRenderState(ToxicGuardian guardian, ToxicGuardianRenderState renderState, float partialTick) {
        // Runs first so the base state fields are filled before the guardian-specific ones.
        super.extractRenderState(guardian, renderState, partialTick);
        renderState.spikesAnimation = guardian.getSpikesAnimation(partialTick);
        renderState.tailAnimation = guardian.getTailAnimation(partialTick);
        renderState.eyePosition = guardian.getEyePosition(partialTick);
        renderState.isVehicle = guardian.isVehicle();
        renderState.isPassenger = guardian.isPassenger();
        // The attack target is looked at when present; otherwise the camera entity is, and that
        // may be null.
        Entity lookTarget = getEntityToLookAt(guardian);
        if (lookTarget != null) {
            renderState.lookDirection = guardian.getViewVector(partialTick);
            renderState.lookAtPosition = lookTarget.getEyePosition(partialTick);
        } else {
            // Cleared explicitly so a state object never keeps look data from an earlier
            // extraction.
            renderState.lookDirection = null;
            renderState.lookAtPosition = null;
        }

        LivingEntity attackTarget = guardian.getActiveAttackTarget();
        if (attackTarget != null) {
            // Scale and time are only refreshed when there is a target; render reads them only
            // when attackTargetPosition is non-null.
            renderState.attackScale = guardian.getAttackAnimationScale(partialTick);
            // Adding the partial tick makes the spin and texture scroll move smoothly between
            // ticks.
            renderState.attackTime = guardian.getClientSideAttackTime() + partialTick;
            renderState.attackTargetPosition = this.getPosition(attackTarget, attackTarget.getBbHeight() * 0.5, partialTick);
        } else {
            renderState.attackTargetPosition = null;
        }
    }

    @Nullable
    private static Entity getEntityToLookAt(ToxicGuardian guardian) {
        Entity cameraEntity = Minecraft.getInstance().getCameraEntity();
        return guardian.hasActiveAttackTarget() ? guardian.getActiveAttackTarget() : cameraEntity;
    }
}
