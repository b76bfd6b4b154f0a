package net.dorrotix.exotelcraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

// The Bedrock-style text box: an EditBox that can take over the text of the box it replaces and is ticked by its tab
public class BedrockEditBox extends EditBox {
    public BedrockEditBox(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, null, message);
    }

    public BedrockEditBox(Font font, int x, int y, int width, int height, @Nullable EditBox previous, Component message) {
        super(font, x, y, width, height, message);
        if (previous != null) this.setValue(previous.getValue());
    }

    public void tick() {
    }
}
