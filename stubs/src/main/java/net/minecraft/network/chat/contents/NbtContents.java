// Stand-in for Minecraft's NbtContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

public class NbtContents {
}
