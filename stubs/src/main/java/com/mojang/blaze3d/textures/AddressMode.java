// Stand-in for Minecraft's AddressMode: only the members this mod uses.
package com.mojang.blaze3d.textures;

public enum AddressMode {
    REPEAT,
    CLAMP_TO_EDGE
}
