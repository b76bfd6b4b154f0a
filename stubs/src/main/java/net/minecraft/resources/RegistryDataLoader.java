// Stand-in for Minecraft's RegistryDataLoader: only the members this mod uses.
package net.minecraft.resources;

public class RegistryDataLoader {
    public static class RegistryData {
    }
}
