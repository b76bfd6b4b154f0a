// Stand-in for Minecraft's ExperienceBar: only the members this mod uses.
package net.minecraft.client.gui.contextualbar;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ExperienceBar implements ContextualBar {
    private final Minecraft minecraft;

    public ExperienceBar(Minecraft minecraft) { this.minecraft = minecraft; }

    /**
     * Both methods draw nothing in this stub, while Minecraft's experience bar draws the player's
     * experience progress.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {}

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {}
}
