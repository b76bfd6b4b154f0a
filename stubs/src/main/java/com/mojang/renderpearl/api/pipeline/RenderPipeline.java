// Stand-in for com.mojang.renderpearl (unknown)'s RenderPipeline: only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

public class RenderPipeline {
    public static class Snippet {
    }
}
