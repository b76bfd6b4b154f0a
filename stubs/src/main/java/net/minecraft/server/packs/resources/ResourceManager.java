// Stand-in for Minecraft's ResourceManager: only the members this mod uses.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;

public interface ResourceManager extends ResourceProvider {
    Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter);

    Stream<PackResources> listPacks();
}
