/*
 * Renders a layout of three red fields through LoomScreen's PatternGrid and LayoutSelectScreen's
 * DisplayWidget; nothing is asserted, so the test passes as long as neither call throws.
 */
package net.dorrotix.exotelcraft;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.DyeColor;

import org.junit.jupiter.api.Test;

// The door shop screens draw the selected layout as a grid of coloured fields.
class LayoutScreenTest {
    @Test
    void aLayoutWhoseLastRowIsShortIsDrawn() {
        LayoutMenu.FieldType red = new LayoutMenu.FieldType(DyeColor.RED, Component.literal("red"));
        // Three fields against a first Layout argument of 2 do not divide evenly, which gives the
        // short final row.
        List<LayoutMenu.Layout> layouts = List.of(new LayoutMenu.Layout(2, List.of(red, red, red)));
        // PatternGrid and DisplayWidget are inner classes, so each is created through a screen
        // instance; the graphics are 200 by 200, with mouse position and partial tick at zero.
        new LoomScreen(0, new Inventory(null), layouts).new PatternGrid()
                .extractWidgetRenderState(new GuiGraphicsExtractor(Minecraft.getInstance(), 200, 200), 0, 0, 0);
        new LayoutSelectScreen(0, new Inventory(null), layouts).new DisplayWidget()
                .renderWidget(new GuiGraphics(Minecraft.getInstance(), 200, 200), 0, 0, 0);
    }
}
