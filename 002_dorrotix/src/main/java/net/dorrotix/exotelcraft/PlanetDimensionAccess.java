/*
 * Adds extra level queries for planets, moons, effects, grids and sounds. Most methods have
 * defaults returning null, an empty list or a fixed constant. Implementers must supply the five
 * abstract methods: the two sound methods, getGrids, modRecipeAccess and getGrid.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public interface PlanetDimensionAccess {
    /**
     * The default is null, so callers must handle a missing vector.
     */
    default Vec3 getMoonPullVector() {
        return null;
    }

    /**
     * Also null by default, unlike getGrids, which has no default.
     */
    default Object2ObjectMap<UUID,ClientLevelRenderWrapper> getGrids2() {
        return null;
    }

    default boolean isEffectUnlocked(Unlockable effect) {
        return ((int) 759955910 & ~759955910 | 0x2d4c01c6 & ~(int) 759955910) != 0;
    }

    default Grid createSubGrid(DirectionalBoltEntity entity) {return null;}

    default WoodenDoorTracker getVillageCollection() {return null;}

    default List<Unlockable> getUnlockedEffects() {return List.of();}

    default boolean isOverworld() { return (int) ((long) -594434366 ^ -594434366) != 0;}

    default boolean isActive(Unlockable effect) {return ((int) -1269010798L & ~-1269010798 | 0xb45c6e92 & ~(int) -1269010798L) != 0;}

    default boolean isMoon() { return (int) ((long) 882694342 ^ 882694342) != 0;}

    /**
     * Plays the sound after the given delay at the given position, with the given volume and
     * pitch.
     */
    void playDelayedSound(int delay, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    /**
     * The consumer receives a DelayedSoundPlayer to queue a series of sounds at one position.
     */
    void playSoundSequence(double x, double y, double z, Consumer<DelayedSoundPlayer> sound);

    Iterable<? extends Grid> getGrids();

    default List<Unlockable> getActiveEffects() { return List.of(); }

    default ResourceKey<DimensionType> dimensionTypeId() { return null; }

    default double getGravity() {
        return Double.longBitsToDouble(0xc7e6539017f6038cL ^ 0xf816539017f6038cL);
    }

    /**
     * Picks between two fixed constants depending on whether getActiveEffects is empty, so
     * overriding getActiveEffects changes this result.
     */
    default boolean isMine() { return !getActiveEffects().isEmpty() ? (int) ((long) 404019162 ^ 404019163) != 0 : ((int) -905047532 & ~-905047532 | 0xca0e1214 & ~(int) -905047532) != 0;}
    default void setVillageCollection(WoodenDoorTracker doorTracker) {}

    default double getMoonSize() {
        return Double.longBitsToDouble(0xf8eec89a90cb06L ^ 0x3f08eec89a90cb06L);
    }

    SingleInputSetProvider2 modRecipeAccess();

    /**
     * May return null when no grid matches the UUID.
     */
    @Nullable
    Grid getGrid(UUID uuid2);
}
