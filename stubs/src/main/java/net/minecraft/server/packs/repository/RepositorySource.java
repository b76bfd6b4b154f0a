// Stand-in for Minecraft's RepositorySource: only the members this mod uses.
package net.minecraft.server.packs.repository;

public interface RepositorySource {
}
