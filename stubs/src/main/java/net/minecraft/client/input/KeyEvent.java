// Stand-in for Minecraft's KeyEvent: only the members this mod uses.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) implements InputWithModifiers {
    public int shortcutKey() { return this.key; }
    public int getDigit() { return this.key >= 48 && this.key <= 57 ? this.key - 48 : -1; }
    public boolean isSelection() { return this.key == 257 || this.key == 32 || this.key == 335; }
    public boolean isCycleFocus() { return this.key == 258; }
    public boolean isUp() { return this.key == 265; }
    public boolean isDown() { return this.key == 264; }
    public boolean isSelectAll() { return this.key == 65 && this.hasControlDown() && !this.hasShiftDown(); }
    public boolean isCopy() { return this.key == 67 && this.hasControlDown() && !this.hasShiftDown(); }
    public boolean isPaste() { return this.key == 86 && this.hasControlDown() && !this.hasShiftDown(); }
    public boolean isCut() { return this.key == 88 && this.hasControlDown() && !this.hasShiftDown(); }
}
