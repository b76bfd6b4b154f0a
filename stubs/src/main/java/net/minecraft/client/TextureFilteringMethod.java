// Stand-in for Minecraft's TextureFilteringMethod: only the members this mod uses.
package net.minecraft.client;

public enum TextureFilteringMethod {
    NONE, RGSS, ANISOTROPIC
}
