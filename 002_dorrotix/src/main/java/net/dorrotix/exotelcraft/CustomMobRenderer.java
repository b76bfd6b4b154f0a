/*
 * Renders CodEntity with a SwimTailModel baked from its layer location. It adds a time-driven
 * side-to-side yaw on top of the standard rotations, and when the entity is out of water it also
 * shifts and rolls it. The texture identifier is assembled from two strings that the static
 * initializer prepares before any instance exists.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public class CustomMobRenderer extends MobRenderer<CodEntity, LivingEntityRenderState, SwimTailModel> {
    private static String[] lookupStrings;
    public CustomMobRenderer(EntityRendererProvider.Context context) {
        // The third argument is the shadow radius that MobRenderer uses.
        super(context, new SwimTailModel(context.bakeLayer(SwimTailModel.LAYER_LOCATION)), Float.intBitsToFloat(0x3E99999A));
    }

    static {
        // The array is sized for the namespace and path before initStrings fills both slots.
        lookupStrings = new String[2];
        initStrings();
    }

    @Override
    protected void setupRotations(LivingEntityRenderState renderState, PoseStack poseStack, float bodyRot, float scale) {
        super.setupRotations(renderState, poseStack, bodyRot, scale);
        // The yaw angle follows a sine of ageInTicks, so it swings smoothly back and forth; the
        // inner factor sets the speed and the outer factor sets the swing in degrees.
        float f = Float.intBitsToFloat(0x4089999A) * Mth.sin(Float.intBitsToFloat(0x3F19999A) * renderState.ageInTicks);
        poseStack.mulPose(Axis.YP.rotationDegrees(f));
        // Out of water, the entity is translated first and then rolled about Z, so the roll
        // happens around the shifted origin.
        if (!renderState.isInWater) {
            poseStack.translate(Float.intBitsToFloat(0x3DCCCCCD), Float.intBitsToFloat(0x3DCCCCCD), Float.intBitsToFloat(0xBDCCCCCD));
            poseStack.mulPose(Axis.ZP.rotationDegrees(Float.intBitsToFloat(0x42B40000)));
        }

    }

    public Identifier getTextureLocation(LivingEntityRenderState pEntity) {
        // Namespace and path both come from lookupStrings, set once in the static initializer.
        return Identifier.fromNamespaceAndPath(lookupStrings[0], lookupStrings[1]);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        // A plain state is enough because setupRotations reads only ageInTicks and isInWater.
        return new LivingEntityRenderState();
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] carr, long lv, int offset) {
        int rand = 0x4277D240 ^ offset;
        for (int pos = 0; pos < carr.length; pos++) {
            int mixed = rand ^ (int) lv ^ ~pos;
            int spread = offset - pos * carr.length;
            rand = pos + (-(mixed ^ spread) * offset & ~pos);
            carr[pos] = (char) (carr[pos] ^ rand);
            int shift = 255 & pos;
            int high = offset >>> -shift;
            offset = high + (offset << shift & ~high);
            lv ^= (long) shift;
        }
        return new String(carr);
    }

    private static void initStrings() {
        lookupStrings[0] = decodeString("".toCharArray(), 0xA8DAL, 0x8604CE94);
        lookupStrings[1] = decodeString("".toCharArray(), 0x6CC8L, 0xE05BDF79);
    }
}
