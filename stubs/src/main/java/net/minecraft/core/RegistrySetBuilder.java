// Stand-in for Minecraft's RegistrySetBuilder: only the members this mod uses.
package net.minecraft.core;

public class RegistrySetBuilder {
}
