// Stand-in for Minecraft's EditBox: only the members this mod uses.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class EditBox extends AbstractWidget {
    public static final Style SEARCH_HINT_STYLE = Style.EMPTY;
    private final Font font;
    private String value = "";
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String getValue() { return this.value; }
    /**
     * Only stores the text, while Minecraft also caps its length and calls the responder.
     */
    public void setValue(String value) { this.value = value; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public void setHint(Component hint) { this.hint = hint; }
}
