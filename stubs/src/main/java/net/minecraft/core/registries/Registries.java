// Stand-in for Minecraft's Registries: only the members this mod uses.
package net.minecraft.core.registries;

public class Registries {
}
