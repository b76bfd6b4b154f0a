// Stand-in for Minecraft's ResourceManager: only the members this mod uses.
package net.minecraft.server.packs.resources;

public class ResourceManager {
}
