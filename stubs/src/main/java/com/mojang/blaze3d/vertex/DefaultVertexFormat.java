// Stand-in for Minecraft's DefaultVertexFormat: only the members this mod uses.
package com.mojang.blaze3d.vertex;

import com.mojang.renderpearl.api.vertex.VertexFormat;
import java.util.List;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION = new VertexFormat(List.of(VertexFormatElement.POSITION), 12);
    public static final VertexFormat POSITION_TEX = new VertexFormat(List.of(VertexFormatElement.POSITION, VertexFormatElement.UV0), 20);
    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat(List.of(VertexFormatElement.POSITION, VertexFormatElement.UV0, VertexFormatElement.COLOR), 24);
    public static final VertexFormat BLOCK = new VertexFormat(List.of(VertexFormatElement.POSITION, VertexFormatElement.COLOR, VertexFormatElement.UV0, VertexFormatElement.UV2, VertexFormatElement.NORMAL), 32);
    public static final VertexFormat ENTITY = new VertexFormat(List.of(VertexFormatElement.POSITION, VertexFormatElement.COLOR, VertexFormatElement.UV0, VertexFormatElement.UV1, VertexFormatElement.UV2, VertexFormatElement.NORMAL), 36);
}
