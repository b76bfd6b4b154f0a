// Stand-in for Minecraft's StructureTemplateManager: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;

public class StructureTemplateManager {
    private final Map<Identifier, StructureTemplate> structureRepository = new HashMap<>();

    public StructureTemplate getOrCreate(Identifier id) { return structureRepository.computeIfAbsent(id, key -> new StructureTemplate()); }
    /**
     * Finds only templates made by getOrCreate, while Minecraft also loads them from resources.
     */
    public Optional<StructureTemplate> get(Identifier id) { return Optional.ofNullable(structureRepository.get(id)); }
}
