// Stand-in for Minecraft's GlTexture: only the members this mod uses.
package com.mojang.blaze3d.opengl;

public class GlTexture {
}
