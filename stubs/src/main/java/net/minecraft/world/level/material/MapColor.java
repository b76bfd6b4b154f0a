// Stand-in for Minecraft's MapColor: only the members this mod uses.
package net.minecraft.world.level.material;

public class MapColor {
    private static int nextId;
    /**
     * Every colour here has col 0 and ids counted from 0 in this order, unlike Minecraft, whose
     * map colours have fixed ids and real RGB values.
     */
    public static final MapColor GRASS = new MapColor(nextId++, 0);
    public static final MapColor SAND = new MapColor(nextId++, 0);
    public static final MapColor FIRE = new MapColor(nextId++, 0);
    public static final MapColor WATER = new MapColor(nextId++, 0);
    public static final MapColor PLANT = new MapColor(nextId++, 0);
    public static final MapColor CLAY = new MapColor(nextId++, 0);
    public static final MapColor DIRT = new MapColor(nextId++, 0);
    public static final MapColor STONE = new MapColor(nextId++, 0);
    public static final MapColor WOOD = new MapColor(nextId++, 0);
    public static final MapColor COLOR_GRAY = new MapColor(nextId++, 0);
    public static final MapColor COLOR_BROWN = new MapColor(nextId++, 0);
    public static final MapColor COLOR_RED = new MapColor(nextId++, 0);

    public final int id;
    public final int col;

    public MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
