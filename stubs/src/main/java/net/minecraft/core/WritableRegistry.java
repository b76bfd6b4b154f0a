// Stand-in for Minecraft's WritableRegistry: only the members this mod uses.
package net.minecraft.core;

public class WritableRegistry<T> {
}
