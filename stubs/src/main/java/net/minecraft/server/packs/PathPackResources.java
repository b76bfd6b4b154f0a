// Stand-in for Minecraft's PathPackResources: only the members this mod uses.
package net.minecraft.server.packs;

public class PathPackResources {
    public static class PathResourcesSupplier {
    }
}
