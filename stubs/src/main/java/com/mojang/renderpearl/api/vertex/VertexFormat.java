// Stand-in for Minecraft's VertexFormat (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.vertex;

import com.mojang.blaze3d.vertex.VertexFormatElement;
import java.util.List;

public class VertexFormat extends com.mojang.blaze3d.vertex.VertexFormat {
    public VertexFormat(List<VertexFormatElement> elements, int vertexSize) {
        super(elements, vertexSize);
    }
}
