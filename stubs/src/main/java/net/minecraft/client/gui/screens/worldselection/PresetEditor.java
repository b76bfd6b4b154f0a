// Stand-in for Minecraft's PresetEditor: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;

public class PresetEditor {
    public Screen createEditScreen(CreateWorldScreen parent, WorldCreationContext settings) { return null; }
}
