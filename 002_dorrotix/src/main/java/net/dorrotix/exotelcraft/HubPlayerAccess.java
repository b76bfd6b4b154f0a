/*
 * Declares the per-player hooks the hub features call on a player: reward and inventory handling
 * between the hub and normal play, an optional custom respawn transition, a revisiting flag, door,
 * unlock and mine events, and scaled system messages. It holds no state itself, so each getter
 * reports whatever its implementing class stores through the matching setter.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.portal.TeleportTransition;

public interface HubPlayerAccess {

    void addHubReward(ItemStack stack);

    /**
     * An empty Optional is an accepted value here, and the getter returns the Optional type too.
     */
    void setCustomRespawnTransition(Optional<TeleportTransition> optional);

    /**
     * Paired with swapInventoryToHub below; callers choose the direction, and nothing here
     * enforces an order between the two.
     */
    void swapInventoryFromHub();

    void setRevisiting(boolean b);

    Optional<TeleportTransition> getCustomRespawnTransition();

    boolean isRevisiting();

    void openDoor(ItemStack itemStack, BlockPos pos, Direction direction, DoubleBlockHalf upPiece);

    void removeAndSendPoem();

    ItemStackContainer getHubInventory();

    void swapInventoryToHub();

    void forceUnlock(Holder<Unlock> imagineCastleUnlock);

    void makeVisibile(Holder<Unlock> modHubChallengesEndUnlock);

    void onMineEntered();

    SkyEffectsState createModCommonSpawnInfo(ServerLevel level);

    void exotelcraft$sendSystemMessageWithScaleOrMega(Component message, float scale, boolean bold);
}
