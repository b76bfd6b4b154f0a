// Stand-in for Minecraft's Pack: only the members this mod uses.
package net.minecraft.server.packs.repository;

public class Pack {
    public static class Metadata {
    }
    public static class Position {
    }
    public static class ResourcesSupplier {
    }
}
