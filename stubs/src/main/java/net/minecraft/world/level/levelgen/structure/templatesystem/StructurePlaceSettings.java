// Stand-in for Minecraft's StructurePlaceSettings: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import org.jspecify.annotations.Nullable;

public class StructurePlaceSettings {
    /**
     * Mirror and rotation start as null here, unlike Minecraft, where both default to NONE.
     */
    private Mirror mirror;
    private Rotation rotation;
    private boolean ignoreEntities;
    private @Nullable BoundingBox boundingBox;
    private @Nullable RandomSource random;
    private final List<StructureProcessor> processors = new ArrayList<>();

    public StructurePlaceSettings setMirror(Mirror mirror) { this.mirror = mirror; return this; }
    public StructurePlaceSettings setRotation(Rotation rotation) { this.rotation = rotation; return this; }
    public StructurePlaceSettings setIgnoreEntities(boolean ignoreEntities) { this.ignoreEntities = ignoreEntities; return this; }
    public StructurePlaceSettings setBoundingBox(BoundingBox boundingBox) { this.boundingBox = boundingBox; return this; }
    public StructurePlaceSettings setRandom(@Nullable RandomSource random) { this.random = random; return this; }
    public StructurePlaceSettings addProcessor(StructureProcessor processor) { this.processors.add(processor); return this; }

    public Mirror getMirror() { return mirror; }
    public Rotation getRotation() { return rotation; }
    public boolean isIgnoreEntities() { return ignoreEntities; }
    public @Nullable BoundingBox getBoundingBox() { return boundingBox; }
    public List<StructureProcessor> getProcessors() { return processors; }
    public RandomSource getRandom(@Nullable BlockPos pos) { return random != null ? random : RandomSource.create(pos == null ? 0L : pos.asLong()); }
    /**
     * An empty palette list gives null here, unlike Minecraft, which throws.
     */
    public StructureTemplate.Palette getRandomPalette(List<StructureTemplate.Palette> palettes, @Nullable BlockPos pos) { return palettes.isEmpty() ? null : palettes.get(getRandom(pos).nextInt(palettes.size())); }
}
