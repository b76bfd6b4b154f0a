// Stand-in for Minecraft's ScoreContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

public class ScoreContents {
}
