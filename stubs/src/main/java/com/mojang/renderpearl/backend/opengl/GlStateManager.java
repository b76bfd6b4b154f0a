// Stand-in for Minecraft's GlStateManager (newer API): only the members this mod uses.
package com.mojang.renderpearl.backend.opengl;

public class GlStateManager {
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
}
