// Stand-in for Minecraft's ConfirmExperimentalFeaturesScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.worldselection;

public class ConfirmExperimentalFeaturesScreen {
}
