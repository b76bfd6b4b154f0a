// Stand-in for Minecraft's SectionPos: only the members this mod uses.
package net.minecraft.core;

import net.minecraft.world.level.chunk.ChunkAccess;

public class SectionPos extends Vec3i {
    public SectionPos(int x, int y, int z) { super(x, y, z); }

    public static int sectionRelative(int block) { return block & 15; }

    public static int sectionToBlockCoord(int section) { return section << 4; }

    public static int blockToSectionCoord(int block) { return block >> 4; }

    /**
     * Always the origin in this stub; Minecraft gives the chunk's bottom section.
     */
    public static SectionPos bottomOf(ChunkAccess chunk) { return new SectionPos(0, 0, 0); }
}
