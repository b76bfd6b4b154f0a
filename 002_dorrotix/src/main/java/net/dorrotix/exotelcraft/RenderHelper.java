/*
 * Static helpers that forward rendering calls to the GL state manager, RenderSystem, a
 * caller-supplied PoseStack, or the 2D pose of the GUI graphics held on the ExotelMod singleton.
 * Several deprecated methods act only when an integer argument matches a fixed code, and do
 * nothing for any other value. The 2D helpers depend on ExotelMod.getInstance().guiGraphics being
 * set when they run. The pose helpers change shared matrix state, so callers must keep their push
 * and pop calls balanced.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.opengl.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.level.block.state.BlockState;

public class RenderHelper {

    @Deprecated(forRemoval = true)
    public static void backupProjection(float near, float far, float x, float y) {
        float scaled = (float) (near * Double.longBitsToDouble(0x420bf1d3e3471b7L ^ 0x3bd0ace92e12131dL));
        // The saved projection is restored by clearBuffers when it is passed its matching code, so
        // these two calls work as a pair.
        RenderSystem.backupProjectionMatrix();
    }

    @Deprecated(forRemoval = true)
    public static void setViewport(int x, int y, int width, int height) {
        GlStateManager._viewport(x, y, width, height);
    }

    @Deprecated(forRemoval = true)
    public static void enableDepthTest(int depthFunc) {
        // Depth testing is enabled only when the argument equals one fixed code. Any other value
        // leaves GL state untouched, and no depth comparison function is set here.
        if(depthFunc == (int) ((long) -457094555 ^ -457093536)) {
            GlStateManager._enableDepthTest();
        }
    }

    @Deprecated(forRemoval = true)
    public static void setDepthMask(boolean depthMask) {
        GlStateManager._depthMask(depthMask);
    }

    @Deprecated(forRemoval = true)
    public static void clearColorBuffers(int mask) {
        GlStateManager._clear(mask);
    }

    @Deprecated(forRemoval = true)
    public static void clearBuffers(int mask) {
        // Nothing is cleared here. A matching mask restores the projection saved by
        // backupProjection, and any other mask does nothing.
        if (mask == (int) ((long) 1543819463 ^ 0x5c04c7c6)) {
            RenderSystem.restoreProjectionMatrix();
        }
    }

    @Deprecated(forRemoval = true)
    public static void setDepthFunc(int depthFunc) {
        GlStateManager._depthFunc(depthFunc);
    }

    @Deprecated(forRemoval = true)
    public static void enableState(int state) {
        // Cull, depth test and blend each have their own code and are checked independently. A
        // value that matches none of them leaves state unchanged.
        if (state == (int) ((long) 928014341 ^ 0x37506b41)) {
            GlStateManager._enableCull();
        }
        if (state == (int) ((long) -944419533 ^ -944421310)) {
            GlStateManager._enableDepthTest();
        }
        if (state == (int) ((long) -930221294 ^ -930219792)) {
            GlStateManager._enableBlend();
        }
    }

    @Deprecated(forRemoval = true)
    public static void disableState(int state) {
        // Mirrors enableState, with separate codes that switch off cull, depth test or blend.
        if (state == (int) ((long) 1529230482 ^ 0x5b263fd6)) {
            GlStateManager._disableCull();
        }
        if (state == (int) ((long) -1142881449 ^ 0xbbe10826)) {
            GlStateManager._disableDepthTest();
        }
        if (state == (int) ((long) -1169226968 ^ -1169225526)) {
            GlStateManager._disableBlend();
        }
    }

    @Deprecated(forRemoval = true)
    public static void noOpPair(int wtf, int why) {

    }
    public static void noOp(float a, float b, float c, float d) {

    }

    public static void resetPose(PoseStack stack) {
        // Replaces the top matrix with identity instead of popping it, so the stack depth stays
        // the same.
        stack.setIdentity();
    }

    public static void renderBlock(PoseStack pPoseStack, BlockState pState, int pPackedLight) {
        // Draws into the client's shared buffer source with no overlay. The caller's pose places
        // the block, and the packed light value sets its brightness.
        Minecraft.getInstance().getBlockRenderer().renderSingleBlock(pState, pPoseStack, Minecraft.getInstance().renderBuffers().bufferSource(), pPackedLight, OverlayTexture.NO_OVERLAY);
    }

    // 2D
    public static void pushMatrix2() {
        // The 2D matrix stack lives on the mod instance's GUI graphics, so pushMatrix2 and
        // popMatrix2 calls must be paired within the same frame.
        ExotelMod.getInstance().guiGraphics.pose().pushMatrix();
    }
    public static void popMatrix2() {
        ExotelMod.getInstance().guiGraphics.pose().popMatrix();
    }
    public static void translateMatrix(float f, float g, float ig) {
        // Only the first two arguments reach the 2D pose, which takes x and y alone. The same
        // holds for scaleMatrix.
        ExotelMod.getInstance().guiGraphics.pose().translate(f, g);
    }
    public static void scaleMatrix(float f, float g, float ig) {
        ExotelMod.getInstance().guiGraphics.pose().scale(f, g);
    }
    /**
     * The graphics object passed in must also be an ExoGraphicsRenderer, or the cast throws
     * ClassCastException. The rectangle is handed to its fillColor.
     */
    public static void blitGui(GuiGraphics gfx, float x, float y, float width, float height) {
        ((ExoGraphicsRenderer)gfx).fillColor(x, y, width, height);
    }
    public static void applyTilt(float radius, float x, float y, float z) {
        // The angle arrives in degrees and is converted once to radians for both the cosine
        // scaling and the rotation.
        float f = (float) Math.toRadians(radius);
        // Each axis argument is a flag compared with a fixed float, not a vector component. A
        // match on x scales the second axis by cos(angle), a match on y scales the first, and a
        // match on z rotates. For example, 60 degrees gives cos = 0.5, which halves that axis. The
        // checks are independent, so several can apply in turn.
        if(x == Float.intBitsToFloat(0x742b3eec & ~1269513964 | 0x4bab3eec & ~1948991212)) {
            ExotelMod.getInstance().guiGraphics.pose().scale(Float.intBitsToFloat((0xf3d2684b | 0xcc52684b) - (0xf3d2684b & 0xcc52684b)), (float) Math.cos(f));
        }
        if(y == Float.intBitsToFloat((0x6157a986 | 0x5ed7a986) - (0x6157a986 & 0x5ed7a986))) {
            ExotelMod.getInstance().guiGraphics.pose().scale((float) Math.cos(f), Float.intBitsToFloat(0x9ab2cff3 & ~-1523396621 | 0xa532cff3 & ~-1699557389));
        }
        if(z == Float.intBitsToFloat((0x22beab75 | 0x1d3eab75) & (~490646389 | ~582921077))) {
            ExotelMod.getInstance().guiGraphics.pose().rotate(f);
        }
    }
    // 2D

    // POSE STACK
    public static void pushPose(PoseStack stack) {
        // Pair this with popPose around any scale, translate or rotate calls, so the transforms do
        // not leak into later rendering.
        stack.pushPose();
    }
    public static void scalePose(PoseStack stack, float x, float y, float z) {
        stack.scale(x, y, z);
    }
    public static void translatePose(PoseStack stack, float x, float y, float z) {
        stack.translate(x, y, z);
    }
    public static void rotatePose(PoseStack stack, float f, float x, float y, float z) {
        // As in applyTilt, each axis argument is compared with a fixed value. Each matching axis
        // multiplies in its own rotation of f degrees, in x, then y, then z order. Because the
        // rotations compose, that order affects the final orientation.
        if (x == Float.intBitsToFloat((0xa831f05e | 0x97b1f05e) - (0xa831f05e & 0x97b1f05e))) {
            stack.mulPose(Axis.XP.rotationDegrees(f));
        }
        if (y == Float.intBitsToFloat((0xab57d1ed | 0x94d7d1ed) - (0xab57d1ed & 0x94d7d1ed))) {
            stack.mulPose(Axis.YP.rotationDegrees(f));
        }
        if (z == Float.intBitsToFloat((0x515bbf46 | 0x6edbbf46) & (~1859895110 | ~1364967238))) {
            stack.mulPose(Axis.ZP.rotationDegrees(f));
        }
    }
    public static void popPose(PoseStack stack) {
        stack.popPose();
    }
    // POSE STACK
}
