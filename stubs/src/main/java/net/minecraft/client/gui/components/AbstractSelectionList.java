// Stand-in for Minecraft's AbstractSelectionList: only the members this mod uses.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> extends AbstractContainerWidget {
    protected final Minecraft minecraft;
    protected final int defaultEntryHeight;
    private final List<E> children = new ArrayList<>();
    private E selected;
    protected boolean centerListVertically = true;

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y, int defaultEntryHeight) {
        super(0, y, width, height, Component.empty(), AbstractScrollArea.defaultSettings(defaultEntryHeight / 2));
        this.minecraft = minecraft;
        this.defaultEntryHeight = defaultEntryHeight;
    }

    @Override
    public List<E> children() { return this.children; }

    protected int addEntry(E entry) {
        this.children.add(entry);
        return this.children.size() - 1;
    }

    public void clearEntries() { this.children.clear(); }

    protected int getItemCount() { return this.children.size(); }
    public E getSelected() { return this.selected; }
    public void setSelected(E selected) { this.selected = selected; }


    public int getRowWidth() { return 220; }

    @Override
    protected int contentHeight() { return this.children.size() * this.defaultEntryHeight; }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        private int x;
        private int y;
        private int width;
        private int height;

        /**
         * Entry bounds are never assigned in this stub, so each getter gives 0; Minecraft reports
         * the laid-out row's content area.
         */
        public int getContentX() { return this.x; }
        public int getContentY() { return this.y; }
        public int getContentWidth() { return this.width; }
        public int getContentHeight() { return this.height; }

        public void renderContent(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {}
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {}

        @Override
        public void setFocused(boolean focused) {}

        /**
         * Always false here; Minecraft checks whether the list's focused child is this entry.
         */
        @Override
        public boolean isFocused() { return false; }
    }
}
