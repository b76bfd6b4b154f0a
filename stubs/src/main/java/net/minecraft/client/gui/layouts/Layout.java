// Stand-in for Minecraft's Layout: only the members this mod uses.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;
import net.minecraft.client.gui.components.AbstractWidget;

public interface Layout extends LayoutElement {
    void visitChildren(Consumer<LayoutElement> consumer);

    @Override
    default void visitWidgets(Consumer<AbstractWidget> consumer) {
        this.visitChildren(child -> child.visitWidgets(consumer));
    }

    /**
     * Empty here; Minecraft arranges nested layouts.
     */
    default void arrangeElements() {}
}
