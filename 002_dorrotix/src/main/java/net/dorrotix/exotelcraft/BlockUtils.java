package net.dorrotix.exotelcraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

// Map colour preset of a block: the colour a block shows on the custom map, looked up once per block and kept until rebuilt.
public class BlockUtils {
    // Blocks that show nothing on the map (air, or no map colour); the map looks further down past them.
    public static final BlockUtils AIR = new BlockUtils(0);
    /**
     * EMPTY is the same instance as AIR, so a check against either one matches both.
     */
    public static final BlockUtils EMPTY = AIR;
    /**
     * One preset per Block, shared by all its states. The map is concurrent so lookups from
     * several threads can fill it.
     */
    private static final Map<Block, BlockUtils> PRESETS = new ConcurrentHashMap<>();

    public final int tint;

    private BlockUtils(int tint) {
        this.tint = tint;
    }

    public static BlockUtils of(BlockState state) {
        if (state == null || state.isAir()) return AIR;
        // Null and air never reach the map. Any other block is computed once and then reused until
        // rebuild.
        return PRESETS.computeIfAbsent(state.getBlock(), BlockUtils::compute);
    }

    public static BlockUtils classify(BlockState state) {
        return of(state);
    }

    // Drops the kept presets and looks every registered block up again (after a resource reload).
    public static void rebuild() {
        // Clearing first means blocks missing from the registry do not keep stale presets.
        PRESETS.clear();
        BuiltInRegistries.BLOCK.stream().forEach(block -> PRESETS.put(block, compute(block)));
    }

    private static BlockUtils compute(Block block) {
        MapColor color = block.defaultMapColor();
        // A map colour of 0 counts as showing nothing, the same as air.
        return color == null || color.col == 0 ? AIR : new BlockUtils(color.col);
    }

    // Multiplies the preset colour by the biome colour, channel by channel.
    public static int blend(int tint, int biomeColor) {
        // Each channel is scaled by the biome channel. For example, tint red 200 with biome red
        // 128 gives 200*128/255 = 100. The result has no alpha bits.
        int r = ((tint >> 16) & 0xFF) * ((biomeColor >> 16) & 0xFF) / 255;
        int g = ((tint >> 8) & 0xFF) * ((biomeColor >> 8) & 0xFF) / 255;
        int b = (tint & 0xFF) * (biomeColor & 0xFF) / 255;
        return (r << 16) | (g << 8) | b;
    }

    // Darkens or keeps the colour by the given brightness; the result is opaque.
    public static int shade(int color, Brightness brightness) {
        // For example, channel 255 with DARK gives 180. BRIGHT (255) leaves every channel
        // unchanged.
        int r = ((color >> 16) & 0xFF) * brightness.factor / 255;
        int g = ((color >> 8) & 0xFF) * brightness.factor / 255;
        int b = (color & 0xFF) * brightness.factor / 255;
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    public enum Brightness {
        DARK(180),
        NORMAL(220),
        BRIGHT(255);

        final int factor;

        Brightness(int factor) {
            this.factor = factor;
        }
    }
}
