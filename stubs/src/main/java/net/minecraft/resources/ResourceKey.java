// Stand-in for Minecraft's ResourceKey: only the members this mod uses.
package net.minecraft.resources;

public interface ResourceKey<T> {
}
