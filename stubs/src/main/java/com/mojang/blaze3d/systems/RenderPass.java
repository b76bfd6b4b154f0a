// Stand-in for Minecraft's RenderPass: only the members this mod uses.
package com.mojang.blaze3d.systems;

public class RenderPass {
    public static class Draw {
    }
}
