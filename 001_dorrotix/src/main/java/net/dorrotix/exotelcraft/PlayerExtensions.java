/*
 * Extends the player with quest state, unlock purchases, experience donation, item handling,
 * commanding and sleeping on carried blocks, and trade screens. Every member from getBeeloons
 * through getDataPotatoQuest has a default that returns null, false or 0 or does nothing. From
 * isActive on, the instance members are abstract and must be implemented. xpToReachLevel is the
 * one static helper and needs no player.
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

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

public interface PlayerExtensions {

    default List<Bee> getBeeloons() {
        return null;
    }

    default void sendOldMerchantOffers(int containerId, TradeList offers) {
    }

    default void displayVillagerTradeGui(TradingVillager villager) {
    }

    default GrapplingHook getGrappling()
    {
        return null;
    }

    default void setGrappling(GrapplingHook grapplingHook) {
    }

    default String getQuestKey(){
        return null;
    }

    default EntityDataAccessor<Boolean> getDataPotatoQuestCompleted(){
        return null;
    }

    default Pair<String, Integer> getPotatoQuestChapterAndProgress(){
        return null;
    }

    /**
     * These chapter checks default to false, so a player without an implementation is never
     * treated as at or past any chapter.
     */
    default boolean chapterIsPast(String pastQuest){
        return false;
    }

    default boolean isPotatoPlant(){
        return false;
    }

    default void setPotatoQuestChapter(String questChapter){}

    default boolean isChapterAndProgressAt(String chapter, int progress){
        return false;
    }

    default boolean isChapterAndProgressPast(String chapter, int progress){
        return false;
    }

    default void setPotatoQuestChapterAndProgress(String chapter, int progress){}

    default EntityDataAccessor<Optional<BlockPos>> getDataFoundPotatoPortal() {
        return null;
    }

    default EntityDataAccessor<Optional<BlockPos>> getDataFoundColloseum() {
        return null;
    }

    default void setRuinedPortatol(BlockPos blockPos){}
    default void setColosseum(BlockPos blockPos){}
    default int getPotatoQuestDelay(){return 0;}
    default void setPotatoQuestDelay(int delay){}
    default EntityDataAccessor<String> getDataPotatoQuest(){return null;}
    boolean isActive(Holder<Unlock> unlockable);
    boolean isUnlocked(Holder<Unlock> unlockable);
    boolean buyUnlock(Holder<Unlock> unlockable);
    void reactivateUnlock(Holder<Unlock> unlockable);
    boolean canDonateExperienceToMineCrafter();
    boolean donateExperienceToMineCrafter();
    int getTotalExperienceBasedOnLevels();

    /**
     * Three linear bands: level 10 gives 7 + 20 = 27, level 20 gives 37 + 25 = 62, and level 32
     * gives 112 + 18 = 130. The boundaries sit at 15, giving 37, and at 30, giving 112.
     */
    static int xpToReachLevel(int level) {
        if (level >= 30) {
            return 112 + (level - 30) * 9;
        } else if (level >= 15) {
            return 37 + (level - 15) * 5;
        } else {
            // Negative levels are clamped to 0 here and give 7. The two upper bands need no clamp,
            // since they only see levels of 15 or more.
            int xp = 7;
            return xp + (Math.max(0, level) << 1);
        }
    }

    void addOrDropItem(ItemStack itemStack);

    void closeContainerA();

    List<CarriedBlockEntity> getCommandedBlocks();

    void startSleepOnEntity(CarriedBlockEntity entity);

    void stopSleepOnEntity();

    boolean isSleepingOnEntity();

    /**
     * Marked nullable, so callers must check the result.
     */
    @Nullable
    CarriedBlockEntity getSleepingOnEntity();

    Quaternionf getSleepingCameraRotation(float renderPartialTicks);

    CarryGroup getSelectedGroup();

    void setSelectedGroup(CarryGroup group);
}
