/*
 * Lists optional player hooks whose defaults do nothing: accessors return null, boolean queries
 * return false, the delay getter returns 0, and setters and senders ignore their input. Behaviour
 * exists only where an implementer overrides, and callers must treat a null return as absent.
 */
package net.dorrotix.exotelcraft.more;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.old_village.OldMerchantOffers;
import net.dorrotix.exotelcraft.old_village.old_villager.EntityVillager;
import net.dorrotix.exotelcraft.world.entity.projectile.LashingPotatoHook;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.animal.Bee;

public interface PlayerMore {
    /**
     * Returns null by default rather than an empty list, so check for null before iterating.
     */
    default List<Bee> getBeeloons(){return null;}

    default void sendOldMerchantOffers(int containerId, OldMerchantOffers offers) {}

    default void displayVillagerTradeGui(EntityVillager oldVillager){}
    default LashingPotatoHook getGrappling(){return null;}
    default void setGrappling(LashingPotatoHook hook){}
    default String getQuestKey(){return null;}
    default EntityDataAccessor<Boolean> getDataPotatoQuestCompleted(){return null;}
    default Pair<String, Integer> getPotatoQuestChapterAndProgress(){return null;}
    /**
     * All three chapter checks answer false until overridden, so code that branches on them takes
     * the false path by default.
     */
    default boolean chapterIsPast(String chapterTo){return false;}
    default boolean isPotatoPlant(){return false;}
    default void setPotatoQuestChapter(String chapter){}
    default boolean isChapterAndProgressAt(String chapter, int progress){return false;}
    default boolean isChapterAndProgressPast(String chapter, int progress){return false;}
    default void setPotatoQuestChapterAndProgress(String chapter, int progress){}
    default EntityDataAccessor<Optional<BlockPos>> getDataFoundPotatoPortal(){return null;}
    default EntityDataAccessor<Optional<BlockPos>> getDataFoundColloseum(){return null;}
    default void setRuinedPortatol(BlockPos pos){}
    default void setColosseum(BlockPos pos){}
    /**
     * Returns 0 by default, and setPotatoQuestDelay discards its argument, so a value that is set
     * is not read back.
     */
    default int getPotatoQuestDelay(){return 0;}
    default void setPotatoQuestDelay(int delay){}
    default EntityDataAccessor<String> getDataPotatoQuest(){return null;}
}
