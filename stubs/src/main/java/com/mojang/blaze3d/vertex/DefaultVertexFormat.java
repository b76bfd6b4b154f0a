// Stand-in for Minecraft's DefaultVertexFormat: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
}
