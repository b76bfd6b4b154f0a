// Stand-in for Minecraft's UniformType: only the members this mod uses.
package com.mojang.blaze3d.shaders;

public enum UniformType {
    UNIFORM_BUFFER,
    TEXEL_BUFFER
}
