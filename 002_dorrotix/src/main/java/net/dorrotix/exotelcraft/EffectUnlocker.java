/*
 * Interface declaring what a mine-progress holder must offer: unlocking effects and special mines,
 * mine status checks, reward and effect drops, moving players between mine and hub, and crafter
 * experience and level. Only the grid-map and portal-finder getters have defaults, and both return
 * null.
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

public interface EffectUnlocker {
   void toggledMineTravellingBlock(BlockPos pos);

   void unlockEffect(Unlockable effect);

   void unlockSpecialMine(PotionRecipe mine);

   MineData getMineData();

   Optional<PotionRecipe> specialMine();

   boolean isEffectUnlocked(Unlockable effect);

   boolean isMineCompleted();

   BlockPos getWardenArenaPos();

   boolean isMineWon();

   void syncContainerMenuData(MenuType<? extends AbstractContainerMenu> menuType, List<Integer> data);

   void dropUnlockEffect(Vec3 position, Unlockable effect, @Nullable ServerPlayer player);

   boolean isRevisiting();

   void handleMineWin(BlockPos pos);

   int getMineCrafterLevel();

   /**
    * Unless an implementation overrides it, this returns null, so callers must allow for having no
    * grid map.
    */
   default Object2ObjectMap<UUID, Grid> getGridsServer() {
      return null;
   }

   void teleportAllPlayersToMine(boolean flag, Optional<UUID> playerId);

   void dropRewards(BlockPos pos);

   Optional<PotionRecipe> getNextSpecialMine();

   void startEvent(ConfigType event);

   void respawnPlayerIntoHub(ServerPlayer player, Consumer<ServerPlayer> callback);

   int getMineCrafterExp();

   /**
    * Also null by default; implementations without a portal finder leave it that way.
    */
   default PortalFinder getExotelPortalForcer() {
      return null;
   }

   void leaveForMine(BlockPos pos, boolean flag, Optional<UUID> playerId);

   void addExperienceToMineCrafter(int amount);

   boolean isSpecialMineUnlocked(PotionRecipe mine);
}
