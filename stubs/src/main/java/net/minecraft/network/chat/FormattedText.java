// Stand-in for Minecraft's FormattedText: only the members this mod uses.
package net.minecraft.network.chat;

public class FormattedText {
}
