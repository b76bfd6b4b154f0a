// Stand-in for Minecraft's RegistryAccess: only the members this mod uses.
package net.minecraft.core;

public class RegistryAccess {
    public static class Frozen {
    }
}
