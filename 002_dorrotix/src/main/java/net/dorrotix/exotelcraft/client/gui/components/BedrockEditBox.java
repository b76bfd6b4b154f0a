package net.dorrotix.exotelcraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

// The Bedrock-style text box: an EditBox that can take over the text of the box it replaces, tells its responder
// about each new value, keeps the hint for an empty box and is ticked by its tab
public class BedrockEditBox extends EditBox {
    private @Nullable Consumer<String> responder;
    private @Nullable Component hint;

    public BedrockEditBox(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, null, message);
    }

    public BedrockEditBox(Font font, int x, int y, int width, int height, @Nullable EditBox previous, Component message) {
        super(font, x, y, width, height, message);
        // Goes through this class's setValue, so the copied text reaches the responder path as a
        // typed value would.
        if (previous != null) this.setValue(previous.getValue());
    }

    public void setResponder(Consumer<String> responder) {
        super.setResponder(responder);
    }

    public void setHint(Component hint) {
        this.hint = hint;
        // The hint is kept here as well as being passed on to EditBox.
        super.setHint(hint);
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        if (this.responder != null) this.responder.accept(value);
    }

    /**
     * Does nothing, so the tab can tick the box every frame without changing it.
     */
    public void tick() {
    }
}
