// Stand-in for Minecraft's IndexType (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.pipeline;

import com.mojang.blaze3d.vertex.VertexFormat;

public enum IndexType implements VertexFormat.IndexType {
    SHORT,
    INT
}
