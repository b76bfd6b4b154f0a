/*
 * Presents a loaded layout element as a tab. The title and icon are returned as given, and child
 * widgets are reached by visiting the element. Placing the tab lays out the element and then
 * aligns it inside the given rectangle.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

// A tab built from a JSON layout: a title, an optional icon and the loaded layout element as its content
public class LayoutElementWrapper implements NarratableWidgetHost {
    private final Component title;
    private final Identifier icon;
    private final LayoutElement element;

    public LayoutElementWrapper(Component title, Identifier icon, LayoutElement element) {
        this.title = title;
        this.icon = icon;
        this.element = element;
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
        this.element.visitWidgets(consumer);
    }

    @Override
    public void setRectangle(ScreenRectangle rectangle) {
        // A layout must arrange its children first, so that its own size is known before the
        // alignment below uses it.
        if (this.element instanceof Layout layout) {
            layout.arrangeElements();
        }
        // Centred horizontally and placed a sixth of the way down the free vertical space.
        FrameLayout.alignInRectangle(this.element, rectangle, 0.5F, 0.16666667F);
    }
}
