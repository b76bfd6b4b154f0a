/*
 * Places a tab's widgets within the rectangle the host gives it. The widgets are made lazily on
 * the first layout, and each later call only resizes, moves and re-arranges the same
 * StackedLayout. forEachChild exposes whatever the layout holds at that moment.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

// A settings tab whose widgets sit in rows of a StackedLayout; initTab runs when the tab is first laid out
public abstract class BaseTab implements NarratableWidgetHost {
    protected final StackedLayout layout = new StackedLayout(0, 0);
    /**
     * Read once, when the tab is constructed.
     */
    protected Minecraft minecraft = Minecraft.getInstance();
    private boolean initialized;

    @Override
    public abstract Component getTitle();

    public void initTab() {
    }

    @Override
    public Identifier getTexture() {
        return null;
    }

    @Override
    public void forEachChild(Consumer<AbstractWidget> consumer) {
        this.layout.visitWidgets(consumer);
    }

    @Override
    public void setRectangle(ScreenRectangle rectangle) {
        // The flag makes initTab run only once, so later resizes do not add its widgets twice. It
        // runs before sizing, so the new widgets are arranged in this same call.
        if (!this.initialized) {
            this.initialized = true;
            this.initTab();
        }
        this.layout.width = rectangle.width();
        this.layout.height = rectangle.height();
        this.layout.setPosition(rectangle.left(), rectangle.top());
        this.layout.arrangeElements();
    }
}
