// Stand-in for Minecraft's PackRepository: only the members this mod uses.
package net.minecraft.server.packs.repository;

public class PackRepository {
}
