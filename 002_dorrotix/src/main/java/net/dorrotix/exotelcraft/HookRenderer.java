/*
 * Renders the grappling hook entity. extractRenderState copies the entity's position history,
 * owner and tick count into a HookRenderState each frame. submit draws a ground item model at the
 * hook and a scrolling, spinning textured line to the owner's hand, whose position comes from
 * getHandPosition. Culling is turned off so the line can stay visible while the hook itself is off
 * screen.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class HookRenderer extends EntityRenderer<GrapplingHook, HookRenderState> {

  private final ItemModelResolver itemModelResolver;

  @Override
  public void submit(final HookRenderState renderState, final PoseStack poseStack, final SubmitNodeCollector submitNodeCollector, @NotNull final CameraRenderState cameraRenderState) {
    final Player player = renderState.player;

    // With no owner the method returns before anything is drawn, including the item and
    // super.submit.
    if (player == null) return;

    poseStack.pushPose();

    // Drawn before the rotations below, so the item keeps the entity's own orientation.
    renderState.itemRenderState.submit(poseStack, submitNodeCollector, renderState.lightCoords, OverlayTexture.NO_OVERLAY, renderState.outlineColor);
    final Vec3 vec3d = getHandPosition(player, renderState.partialTick, ModItems.GRAPPLING_HOOK, this.entityRenderDispatcher);
    // This is the line's start: the hook position interpolated between the last two ticks and
    // raised by eyeHeight.
    final Vec3 vec3d2 = new Vec3(
        Mth.lerp(renderState.partialTick, renderState.previousX, renderState.x),
        Mth.lerp(renderState.partialTick, renderState.previousY, renderState.y) + renderState.eyeHeight,
        Mth.lerp(renderState.partialTick, renderState.previousZ, renderState.z));
    final float f = renderState.tickCount + renderState.partialTick;
    // g is the texture scroll offset in [0, 1), advancing 0.15 per tick; for example f = 10 gives
    // 1.5 % 1 = 0.5.
    final float g = f * 0.15f % 1.0f;
    final Vec3 vec3d3 = vec3d.subtract(vec3d2);
    // The vector runs from the hook to the hand; the extra 0.1 lengthens the line slightly past
    // the hand.
    final float h = (float) (vec3d3.length() + 0.1);
    final Vec3 vec3d4 = vec3d3.normalize();
    // acos of the unit vector's y gives the tilt from vertical and atan2 gives the heading.
    // Rotating about Y by (π/2 − j) and then about X by i, converted to degrees with 180/π, turns
    // local +Y toward the hand.
    final float i = (float)Math.acos(vec3d4.y);
    final float j = (float)Math.atan2(vec3d4.z, vec3d4.x);
    poseStack.mulPose(Axis.YP.rotationDegrees((((float) Math.PI / 2F) - j) * 57.295776f));
    poseStack.mulPose(Axis.XP.rotationDegrees(i * 57.295776f));
    // l spins the line at −0.075 radians per tick. The four points below lie on a 0.2-radius
    // circle at angles l+π, l, l+π/2 and l+3π/2.
    final float l = f * 0.05f * -1.5f;
    final float o = 0.2f;
    final float p = Mth.cos(l + (float) Math.PI) * o;
    final float q = Mth.sin(l + (float) Math.PI) * o;
    final float r = Mth.cos(l + 0.0f) * o;
    final float s = Mth.sin(l + 0.0f) * o;
    final float t = Mth.cos(l + ((float) Math.PI / 2F)) * o;
    final float u = Mth.sin(l + ((float) Math.PI / 2F)) * o;
    final float v = Mth.cos(l + 4.712389f) * o;
    final float w = Mth.sin(l + 4.712389f) * o;
    final float x = h;
    final float y = 0.0F;
    final float ac = 0.4999F;
    final float aa = -1.0F + g;
    // V runs from g−1 to that plus 2.5 per block of length. For h = 4 and g = 0.5, that is −0.5 to
    // 9.5.
    final float ab = h * 2.5F + aa;

    final PoseStack.Pose pose = poseStack.last();

    // Two quads span y = 0 to h, one between the π and 0 points and one between the π/2 and 3π/2
    // points. Together they form a crossed ribbon; the no-cull render type shows both faces.
    submitNodeCollector.submitCustomGeometry(poseStack, RenderTypes.entityCutoutNoCull(ModTextures.HOOK_LINE), (entry, vertexConsumer) -> {
      HookRenderer.emitVertex(vertexConsumer, entry, p, x, q, ac, ab);
      HookRenderer.emitVertex(vertexConsumer, entry, p, 0.0F, q, ac, aa);
      HookRenderer.emitVertex(vertexConsumer, entry, r, 0.0F, s, y, aa);
      HookRenderer.emitVertex(vertexConsumer, entry, r, x, s, y, ab);
      HookRenderer.emitVertex(vertexConsumer, entry, t, x, u, ac, ab);
      HookRenderer.emitVertex(vertexConsumer, entry, t, 0.0F, u, ac, aa);
      HookRenderer.emitVertex(vertexConsumer, entry, v, 0.0F, w, y, aa);
      HookRenderer.emitVertex(vertexConsumer, entry, v, x, w, y, ab);
    });
    // Restores the pose before super.submit, so the parent's drawing is not rotated.
    poseStack.popPose();

    super.submit(renderState, poseStack, submitNodeCollector, cameraRenderState);
  }

  @Override
  public HookRenderState createRenderState() {
    return new HookRenderState();
  }

  @Override
  protected boolean affectedByCulling(final GrapplingHook hookEntity) {
    // Returning false keeps the line drawn when the hook's box leaves the view but the line still
    // crosses it.
    return false;
  }

  private static void emitVertex(final VertexConsumer consumer, final PoseStack.Pose entry, final float x, final float y, final float z, final float u, final float v) {
    // Every vertex gets a fixed green tint, a fixed packed light value instead of the render
    // state's light, and an upward normal.
    consumer.addVertex(entry, x, y, z).setColor(128, 255, 128, 255).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(15728880).setNormal(0.0F, 1.0F, 0.0F);
  }

  @Override
  public void extractRenderState(final GrapplingHook entity, final HookRenderState state, final float tickProgress) {
    super.extractRenderState(entity, state, tickProgress);
    state.partialTick = tickProgress;
    state.player = entity.getPlayerOwner();
    state.level = entity.level();
    state.entityId = entity.getId();
    state.previousX = entity.xo;
    state.previousY = entity.yo;
    state.previousZ = entity.zo;
    state.tickCount = entity.tickCount;
    // A new poisonous potato stack in the GROUND context each frame supplies the item that submit
    // draws.
    itemModelResolver.updateForNonLiving(state.itemRenderState, new ItemStack(Items.POISONOUS_POTATO), ItemDisplayContext.GROUND, entity);
  }

  public static Vec3 getHandPosition(final Player p, final float i, final Item is, final EntityRenderDispatcher dispatcher) {
    // j is +1 for a right main arm and −1 for a left one. It is flipped when the main hand lacks
    // the given item, so the line attaches to the other hand.
    int j = p.getMainArm() == HumanoidArm.RIGHT ? 1 : -1;
    final ItemStack itemStack = p.getMainHandItem();
    if (!itemStack.is(is)) {
      j = -j;
    }
    final float k = p.getAttackAnim(i);
    // l peaks mid-swing: sin(√k·π) is 0 at k = 0 and k = 1.
    final float l = Mth.sin(Mth.sqrt(k) * (float) Math.PI);
    final float m = Mth.lerp(i, p.yBodyRotO, p.yBodyRot) * ((float) Math.PI / 180f);
    final double d = Mth.sin(m);
    final double e = Mth.cos(m);
    final double g = j * 0.35;
    final double h = 0.8;
    // Third-person placement is used for other players, or when a camera mode other than first
    // person is active.
    if (dispatcher.options != null && !dispatcher.options.getCameraType().isFirstPerson()
        || p != Minecraft.getInstance().player) {
      final float q = p.isCrouching() ? -0.1875f : 0.0f;
      // The offset is 0.35 sideways and 0.8 forward of the body yaw, at eye height minus 0.45. At
      // yaw 0 (d = 0, e = 1) this is x − 0.35j and z + 0.8.
      return new Vec3(
          Mth.lerp(i, p.xo, p.getX()) - e * g - d * h,
          p.yo + p.getEyeHeight() + (p.getY() - p.yo) * i - 0.45 + q,
          Mth.lerp(i, p.zo, p.getZ()) - d * g + e * h);
    }
    // f scales the near-plane point with FOV; for example FOV 70 gives about 13.7.
    final double f = 960.0 / ((Integer) dispatcher.options.fov().get()).intValue();
    Vec3 vec3d =
        dispatcher.camera.getNearPlane().getPointOnPlane(j * 0.525f, -0.1f);
    vec3d = vec3d.scale(f);
    // Swinging turns the offset sideways and downward.
    vec3d = vec3d.yRot(l * 0.5f);
    vec3d = vec3d.xRot(-l * 0.7f);
    return new Vec3(
        Mth.lerp(i, p.xo, p.getX()) + vec3d.x,
        Mth.lerp(i, p.yo, p.getY()) + vec3d.y + p.getEyeHeight(),
        Mth.lerp(i, p.zo, p.getZ()) + vec3d.z);
  }

  public HookRenderer(final EntityRendererProvider.Context ctx) {
    super(ctx);
    this.itemModelResolver = ctx.getItemModelResolver();
  }
}
