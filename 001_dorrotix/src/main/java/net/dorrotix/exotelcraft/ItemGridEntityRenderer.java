/*
 * Draws a crafting entity as a flat, partly transparent square that turns with the entity's yaw,
 * with the entity's resolved slot items laid flat on top in a square grid. Each frame,
 * extractRenderState copies the grid size, interpolated yaw and one stack per slot into a reusable
 * state. It picks among several alternative stacks for a slot by the entity's tick count. submit
 * then draws the backing square, scaled to the grid size, and each slot item under one shared
 * rotation.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplayContext;

/**
 * Its nine item states are made once per render state and refilled every frame rather than
 * rebuilt.
 */
public class ItemGridEntityRenderer extends EntityRenderer<CraftingEntity, ItemSlotRenderState> {
    private static final Identifier TEXTURE_PRIMARY;
    private static final Identifier TEXTURE_SECONDARY;
    private static final RenderType RENDER_TYPE_PRIMARY;
    private static final RenderType RENDER_TYPE_SECONDARY;
    private static final int SPIN_PERIOD = 40;
    /**
     * Taken from the renderer context at construction; it turns a stack into a drawable item
     * state.
     */
    private final ItemModelResolver itemModelResolver;
    private static String[] strings;

    /**
     * Keeps the context's item model resolver so extractGridState can refresh the nine item
     * states.
     */
    protected ItemGridEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
    }

    public ItemSlotRenderState createGridState() {
        ItemSlotRenderState renderState = new ItemSlotRenderState();

        // Nine states are always made, whatever grid size the entity later reports, because
        // extractGridState and submitGrid index into this fixed array.
        for(int i = 0; i < 9; ++i) {
            renderState.hotbarItems[i] = new ItemStackRenderState();
        }

        return renderState;
    }

    public void extractGridState(CraftingEntity entity, ItemSlotRenderState state, float partialTicks) {
        // The base extraction runs first so inherited fields such as outlineColor are filled
        // before submitGrid reads them.
        super.extractRenderState(entity, state, partialTicks);
        state.slotIndex = entity.getSize();
        // The yaw is stored in degrees and later applied negated about the Y axis.
        state.progress = entity.getYRot(partialTicks);
        ContextMap contextMap = SlotDisplayContext.fromLevel(entity.level());

        for(int i = 0; i < 9; ++i) {
            List<ItemStack> items = entity.getSlotDisplay(i).resolveForStacks(contextMap);
            // Steps to the next of several candidate stacks every SPIN_PERIOD ticks. Example: with
            // 3 candidates at tick 130, 130 / 40 = 3, 3 % 3 = 0, so the first is shown; an empty
            // candidate list gives ItemStack.EMPTY.
            ItemStack stack = items.isEmpty() ? ItemStack.EMPTY : items.get(entity.tickCount / SPIN_PERIOD % items.size());
            this.itemModelResolver.updateForNonLiving(state.hotbarItems[i], stack, ItemDisplayContext.FIXED, entity);
        }

    }

    public void submitGrid(ItemSlotRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        poseStack.pushPose();
        // The outer push holds this rotation for both the backing square and every slot item, so
        // they turn together.
        poseStack.rotateAround(Axis.YP.rotationDegrees(-state.progress),0,0,0);
        poseStack.pushPose();
        // The unit square is widened to the grid size plus 2 on X and Z. Example: a size of 3
        // gives a 5 by 5 square.
        poseStack.scale((float) state.slotIndex + 2, 1.0F, (float) state.slotIndex + 2);
        // A size of exactly 2 selects the primary texture; every other size uses the secondary
        // one.
        submitNodeCollector.submitCustomGeometry(poseStack, state.slotIndex == 2 ? RENDER_TYPE_PRIMARY : RENDER_TYPE_SECONDARY, (pose, buffer) -> {
            addGridVertex(buffer, pose, 0.0F, 0, 1, 1);
            addGridVertex(buffer, pose, 1.0F, 0, 0, 1);
            addGridVertex(buffer, pose, 1.0F, 1, 0, 0);
            addGridVertex(buffer, pose, 0.0F, 1, 1, 0);
        });
        poseStack.popPose();
        // Offsets centre each cell. Example: for size 3, half is 1.5, so columns 0, 1 and 2 sit at
        // X 1.0, 0.0 and -1.0.
        float half = (float)state.slotIndex / 2.0F;

        for(int row = 0; row < state.slotIndex; ++row) {
            for(int col = 0; col < state.slotIndex; ++col) {
                poseStack.pushPose();
                poseStack.translate(half - (float)col - 0.5F, 0.0F, half - (float)row - 0.5F);
                poseStack.scale(0.5F, 0.5F, 0.5F);
                // The 90 degree turn about X lays each item flat on the square.
                poseStack.rotateAround(Axis.XP.rotationDegrees(90.0F), 0,0,0);
                // Slots are read as a 3 by 3 array (row * 3 + col), so a size of 2 draws slots 0,
                // 1, 3 and 4. The packed light value gives full brightness.
                state.hotbarItems[row * 3 + col].submit(poseStack, submitNodeCollector, 15728880, OverlayTexture.NO_OVERLAY, state.outlineColor);
                poseStack.popPose();
            }
        }


        poseStack.popPose();
        super.submit(state, poseStack, submitNodeCollector, camera);
    }

    /**
     * Emits one corner of the backing quad. x and z are 0 or 1 and are shifted by -0.5, so the
     * four calls make a unit square centred on the origin at height 0.
     */
    private static void addGridVertex(VertexConsumer vertexConsumer, PoseStack.Pose pose, float x, int z, int u, int v) {
        // Alpha 192 leaves the square partly see-through. The normal points straight up for
        // lighting.
        vertexConsumer.addVertex(pose, x - 0.5F, 0.0F, (float)z - 0.5F)
                .setColor(255, 255, 255, 192).setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(15728880)
                .setNormal(pose, 0.0F, 1.0F, 0.0F);
    }
    static {
        // Must run before the identifiers below, because they read the strings array it fills.
        initStrings();
        TEXTURE_PRIMARY = Identifier.withDefaultNamespace(strings[0]);
        TEXTURE_SECONDARY = Identifier.withDefaultNamespace(strings[1]);
        RENDER_TYPE_PRIMARY = RenderTypes.entityTranslucent(TEXTURE_PRIMARY);
        RENDER_TYPE_SECONDARY = RenderTypes.entityTranslucent(TEXTURE_SECONDARY);
    }

    @Override
    public void extractRenderState(CraftingEntity entity, ItemSlotRenderState reusedState, float partialTick) {
        extractGridState(entity, reusedState, partialTick);
    }

    public ItemSlotRenderState createRenderState() {
        return this.createGridState();
    }

    @Override
    public void submit(ItemSlotRenderState renderState, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        this.submitGrid(renderState, poseStack, submitNodeCollector, camera);
    }

    // Decodes an encoded string constant.
    private static String decrypt(char[] cs, long l, int i) {
        // Each char is XORed with the running int key, the low 32 bits of the long and the bitwise
        // NOT of its index. The int key is then rotated and mixed with the index, and the long
        // with the index. The array passed in is changed in place.
        int i1 = i;
        for (int i2 = 0; i2 < cs.length; i2++) {
            cs[i2] ^= i1 ^ (int) l ^ ~i2;
            i1 = Integer.rotateLeft(i1, 3) ^ i2 * 1850440538;
            l ^= (long) i2;
        }
        return new String(cs);
    }

    /**
     * Fills the two entries used as texture paths, in the same slots the static block reads.
     */
    private static void initStringsPart() {
        strings[0] = decrypt(""
                .toCharArray(), 0xe9884dbf899ed45bL ^ 0x937e2a1bf76b6d02L, -1945559573);
        strings[1] = decrypt(""
                .toCharArray(), 0x9a0d7e63e9f71b3dL ^ 0xb3f90bad68ce79a4L, -709558643);
    }

    /**
     * The array is sized for exactly the two entries set below.
     */
    private static void initStrings() {
        strings = new String[2];
        initStringsPart();
    }
}
