// Stand-in for Minecraft's ResourceProvider: only the members this mod uses.
package net.minecraft.server.packs.resources;

public class ResourceProvider {
}
