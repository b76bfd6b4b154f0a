// Stand-in for Minecraft's ReportingContext: only the members this mod uses.
package net.minecraft.client.multiplayer.chat.report;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ReportingContext {
    /**
     * Always false; no drafts.
     */
    public boolean hasDraftReport() { return false; }

    public void draftReportHandled(Minecraft minecraft, Screen screen, Runnable onQuit, boolean quitting) { onQuit.run(); }
}
