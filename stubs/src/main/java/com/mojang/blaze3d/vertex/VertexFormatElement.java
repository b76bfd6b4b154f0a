// Stand-in for Minecraft's VertexFormatElement: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class VertexFormatElement {
}
