/*
 * Turns a CarriedBlockEntity into an ItemDisplayRenderState and draws it as either a block model
 * or an item model. Each frame, extraction fills the state with the outline colour, the resolved
 * model, the glow flag, the rotation, the position shifts, the offset and the break scale. submit
 * then reads only that state to build pose transforms and submit the model. blockState chooses
 * between the block and item paths, visible chooses between rotate-and-offset and bobbing, and
 * scale drives the break tilt.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.ColorLerper;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.model.BlockDisplayContext;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * A renderer for {@link CarriedBlockEntity} objects.
 */
public class GlassCowRenderer<T extends CarriedBlockEntity> extends EntityRenderer<T, ItemDisplayRenderState> {
    /**
     * ARGB colours: -1 is 0xFFFFFFFF, opaque white, and GRAY is 0xFF808080, opaque mid grey.
     */
    public static final int WHITE = -1;
    public static final int GRAY = -8355712;
    /**
     * One shared context passed to every block-model update in extractGlassCowState.
     */
    public static final BlockDisplayContext DISPLAY_CONTEXT = BlockDisplayContext.create();
    private static String[] strings;

    private final ItemModelResolver itemModelResolver;
    protected final BlockModelResolver blockModelResolver;

    public GlassCowRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
        this.blockModelResolver = context.getBlockModelResolver();
    }

    @Override
    public void submit(ItemDisplayRenderState itemDisplayRenderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState cameraRenderState) {
        // Every transform pushed between here and popPose affects only the carried model. The pose
        // is popped before super.submit, so anything the base renderer draws is left untouched.
        poseStack.pushPose();
        // The hurt flag comes from isGlowing, so the model shows the damage tint while it is hit
        // or breaking.
        int overlay = OverlayTexture.pack(0.0F, itemDisplayRenderState.isGlowing);

        // check if we're rendering a block or an item
        if (!itemDisplayRenderState.blockState.isAir()) {
            // A non-air block state wins even when an item is also set; the item path runs only
            // when the block state is air.
            applyBobbing(poseStack, itemDisplayRenderState.scale, itemDisplayRenderState.visible, itemDisplayRenderState.offset, itemDisplayRenderState.rotation, itemDisplayRenderState.ageInTicks);
            itemDisplayRenderState.block.submit(poseStack, submitNodeCollector, itemDisplayRenderState.lightCoords, overlay, itemDisplayRenderState.outlineColor);
        } else if (!itemDisplayRenderState.item.isEmpty()) {
            // With no break tilt, the item model is turned 180 degrees around Y instead.
            if (itemDisplayRenderState.scale > 0.0F) applyTilt(itemDisplayRenderState.scale, poseStack);
            else poseStack.rotate(Axis.YP, (float) Math.PI);

            // scaling and offsets
            poseStack.translate(0.0F, 0.2F, 0.0F);
            // The 0.2 lift comes before the 1.5 scale, so it stays 0.2 blocks rather than 0.3.
            poseStack.scale(1.5F, 1.5F, 1.5F);

            poseStack.scale(itemDisplayRenderState.interpolatedTranslation.x(), itemDisplayRenderState.interpolatedTranslation.y(), itemDisplayRenderState.interpolatedTranslation.z());
            itemDisplayRenderState.item.submit(poseStack, submitNodeCollector, itemDisplayRenderState.lightCoords, overlay, itemDisplayRenderState.outlineColor);
        }

        poseStack.popPose();
        super.submit(itemDisplayRenderState, poseStack, submitNodeCollector, cameraRenderState);
    }

    /**
     * Tilt is applied first, so it acts on the whole model. A visible entity uses the rotation and
     * sit offset from extractBaseState. Otherwise the block floats: sin(ticks/10 + 0.9)*0.1 + 0.1
     * runs from 0 to 0.2, and the -0.5 shifts centre the model on the origin in X and Z.
     */
    public static void applyBobbing(PoseStack poseStack, float scale, boolean visible, Vec3 offset, Quaternionf rotation, float ticks) {
        if (scale > 0.0F) applyTilt(scale, poseStack);
        if (visible) {
            poseStack.rotate(rotation);
            poseStack.translate(offset);
        } else {
            float bob = Mth.sin(ticks / 10.0F + 0.9) * 0.1F + 0.1F;
            poseStack.translate(-0.5, bob + 0.2, -0.5);
        }
    }

    /**
     * Returns the eight sign combinations of dx, dy and dz. Index bit 2 picks the X sign, bit 1
     * the Y sign and bit 0 the Z sign, with a 0 bit meaning minus.
     */
    private static Vector3f[] boxCorners(float dx, float dy, float dz) {
        Vector3f[] vector3fs = new Vector3f[8];
        vector3fs[0] = new Vector3f(-dx, -dy, -dz);
        vector3fs[1] = new Vector3f(-dx, -dy, dz);
        vector3fs[2] = new Vector3f(-dx, dy, -dz);
        vector3fs[3] = new Vector3f(-dx, dy, dz);
        vector3fs[4] = new Vector3f(dx, -dy, -dz);
        vector3fs[5] = new Vector3f(dx, -dy, dz);
        vector3fs[6] = new Vector3f(dx, dy, -dz);
        vector3fs[7] = new Vector3f(dx, dy, dz);
        return vector3fs;
    }

    /**
     * The rotation about Z grows with the square root of progress. Scale 5 gives sqrt(4/20*1.6) =
     * sqrt(0.32), about 0.57, or roughly 51 degrees. Scale 13.5 reaches 1, a full 90 degrees, and
     * larger values stay clamped there.
     */
    private static void applyTilt(float scale, PoseStack poseStack) {
        float tilt = Mth.sqrt((scale - 1.0F) / 20.0F * 1.6F);
        if (tilt > 1.0F) {
            tilt = 1.0F;
        }

        float angle = tilt * 90.0F;
        poseStack.rotateDegrees(Axis.ZP, angle);
    }

    public ItemDisplayRenderState newRenderState() {
        return new ItemDisplayRenderState();
    }

    /**
     * Extracts the render state needed for rendering.
     */
    public void extractGlassCowState(T carriedBlockEntity, ItemDisplayRenderState entityRenderState, float partialTick) {
        // The parent fills the position and other base fields first, and the steps below,
        // including the x, y and z shifts in extractBaseState, adjust them.
        super.extractRenderState(carriedBlockEntity, entityRenderState, partialTick);
        entityRenderState.outlineColor = getOutlineColor(carriedBlockEntity);

        entityRenderState.blockState = carriedBlockEntity.getBlockState2();
        ItemStack stack = carriedBlockEntity.getStack();

        if (!stack.isEmpty()) {
            // A block item is drawn as a block model only when the entity also reports a non-air
            // block state. Any other stack uses the item model with the GROUND display context.
            if (stack.getItem() instanceof BlockItem && !entityRenderState.blockState.isAir()) {
                blockModelResolver.update(entityRenderState.block, entityRenderState.blockState, DISPLAY_CONTEXT);
            } else {
                itemModelResolver.updateForNonLiving(entityRenderState.item, carriedBlockEntity.getStack(), ItemDisplayContext.GROUND, carriedBlockEntity);
            }
        } else {
            // With an empty stack the item model is cleared, so the item path in submit has
            // nothing to draw.
            entityRenderState.item.clear();
        }

        extractBaseState(carriedBlockEntity, entityRenderState, partialTick);

        // Glow drives the hurt overlay in submit and is on while either the hit timer or the break
        // timer is positive.
        entityRenderState.isGlowing = carriedBlockEntity.hitTime > 0 || carriedBlockEntity.breakTimer > 0;

        if (carriedBlockEntity.getBehavior() instanceof PounceBehavior) {
            // Only pounce behaviour refreshes this vector; for every other behaviour the field
            // keeps whatever value it already held.
            entityRenderState.interpolatedTranslation = carriedBlockEntity.getInterpolatedPosition(partialTick);
        }
    }

    /**
     * Extracts the state needed for basic rotation, translation, and animations.
     */
    public static <T extends CarriedBlockEntity> void extractBaseState(T carriedBlockEntity, ItemDisplayRenderState entityRenderState, float partialTick) {
        // visible is set only for FlippedEntity behaviour, and applyBobbing later uses it to
        // choose rotate-and-offset over bobbing.
        entityRenderState.visible = carriedBlockEntity.getBehavior() instanceof FlippedEntity;

        if (entityRenderState.visible) {
            carriedBlockEntity.applyInterpolatedRotation(entityRenderState.rotation, partialTick);
            // Because q and -q are the same rotation, negating x and w gives the rotation (x, -y,
            // -z, w): the same angle about an axis whose Y and Z parts are flipped.
            entityRenderState.rotation.x = -entityRenderState.rotation.x;
            entityRenderState.rotation.w = -entityRenderState.rotation.w;

            AABB boundingBox = carriedBlockEntity.getBoundingBox();
            AABB.Builder builder = new AABB.Builder();
            double xSize = boundingBox.getXsize();
            double ySize = boundingBox.getYsize();
            double zSize = boundingBox.getZsize();

            // Each corner built from the entity's box sizes is rotated and added to the builder,
            // so the built box is the extent of that box after rotation.
            for (Vector3f vector3f : boxCorners((float)xSize, (float)ySize, (float)zSize)) {
                entityRenderState.rotation.transformUnit(vector3f);
                builder.include(vector3f);
            }

            Direction direction = carriedBlockEntity.getFacing();
            Direction.Axis axis = direction.getAxis();
            double edge = ((EdgeProvider) builder.build()).edge(direction);
            if (axis == Direction.Axis.Y) {
                // A vertical facing only lowers y, by half the edge.
                entityRenderState.y -= edge * 0.5;
            } else {
                // For a horizontal facing, shift = (edge - size along that axis * step) / 2, and y
                // rises by half the height. Example: facing east (step +1) with xSize 1 and edge
                // 1.5 gives shift 0.25, so x drops by 0.25.
                double shift = (edge - axis.choose(xSize, 0.0, zSize) * direction.getAxisDirection().getStep()) * 0.5;
                entityRenderState.y += ySize * 0.5;
                if (axis == Direction.Axis.X) {
                    entityRenderState.x -= shift;
                } else {
                    entityRenderState.z -= shift;
                }
            }
        }

        entityRenderState.offset = carriedBlockEntity.sitOffset;
        // scale stays 0 unless the entity is breaking; then it is breakTimer plus partialTick,
        // which feeds applyTilt.
        entityRenderState.scale = carriedBlockEntity.breakTimer > 0 ? carriedBlockEntity.breakTimer + partialTick : 0;
    }

    /**
     * The checks run in priority order: locked, then the local player holding exoItem in the main
     * hand, then group membership, and the first match decides. Entities in no group or with no
     * commander get 0.
     */
    private static int getOutlineColor(CarriedBlockEntity carriedBlockEntity) {
        Player commander = carriedBlockEntity.getCommander();
        boolean player = commander instanceof LocalPlayer;
        if (carriedBlockEntity.isLocked()) { // locked
            // A locked entity is white when its commander is the local player and gray otherwise.
            return player ? WHITE : GRAY;
        } else if (Minecraft.getInstance().player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.exoItem)) { // color item
            // The colour cycles with game time, using the lerper type named by strings[0].
            return ColorLerper.getLerpedColor(ColorLerper.Type.valueOf(strings[0]), carriedBlockEntity.level().getGameTime());
        } else {
            CarryGroup carryGroup = carriedBlockEntity.getGroup();
            if (carryGroup != CarryGroup.NONE && commander != null) {
                // For a grouped entity commanded by the local player, selecting HELD replaces the
                // group's own colour with a cycling one. Any other commander gives gray.
                if (player && ((PlayerExtensions) commander).getSelectedGroup() == CarryGroup.HELD) {
                    return ColorLerper.getLerpedColor(ColorLerper.Type.valueOf(strings[1]), carriedBlockEntity.level().getGameTime());
                } else return player ? carryGroup.getColor() : GRAY;
            } else return 0;
        }
    }

    @Override
    public void extractRenderState(T entity, ItemDisplayRenderState entityRenderState, float f) {
        // Both overrides route to the public methods, so extractGlassCowState and newRenderState
        // hold the real behaviour.
        this.extractGlassCowState(entity, entityRenderState, f);
    }

    @Override
    public ItemDisplayRenderState createRenderState() {
        return this.newRenderState();
    }

    // decodes the obfuscated string table
    private static String decrypt(char[] cs, long key, int seed) {
        int mask = seed;
        for (int i = 0; i < cs.length; i++) {
            cs[i] ^= mask ^ (int) key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(cs);
    }

    static {
        strings = new String[2];
        strings[0] = decrypt("".toCharArray(), 0x951ee875613090bL ^ 0x811440d25c83af6dL, -1707865820);
        strings[1] = decrypt("".toCharArray(), 0xc97db1d8c23e4d82L ^ 0x574de1401e2008c3L, -1974907989);
    }
}
