// Stand-in for Minecraft's NarratableEntry: only the members this mod uses.
package net.minecraft.client.gui.narration;

import net.minecraft.client.gui.components.events.GuiEventListener;

public interface NarratableEntry extends GuiEventListener, NarrationSupplier {
    NarrationPriority narrationPriority();

    default boolean isActive() { return true; }

    enum NarrationPriority {
        NONE, HOVERED, FOCUSED
    }
}
