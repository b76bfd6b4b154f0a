// Stand-in for Minecraft's VertexFormatElement: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public record VertexFormatElement(int id, int byteSize) {
    public static final VertexFormatElement POSITION = new VertexFormatElement(0, 12);
    public static final VertexFormatElement COLOR = new VertexFormatElement(1, 4);
    public static final VertexFormatElement UV0 = new VertexFormatElement(2, 8);
    public static final VertexFormatElement UV1 = new VertexFormatElement(3, 4);
    public static final VertexFormatElement UV2 = new VertexFormatElement(4, 4);
    /**
     * Four bytes here; Minecraft's normal element is three signed bytes.
     */
    public static final VertexFormatElement NORMAL = new VertexFormatElement(5, 4);
}
