package net.dorrotix.exotelcraft.more;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.UUID;
import java.util.function.Consumer;

import net.dorrotix.exotelcraft.client.grid.ClientSubGrid;
import net.dorrotix.exotelcraft.sounds.SoundSequenceBuilder;
import net.dorrotix.exotelcraft.DirectionalBoltEntity;
import net.dorrotix.exotelcraft.Grid;
import net.dorrotix.exotelcraft.WoodenDoorTracker;
import net.dorrotix.exotelcraft.world.item.crafting.ModRecipeAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Extends a level with gravity and moon values, sub-grids, a wooden door tracker, an overworld
 * flag, delayed and sequenced sounds, and recipe access. Defaults return 1.0 for gravity and moon
 * size, false for flags and null for objects. getGrid, getGrids, the two sound methods and
 * modRecipeAccess have no default and must be implemented. LevelRendererMore iterates getGrids to
 * draw every grid.
 */
public interface LevelMore {
    default double getGravity(){
        return 1.0D;
    }

    default boolean isMoon(){
        return false;
    }

    default double getMoonSize(){
        return 1.0D;
    }

    /**
     * The default pull is null rather than a zero vector, so callers must check for null before
     * using it.
     */
    default Vec3 getMoonPullVector(){
        return null;
    }

    default ResourceKey<DimensionType> dimensionTypeId(){return null;};

    //GRID
    default Grid createSubGrid(DirectionalBoltEntity carrier){
        return null;
    };

    /**
     * Marked Nullable, so callers must allow null when no grid matches the UUID.
     */
    @Nullable
     Grid getGrid(UUID id);

    /**
     * Returns a UUID-keyed map of ClientSubGrid values, separate from getGrids, and null by
     * default.
     */
    default Object2ObjectMap<UUID, ClientSubGrid> getGrids2(){
        return null;
    };

    Iterable<? extends Grid> getGrids();

    //VILLAGE
    default WoodenDoorTracker getVillageCollection(){return null;};

    /**
     * The default setter ignores its argument, so getVillageCollection still returns null
     * afterwards.
     */
    default void setVillageCollection(WoodenDoorTracker villageCollection){};

    //DIMENSION
    default boolean isOverworld(){
        return false;
    };

    //SOUND
    void playDelayedSound(int delay, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    /**
     * Takes a consumer that fills a SoundSequenceBuilder, which is played at the given
     * coordinates.
     */
    void playSoundSequence(double x, double y, double z, Consumer<SoundSequenceBuilder> sequence);

    ModRecipeAccess modRecipeAccess();
}
