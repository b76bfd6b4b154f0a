// Stand-in for Minecraft's SpriteIconButton: only the members this mod uses.
package net.minecraft.client.gui.components;

public class SpriteIconButton {
}
