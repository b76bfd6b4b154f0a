/*
 * Sends extra packets to a player joining the server. An injection into placeNewPlayer, placed
 * before its second call to the listener's send, pushes an fa_ built from registry entries, the
 * packet from aTv_ for the player's UUID, an io_ carrying data from the recipe manager, and a qy_
 * built from the player, in that order. fa_ and qy_ are the packet types that the replay handler's
 * aWm_ and aWy_ consume.
 */
package net.dorrotix.exotelcraft.mixin.fabric;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.dorrotix.exotelcraft.AS_;
import net.dorrotix.exotelcraft.Ce_;
import net.dorrotix.exotelcraft.EB_;
import net.dorrotix.exotelcraft.dD_;
import net.dorrotix.exotelcraft.fa_;
import net.dorrotix.exotelcraft.io_;
import net.dorrotix.exotelcraft.ip_;
import net.dorrotix.exotelcraft.nC_;
import net.dorrotix.exotelcraft.ns_;
import net.dorrotix.exotelcraft.qy_;
import net.minecraft.class_11560;
import net.minecraft.class_11561;
import net.minecraft.class_1863;
import net.minecraft.class_2535;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_5217;
import net.minecraft.class_7659;
import net.minecraft.class_7780;
import net.minecraft.class_8792;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_3324.class)
public abstract class PlayerListFabricMixin implements ip_ {

    @Shadow @Final private class_7780<class_7659> field_24626;
    @Shadow @Final private MinecraftServer field_14360;

    /**
     * CAPTURE_FAILHARD ties the handler's trailing parameters to placeNewPlayer's locals at that
     * point; if their number or types differ, injection fails with an error instead of being
     * skipped.
     */
    @Inject(
            method = "placeNewPlayer",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;send(Lnet/minecraft/network/protocol/Packet;)V", ordinal = 1),
            locals = LocalCapture.CAPTURE_FAILHARD
    )
    public void placeNewPlayerMixin(class_2535 connection, class_3222 serverPlayer, class_8792 cookie, CallbackInfo ci, class_11560 connectedInfo, class_11561 commonlistenercookie, String playername, Optional optional, class_3218 serverlevel1, String s, class_5217 levelData, class_3244 serverGamePacketListenerImpl) {
        // Takes the stream from method_10220 of registry ns_.bAi_, expands each element through
        // dD_::bow_, and collects the results into the single list that the fa_ packet carries.
        List<AS_> list = this.field_24626.method_45926().method_30530(ns_.bAi_).method_10220().flatMap(dD_::bow_).toList();
        serverGamePacketListenerImpl.method_14364(new fa_(true, EB_.kA__2, list));
        UUID uuid = serverPlayer.method_5667();
        serverGamePacketListenerImpl.method_14364(aTv_(uuid));
        class_1863 recipeManager = this.field_14360.method_3772();
        serverGamePacketListenerImpl.method_14364(new io_(((Ce_) recipeManager).aUj_()));
        serverGamePacketListenerImpl.method_14364(new qy_(((nC_) serverPlayer).aUU_(serverPlayer.method_51469())));
    }

}
