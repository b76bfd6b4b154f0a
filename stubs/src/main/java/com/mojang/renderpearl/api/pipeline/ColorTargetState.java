// Stand-in for Minecraft's ColorTargetState (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

public record ColorTargetState(BlendFunction blendFunction) {
    public static final ColorTargetState DEFAULT = new ColorTargetState(null);
}
