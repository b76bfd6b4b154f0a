// Stand-in for Minecraft's PackSource: only the members this mod uses.
package net.minecraft.server.packs.repository;

public class PackSource {
}
