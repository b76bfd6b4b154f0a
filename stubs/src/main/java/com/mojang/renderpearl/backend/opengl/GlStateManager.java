// Stand-in for com.mojang.renderpearl (unknown)'s GlStateManager: only the members this mod uses.
package com.mojang.renderpearl.backend.opengl;

public class GlStateManager {
}
