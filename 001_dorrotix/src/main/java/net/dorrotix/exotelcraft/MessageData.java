/*
 * Holds a chat component, a count and an optional tooltip in final fields; the two-argument
 * constructor leaves the tooltip null.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.network.chat.Component;

import org.jspecify.annotations.Nullable;

public class MessageData {
    public final Component component;
    public final int count;
    public final @Nullable Component tooltip;

    public MessageData(Component component, int count) {
        this(component, count, null);
    }

    public MessageData(Component component, int count, @Nullable Component tooltip) {
        this.component = component;
        this.count = count;
        this.tooltip = tooltip;
    }
}
