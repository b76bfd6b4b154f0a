// Stand-in for Minecraft's FilterMode (newer API): only the members this mod uses.
package com.mojang.renderpearl.api.textures;

public enum FilterMode {
    NEAREST,
    LINEAR
}
