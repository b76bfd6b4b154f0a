/*
 * Builds one row per vote when the list is made. Rows the local player cannot vote on carry a
 * shared tooltip, and ended votes are pruned whenever hasEntries is polled.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;

// 001's list of the running votes on the vote screen (002 calls it PlayerEntryList).
public class VoteList extends AbstractChoiceList<EffectListEntry> {
    private static final Tooltip UNAVAILABLE_TOOLTIP = Tooltip.create(Component.translatable("gui.exotelcraft.vote.unavailable"));

    public VoteList(VoteStorage voteStorage, VoteScreen screen, Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        super(minecraft, width, height, top, bottom, itemHeight);
        this.setRenderBackground(false);
        this.setRenderSelection(false);
        // Needs a player in the world, and availability is judged for that player.
        UUID playerId = minecraft.player.getUUID();
        ArrayList<EffectListEntry> entries = new ArrayList<>();
        voteStorage.forEachVote((voteId, vote) -> {
            boolean available = vote.isVotable(playerId);
            entries.add(new EffectListEntry(minecraft, screen, available, this.getRowWidth(), voteId, voteStorage, vote, available ? null : UNAVAILABLE_TOOLTIP));
        });
        // Sorted before the rows are added, so the screen follows DEFAULT_ORDER rather than
        // storage order.
        entries.sort(EffectListEntry.DEFAULT_ORDER);
        entries.forEach(this::addEntry);
    }

    // Drops the entries of votes that have ended; true while any vote is left.
    public boolean hasEntries() {
        // Entries whose refresh returns false leave the live child list, so they vanish from the
        // screen at once.
        this.children().removeIf(entry -> !entry.refreshEffectInstance());
        return !this.children().isEmpty();
    }
}
