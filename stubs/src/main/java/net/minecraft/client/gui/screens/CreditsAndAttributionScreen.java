// Stand-in for Minecraft's CreditsAndAttributionScreen: only the members this mod uses.
package net.minecraft.client.gui.screens;

public class CreditsAndAttributionScreen {
}
