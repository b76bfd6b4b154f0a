// Stand-in for Minecraft's DefaultedRegistry: only the members this mod uses.
package net.minecraft.core;

public class DefaultedRegistry {
}
