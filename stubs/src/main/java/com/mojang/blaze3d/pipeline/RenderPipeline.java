// Stand-in for Minecraft's RenderPipeline: only the members this mod uses.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
    public static class Snippet {
    }
}
