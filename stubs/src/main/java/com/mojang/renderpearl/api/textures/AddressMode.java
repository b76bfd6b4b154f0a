// Stand-in for Minecraft's AddressMode (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.textures;

public enum AddressMode {
    REPEAT,
    CLAMP_TO_EDGE
}
