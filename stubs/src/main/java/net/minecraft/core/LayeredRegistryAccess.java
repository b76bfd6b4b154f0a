// Stand-in for Minecraft's LayeredRegistryAccess: only the members this mod uses.
package net.minecraft.core;

public class LayeredRegistryAccess<T> {
}
