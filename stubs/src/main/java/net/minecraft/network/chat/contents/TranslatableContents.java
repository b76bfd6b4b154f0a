// Stand-in for Minecraft's TranslatableContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

public class TranslatableContents {
}
