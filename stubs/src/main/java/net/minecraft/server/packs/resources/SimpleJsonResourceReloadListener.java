// Stand-in for Minecraft's SimpleJsonResourceReloadListener: only the members this mod uses.
package net.minecraft.server.packs.resources;

public class SimpleJsonResourceReloadListener<T> {
}
