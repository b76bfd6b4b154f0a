// Stand-in for Minecraft's ReloadableResourceManager: only the members this mod uses.
package net.minecraft.server.packs.resources;

public class ReloadableResourceManager {
}
