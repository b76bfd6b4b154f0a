// Stand-in for Minecraft's Tooltip: only the members this mod uses.
package net.minecraft.client.gui.components;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Tooltip {
    private final Component message;
    private final Component narration;

    private Tooltip(Component message, Component narration) {
        this.message = message;
        this.narration = narration;
    }

    public static Tooltip create(Component message) { return new Tooltip(message, message); }
    public static Tooltip create(Component message, Component narration) { return new Tooltip(message, narration); }

    /**
     * Gives the whole message as one line, while Minecraft wraps it to the tooltip width.
     */
    public List<FormattedCharSequence> toCharSequence(Minecraft minecraft) { return List.of(this.message.getVisualOrderText()); }
}
