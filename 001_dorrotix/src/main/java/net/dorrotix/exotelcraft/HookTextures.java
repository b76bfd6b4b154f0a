/*
 * Renders a guardian-style mob with a spike-and-tail model plus a spinning beam to its attack
 * target. Each frame, fillRenderState copies animation, look and attack data from the entity into
 * a GuardianAttackRenderState. submitAttack then draws the model and, when a target position was
 * captured, adds the beam as custom geometry in the eye's local frame. Culling is widened so the
 * mob still draws while only its beam is in view. The framework overrides at the bottom forward to
 * the named public methods, and a static block sets up the textures before use.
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
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;

public class HookTextures extends MobRenderer<AbstractGuardianEntity, GuardianAttackRenderState, SpikeTailModel> {
   private static final Identifier textureLocation;
   public static final Identifier beamTexture;
   private static final RenderType beamRenderType;
   private static String[] decryptedStrings;

   public HookTextures(EntityRendererProvider.Context context, ModelLayerLocation location) {
      // Uses a default shadow radius of 0.5.
      this(context, 0.5F, location);
   }

   protected HookTextures(EntityRendererProvider.Context context, float shadowRadius, ModelLayerLocation location) {
      super(context, new SpikeTailModel(context.bakeLayer(location)), shadowRadius);
   }

   // Also renders while the beam between the mob and its attack target is in view.
   public boolean shouldRenderTarget(AbstractGuardianEntity mob, Frustum clippingHelper, double cameraX, double cameraY, double cameraZ, float partialTickTime) {
      // The beam check runs only when the mob's own bounds are culled.
      if (super.shouldRender(mob, clippingHelper, cameraX, cameraY, cameraZ, partialTickTime)) {
         return true;
      } else {
         if (mob.hasActiveAttackTarget()) {
            LivingEntity livingentity = mob.getActiveAttackTarget();
            if (livingentity != null) {
               // A partial tick of 1.0 makes lerp return the current position, so culling uses
               // this tick's positions rather than interpolated ones.
               Vec3 targetPosition = this.interpolatedPosition(livingentity, (double)livingentity.getBbHeight() * 0.5, 1.0F);
               Vec3 eyePosition = this.interpolatedPosition(mob, (double)mob.getEyeHeight(), 1.0F);
               // The box spans from the mob's eye to the target's mid-height, so any visible part
               // of the beam's line keeps the mob rendering.
               return clippingHelper.isVisible(new AABB(eyePosition.x, eyePosition.y, eyePosition.z, targetPosition.x, targetPosition.y, targetPosition.z));
            }
         }

         return false;
      }
   }

   private Vec3 interpolatedPosition(LivingEntity entity, double yOffset, float partialTickTime) {
      // Mth.lerp(t, a, b) is a + t * (b - a); e.g. t = 0.25, xOld = 10, x = 14 gives 11.
      double d0 = Mth.lerp((double)partialTickTime, entity.xOld, entity.getX());
      double d1 = Mth.lerp((double)partialTickTime, entity.yOld, entity.getY()) + yOffset;
      double d2 = Mth.lerp((double)partialTickTime, entity.zOld, entity.getZ());
      return new Vec3(d0, d1, d2);
   }

   public void submitAttack(GuardianAttackRenderState renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, @NotNull CameraRenderState cameraRenderState) {

      // The model is drawn first; the beam is pushed and popped around its own transforms so its
      // rotations do not leak into later submissions.
      super.submit(renderState, poseStack, nodeCollector, cameraRenderState);
      Vec3 vec3 = renderState.attackTargetPosition;
      if (vec3 != null) {
         // Scroll phase in [0, 1); e.g. attackTime 10 gives 1.5 % 1 = 0.5.
         float f = renderState.attackTime * 0.15F % 1.0F;
         poseStack.pushPose();
         poseStack.translate(0.0F, renderState.eyeHeight, 0.0F);
         // The direction is target minus eye position, and the pose is already raised to eye
         // height, so the beam starts at the eyes.
         submitSpikeRing(poseStack, nodeCollector, vec3.subtract(renderState.eyePosition), renderState.attackTime, renderState.attackScale, f);
         poseStack.popPose();
      }

   }

   private static void submitSpikeRing(PoseStack poseStack, SubmitNodeCollector nodeCollector, Vec3 direction, float attackTime, float scale, float yOffset) {
      // The length is extended by 0.1 beyond the target point.
      float f = (float)(direction.length() + 0.1);
      direction = direction.normalize();
      // For the unit vector, acos(y) is the tilt away from straight up and f2 the yaw; rotating
      // about Y then X points local +Y along the beam, and 57.295776 converts radians to degrees.
      float f1 = (float)Math.acos(direction.y);
      float f2 = (float)(Math.PI / 2) - (float)Math.atan2(direction.z, direction.x);
      poseStack.rotateDegrees(Axis.YP, f2 * 57.295776F);
      poseStack.rotateDegrees(Axis.XP, f1 * 57.295776F);
      // Spin angle in radians, running backwards at 0.075 per tick; e.g. attackTime 20 gives -1.5.
      float f3 = attackTime * 0.05F * -1.5F;
      float f4 = scale * scale;
      // Red and blue fall from 255 toward 128 as the squared scale rises while green stays 255;
      // e.g. scale 0.5 gives 0.25 * 127 = 31.75, truncated to 31, so 224.
      int i = 255 - (int)(f4 * 127.0F);
      int j = 255 - (int)(f4 * 127.0F);
      // Four points on a 0.282 radius circle, used only for the cap quad at the far end.
      float f5 = Mth.cos(f3 + 2.3561945F) * 0.282F;
      float f6 = Mth.sin(f3 + 2.3561945F) * 0.282F;
      float f7 = Mth.cos(f3 + 0.7853982F) * 0.282F;
      float f8 = Mth.sin(f3 + 0.7853982F) * 0.282F;
      float f9 = Mth.cos(f3 + 3.926991F) * 0.282F;
      float f10 = Mth.sin(f3 + 3.926991F) * 0.282F;
      float f11 = Mth.cos(f3 + 5.4977875F) * 0.282F;
      float f12 = Mth.sin(f3 + 5.4977875F) * 0.282F;
      // Four points on a 0.2 radius circle at quarter turns; opposite pairs form the two crossed
      // side planes.
      float f13 = Mth.cos(f3 + (float)Math.PI) * 0.2F;
      float f14 = Mth.sin(f3 + (float)Math.PI) * 0.2F;
      float f15 = Mth.cos(f3 + 0.0F) * 0.2F;
      float f16 = Mth.sin(f3 + 0.0F) * 0.2F;
      float f17 = Mth.cos(f3 + (float)(Math.PI / 2)) * 0.2F;
      float f18 = Mth.sin(f3 + (float)(Math.PI / 2)) * 0.2F;
      float f19 = Mth.cos(f3 + (float)(Math.PI * 3.0 / 2.0)) * 0.2F;
      float f20 = Mth.sin(f3 + (float)(Math.PI * 3.0 / 2.0)) * 0.2F;
      // V coordinates along the beam; e.g. yOffset 0.5 and length 4 give v from -0.5 to 9.5, so
      // the texture repeats along the length and scrolls with yOffset.
      float f21 = yOffset - 1.0F;
      float f22 = f21 + f * 2.5F;
      int k = 255;
      // Twelve vertices make three quads: two crossed planes from height 0 to f using the left
      // half of the texture, then a cap at height f using the top-right quarter.
      nodeCollector.submitCustomGeometry(poseStack, beamRenderType, (pose, vertexConsumer) -> {
         addSpikeVertex(vertexConsumer, pose, f13, f, f14, i, k, j, 0.4999F, f22);
         addSpikeVertex(vertexConsumer, pose, f13, 0.0F, f14, i, k, j, 0.4999F, f21);
         addSpikeVertex(vertexConsumer, pose, f15, 0.0F, f16, i, k, j, 0.0F, f21);
         addSpikeVertex(vertexConsumer, pose, f15, f, f16, i, k, j, 0.0F, f22);
         addSpikeVertex(vertexConsumer, pose, f17, f, f18, i, k, j, 0.4999F, f22);
         addSpikeVertex(vertexConsumer, pose, f17, 0.0F, f18, i, k, j, 0.4999F, f21);
         addSpikeVertex(vertexConsumer, pose, f19, 0.0F, f20, i, k, j, 0.0F, f21);
         addSpikeVertex(vertexConsumer, pose, f19, f, f20, i, k, j, 0.0F, f22);
         addSpikeVertex(vertexConsumer, pose, f5, f, f6, i, k, j, 0.5F, 0.5F);
         addSpikeVertex(vertexConsumer, pose, f7, f, f8, i, k, j, 1.0F, 0.5F);
         addSpikeVertex(vertexConsumer, pose, f11, f, f12, i, k, j, 1.0F, 0.0F);
         addSpikeVertex(vertexConsumer, pose, f9, f, f10, i, k, j, 0.5F, 0.0F);
      });
   }

   // Opaque, fully lit vertex with an upward normal.
   private static void addSpikeVertex(VertexConsumer vertexConsumer, PoseStack.Pose localPose, float x, float y, float z, int red, int green, int blue, float u, float v) {
      vertexConsumer.addVertex(localPose, x, y, z).setColor(red, green, blue, 255).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(15728880).setNormal(localPose, 0.0F, 1.0F, 0.0F);
   }

   public Identifier getTexture(GuardianAttackRenderState state) {
      // The same texture is returned whatever the state holds.
      return textureLocation;
   }

   public void fillRenderState(AbstractGuardianEntity entity, GuardianAttackRenderState state, float partialTick) {
      // The base class fills the shared living-entity fields before the guardian-specific ones.
      super.extractRenderState(entity, state, partialTick);
      state.spikesAnimation = entity.getSpikesAnimation(partialTick);
      state.tailAnimation = entity.getTailAnimation(partialTick);
      state.eyePosition = entity.getEyePosition(partialTick);
      state.isVehicle = entity.isVehicle();
      state.isPassenger = entity.isPassenger();
      // Look direction and look-at position are set or cleared together, so they are never half
      // filled.
      Entity lookEntity = findLookEntity(entity);
      if (lookEntity != null) {
         state.lookDirection = entity.getViewVector(partialTick);
         state.lookAtPosition = lookEntity.getEyePosition(partialTick);
      } else {
         state.lookDirection = null;
         state.lookAtPosition = null;
      }

      LivingEntity livingentity = entity.getActiveAttackTarget();
      if (livingentity != null) {
         state.attackScale = entity.getAttackAnimationScale(partialTick);
         // Adding the partial tick keeps the beam animation smooth between ticks; e.g. 12 ticks
         // plus 0.3 gives 12.3.
         state.attackTime = (float)entity.getClientSideAttackTime() + partialTick;
         // Unlike culling, the target position here is interpolated with the real partial tick.
         state.attackTargetPosition = this.interpolatedPosition(livingentity, (double)livingentity.getBbHeight() * 0.5, partialTick);
      } else {
         // A null target position is what makes submitAttack skip the beam; scale and time keep
         // their previous values.
         state.attackTargetPosition = null;
      }

   }

   // Looks at the attack target while there is one, otherwise at the camera entity.
   private static @Nullable Entity findLookEntity(AbstractGuardianEntity entity) {
      // The camera entity can be null, in which case no look data is recorded.
      Minecraft minecraft = Minecraft.getInstance();
      Entity cameraEntity = minecraft.getCameraEntity();
      if (entity.hasActiveAttackTarget()) {
         return entity.getActiveAttackTarget();
      }

      return cameraEntity;
   }

   public GuardianAttackRenderState createState() {
      return new GuardianAttackRenderState();
   }


   public Identifier getTextureLocation(GuardianAttackRenderState state) {
      return this.getTexture(state);
   }


   /**
    * This and the three overrides below route framework calls to the public methods above.
    */
   @Override
   public void extractRenderState(AbstractGuardianEntity entity, GuardianAttackRenderState state, float partialTick) {
      this.fillRenderState(entity, state, partialTick);
   }

   @Override
   public GuardianAttackRenderState createRenderState() {
      return this.createState();
   }

   @Override
   public void submit(GuardianAttackRenderState state, PoseStack poseStack, SubmitNodeCollector nodeCollector, @NotNull CameraRenderState cameraRenderState) {
      this.submitAttack(state, poseStack, nodeCollector, cameraRenderState);
   }

   @Override
   public boolean shouldRender(AbstractGuardianEntity mob, Frustum clippingHelper, double cameraX, double cameraY, double cameraZ, float partialTickTime) {
      return this.shouldRenderTarget(mob, clippingHelper, cameraX, cameraY, cameraZ, partialTickTime);
   }

   static {
      {
         // Must run first, as both fields below read table slots that stay null until initStrings
         // allocates the array.
         initStrings();
         textureLocation = Identifier.withDefaultNamespace(decryptedStrings[0]);
         // The public beam texture is assigned inside the render-type call, so both are set in one
         // step.
         beamRenderType = RenderTypes.entityCutout(beamTexture = Identifier.withDefaultNamespace(decryptedStrings[1]));
      }

   }

   // Reverses the XOR scrambling applied to the string literals of this class.
   private static String decodeString(char[] proto, long key, int mask) {
      char[] chars = proto;
      int state = mask;

      // The array is rewritten in place; an empty array returns an empty string without entering
      // the loop.
      for (int index = 0; index < chars.length; ++index) {
         chars[index] = (char)(chars[index] ^ state ^ (int)key ^ ~index);
         state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
         key ^= (long)index;
      }

      String result = new String(chars);
      return result;
   }

   private static void initStringsPart() {
      {
         decryptedStrings[0] = decodeString("".toCharArray(), 0xa965a3de5e6bc60dL ^ 0x79d9cab7cc861cd6L, 704964403);
         decryptedStrings[1] = decodeString("".toCharArray(), 0x127f2bad2eb6be0fL ^ 0x336d25c62095e2d4L, 1585719518);
      }

   }

   private static void initStrings() {
      {
         // Two slots, one for the body texture and one for the beam texture.
         decryptedStrings = new String[2];
         initStringsPart();
      }

   }
}
