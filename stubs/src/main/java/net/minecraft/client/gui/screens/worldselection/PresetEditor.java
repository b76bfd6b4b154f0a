// Stand-in for Minecraft's PresetEditor: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class PresetEditor {
}
