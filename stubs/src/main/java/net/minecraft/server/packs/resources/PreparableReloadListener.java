// Stand-in for Minecraft's PreparableReloadListener: only the members this mod uses.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
}
