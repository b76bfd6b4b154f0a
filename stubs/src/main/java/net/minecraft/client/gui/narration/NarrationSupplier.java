// Stand-in for Minecraft's NarrationSupplier: only the members this mod uses.
package net.minecraft.client.gui.narration;

public interface NarrationSupplier {
    void updateNarration(NarrationElementOutput output);
}
