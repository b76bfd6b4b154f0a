/*
 * Implements a vote button on an EffectSelectionScreen that casts the player's connection to
 * ModVoteProvider and votes for the screen's selected entry. Each press stores the id that voteFor
 * returns. The callback writes the screen's statusMessage only when its id matches the stored one,
 * so replies to earlier presses are dropped.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.DataFixUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

final class EffectVoteButton extends EffectSelectionScreen.VoteButton {

	private int pendingVoteId;
	private EffectSelectionScreen owner;

	EffectVoteButton(EffectSelectionScreen owner, int x, int y, Component message) {
		super(x, y, message);
		this.owner = owner;
	}

	@Override
	public final void onPress(@NotNull InputWithModifiers input) {
		// With nothing selected, the press does nothing.
		if (this.owner.selectedVote != null) {
			VoteSlot supplier = this.owner.selectedVote.vote;
			this.pendingVoteId = ((ModVoteProvider) this.owner.minecraft.player.connection).voteFor(
				supplier,
				(voteId, error) -> {
					// A present error becomes a red copy of its message. When the error Optional
					// is empty, VOTE_FAILED_MESSAGE is used.
					if (voteId == this.pendingVoteId) {
						this.owner
							.statusMessage = (Component) DataFixUtils.orElse(
							error.map(
								message -> message.copy().withStyle(ChatFormatting.RED)
							),
							EffectSelectionScreen.VOTE_FAILED_MESSAGE
						);
					}
				}
			);
		}
	}
}
