package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.mojang.datafixers.DataFixUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.InventoryMenu;

import org.jspecify.annotations.Nullable;

// The screen of one vote: its options page by page; the player picks one and casts a vote for it.
public class EffectSelectionScreen extends AbstractContainerScreen<InventoryMenu> {
    static final Component VOTE_FAILED_MESSAGE = Component.translatable("gui.exotelcraft.vote.failed").withStyle(ChatFormatting.RED);
    private static final Component VOTE_TEXT = Component.translatable("gui.exotelcraft.vote.cast");
    private static final int OPTIONS_PER_PAGE = 5;
    private final UUID voteId;
    private final VoteStorage voteStorage;
    private VoteStorage.VoteInfo voteInfo;
    List<List<VoteChoice>> pages = new ArrayList<>();
    int pageIndex;
    @Nullable VoteChoice selectedVote;
    @Nullable Component statusMessage;

    public EffectSelectionScreen(InventoryMenu menu, Inventory inventory, UUID voteId, VoteStorage voteStorage, VoteStorage.VoteInfo voteInfo) {
        super(menu, inventory, Component.literal(voteInfo.getText().getString()));
        this.voteId = voteId;
        this.voteStorage = voteStorage;
        this.voteInfo = voteInfo;
    }

    @Override
    protected void init() {
        super.init();
        List<VoteChoice> choices = new ArrayList<>();
        this.voteInfo.getDefinition().getOptions().entrySet().stream()
                .sorted(java.util.Map.Entry.comparingByKey(VoteSlot.comparator))
                .forEach(entry -> choices.add(new VoteChoice(entry.getKey(), entry.getValue().displayName())));
        this.pages = choices.isEmpty() ? List.of(List.of()) : Lists.partition(choices, OPTIONS_PER_PAGE);
        this.pageIndex = Math.min(this.pageIndex, this.pages.size() - 1);
        UUID player = this.minecraft.player.getUUID();
        int x = this.width / 2 - 100;
        int y = 40;
        for (VoteChoice choice : this.pages.get(this.pageIndex)) {
            VoteStorage.CountAndLimit count = this.voteInfo.getCountAndLimit(player, choice.vote);
            Button button = this.addRenderableWidget(Button.builder(choice.displayName, b -> {
                this.selectedVote = choice;
                this.statusMessage = null;
            }).bounds(x, y, 200, 20).build());
            button.active = count.isBelowLimit();
            y += 22;
        }
        int footerY = this.height - 30;
        EffectSelectionScreen screen = this;
        this.addRenderableWidget(new PagerButton(x - 20, footerY, Component.literal("<"), 0) {
            @Override
            public void onPress(InputWithModifiers input) {
                if (screen.pageIndex > 0) screen.pageIndex--;
                screen.refresh();
            }
        });
        this.addRenderableWidget(new VoteButton(x + 60, footerY, VOTE_TEXT) {
            private int pendingVoteId;

            @Override
            public void onPress(InputWithModifiers input) {
                if (screen.selectedVote != null) {
                    this.pendingVoteId = ((ModVoteProvider) screen.minecraft.player.connection).voteFor(screen.selectedVote.vote, (id, error) -> {
                        if (id == this.pendingVoteId) {
                            screen.statusMessage = DataFixUtils.orElse(error.map(message -> message.copy().withStyle(ChatFormatting.RED)), VOTE_FAILED_MESSAGE);
                        }
                    });
                }
            }
        });
        this.addRenderableWidget(new PagerButton(x + 204, footerY, Component.literal(">"), 32) {
            @Override
            public void onPress(InputWithModifiers input) {
                if (screen.pageIndex < screen.pages.size() - 1) screen.pageIndex++;
                screen.refresh();
            }
        });
    }

    // Re-reads the vote from the client's vote storage and rebuilds the option buttons; closes when the vote has ended.
    void refresh() {
        VoteStorage.VoteInfo current = this.voteStorage.getVote(this.voteId);
        if (current == null) {
            this.onClose();
            return;
        }
        this.voteInfo = current;
        this.repositionElements();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 16, -1);
        if (this.selectedVote != null) {
            graphics.drawCenteredString(this.font, this.selectedVote.displayName, this.width / 2, this.height - 56, -1);
        }
        if (this.statusMessage != null) {
            graphics.drawCenteredString(this.font, this.statusMessage, this.width / 2, this.height - 44, -1);
        }
        graphics.drawCenteredString(this.font, (this.pageIndex + 1) + "/" + this.pages.size(), this.width / 2, this.height - 68, -1);
    }

    // One option of the vote: the slot a vote is cast for and the name shown for it.
    static final class VoteChoice {
        final VoteSlot vote;
        final Component displayName;

        VoteChoice(VoteSlot vote, Component displayName) {
            this.vote = vote;
            this.displayName = displayName;
        }
    }

    // Turns the page; u is the texture column of its arrow.
    abstract static class PagerButton extends AbstractButton {
        final int u;

        PagerButton(int x, int y, Component message, int u) {
            super(x, y, 16, 20, message);
            this.u = u;
        }
    }

    abstract static class VoteButton extends AbstractButton {
        VoteButton(int x, int y, Component message) {
            super(x, y, 80, 20, message);
        }
    }
}
