// Stand-in for Minecraft's PackLocationInfo: only the members this mod uses.
package net.minecraft.server.packs;

public class PackLocationInfo {
}
