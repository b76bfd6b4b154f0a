/*
 * Adds quest, unlock, experience-donation, item and trading hooks to a player type. Most methods
 * are defaults that do nothing or return null, false or 0, so an implementer overrides only what
 * it supports, and callers must handle those null and zero results. The abstract methods cover
 * unlock purchase and checks, experience totals and donation, item giving and container closing.
 * The one static helper gives the experience cost of a level.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.animal.bee.Bee;
import net.minecraft.world.item.ItemStack;

public interface QuestPlayer {
    /**
     * The data accessor getters default to null, so a caller must check for null before using them
     * with entity data.
     */
    default EntityDataAccessor<String> getDataPotatoQuest() {
        return null;
    }

    default boolean isPotatoPlant() {
        return false;
    }

    default void setPotatoQuestChapterAndProgress(String pchapter, int pprogress) {
    }

    default void setColosseum(BlockPos pcolloseum) {
    }

    boolean buyUnlock(Holder<Unlock> padvancementHolder);

    default GrapplingHook getGrappling() {
        return null;
    }

    default EntityDataAccessor<Boolean> getDataPotatoQuestCompleted() {
        return null;
    }

    int getTotalExperienceBasedOnLevels();

    default String getQuestKey() {
        return null;
    }

    default int getPotatoQuestDelay() {
        return 0;
    }

    boolean canDonateExperienceToMineCrafter();

    default EntityDataAccessor<Optional<BlockPos>> getDataFoundPotatoPortal() {
        return null;
    }

    default void setRuinedPortatol(BlockPos pbPos) {
    }

    void reactivateUnlock(Holder<Unlock> padvancementHolder);

    default boolean isChapterAndProgressAt(String pchapter, int pprogress) {
        return false;
    }

    boolean donateExperienceToMineCrafter();

    boolean isUnlocked(Holder<Unlock> padvancementHolder);

    boolean isActive(Holder<Unlock> padvancementHolder);

    default EntityDataAccessor<Optional<BlockPos>> getDataFoundColloseum() {
        return null;
    }

    default void setPotatoQuestDelay(int pticks) {
    }

    /**
     * The default is null, not an empty pair, so callers must null-check before reading the
     * chapter or progress.
     */
    default Pair<String, Integer> getPotatoQuestChapterAndProgress() {
        return null;
    }

    default boolean isChapterAndProgressPast(String pchapter, int pprogress) {
        return false;
    }

    void addOrDropItem(ItemStack pstack);

    void closeContainerA();

    /**
     * The cost grows in three linear steps. Below 15 it is 7 + 2*level, with negative levels
     * clamped to 0 (level 10 gives 27, level -3 gives 7). From 15 to 29 it is 37 + 5*(level-15)
     * (level 20 gives 62). From 30 up it is 112 + 9*(level-30) (level 32 gives 130).
     */
    static int getXpNeededForLevel(int plevel) {
        if (plevel >= 30) {
            return 112 + (plevel - 30) * 9;
        } else {
            return plevel >= 15 ? 37 + (plevel - 15) * 5 : 7 + Math.max(0, plevel) * 2;
        }
    }

    default void sendOldMerchantOffers(int pcontainerId, TradeList pofferId) {
    }

    default List<Bee> getBeeloons() {
        return null;
    }

    default void setGrappling(GrapplingHook pgrappling) {
    }

    default boolean chapterIsPast(String pchapter) {
        return false;
    }

    default void setPotatoQuestChapter(String pchapter) {
    }

    default void displayVillagerTradeGui(TradingVillager pvillager) {
    }

}
