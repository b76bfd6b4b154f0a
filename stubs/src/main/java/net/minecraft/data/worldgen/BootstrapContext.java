// Stand-in for Minecraft's BootstrapContext: only the members this mod uses.
package net.minecraft.data.worldgen;

public class BootstrapContext<T> {
}
