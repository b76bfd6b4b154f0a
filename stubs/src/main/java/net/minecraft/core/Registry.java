// Stand-in for Minecraft's Registry: only the members this mod uses.
package net.minecraft.core;

public class Registry<T> {
}
