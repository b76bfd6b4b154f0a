// Stand-in for Minecraft's VertexConsumer: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class VertexConsumer {
}
