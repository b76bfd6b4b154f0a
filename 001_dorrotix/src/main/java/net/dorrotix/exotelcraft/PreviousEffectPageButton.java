/*
 * Moves the owner screen back one page, never below index 0, and calls refresh on every press.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

final class PreviousEffectPageButton extends EffectSelectionScreen.PagerButton {

	private EffectSelectionScreen owner;

	PreviousEffectPageButton(EffectSelectionScreen owner, int x, int y, Component message) {
		super(x, y, message, 0);
		this.owner = owner;
	}

	@Override
	public final void onPress(@NotNull InputWithModifiers input) {
		// On the first page the index stays at 0, but refresh still runs.
		if (this.owner.pageIndex > 0) {
			this.owner.pageIndex--;
		}

		this.owner.refresh();
	}
}
