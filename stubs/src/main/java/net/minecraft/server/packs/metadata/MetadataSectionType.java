// Stand-in for Minecraft's MetadataSectionType: only the members this mod uses.
package net.minecraft.server.packs.metadata;

public class MetadataSectionType<T> {
}
