/*
 * Wraps a grid of widgets as a host that supplies a title and a background texture and lets
 * callers visit every widget in the grid. Placement happens in setRectangle, which sizes the
 * grid's cells first and then positions the whole grid inside the rectangle it is given.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GridScreenLayout implements NarratableWidgetHost {
    /**
     * Protected, so subclasses can fill the grid; forEachChild and setRectangle both work on this
     * one instance.
     */
    protected final GridLayout layout = new GridLayout();
    private final Component title;
    private final Identifier texture;

    public GridScreenLayout(Component title, Identifier texture) {
        this.title = title;
        this.texture = texture;
    }

    @Override
    public void forEachChild(Consumer<AbstractWidget> consumer) {
        this.layout.visitWidgets(consumer);
    }

    @Override
    public Identifier getTexture() {
        return this.texture;
    }

    @Override
    public void setRectangle(ScreenRectangle screenrectangle) {
        // Cells must be sized before alignment, because alignment uses the grid's overall size;
        // 0.5 centers it horizontally and 0.16666667 puts one sixth of the spare height above it.
        this.layout.arrangeElements();
        FrameLayout.alignInRectangle(this.layout, screenrectangle, 0.5F, 0.16666667F);
    }

    @Override
    public Component getTitle() {
        return this.title;
    }
}
