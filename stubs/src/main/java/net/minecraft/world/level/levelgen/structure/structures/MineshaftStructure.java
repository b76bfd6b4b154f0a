// Stand-in for Minecraft's MineshaftStructure: only the members this mod uses.
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.world.level.levelgen.structure.Structure;

public class MineshaftStructure extends Structure {
    private final Type type;

    public MineshaftStructure(Structure.StructureSettings settings, Type type) {
        super(settings);
        this.type = type;
    }

    public enum Type {
        NORMAL,
        MESA
    }
}
