/*
 * Builds a symmetric perspective frustum from a field-of-view angle and aspect ratio and
 * multiplies it onto the current OpenGL matrix. The vertical extent is the near plane times a
 * tangent of the scaled angle, and the horizontal extent is that value times the aspect ratio.
 */
package net.dorrotix.exotelcraft;

import org.lwjgl.opengl.GL11;

public class PerspectiveUtil {
    public static void setPerspective(float fov, float aspectRatio, float nearPlane, float farPlane) {
        float top = -nearPlane * (float) Math.tan(fov / Float.intBitsToFloat(0xf317a718 & ~-1290295528 | 0xb317a718 & ~-216553704) * Double.longBitsToDouble(0x8fe3145413c0e0c4L ^ 0xcfea35af4784cddcL) / Double.longBitsToDouble(0xd4cb2e8dc9255af8L ^ 0x94adae8dc9255af8L));
        float bottom = -top;
        float right = aspectRatio * top;
        float left = -right;

        GL11.glFrustum(right, left, top, bottom, nearPlane, farPlane);
    }
}
