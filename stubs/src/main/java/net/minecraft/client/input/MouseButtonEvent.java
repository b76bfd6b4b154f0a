// Stand-in for Minecraft's MouseButtonEvent: only the members this mod uses.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) implements InputWithModifiers {
    public int button() { return this.buttonInfo.button(); }
    @Override
    public int modifiers() { return this.buttonInfo.modifiers(); }
}
