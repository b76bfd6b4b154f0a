// Stand-in for Minecraft's FilterMode: only the members this mod uses.
package com.mojang.blaze3d.textures;

public enum FilterMode {
    NEAREST,
    LINEAR
}
