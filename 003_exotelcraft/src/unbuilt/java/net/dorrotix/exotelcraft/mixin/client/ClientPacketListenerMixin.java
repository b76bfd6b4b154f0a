/*
 * Adds the mod's vote and rule packet handlers to class_634 and gives each listener its own
 * ClientVoteStorage. The start, finish, progress and bulk packets update voteStorage. Of these,
 * finish, progress and bulk then notify the open screen if it is a VoteListenerScreen. voteFor
 * registers a callback in the storage under a new transaction id and sends that id to the server.
 * handleVoteCastResult later hands the id back to the storage with the outcome. Rule packets
 * change rule state only when field_3689.method_10756() is false.
 */
package net.dorrotix.exotelcraft.mixin.client;

import net.dorrotix.exotelcraft.client.gui.screens.voting.VoteListenerScreen;
import net.dorrotix.exotelcraft.core.ModRegistries;
import net.dorrotix.exotelcraft.more.ClientPacketListenerMore;
import net.dorrotix.exotelcraft.network.ModPackets;
import net.dorrotix.exotelcraft.network.protocol.game.ClientboundBulkVoteInfoPacket;
import net.dorrotix.exotelcraft.network.protocol.game.ClientboundRuleUpdatePacket;
import net.dorrotix.exotelcraft.network.protocol.game.ClientboundVoteCastResultPacket;
import net.dorrotix.exotelcraft.network.protocol.game.ClientboundVoteFinishPacket;
import net.dorrotix.exotelcraft.network.protocol.game.ClientboundVoteProgressInfoPacket;
import net.dorrotix.exotelcraft.network.protocol.game.ClientboundVoteStartPacket;
import net.dorrotix.exotelcraft.network.protocol.game.ModClientGamePacketListener;
import net.dorrotix.exotelcraft.network.protocol.game.ServerboundVoteCastPacket;
import net.dorrotix.exotelcraft.voting.votes.ClientVoteStorage;
import net.dorrotix.exotelcraft.voting.votes.CommonVoteData;
import net.dorrotix.exotelcraft.voting.votes.OptionId;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3544;
import net.minecraft.class_437;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_634.class)
public class ClientPacketListenerMixin implements ModClientGamePacketListener, ClientPacketListenerMore {
    @Shadow @Final private class_2535 field_3689;
    @Shadow @Final private class_310 field_3690;
    @Unique
    private ClientVoteStorage voteStorage = new ClientVoteStorage();

    @Override
    public void handleRuleUpdatePacket(ClientboundRuleUpdatePacket rulePacket) {
        if (!field_3689.method_10756()) {
            // With resetAll, every RULE registry entry is first repealed with repealAll(true). The
            // listed changes are then applied with the packet's action, so they land on a cleared
            // state.
            if (rulePacket.resetAll()) method_29091().method_30530(ModRegistries.RULE).method_10220().forEach(rule -> rule.repealAll(true));
            rulePacket.rules().forEach(ruleChange -> ruleChange.update(rulePacket.action()));
        }
    }

    @Override
    public void handleVoteStart(ClientboundVoteStartPacket startPacket) {
        CommonVoteData commonVoteData = startPacket.voteData().header();
        // Posts the translatable "vote.started" message with the vote's display name and the
        // duration, cast to int and formatted by class_3544.method_15439. Only after that is the
        // vote stored.
        field_3690.field_1705.method_1743().method_1812(class_2561.method_43469("vote.started", commonVoteData.displayName(), class_3544.method_15439((int) commonVoteData.duration())));
        voteStorage.startVote(startPacket.id(), startPacket.voteData());
    }

    @Override
    public void handleVoteFinish(ClientboundVoteFinishPacket finishPacket) {
        voteStorage.stopVote(finishPacket.id());
        class_437 screen = field_3690.field_1755;
        if (screen instanceof VoteListenerScreen voteListenerScreen) voteListenerScreen.onVotesChanged();
    }

    @Override
    public void handleVoteOptionInfo(ClientboundVoteProgressInfoPacket optionInfo) {
        voteStorage.updateVoteCounts(optionInfo.id(), optionInfo.voters());
        class_437 screen = field_3690.field_1755;
        if (screen instanceof VoteListenerScreen voteListenerScreen) voteListenerScreen.onVotesChanged();
    }

    @Override
    public void handleVoteCastResult(ClientboundVoteCastResultPacket vote) {
        // The message appears only when a reason is present. onVoteFailed is still called for
        // every result, with the Optional, so the storage sees accepted casts too.
        vote.rejectReason().ifPresent(component -> field_3690.field_1705.method_1743().method_1812(class_2561.method_43469("vote.failed", component)));
        voteStorage.onVoteFailed(vote.transactionId(), vote.rejectReason());
    }

    @Override
    public void handleBulkVoteInfoPacket(ClientboundBulkVoteInfoPacket packet) {
        // Clearing drops the old storage, including any callbacks it held, before the packet's
        // votes are added.
        if (packet.clear()) voteStorage = new ClientVoteStorage();
        // All votes are started before any counts are applied, so counts in the same packet refer
        // to votes that are already registered.
        packet.votes().forEach(voteStorage::startVote);
        packet.voters().forEach(voteStorage::updateVoteCounts);
        class_437 screen = field_3690.field_1755;
        if (screen instanceof VoteListenerScreen voteListenerScreen) voteListenerScreen.onVotesChanged();
    }

    @Override
    public ClientVoteStorage getVoteStorage() {
        return voteStorage;
    }

    @Override
    public int voteFor(OptionId index, ClientVoteStorage.VoteResultCallback callback) {
        // The storage hands out the id and keeps the callback. The id is sent with the chosen
        // option and returned so the caller can match the later cast result.
        final int transactionId = voteStorage.voteFor(callback);
        ModPackets.DEFAULT_CHANNEL.sendToServer(new ServerboundVoteCastPacket(transactionId, index));
        return transactionId;
    }

    @Shadow public void method_10839(net.minecraft.class_2561 component) {

    }

    @Shadow public boolean method_48106() {
        return false;
    }

    @Shadow public net.minecraft.class_5455 method_29091() {
        return null;
    }
}
