package net.dorrotix.exotelcraft.client.gui.screens.bedrock.dialog;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.network.chat.Component;

// The Bedrock-style yes/no dialog: a confirm screen with its own button labels, answering through the callback
public class BedrockConfirmDialogScreen extends ConfirmScreen {
    /**
     * The callback receives true for the yes button and false for the no button; the two labels
     * only change the button text.
     */
    public BedrockConfirmDialogScreen(BooleanConsumer callback, Component title, Component message, Component yesButton, Component noButton) {
        super(callback, title, message, yesButton, noButton);
    }
}
