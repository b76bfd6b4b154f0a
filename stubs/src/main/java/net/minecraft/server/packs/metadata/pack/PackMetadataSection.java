// Stand-in for Minecraft's PackMetadataSection: only the members this mod uses.
package net.minecraft.server.packs.metadata.pack;

public class PackMetadataSection {
}
