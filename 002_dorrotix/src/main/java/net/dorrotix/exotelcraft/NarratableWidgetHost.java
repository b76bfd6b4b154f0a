/*
 * Contract for a screen element that exposes a title, a texture and a bounds setter, and iterates
 * its child widgets. onDismiss defaults to doing nothing.
 */
package net.dorrotix.exotelcraft;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public interface NarratableWidgetHost {
    Component getTitle();

    void setRectangle(ScreenRectangle rectangle);

    void forEachChild(Consumer<AbstractWidget> consumer);

    Identifier getTexture();

    default void onDismiss() {
    }
}
