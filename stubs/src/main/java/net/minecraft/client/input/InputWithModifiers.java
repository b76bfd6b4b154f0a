// Stand-in for Minecraft's InputWithModifiers: only the members this mod uses.
package net.minecraft.client.input;

public class InputWithModifiers {
}
