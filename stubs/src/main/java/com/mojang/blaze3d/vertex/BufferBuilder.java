// Stand-in for Minecraft's BufferBuilder: only the members this mod uses.
package com.mojang.blaze3d.vertex;

public class BufferBuilder {
}
