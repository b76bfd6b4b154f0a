// Stand-in for Minecraft's VertexFormat: only the members this mod uses.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final List<VertexFormatElement> elements;
    private final int vertexSize;

    public VertexFormat(List<VertexFormatElement> elements, int vertexSize) {
        this.elements = elements;
        this.vertexSize = vertexSize;
    }

    public int getVertexSize() {
        return this.vertexSize;
    }

    public boolean contains(VertexFormatElement element) {
        return this.elements.contains(element);
    }

    /**
     * An interface of constants pointing at another package's values, where Minecraft has an enum.
     */
    public interface IndexType {
        com.mojang.renderpearl.api.pipeline.IndexType SHORT = com.mojang.renderpearl.api.pipeline.IndexType.SHORT;
        com.mojang.renderpearl.api.pipeline.IndexType INT = com.mojang.renderpearl.api.pipeline.IndexType.INT;
    }

    public enum Mode {
        LINES,
        TRIANGLES,
        TRIANGLE_STRIP,
        QUADS
    }
}
