/*
 * Renders a grappling hook as an item model plus an animated, textured rope stretched from the
 * hook toward the owning player's hand. The model is resolved from a poisonous potato stack in
 * ground display. The rope is two crossed quads. Rendering runs in two steps: extractRenderState
 * copies entity fields into a reused HookRenderState, then submit builds geometry only from that
 * state. The generic overrides cast their arguments and delegate to the typed methods. shouldCull
 * returning false keeps the hook out of culling.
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
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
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

    public HookRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.itemModelResolver = ctx.getItemModelResolver();
    }

    public void copyRenderState(GrapplingHook entity, HookRenderState reusedState, float partialTick) {
        // The base extraction fills position, light, outline and eye-height fields that render
        // reads later.
        super.extractRenderState(entity, reusedState, partialTick);
        reusedState.partialTick = partialTick;
        reusedState.player = entity.getPlayerOwner();
        reusedState.level = entity.level();
        reusedState.entityId = entity.getId();
        // Previous-tick positions are kept so render can interpolate between ticks with
        // partialTick.
        reusedState.prevX = entity.xo;
        reusedState.prevY = entity.yo;
        reusedState.prevZ = entity.zo;
        reusedState.age = entity.tickCount;
        this.itemModelResolver.updateForNonLiving(reusedState.itemModel, new ItemStack(Items.POISONOUS_POTATO), ItemDisplayContext.GROUND, entity);
    }

    public void render(HookRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
        Player player = state.player;
        // With no owning player nothing is drawn, not even the item model, and super.submit is
        // skipped.
        if (player == null) return;
        poseStack.pushPose();
        state.itemModel.submit(poseStack, submitNodeCollector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        // vec3 is the hand end and vec32 the hook end, raised by the state's eye height; both are
        // interpolated by partialTick.
        Vec3 vec3 = getHandPosition(player, state.partialTick, ModItems.GRAPPLING_HOOK, this.entityRenderDispatcher);
        Vec3 vec32 = new Vec3(Mth.lerp(state.partialTick, state.prevX, state.x), Mth.lerp(state.partialTick, state.prevY, state.y) + state.eyeHeight, Mth.lerp(state.partialTick, state.prevZ, state.z));
        float f7 = (float)state.age + state.partialTick;
        // f8 is a scroll phase in [0,1) that grows 0.15 per tick and wraps about every 6.7 ticks.
        float f8 = f7 * 0.15F % 1.0F;
        Vec3 subtract = vec3.subtract(vec32);
        // f10 is the rope length plus 0.1, taken before normalising.
        float f10 = (float)(subtract.length() + 0.1);
        subtract = subtract.normalize();
        // acos of y gives the tilt from vertical and atan2(z, x) the heading. The two rotations
        // below aim local +Y from hook to hand, so the rope is built along Y from 0 to f10.
        // 57.295776 converts radians to degrees.
        float f11 = (float)Math.acos(subtract.y);
        float f12 = (float)Math.atan2(subtract.z, subtract.x);
        poseStack.rotateDegrees(Axis.YP, ((float) (Math.PI / 2) - f12) * 57.295776F);
        poseStack.rotateDegrees(Axis.XP, f11 * 57.295776F);

        // f13 spins the rope's cross-section by -0.075 radians per tick. f16 to f23 are four
        // points a quarter turn apart on a circle of radius 0.2. Opposite pairs make two crossed
        // quads.
        float f13 = f7 * 0.05F * -1.5F;
        float f16 = Mth.cos(f13 + (float) Math.PI) * 0.2F;
        float f17 = Mth.sin(f13 + (float) Math.PI) * 0.2F;
        float f18 = Mth.cos(f13 + 0.0F) * 0.2F;
        float f19 = Mth.sin(f13 + 0.0F) * 0.2F;
        float f20 = Mth.cos(f13 + (float) (Math.PI / 2)) * 0.2F;
        float f21 = Mth.sin(f13 + (float) (Math.PI / 2)) * 0.2F;
        float f22 = Mth.cos(f13 + (float) (Math.PI * 3.0 / 2.0)) * 0.2F;
        float f23 = Mth.sin(f13 + (float) (Math.PI * 3.0 / 2.0)) * 0.2F;
        // V runs from f25 at the hook to f26 at the hand at 2.5 repeats per block, shifted by f8
        // so the texture scrolls. For example, a rope of length 3.9 gives f10 = 4.0; with f8 = 0,
        // V spans -1 to 9.
        float f25 = -1.0F + f8;
        float f26 = f10 * 2.5F + f25;
        poseStack.last();
        submitNodeCollector.submitCustomGeometry(
                poseStack,
                RenderTypes.entityCutout(HookTextures.TEXTURE),
                (pose, consumer) -> {
                    // U spans 0 to 0.4999 on each quad, so only the left half of the texture is
                    // sampled.
                    addLineVertex(consumer, pose, f16, f10, f17, 0.4999F, f26);
                    addLineVertex(consumer, pose, f16, 0.0F, f17, 0.4999F, f25);
                    addLineVertex(consumer, pose, f18, 0.0F, f19, 0.0F, f25);
                    addLineVertex(consumer, pose, f18, f10, f19, 0.0F, f26);
                    addLineVertex(consumer, pose, f20, f10, f21, 0.4999F, f26);
                    addLineVertex(consumer, pose, f20, 0.0F, f21, 0.4999F, f25);
                    addLineVertex(consumer, pose, f22, 0.0F, f23, 0.0F, f25);
                    addLineVertex(consumer, pose, f22, f10, f23, 0.0F, f26);
                }
        );
        poseStack.popPose();
        // The base submit runs after popPose, so it sees the untransformed pose.
        super.submit(state, poseStack, submitNodeCollector, cameraRenderState);
    }

    public static Vec3 getHandPosition(Player player, float v, Item item, EntityRenderDispatcher entityRenderDispatcher) {
        // i is +1 for a right main arm and -1 for a left one. It flips when the given item is not
        // in the main hand, so it points to the hand holding it.
        int i = player.getMainArm() == HumanoidArm.RIGHT ? 1 : -1;
        if (!player.getMainHandItem().is(item)) i = -i;

        // f2 is sin(sqrt(swing progress) times pi), which rises and returns to 0 across a swing.
        // It tilts the first-person hand point.
        float f2 = Mth.sin(Mth.sqrt(player.getSwingAnimation(v)) * (float) Math.PI);
        float f3 = Mth.lerp(v, player.yBodyRotO, player.yBodyRot) * (float) (Math.PI / 180.0);
        double d0 = Mth.sin(f3);
        double d1 = Mth.cos(f3);
        double d2 = i * 0.35;
        if ((entityRenderDispatcher.options == null || entityRenderDispatcher.options.getCameraType().isFirstPerson())
                && player == Minecraft.getInstance().player) {
            // Scales the near-plane point by 960 over the fov setting; at fov 70 that is about
            // 13.7.
            double d3 = 960.0 / (Integer) entityRenderDispatcher.options.fov().get();
            Vec3 vec3 = entityRenderDispatcher.camera
                    .getNearPlane((Integer)entityRenderDispatcher.options.fov().get())
                    .getPointOnPlane(i * 0.525F, -0.1F)
                    .scale(d3)
                    .yRot(f2 * 0.5F)
                    .xRot(-f2 * 0.7F);
            return new Vec3(
                    Mth.lerp(v, player.xo, player.getX()) + vec3.x,
                    Mth.lerp(v, player.yo, player.getY()) + vec3.y + player.getEyeHeight(),
                    Mth.lerp(v, player.zo, player.getZ()) + vec3.z
            );
        } else {
            // For other players or third person, the point sits 0.35 sideways toward the chosen
            // arm and 0.8 forward along the body yaw. It is 0.45 below eye level, and 0.1875 lower
            // while crouching.
            float f4 = player.isCrouching() ? -0.1875F : 0.0F;
            return new Vec3(
                    Mth.lerp(v, player.xo, player.getX()) - d1 * d2 - d0 * 0.8,
                    player.yo + player.getEyeHeight() + (player.getY() - player.yo) * v - 0.45 + f4,
                    Mth.lerp(v, player.zo, player.getZ()) - d0 * d2 + d1 * 0.8
            );
        }
    }

    private static void addLineVertex(VertexConsumer vertexConsumer, PoseStack.Pose pose, float f, float g, float h, float j, float k) {
        // Every vertex gets the same green tint, a fixed light value and an upward normal, so the
        // light at the rope's position is not used.
        vertexConsumer.addVertex(pose, f, g, h)
                .setColor(128, 255, 128, 255)
                .setUv(j, k)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(15728880)
                .setNormal(0.0F, 1.0F, 0.0F);
    }

    public HookRenderState newRenderState() {
        return new HookRenderState();
    }

    /**
     * Returning false, through affectedByCulling, excludes the hook from culling.
     */
    protected boolean shouldCull(GrapplingHook hook) {
        return false;
    }

    /**
     * The casts assume this renderer only ever receives GrapplingHook entities and HookRenderState
     * states; anything else throws ClassCastException.
     */
    @Override public void extractRenderState(Entity entity, EntityRenderState entityRenderState, float f) {
        this.copyRenderState((GrapplingHook) entity, (HookRenderState) entityRenderState, f);
    }

    @Override public EntityRenderState createRenderState() {
        return newRenderState();
    }

    @Override public void submit(EntityRenderState entityRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, @NotNull CameraRenderState cameraRenderState) {
        this.render((HookRenderState) entityRenderState, poseStack, submitNodeCollector, cameraRenderState);
    }

    @Override protected boolean affectedByCulling(Entity entity) {
        return this.shouldCull((GrapplingHook) entity);
    }
}
