package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.StringRepresentable;

/**
 * An event of a level (such as a raid) that is ticked, saved through its codec and reports where
 * it is and how it stands. The codec of each kind sits in ModRegistries.MAP_CODEC_REGISTRY.
 */
public interface ConfigType {
    /**
     * Each event is saved under the registry name of its kind's codec, so a saved event loads back
     * only while that codec stays registered under the same name.
     */
    Codec<ConfigType> CODEC = ModRegistries.MAP_CODEC_REGISTRY.byNameCodec().dispatch(ConfigType::getCodec, codec -> codec);

    // Called when the event ends; the flag tells whether it was stopped before it finished.
    void tick(ServerLevel level, boolean flag);

    // Called every tick while the event runs.
    void updateRaid(ServerLevel level);

    BlockPos getCenterPos();

    Status getStatus();

    MapCodec<? extends ConfigType> getCodec();

    // Bootstrap of MAP_CODEC_REGISTRY: registers the codec of every kind and returns the default one.
    static MapCodec<? extends ConfigType> defaultMapCodec(Registry<MapCodec<? extends ConfigType>> registry) {
        // "raid" is the name written into saved data for RaidTracker events; renaming it stops
        // events saved under the old name from loading.
        return Registry.register(registry, "raid", RaidTracker.CODEC);
    }

    // Empty on purpose: calling it loads this class, which loads the registry it needs.
    static void initialize() {
    }

    enum Status implements StringRepresentable {
        INACTIVE,
        VICTORY,
        LOSS;

        public static final Codec<Status> CODEC = StringRepresentable.fromEnum(Status::values);

        @Override
        public String getSerializedName() {
            // Saved as the lower-case constant name, e.g. VICTORY as "victory", so renaming a
            // constant changes saved data.
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
