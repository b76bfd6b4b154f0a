// Stand-in for Minecraft's DimensionType: only the members this mod uses.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;

public class DimensionType {
    public static final int MIN_Y = -2032;
    public static final int MAX_Y = 2031;
    public static final int WAY_BELOW_MIN_Y = MIN_Y << 4;
    public static final Codec<DimensionType> DIRECT_CODEC = null;
    public static final Codec<Holder<DimensionType>> CODEC = null;
    private final boolean hasSkyLight;
    private final boolean hasCeiling;
    private final double coordinateScale;

    private final Skybox skybox;

    public DimensionType(boolean hasSkyLight, boolean hasCeiling, double coordinateScale, Skybox skybox) {
        this.hasSkyLight = hasSkyLight;
        this.hasCeiling = hasCeiling;
        this.coordinateScale = coordinateScale;
        this.skybox = skybox;
    }

    public static double getTeleportationScale(DimensionType from, DimensionType to) { return from.coordinateScale / to.coordinateScale; }

    public boolean hasSkyLight() { return hasSkyLight; }
    public boolean hasCeiling() { return hasCeiling; }
    public double coordinateScale() { return coordinateScale; }
    public Skybox skybox() { return skybox; }

    public enum Skybox {
        NONE,
        OVERWORLD,
        END
    }

    public record MonsterSettings(boolean piglinSafe, boolean hasRaids, int monsterSpawnBlockLightLimit) {
    }
}
