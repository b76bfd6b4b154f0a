// Stand-in for Minecraft's SelectorContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

public class SelectorContents {
}
