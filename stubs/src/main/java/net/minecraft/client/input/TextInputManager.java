// Stand-in for Minecraft's TextInputManager: only the members this mod uses.
package net.minecraft.client.input;

public class TextInputManager {
    public void setTextInputArea(int x0, int y0, int x1, int y1) {}
}
