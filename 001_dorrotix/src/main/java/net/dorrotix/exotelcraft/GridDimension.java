/*
 * Contract for a level-like object that exposes grids by UUID, schedules sounds and provides
 * recipe access. Implementers must supply getGrid, getGrids, playDelayedSound, playSoundSequence
 * and modRecipeAccess. Apart from isMine, every other method defaults to 1.0, false, null, an
 * empty list or a no-op until it is overridden.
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

public interface GridDimension {

    default double getGravity(){
        return 1.0;
    }

    default boolean isMoon(){
        return false;
    }

    default double getMoonSize(){
        return 1.0;
    }

    /**
     * Returns null by default, so callers must handle a missing vector.
     */
    default Vec3 getMoonPullVector(){
        return null;
    }

    default ResourceKey<DimensionType> dimensionTypeId(){
        return null;
    }

    default Grid createSubGrid(DirectionalBoltEntity blot){
        return null;
    }

    /**
     * Returns null when no grid matches the given uuid.
     */
    @Nullable
    Grid getGrid(UUID uuid);

    /**
     * The default is null rather than an empty map.
     */
    default Object2ObjectMap<UUID, ClientLevelRenderWrapper> getGrids2(){
        return null;
    }

    Iterable<? extends Grid> getGrids();

    default VillageDoorData getVillageCollection(){
        return null;
    }

    default void setVillageCollection(VillageDoorData data){
    }

    default boolean isOverworld(){
        return false;
    }

    void playDelayedSound(int delay, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    void playSoundSequence(double x, double y, double z, Consumer<DelayedSoundPlayer> pConsumer);

    SingleInputSetProvider2 modRecipeAccess();

    default boolean isEffectUnlocked(Unlockable effect){
        return false;
    }

    default boolean isActive(Unlockable effect){
        return false;
    }

    default List<Unlockable> getActiveEffects(){
        return List.of();
    }

    default List<Unlockable> getUnlockedEffects(){
        return List.of();
    }

    default boolean isMine(){
        // Derived from getActiveEffects. With the default empty list it returns false, so
        // overriding getActiveEffects alone changes this result.
        return !getActiveEffects().isEmpty();
    }
}
