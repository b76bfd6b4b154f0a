/*
 * Draws one row of a vote list: the vote's text wrapped on the left, its remaining time
 * right-aligned, and a background slice that shows whether the vote is active, hovered or focused.
 * The entry keeps the vote's UUID and the storage it came from, so refreshEffectInstance can fetch
 * the vote again. Once the vote is gone, the row draws the inactive background and a zero
 * duration. A right click opens an EffectSelectionScreen for the vote. The static comparators let
 * the list sort entries, and DEFAULT_ORDER is the combined order.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ActiveTextCollector;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.TextAlignment;
import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringUtil;

import org.jetbrains.annotations.Nullable;

public class EffectListEntry extends AbstractChoiceList.ChoiceEntry<EffectListEntry> {
    public static final Comparator<EffectListEntry> BY_UUID = Comparator.comparing(entry -> entry.uuid);
    public static final Comparator<EffectListEntry> BY_DURATION = Comparator.comparing(EffectListEntry::getDuration);
    public static final Comparator<EffectListEntry> BY_NAME = Comparator.comparing(entry -> entry.effectName);
    /**
     * Active entries map to 0 and inactive ones to 1, so ascending order puts active entries
     * first.
     */
    public static final Comparator<EffectListEntry> BY_ACTIVE = Comparator.comparing(entry -> entry.active ? 0 : 1);
    /**
     * Assigned in the static block after initStrings. Static fields initialize in source order, so
     * the BY_ comparators already exist by then. It sorts active entries first, then by name, and
     * uses the UUID as a final tiebreaker so entries with equal names still sort the same way each
     * time.
     */
    public static final Comparator<EffectListEntry> DEFAULT_ORDER;
    private final Minecraft minecraft;
    private final VoteScreen owner;
    private final UUID uuid;
    private final VoteStorage effectManager;
    @Nullable
    private VoteStorage.VoteInfo effectInstance;
    private final boolean active;
    @Nullable
    private final Tooltip tooltip;
    private final MultiLineLabel label;
    private final String effectName;
    private static String[] strings;

    public EffectListEntry(Minecraft minecraft, VoteScreen owner, boolean active, int width, UUID uuid, VoteStorage effectManager, VoteStorage.VoteInfo effectInstance, @Nullable Tooltip tooltip) {
        this.minecraft = minecraft;
        this.owner = owner;
        this.uuid = uuid;
        this.effectManager = effectManager;
        this.effectInstance = effectInstance;
        this.active = active;
        this.tooltip = tooltip;
        this.effectName = effectInstance.getText().getString();
        String durationText = this.getDurationText();
        // Width left for the label after the duration text and an 8-pixel gap. For example, a
        // 220-wide row with a 24-pixel duration leaves 188. The label is wrapped only once, here,
        // using the duration text as it reads at construction.
        int labelWidth = width - minecraft.font.width(durationText) - 8;
        this.label = MultiLineLabel.create(minecraft.font, Component.translatable(effectInstance.getText().getString()), labelWidth);
    }

    @Override
    public void render(GuiGraphicsExtractor graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        GuiGraphicsExtension extension = (GuiGraphicsExtension)graphics;
        // Chooses the texture row: 0 for an active vote at rest, 33 when the row is focused or
        // hovered, and 66 when the entry is inactive or the vote is gone. Adding 36 gives v
        // offsets of 36, 69 and 102 for the 220x33 slice.
        int offset = (this.active && this.effectInstance != null) ? (!this.isFocused() && !hovered ? 0 : 33) : 66;
        extension.blit(VoteScreen.PANEL_TEXTURE, left, top, 0.0F, offset + 36, 220, 33, 256, 256);
        int textX = left + 4;
        int textY = top + 4;
        ActiveTextCollector collector = graphics.textRenderer();
        // Lines are drawn 9 pixels apart, starting 4 pixels in from the row's top-left corner.
        this.label.visitLines(TextAlignment.LEFT, textX, textY, 9, collector);
        String durationText = this.getDurationText();
        int durationWidth = this.minecraft.font.width(durationText);
        // Places the duration 4 pixels inside the row's right edge, because textX is already 4
        // past left and 8 is subtracted. The value -1 is opaque white, and no shadow is drawn.
        graphics.text(this.minecraft.font, durationText, textX + width - durationWidth - 8, textY, -1, false);
        if (hovered && this.tooltip != null) {
            graphics.setTooltipForNextFrame(this.tooltip.toCharSequence(this.minecraft), mouseX, mouseY);
        }

    }

    private String getDurationText() {
        // Turns ticks into a time string at 20 ticks per second. The long duration is narrowed to
        // int first.
        return StringUtil.formatTickDuration((int)this.getDuration(), 20.0F);
    }

    /**
     * Remaining ticks of the vote, never negative. It is 0 when the vote is gone, and game time 0
     * is used when no level is loaded.
     */
    private long getDuration() {
        if (this.effectInstance == null) {
            return 0L;
        } else {
            long gameTime = this.minecraft.level != null ? this.minecraft.level.getGameTime() : 0L;
            return Math.max(0L, this.effectInstance.getTimeLeft(gameTime));
        }
    }

    @Override
    public Component getTitle() {
        return Component.literal(strings[0]);
    }

    public boolean refreshEffectInstance() {
        // Looks the vote up again by UUID. A false result means storage no longer holds it, and
        // the row then renders as inactive.
        this.effectInstance = this.effectManager.getVote(this.uuid);
        return this.effectInstance != null;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Button 1 is the right mouse button. The click is consumed even when no vote is attached,
        // so a right click never reaches the superclass.
        if (event.button() == 1) {
            if (this.effectInstance != null) {
                // Reads minecraft.player's inventory menu and inventory, so a player must be
                // present when this runs.
                this.minecraft.gui.setScreen(new EffectSelectionScreen(this.minecraft.player.inventoryMenu, this.minecraft.player.getInventory(), this.uuid, this.effectManager, this.effectInstance));
            }

            return true;
        } else {
            return super.mouseClicked(event, doubleClick);
        }
    }

    // Decodes an obfuscated string constant
    private static String decrypt(char[] chars, long key, int seed) {
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decrypt("".toCharArray(), 0x8de3f125391d5b84L ^ 0xaf1bf399d0aa2c28L,
                1910780948);
    }

    private static void initStrings() {
        strings = new String[1];
        fillStrings();
    }

    static {
        initStrings();
        DEFAULT_ORDER = BY_ACTIVE.thenComparing(BY_NAME).thenComparing(BY_UUID);
    }
}
