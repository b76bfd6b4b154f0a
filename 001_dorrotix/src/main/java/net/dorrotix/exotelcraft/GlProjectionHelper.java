/*
 * Sets a symmetric OpenGL perspective frustum from a vertical field of view in degrees, an aspect
 * ratio and near and far planes.
 */
package net.dorrotix.exotelcraft;

import org.lwjgl.opengl.GL11;

public class GlProjectionHelper
{

    public static void setPerspective(float fov, float aspect, float zNear, float zFar)
    {
        float top, bottom, left, right;
        // With fov 90 and zNear 1, tan(45°) is 1, so bottom is -1 and top is 1; aspect 2 then
        // gives left -2 and right 2.
        bottom = -zNear * (float) Math.tan((((double) fov / 2.0f) * Math.PI / 180.0f));
        top = -bottom;
        left = aspect * bottom;
        right = -left;
        GL11.glFrustum(left, right, bottom, top, zNear, zFar);
    }

}
