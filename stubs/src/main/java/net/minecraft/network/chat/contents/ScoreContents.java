// Stand-in for Minecraft's ScoreContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record ScoreContents(String name, String objective) implements ComponentContents {
}
