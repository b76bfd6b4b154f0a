// Stand-in for Minecraft's ChunkStatus: only the members this mod uses.
package net.minecraft.world.level.chunk.status;

public class ChunkStatus {
    public static final ChunkStatus FEATURES = new ChunkStatus("features");
    private final String name;

    private ChunkStatus(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
