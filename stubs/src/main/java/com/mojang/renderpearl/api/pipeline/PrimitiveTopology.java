// Stand-in for Minecraft's PrimitiveTopology (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

public enum PrimitiveTopology {
    LINES,
    TRIANGLES,
    TRIANGLE_STRIP,
    QUADS
}
