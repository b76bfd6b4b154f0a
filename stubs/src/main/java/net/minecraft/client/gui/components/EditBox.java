// Stand-in for Minecraft's EditBox: only the members this mod uses.
package net.minecraft.client.gui.components;

public class EditBox {
}
