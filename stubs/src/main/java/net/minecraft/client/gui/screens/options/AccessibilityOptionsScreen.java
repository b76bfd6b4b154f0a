// Stand-in for Minecraft's AccessibilityOptionsScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.options;

public class AccessibilityOptionsScreen {
}
