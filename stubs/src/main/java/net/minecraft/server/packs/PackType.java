// Stand-in for Minecraft's PackType: only the members this mod uses.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES,
    SERVER_DATA;
}
