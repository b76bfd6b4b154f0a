// Stand-in for Minecraft's NarrationElementOutput: only the members this mod uses.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void add(NarratedElementType type, Component contents);

    default void add(NarratedElementType type, Component... contents) {
        for (Component c : contents) this.add(type, c);
    }

    NarrationElementOutput nest();
}
