/*
 * Holds a titled, icon-tagged group of widgets in a public GridLayout that callers fill. It
 * exposes them through the NarratableWidgetHost methods. forEachChild visits the layout's widgets,
 * and setRectangle lays the grid out and places it inside the given screen area.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class NamedEntry implements NarratableWidgetHost {
    private final Component title;
    private final Identifier icon;
    public final GridLayout layout = new GridLayout();

    public NamedEntry(Component title, Identifier rl) {
        this.title = title;
        this.icon = rl;
    }

    @Override
    public Component getTitle() {
        return this.title;
    }

    @Override
    public Identifier getTexture() {
        return this.icon;
    }

    @Override
    public void forEachChild(Consumer<AbstractWidget> consumer) {
        this.layout.visitWidgets(consumer);
    }

    @Override
    public void setRectangle(ScreenRectangle rectangle) {
        // Arranging first computes the grid's size from its children; aligning before that would
        // position it with a stale or zero size.
        this.layout.arrangeElements();
        // Centers the grid horizontally (0.5) and places it one sixth of the way down the
        // rectangle's spare vertical space.
        FrameLayout.alignInRectangle(this.layout, rectangle, 0.5F, 0.16666667F);
    }
}
