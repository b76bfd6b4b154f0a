// Stand-in for Minecraft's BuiltInPackSource: only the members this mod uses.
package net.minecraft.server.packs.repository;

public abstract class BuiltInPackSource implements RepositorySource {
}
