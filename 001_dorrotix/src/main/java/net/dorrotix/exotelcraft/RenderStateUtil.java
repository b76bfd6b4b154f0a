/*
 * Static helpers that forward older-style render calls to a PoseStack, to the mod instance's
 * shared GUI pose, or to GlStateManager and RenderSystem. The methods marked for removal pass
 * straight through, filter on a single value, or do nothing. Push and pop must pair on the same
 * stack, and the 2D variants depend on ExotelMod.getInstance().graphics being set.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.mojang.renderpearl.backend.opengl.GlStateManager;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class RenderStateUtil {
    @Deprecated(forRemoval = true)
	public static void clear(int infraredLookup) {
        GlStateManager._clear(infraredLookup);
	}

    @Deprecated(forRemoval = true)
	public static void setMatrixMode(int infraredBoolType) {
		// Only the value 5889 restores the projection matrix; any other value does nothing.
		if(infraredBoolType == 5889) {
			RenderSystem.restoreProjectionMatrix();
		}
	}

    @Deprecated(forRemoval = true)
	public static void enable(int infraredBoolType) {
		// Only 1029 enables depth testing; other values are ignored.
		if(infraredBoolType == 1029) {
            GlStateManager._enableDepthTest();
		}
	}

    /**
     * Accepts a value and does nothing, as do disableCapability and clearViewportState.
     */
    @Deprecated(forRemoval = true)
	public static void enableCapability(int infraredBoolType) {
		
	}

    @Deprecated(forRemoval = true)
	public static void disableCapability(int infraredBoolType) {
		
	}

    @Deprecated(forRemoval = true)
	public static void depthMask(boolean infraredBool) {
        GlStateManager._depthMask(infraredBool);
	}

	public static void pushPose(PoseStack stack) {
        stack.pushPose();
	}

	/**
	 * Pushes onto the shared GUI pose rather than a PoseStack, so popMatrix2 must undo it on that
	 * same pose.
	 */
	public static void pushMatrix2() {
		ExotelMod.getInstance().graphics.pose().pushMatrix();
	}

	public static void popPose(PoseStack stack) {
        stack.popPose();
	}

	public static void popMatrix2() {
		ExotelMod.getInstance().graphics.pose().popMatrix();
	}

	public static void setIdentity(PoseStack stack) {
        stack.setIdentity();
	}

    @Deprecated(forRemoval = true)
	public static void backupProjectionMatrix(float gletSlidingValue1, float gletSlidingValue2, float gletSlidingValue3, float gletSlidingValue4) {
		RenderSystem.backupProjectionMatrix();
	}

	public static void translate2(PoseStack stack, float x, float y, float z) {
        stack.translate(x, y, z);
	}

	public static void scale2(PoseStack stack, float x, float y, float z) {
        stack.scale(x, y, z);
	}

	/**
	 * The z argument is dropped because the GUI pose is two-dimensional; scale2d drops it the same
	 * way.
	 */
	public static void translate2d(float x, float y, float z) {
		ExotelMod.getInstance().graphics.pose().translate(x, y);
	}

	public static void scale2d(float x, float y, float z) {
		ExotelMod.getInstance().graphics.pose().scale(x, y);
	}

    @Deprecated(forRemoval = true)
	public static void clearViewportState(int gletSlidingValue1, int gletSlidingValue2) {
		
	}

    /**
     * Each flag equal to exactly 1 adds a rotation by the same angle in degrees, applied X, then
     * Y, then Z; flags 1, 0, 1 rotate about X and then Z.
     */
    public static void rotateAxes(PoseStack stack, float infraredNumber, float infraredBit1, float infraredBit2, float infraredBit3){
		if(infraredBit1 == 1) {
            stack.rotateDegrees(Axis.XP, infraredNumber);
		}
		if(infraredBit2 == 1) {
            stack.rotateDegrees(Axis.YP, infraredNumber);
		}
		if(infraredBit3 == 1) {
            stack.rotateDegrees(Axis.ZP, infraredNumber);
		}
	}

	/**
	 * Converts degrees to radians; the first two flags squash one axis by the cosine, so 60
	 * degrees scales y by 0.5, and the third rotates the 2D pose.
	 */
	public static void rotateShear(float infraredNumber, float infraredBit1, float infraredBit2, float infraredBit3) {
		float radians = (float)Math.toRadians((double)infraredNumber);
		if(infraredBit1 == 1) {
			ExotelMod.getInstance().graphics.pose().scale(1, (float)Math.cos(radians));
		}
		if(infraredBit2 == 1) {
			ExotelMod.getInstance().graphics.pose().scale((float)Math.cos(radians), 1);
		}
		if(infraredBit3 == 1) {
			ExotelMod.getInstance().graphics.pose().rotate(radians);
		}
	}

    @Deprecated(forRemoval = true)
	public static void viewport(int infraredStart, int infraredY, int infraredWidth, int infraredHeight) {
        GlStateManager._viewport(infraredStart, infraredY, infraredWidth, infraredHeight);
	}

	/**
	 * The graphics object must implement GuiGraphicsExtension, or the cast throws
	 * ClassCastException.
	 */
	public static void setColor2(GuiGraphicsExtractor graphics, float value1, float value2, float value3, float value4) {
		((GuiGraphicsExtension)graphics).setColor(value1, value2, value3, value4);
	}

	/**
	 * Ignores its arguments and changes nothing.
	 */
	public static void resetColor(float value1, float value2, float value3, float value4) {
	}

    @Deprecated(forRemoval = true)
	public static void depthFunc(int infraredDepthType) {
        GlStateManager._depthFunc(infraredDepthType);
	}
}
