// Stand-in for Minecraft's SimplePreparableReloadListener: only the members this mod uses.
package net.minecraft.server.packs.resources;

public class SimplePreparableReloadListener<T> {
}
