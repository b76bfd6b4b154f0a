// Stand-in for Minecraft's ContainerObjectSelectionList: only the members this mod uses.
package net.minecraft.client.gui.components;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> implements ContainerEventHandler {
        private GuiEventListener focused;
        private boolean dragging;

        public abstract List<? extends NarratableEntry> narratables();

        @Override
        public boolean isDragging() { return this.dragging; }

        @Override
        public void setDragging(boolean dragging) { this.dragging = dragging; }

        @Override
        public GuiEventListener getFocused() { return this.focused; }

        /**
         * Only stores the listener, unlike Minecraft, which also unfocuses the old child and
         * focuses the new one.
         */
        @Override
        public void setFocused(GuiEventListener focused) { this.focused = focused; }

        @Override
        public void setFocused(boolean focused) {}

        @Override
        public boolean isFocused() { return this.focused != null; }
    }
}
