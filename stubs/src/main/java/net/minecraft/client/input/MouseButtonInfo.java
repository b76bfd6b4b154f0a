// Stand-in for Minecraft's MouseButtonInfo: only the members this mod uses.
package net.minecraft.client.input;

public record MouseButtonInfo(int button, int modifiers) implements InputWithModifiers {
}
