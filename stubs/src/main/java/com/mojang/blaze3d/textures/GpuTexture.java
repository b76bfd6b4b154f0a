// Stand-in for Minecraft's GpuTexture: only the members this mod uses.
package com.mojang.blaze3d.textures;

public class GpuTexture {
}
