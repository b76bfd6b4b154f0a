// Stand-in for Minecraft's GlStateManager: only the members this mod uses.
package com.mojang.blaze3d.opengl;

public class GlStateManager {
}
