// Stand-in for Minecraft's PresetEditor: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.client.gui.screens.Screen;

public interface PresetEditor {
    Screen createEditScreen(CreateWorldScreen parent, WorldCreationContext settings);
}
