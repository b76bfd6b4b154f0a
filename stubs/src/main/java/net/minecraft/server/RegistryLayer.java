// Stand-in for Minecraft's RegistryLayer: only the members this mod uses.
package net.minecraft.server;

public enum RegistryLayer {
    STATIC,
    WORLDGEN,
    DIMENSIONS,
    RELOADABLE;
}
