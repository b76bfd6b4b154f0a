// Stand-in for Minecraft's GlStateManager: only the members this mod uses.
package com.mojang.blaze3d.opengl;

public class GlStateManager {
    public static void _activeTexture(int texture) {
    }

    public static void _bindTexture(int texture) {
    }

    public static void _texParameter(int target, int name, int value) {
    }

    /**
     * Always -1 here, unlike Minecraft, which asks OpenGL; every other method here does nothing.
     */
    public static int _glGetUniformLocation(int program, CharSequence name) {
        return -1;
    }

    public static void _clear(int mask) {
    }

    public static void _viewport(int x, int y, int width, int height) {
    }

    public static void _depthFunc(int func) {
    }

    public static void _depthMask(boolean flag) {
    }

    public static void _enableDepthTest() {
    }

    public static void _disableDepthTest() {
    }

    public static void _enableBlend() {
    }

    public static void _disableBlend() {
    }

    public static void _enableCull() {
    }

    public static void _disableCull() {
    }
}
