// Stand-in for Minecraft's GpuTextureView: only the members this mod uses.
package com.mojang.blaze3d.textures;

public class GpuTextureView {
}
