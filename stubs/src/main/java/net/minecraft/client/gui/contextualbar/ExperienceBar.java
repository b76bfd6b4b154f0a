// Stand-in for Minecraft's ExperienceBar: only the members this mod uses.
package net.minecraft.client.gui.contextualbar;

public class ExperienceBar {
}
