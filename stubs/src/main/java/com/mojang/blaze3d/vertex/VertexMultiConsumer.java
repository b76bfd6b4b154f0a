// Stand-in for Minecraft's VertexMultiConsumer: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class VertexMultiConsumer {
}
