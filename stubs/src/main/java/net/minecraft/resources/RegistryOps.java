// Stand-in for Minecraft's RegistryOps: only the members this mod uses.
package net.minecraft.resources;

public class RegistryOps<T> {
    public static class RegistryInfoLookup {
    }
}
