// Stand-in for Minecraft's MappedRegistry: only the members this mod uses.
package net.minecraft.core;

public class MappedRegistry {
}
