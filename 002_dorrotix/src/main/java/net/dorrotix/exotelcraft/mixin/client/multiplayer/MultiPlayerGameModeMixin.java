/*
 * Adds a base pick range, an attack-with-nothing action and pick-block forwarding to the client
 * game mode. attackNothing checks the main-hand item and, if the item allows it, sends a predicted
 * player-action packet through the game mode's startPrediction, which supplies the sequence
 * number. handlePickItemFromBlock sends the hit result and flag straight to the server.
 */
package net.dorrotix.exotelcraft.mixin.client.multiplayer;

import net.dorrotix.exotelcraft.ActionItem;
import net.dorrotix.exotelcraft.MultiPlayerGameModeAccess;
import net.dorrotix.exotelcraft.PickBlockPacket;
import net.dorrotix.exotelcraft.PlayerActionPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.prediction.PredictiveAction;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(MultiPlayerGameMode.class)
public abstract class MultiPlayerGameModeMixin implements MultiPlayerGameModeAccess {
    @Shadow private GameType localPlayerMode;
    @Shadow @Final private Minecraft minecraft;
    @Shadow @Final private ClientPacketListener connection;
    @Shadow protected abstract void startPrediction(ClientLevel level, PredictiveAction predictiveAction);

    @Unique
    public float getBasePickRange(){
        // The range is 5.0 in creative mode and 4.5 in any other mode.
        return this.localPlayerMode.isCreative() ? 5.0F : 4.5F;
    }

    @Override
    public boolean attackNothing()
    {
        Item item;
        // Only ActionItem items take part; for anything else this returns false and sends nothing.
        if( (item = this.minecraft.player.getItemInHand(InteractionHand.MAIN_HAND).getItem()) instanceof ActionItem ) {
            if(((ActionItem) item).canAttackNothing(this.minecraft.player)) {
                // The attack is signalled as an ITEM_ACTION (the server's onAction) at the
                // player's own block position with a fixed NORTH direction.
                this.startPrediction(this.minecraft.level, (i) -> new PlayerActionPacket(PlayerActionPacket.Action.ITEM_ACTION, this.minecraft.player.blockPosition(), Direction.NORTH, i));
            }
            // Returns true for any ActionItem, even when canAttackNothing refused and nothing was
            // sent.
            return true;
        }
        return false;
    }

    @Override
    public void handlePickItemFromBlock(BlockHitResult result, boolean bl)
    {
        // Sent directly, without prediction or a sequence number.
        this.connection.send(new PickBlockPacket(result, bl));
    }
}
