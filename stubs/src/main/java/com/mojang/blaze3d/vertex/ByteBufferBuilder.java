// Stand-in for Minecraft's ByteBufferBuilder: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class ByteBufferBuilder {
}
