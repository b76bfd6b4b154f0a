// Stand-in for Minecraft's KeybindContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

public class KeybindContents {
}
