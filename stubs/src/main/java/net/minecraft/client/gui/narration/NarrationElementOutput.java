// Stand-in for Minecraft's NarrationElementOutput: only the members this mod uses.
package net.minecraft.client.gui.narration;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

public class NarrationElementOutput {
    private final List<Component> entries = new ArrayList<>();

    public void add(NarratedElementType type, Component contents) { this.entries.add(contents); }

    public void add(NarratedElementType type, Component... contents) {
        for (Component c : contents) this.add(type, c);
    }

    /**
     * The returned output is unlinked here, so nested entries are lost.
     */
    public NarrationElementOutput nest() { return new NarrationElementOutput(); }
}
