// Stand-in for Minecraft's NoticeWithLinkScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class NoticeWithLinkScreen {
}
