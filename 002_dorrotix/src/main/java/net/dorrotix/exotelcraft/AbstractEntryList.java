/*
 * Provides screen-reader narration and keyboard focus movement for a scrolling list of entries
 * built on EntryListWidget2. Narration describes one entry, the hovered one or else the selected
 * one, with its position, and adds a usage hint while the list has focus. Focus requests return a
 * path from this list down to a single entry: arrow keys move between entries once the list is
 * focused, and a list that is gaining focus starts at its selected entry. Each Entry subclass
 * supplies the title that is read out for it.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.narration.NarrationSupplier;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public abstract class AbstractEntryList<E extends AbstractEntryList.Entry<E>> extends EntryListWidget2<E> {
    /**
     * Set once in the static block below. Static initializers run in textual order, so the array
     * on the next line is allocated before initStrings fills it; moving the static block above
     * that field would make initStrings hit a null array.
     */
    private static final Component usageText;
    private static String[] strings = new String[1];

    static {
        initStrings();
        usageText = Component.translatable(strings[0]);
    }

    // Decodes an obfuscated string in place using a rolling key.
    private static String decode(char[] chars, long k, int i) {
        // Each char is XORed with a value recomputed from the previous value, the index, the array
        // length, k and a rotating i, and the result is written back into the passed array.
        int sh = (421219902 ^ 0x89812a1f) ^ i;
        for (int index = 0; index < chars.length; index++) {
            int mixed = sh ^ (int) k ^ ~index;
            int offset = i - index * chars.length;
            sh = index + (-(mixed ^ offset) * i & ~index);
            chars[index] = (char) (chars[index] ^ sh);
            int shift = index & 0xFF;
            // Java uses only the low five bits of an int shift count, so this is a left rotation
            // by index mod 32; at index 0 the shift is 0 and i is unchanged.
            i = (i << shift) | (i >>> -shift);
            k ^= shift;
        }
        return new String(chars);
    }

    public AbstractEntryList(Minecraft minecraft, int width, int height, int contentSpacing, int borderSize, int itemHeight) {
        super(minecraft, width, height, contentSpacing, borderSize, itemHeight);
    }

    private static void initStrings() {
        strings[0] = decode("".toCharArray(), 0x2DC36683157953D0L ^ 0x2DC366831579117EL, -21335911 ^ -1315406169);
    }

    @Override
    public void updateNarration(NarrationElementOutput output) {
        // The hovered entry takes priority over the selected one, and at most one entry is
        // narrated; its position goes into a nested output so it stays separate from the entry's
        // title.
        E entry = this.getHoveredEntry();
        if (entry != null) {
            this.narrateEntryPosition(output.nest(), entry);
            entry.updateNarration(output);
        } else {
            entry = this.getSelectedEntry();
            if (entry != null) {
                this.narrateEntryPosition(output.nest(), entry);
                entry.updateNarration(output);
            }
        }

        // The usage hint depends only on focus, so it is added even when no entry was narrated.
        if (this.isFocused()) {
            output.add(NarratedElementType.USAGE, usageText);
        }
    }

    @Override
    public @Nullable ComponentPath nextFocusPath(FocusNavigationEvent event) {
        // An empty list offers no focus path, so it cannot take focus.
        if (this.getEntryCount() == 0) {
            return null;
        } else if (this.isFocused() && event instanceof FocusNavigationEvent.ArrowNavigation) {
            FocusNavigationEvent.ArrowNavigation arrowNavigation = (FocusNavigationEvent.ArrowNavigation)event;
            E entry = this.findNextEntry(arrowNavigation.direction());
            return entry != null ? ComponentPath.path(this, ComponentPath.leaf(entry)) : null;
        } else if (!this.isFocused()) {
            E entry = this.getSelectedEntry();
            if (entry == null) {
                entry = this.findNextEntry(event.getVerticalDirectionForInitialFocus());
            }

            return entry == null ? null : ComponentPath.path(this, ComponentPath.leaf(entry));
        } else {
            return null;
        }
    }

    /**
     * Subclasses only need to supply narrationTitle; updateNarration narrates it as the entry's
     * TITLE.
     */
    public abstract static class Entry<E extends AbstractEntryList.Entry<E>> extends EntryListWidget2.Entry<E> implements NarrationSupplier {
        public abstract Component narrationTitle();

        public void updateNarration(NarrationElementOutput output) {
            output.add(NarratedElementType.TITLE, this.narrationTitle());
        }
    }
}
