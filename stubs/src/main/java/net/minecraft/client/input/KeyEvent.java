// Stand-in for Minecraft's KeyEvent: only the members this mod uses.
package net.minecraft.client.input;

public class KeyEvent {
}
