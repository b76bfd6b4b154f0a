// Stand-in for Minecraft's BuiltInRegistries: only the members this mod uses.
package net.minecraft.core.registries;

public class BuiltInRegistries {
}
