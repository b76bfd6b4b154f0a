// Stand-in for Minecraft's DimensionType: only the members this mod uses.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Locale;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.world.attribute.EnvironmentAttributeMap;

public class DimensionType {
    public static final int MIN_Y = -2032;
    public static final int MAX_Y = 2031;
    public static final int WAY_BELOW_MIN_Y = MIN_Y << 4;
    /**
     * Decodes only these five fields and attaches an empty attribute map, while Minecraft's codec
     * also requires fields such as min_y and height and rejects input that lacks them.
     */
    public static final Codec<DimensionType> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.BOOL.fieldOf("has_skylight").forGetter(DimensionType::hasSkyLight),
        Codec.BOOL.fieldOf("has_ceiling").forGetter(DimensionType::hasCeiling),
        Codec.DOUBLE.fieldOf("coordinate_scale").forGetter(DimensionType::coordinateScale),
        Codec.FLOAT.fieldOf("ambient_light").forGetter(DimensionType::ambientLight),
        Skybox.CODEC.optionalFieldOf("skybox", Skybox.OVERWORLD).forGetter(DimensionType::skybox)).apply(instance,
        (hasSkyLight, hasCeiling, coordinateScale, ambientLight, skybox) -> new DimensionType(hasSkyLight, hasCeiling, coordinateScale, ambientLight, skybox, new EnvironmentAttributeMap.Builder().build())));
    public static final Codec<Holder<DimensionType>> CODEC = RegistryFixedCodec.create(Registries.DIMENSION_TYPE);
    private final boolean hasSkyLight;
    private final boolean hasCeiling;
    private final double coordinateScale;
    private final float ambientLight;
    private final Skybox skybox;
    private final EnvironmentAttributeMap attributes;

    public DimensionType(boolean hasSkyLight, boolean hasCeiling, double coordinateScale, float ambientLight, Skybox skybox, EnvironmentAttributeMap attributes) {
        this.hasSkyLight = hasSkyLight;
        this.hasCeiling = hasCeiling;
        this.coordinateScale = coordinateScale;
        this.ambientLight = ambientLight;
        this.skybox = skybox;
        this.attributes = attributes;
    }

    public static double getTeleportationScale(DimensionType from, DimensionType to) { return from.coordinateScale / to.coordinateScale; }

    public boolean hasSkyLight() { return hasSkyLight; }
    public boolean hasCeiling() { return hasCeiling; }
    public double coordinateScale() { return coordinateScale; }
    public float ambientLight() { return ambientLight; }
    public Skybox skybox() { return skybox; }

    public enum Skybox {
        NONE,
        OVERWORLD,
        END;

        public static final Codec<Skybox> CODEC = Codec.stringResolver(value -> value.name().toLowerCase(Locale.ROOT), name -> Skybox.valueOf(name.toUpperCase(Locale.ROOT)));
    }

    public record MonsterSettings(boolean piglinSafe, boolean hasRaids, int monsterSpawnBlockLightLimit) {
    }
}
