/*
 * Moves the owner screen forward one page, stopping at the last page, and calls refresh on every
 * press.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

final class NextEffectPageButton extends EffectSelectionScreen.PagerButton {

	private EffectSelectionScreen owner;

	NextEffectPageButton(EffectSelectionScreen owner, int x, int y, Component message) {
		super(x, y, message, 32);
		this.owner = owner;
	}

	@Override
	public final void onPress(@NotNull InputWithModifiers input) {
		// If pages is empty, size() - 1 is -1, so the index does not move.
		if (this.owner.pageIndex < this.owner.pages.size() - 1) {
			this.owner.pageIndex++;
		}

		this.owner.refresh();
	}
}
