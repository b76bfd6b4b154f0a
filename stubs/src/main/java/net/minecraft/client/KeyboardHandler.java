// Stand-in for Minecraft's KeyboardHandler: only the members this mod uses.
package net.minecraft.client;

public class KeyboardHandler {
    /**
     * Memory only; Minecraft uses the system clipboard.
     */
    private String clipboard = "";

    public String getClipboard() { return this.clipboard; }
    public void setClipboard(String text) { this.clipboard = text; }
}
