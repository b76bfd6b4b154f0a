/*
 * Declares the contract an implementing object offers for the mine: unlocking effects and special
 * mines, moving players between mine and hub, mine status and outcome, crafter level and
 * experience, rewards and access to placement helpers.
 */
package net.dorrotix.exotelcraft;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public interface ExotelMineAccess {

    /**
     * Returns null unless an implementor overrides it, so callers must handle null.
     */
    default PortalPlacer getExotelPortalForcer() {
        return null;
    }

    /**
     * Like the portal placer, this default returns null rather than an empty map.
     */
    default Object2ObjectMap<UUID, Grid> getGridsServer() {
        return null;
    }

    boolean isEffectUnlocked(Unlockable effect);

    /**
     * The player may be null.
     */
    void dropUnlockEffect(Vec3 position, Unlockable effect, @Nullable ServerPlayer player);

    boolean isSpecialMineUnlocked(PotionRecipe mine);

    void unlockEffect(Unlockable effect);


    void unlockSpecialMine(PotionRecipe mine);
    void syncContainerMenuData(MenuType<? extends AbstractContainerMenu> menuType, List<Integer> data);

    /**
     * The player id is an Optional, so the call stays valid when no single player is given.
     */
    void leaveForMine(BlockPos pos, boolean flag, Optional<UUID> playerId);

    void respawnPlayerIntoHub(ServerPlayer player, Consumer<ServerPlayer> callback);

    MineData getMineData();

    void toggledMineTravellingBlock(BlockPos pos);

    /**
     * An empty Optional means no special mine is set.
     */
    Optional<PotionRecipe> specialMine();

    boolean isMineCompleted();

    boolean isMineWon();

    int getMineCrafterLevel();

    int getMineCrafterExp();

    void dropRewards(BlockPos pos);

    boolean isMineActive();

    Optional<PotionRecipe> getNextSpecialMine();

    void addExperienceToMineCrafter(int amount);

    void startEvent(ModChunkGenerator event);

    BlockPos getWardenArenaPos();

    void teleportAllPlayersToMine(boolean flag, Optional<UUID> playerId);

    void handleMineWin(BlockPos pos);
    WitherSpawnFinder getWitherForcer();

    HouseForcer getHouseForcer();
}
