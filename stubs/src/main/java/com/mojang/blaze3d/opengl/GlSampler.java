// Stand-in for Minecraft's GlSampler: only the members this mod uses.
package com.mojang.blaze3d.opengl;

public class GlSampler {
}
