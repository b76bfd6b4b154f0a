// Stand-in for Minecraft's SelectorContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public class SelectorContents implements ComponentContents {
}
