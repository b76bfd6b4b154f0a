/*
 * Checks that drawing a TitledScreen twice adds its back button only once. After a resize rebuilds
 * the widgets, the next draw must add exactly one button again.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

// TitledScreen adds its back button when it is first drawn.
class BackButtonTest {
    @AfterEach
    void resetFont() {
        // The font is a field on the shared client instance, so clearing it stops later tests from
        // seeing this stub.
        Minecraft.getInstance().font = null;
    }

    @Test
    void theBackButtonIsAddedOnceAndAgainAfterTheWidgetsAreRebuilt() {
        Minecraft.getInstance().font = new Font();
        TitledScreen titled = new TitledScreen(Component.literal("Title"), null);
        titled.init(200, 100);
        GuiGraphicsExtractor extractor = new GuiGraphicsExtractor(Minecraft.getInstance(), 200, 100);
        titled.extractRenderState(extractor, 0, 0, 0);
        // The second draw must find the button already present and add nothing.
        titled.extractRenderState(extractor, 0, 0, 0);
        assertEquals(1, titled.children().size());
        // Resizing rebuilds the widgets and drops the button, so the next draw has to add it back.
        titled.resize(300, 100);
        titled.extractRenderState(extractor, 0, 0, 0);
        assertEquals(1, titled.children().size());
    }
}
