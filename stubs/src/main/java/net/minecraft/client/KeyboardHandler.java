// Stand-in for Minecraft's KeyboardHandler: only the members this mod uses.
package net.minecraft.client;

public class KeyboardHandler {
}
