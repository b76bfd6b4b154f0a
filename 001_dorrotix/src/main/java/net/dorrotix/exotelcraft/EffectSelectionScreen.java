/*
 * Splits the vote's options into pages of four once, in the order the options map returns them.
 * Each init lays out one button per option on the current page, then the two pager buttons and the
 * cast button. Choosing an option stores it and calls refresh, which clears every widget and runs
 * init again, so the buttons follow the selection. The fields are package-visible so that the
 * pager and vote buttons can read and change the page index, the selection and the status message.
 */
package net.dorrotix.exotelcraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;

import org.jetbrains.annotations.Nullable;

// The screen for one running vote (opened from its EffectListEntry): its options in pages, one option selected, and a button that casts the vote
public class EffectSelectionScreen extends Screen {
    static final Component VOTE_FAILED_MESSAGE = Component.translatable("vote.failed");
    /**
     * The page size also sets the space kept above the bottom row, so that row stays in place on a
     * short last page.
     */
    private static final int PAGE_SIZE = 4;
    // Read by the vote button, which sits outside Screen's package and subclasses
    final Minecraft minecraft = Minecraft.getInstance();
    final InventoryMenu menu;
    final Inventory inventory;
    final UUID voteId;
    final VoteStorage voteStorage;
    final VoteStorage.VoteInfo voteInfo;
    /**
     * Filled only in the constructor; it stays empty when the vote has no options.
     */
    final List<List<Option>> pages = new ArrayList<>();
    /**
     * Starts at 0; init indexes pages with it, so it must stay within range whenever pages is
     * non-empty.
     */
    int pageIndex;
    @Nullable Option selectedVote;
    @Nullable Component statusMessage;

    public EffectSelectionScreen(InventoryMenu menu, Inventory inventory, UUID voteId, VoteStorage voteStorage, VoteStorage.VoteInfo voteInfo) {
        super(voteInfo.getDefinition().getHeader().displayName());
        this.menu = menu;
        this.inventory = inventory;
        this.voteId = voteId;
        this.voteStorage = voteStorage;
        this.voteInfo = voteInfo;
        List<Option> page = null;
        for (Map.Entry<VoteSlot, OptionsSection.ClientOption> option : voteInfo.getDefinition().getOptions().entrySet()) {
            // A new page starts at the first option and whenever the current page holds four; for
            // example, nine options give pages of 4, 4 and 1.
            if (page == null || page.size() == PAGE_SIZE) this.pages.add(page = new ArrayList<>());
            page.add(new Option(option.getKey(), option.getValue().displayName()));
        }
    }

    @Override
    protected void init() {
        int left = this.width / 2 - 100;
        int top = this.height / 4;
        // With no options there are no pages, so an empty list is used and only the bottom row
        // appears.
        List<Option> page = this.pages.isEmpty() ? List.of() : this.pages.get(this.pageIndex);
        for (int i = 0; i < page.size(); i++) {
            Option option = page.get(i);
            Button button = Button.builder(option.displayName, pressed -> {
                this.selectedVote = option;
                this.refresh();
            }).bounds(left, top + i * 24, 200, 20).build();
            // Disabling the chosen button marks the selection; Option does not override equals, so
            // this compares against the same object taken from pages.
            button.active = option != this.selectedVote;
            this.addRenderableWidget(button);
        }
        // The bottom row sits below a full page: top + 4 × 24 + 4 = top + 100.
        int bottom = top + PAGE_SIZE * 24 + 4;
        // On the bottom row, previous spans left to left+16, the vote button left+20 to left+180,
        // and next left+184 to left+200, matching the 200-wide option column.
        this.addRenderableWidget(new PreviousEffectPageButton(this, left, bottom, Component.empty()));
        this.addRenderableWidget(new NextEffectPageButton(this, left + 184, bottom, Component.empty()));
        VoteButton voteButton = new EffectVoteButton(this, left + 20, bottom, Component.translatable("vote.cast"));
        // Casting needs a selection and a vote that accepts this player's UUID; minecraft.player
        // is read here, so a player must be present.
        voteButton.active = this.selectedVote != null && this.voteInfo.isVotable(this.minecraft.player.getUUID());
        this.addRenderableWidget(voteButton);
    }

    void refresh() {
        // Any status message, such as VOTE_FAILED_MESSAGE, is dropped on the next refresh.
        this.statusMessage = null;
        this.clearWidgets();
        this.init();
    }

    // An option of the vote and the slot a vote for it is cast on
    static class Option {
        final VoteSlot vote;
        final Component displayName;

        Option(VoteSlot vote, Component displayName) {
            this.vote = vote;
            this.displayName = displayName;
        }
    }

    // Turns the page; textureU picks the arrow drawn on it
    abstract static class PagerButton extends AbstractButton {
        final int textureU;

        PagerButton(int x, int y, Component message, int textureU) {
            super(x, y, 16, 20, message);
            this.textureU = textureU;
        }
    }

    /**
     * Fixed at 160 by 20; subclasses decide what a press does.
     */
    abstract static class VoteButton extends AbstractButton {
        VoteButton(int x, int y, Component message) {
            super(x, y, 160, 20, message);
        }
    }
}
