// Stand-in for Minecraft's DepthStencilState (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

public record DepthStencilState(boolean depthWrite) {
    public static final DepthStencilState DEFAULT = new DepthStencilState(true);
}
