package net.dorrotix.exotelcraft;

import java.util.Locale;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.StringRepresentable;

// A tracked encounter of a level (a dragon fight, a raid) that is ticked, saved through its codec and
// reports where it is and how it stands.
public interface ModChunkGenerator {
    void tick(ServerLevel level);

    void onStop(ServerLevel level, boolean forced);

    BlockPos getCenter();

    RaidStatus getStatus();

    MapCodec<? extends ModChunkGenerator> getCodec();

    enum RaidStatus implements StringRepresentable {
        ONGOING,
        VICTORY,
        DEFEAT,
        PREVIOUSLY_KILLED,
        NOT_PREVIOUSLY_KILLED;

        /**
         * The codec writes lower-case names such as "previously_killed"; renaming a constant
         * changes the saved value and breaks older saves.
         */
        public static final Codec<RaidStatus> CODEC = StringRepresentable.fromEnum(RaidStatus::values);

        @Override
        public String getSerializedName() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
