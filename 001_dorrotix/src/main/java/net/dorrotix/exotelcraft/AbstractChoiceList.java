/*
 * Provides a list widget base whose entries each supply a title, handling keyboard focus entry and
 * screen-reader narration. Focus navigation picks an entry, either by arrow movement while focused
 * or by selection or direction when focus arrives. Narration prefers the hovered entry, falls back
 * to the selected one, and adds a usage hint while focused. The static block fills the string
 * table before the hint is built from it.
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

public abstract class AbstractChoiceList<E extends AbstractChoiceList.ChoiceEntry<E>> extends EntryListWidget5<E> {
	private static final Component USAGE_HINT;
	private static String[] stringTable;

	static {
		// Must run before the next line reads stringTable[0], which would otherwise be a null
		// array.
		initStringTable();
		USAGE_HINT = Component.translatable(stringTable[0]);
	}

	public AbstractChoiceList(Minecraft minecraft, int i, int j, int k, int l, int m) {
		super(minecraft, i, j, k, l, m);
	}

	@Nullable
	@Override
	public ComponentPath nextFocusPath(FocusNavigationEvent focusNavigationEvent) {
		// An empty list yields no focus path at all.
		if (this.getItemCount() == 0) {
			return null;
		}
		// While focused, arrows move between entries; reaching an end gives null, so the list
		// offers no further path.
		if (this.isFocused() && focusNavigationEvent instanceof FocusNavigationEvent.ArrowNavigation arrowNavigation) {
			AbstractChoiceList.ChoiceEntry entry = (AbstractChoiceList.ChoiceEntry)this.getNextEntry(arrowNavigation.direction());
			if (entry != null) {
				return ComponentPath.path(this, ComponentPath.leaf(entry));
			}
			return null;
		}
		// On first entry into the list, the current selection wins; only without one is the edge
		// entry in the event's vertical direction chosen.
		if (!this.isFocused()) {
			AbstractChoiceList.ChoiceEntry entry = (AbstractChoiceList.ChoiceEntry)this.getSelected();
			if (entry == null) {
				entry = (AbstractChoiceList.ChoiceEntry)this.getNextEntry(focusNavigationEvent.getVerticalDirectionForInitialFocus());
			}

			if (entry == null) {
				return null;
			}
			return ComponentPath.path(this, ComponentPath.leaf(entry));
		}

		// A focused list receiving a non-arrow event offers no path.
		return null;
	}

	public void updateNarration(NarrationElementOutput narrationElementOutput) {
		AbstractChoiceList.ChoiceEntry entry = (AbstractChoiceList.ChoiceEntry)this.getHovered();
		if (entry != null) {
			// List-level narration goes into a nested output first; the entry then adds its title
			// to the outer output.
			this.updateNarration2(narrationElementOutput.nest(), (E)entry);
			entry.updateNarration(narrationElementOutput);
		} else {
			entry = (AbstractChoiceList.ChoiceEntry)this.getSelected();
			if (entry != null) {
				this.updateNarration2(narrationElementOutput.nest(), (E)entry);
				entry.updateNarration(narrationElementOutput);
			}
		}

		if (this.isFocused()) {
			// The hint is added only while focused, after any entry narration.
			narrationElementOutput.add(NarratedElementType.USAGE, USAGE_HINT);
		}

	}

	// Decodes an entry of the obfuscated string table.
	private static String decryptString2(char[] chars, long key, int seed) {
		// Each character is XORed with the rolling value, the low 32 bits of the key and the
		// complement of its index; the rolling value and key both change per step.
		int rotation = seed;

		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= rotation ^ (int)key ^ ~i;
			rotation = Integer.rotateLeft(rotation, 3) ^ i * 1850440538;
			key ^= (long)i;
		}

		return new String(chars);
	}

	private static void fillStringTable() {
		// The key argument is the XOR of the two constants.
		stringTable[0] = decryptString2((""
			.toCharArray()), 0x897ff92369350570L ^ 0x2e93c36adb01a97L, 2034974589);
	}

	private static void initStringTable() {
		// Size one matches the single index used.
		stringTable = new String[1];
		fillStringTable();
	}

	/**
	 * Entries contribute their title under the TITLE narration type.
	 */
	public abstract static class ChoiceEntry<E extends AbstractChoiceList.ChoiceEntry<E>> extends EntryListWidget5.Entry<E> implements NarrationSupplier {
		public abstract Component getTitle();

		@Override
		public void updateNarration(NarrationElementOutput narrationElementOutput) {
			narrationElementOutput.add(NarratedElementType.TITLE, this.getTitle());
		}
	}
}
