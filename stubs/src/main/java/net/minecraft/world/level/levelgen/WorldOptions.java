// Stand-in for Minecraft's WorldOptions: only the members this mod uses.
package net.minecraft.world.level.levelgen;

public class WorldOptions {
    private final long seed;
    private final boolean generateStructures;
    private final boolean generateBonusChest;

    public WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {
        this.seed = seed;
        this.generateStructures = generateStructures;
        this.generateBonusChest = generateBonusChest;
    }

    public long seed() { return seed; }
    public boolean generateStructures() { return generateStructures; }
    public boolean generateBonusChest() { return generateBonusChest; }
    /**
     * This stub always returns false, while Minecraft returns true when legacy customized options
     * are present.
     */
    public boolean isOldCustomizedWorld() { return false; }
}
