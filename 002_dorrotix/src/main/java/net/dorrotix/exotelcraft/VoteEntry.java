/*
 * Renders one row of a vote list: wrapped vote text on the left, the remaining time right-aligned,
 * and a background strip chosen by highlight and focus state. The entry keeps the VoteInfo it was
 * built with until hasVoteInfo re-reads it from VoteStorage by player id. A left click opens an
 * EffectSelectionScreen for that vote. Static comparators order highlighted entries first, then by
 * name, then by player id.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;

import org.jetbrains.annotations.Nullable;

public class VoteEntry extends AbstractEntryList.Entry<VoteEntry> {
    private static String[] strings = new String[1];
    public static final Comparator<VoteEntry> BY_ID;
    public static final Comparator<VoteEntry> BY_REMAINING_TIME;
    public static final Comparator<VoteEntry> BY_NAME;
    public static final Comparator<VoteEntry> BY_HIGHLIGHT;
    public static final Comparator<VoteEntry> DEFAULT_ORDER;
    private final Minecraft minecraft;
    private final VoteScreen2 icons;
    private final VoteStorage voteManager;
    private final UUID playerId;
    @Nullable
    private VoteStorage.VoteInfo voteInfo;
    private final String name;
    private final boolean highlighted;
    private final MultiLineLabel label;
    @Nullable
    private final Tooltip tooltip;

    public boolean hasVoteInfo() {
        this.voteInfo = this.voteManager.getVote(this.playerId);
        return this.voteInfo != null;
    }

    private long getRemainingTime() {
        if (this.voteInfo == null) {
            return 0L;
        } else {
            // With no loaded level the game time counts as 0, and a negative time left is clamped
            // to 0.
            long currentTick = this.minecraft.level != null ? this.minecraft.level.getGameTime() : 0L;
            return Math.max(0L, this.voteInfo.getTimeLeft(currentTick));
        }
    }

    @Override
    public void renderContent(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float deltaTick) {
        // The cast requires the GuiGraphics passed in to also implement ExoGraphicsRenderer,
        // otherwise it throws ClassCastException.
        ExoGraphicsRenderer graphicsRenderer = (ExoGraphicsRenderer) graphics;
        // The texture row starts at v = 69 for a highlighted entry that is focused or hovered, 36
        // for an idle highlighted one, and 102 when it is not highlighted or has no vote.
        int backgroundOffset = this.highlighted && this.voteInfo != null
                ? (this.isFocused() || hovered ? 33 : 0)
                : 66;
        graphicsRenderer.blitTextureScaled(
                VoteScreen2.BACKGROUND_TEXTURE, left, top, 0.0F,
                36 + backgroundOffset, 220, 33,
                256, 256
        );
        int textX = left + 4;
        int textY = top + 4;
        this.label.visitLines(TextAlignment.LEFT, textX, textY, this.minecraft.font.lineHeight, graphics.textRenderer());
        String remainingText = this.formatRemaining();
        int remainingWidth = this.minecraft.font.width(remainingText);
        // Right-aligns the time with a 4-pixel margin: left 10, width 220 and text width 30 give x
        // = 14 + 182 = 196, so the text ends at 226, 4 short of 230.
        int remainingX = textX + (width - remainingWidth - 8);
        graphics.drawString(this.minecraft.font, remainingText, remainingX, textY, -1, false);
        if (hovered && this.tooltip != null) {
            graphics.setTooltipForNextFrame(this.tooltip.toCharSequence(this.minecraft), mouseX, mouseY);
        }
    }

    @Override
    public Component narrationTitle() {
        return Component.literal(strings[0]);
    }

    public VoteEntry(Minecraft minecraft, VoteScreen2 icons, boolean hasInteracted, int width, UUID playerId, VoteStorage voteManager, VoteStorage.VoteInfo voteInfo, @Nullable Tooltip tooltip) {
        this.minecraft = minecraft;
        this.icons = icons;
        this.playerId = playerId;
        this.voteManager = voteManager;
        this.voteInfo = voteInfo;
        this.highlighted = hasInteracted;
        this.tooltip = tooltip;
        this.name = voteInfo.getText().getString();
        String remainingText = this.formatRemaining();
        int remainingSize = minecraft.font.width(remainingText);
        // The label width is fixed once from the time text at construction, 8 pixels of padding
        // included; later renders do not re-wrap it.
        int labelWidth = width - remainingSize - 8;
        this.label = MultiLineLabel.create(minecraft.font, Component.translatable(voteInfo.getText().getString()), labelWidth);
    }

    private String formatRemaining() {
        // Converts ticks at 20 per second, after narrowing the long to int.
        return StringUtil.formatTickDuration((int) this.getRemainingTime(), 20.0F);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // A left click is consumed even when no vote is loaded; opening the screen needs
        // minecraft.player to be set.
        if (event.button() == 0) {
            if (this.voteInfo != null) {
                this.minecraft.setScreen(new EffectSelectionScreen(this.minecraft.player.inventoryMenu, this.minecraft.player.getInventory(), this.playerId, this.voteManager, this.voteInfo));
            }

            return true;
        } else {
            return super.mouseClicked(event, doubleClick);
        }
    }

    static {
        initStrings();
        BY_ID = Comparator.comparing(e -> e.playerId);
        // Reads the game time at each comparison, so the order depends on when the sort runs.
        BY_REMAINING_TIME = Comparator.comparing(entry -> entry.getRemainingTime());
        BY_NAME = Comparator.comparing(entry -> entry.name);
        // Highlighted entries map to 0 and sort before the rest; DEFAULT_ORDER breaks ties by
        // name, then by player UUID.
        BY_HIGHLIGHT = Comparator.comparing(entry -> entry.highlighted ? 0 : 1);
        DEFAULT_ORDER = BY_HIGHLIGHT.thenComparing(BY_NAME).thenComparing(BY_ID);
    }

    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0xd0a6531692d50216L ^ 0xd0a6531692d5623aL, 1418013986 ^ 0x8c255e73);
    }

    // Decodes an obfuscated string constant
    private static String decode(char[] chars, long key, int seed) {
        int mask = -154641276 ^ 1502201559 ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 255;
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= shift;
        }
        return new String(chars);
    }
}
