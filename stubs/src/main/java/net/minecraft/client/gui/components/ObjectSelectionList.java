// Stand-in for Minecraft's ObjectSelectionList: only the members this mod uses.
package net.minecraft.client.gui.components;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.narration.NarrationSupplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    public ObjectSelectionList(Minecraft minecraft, int x, int y, int width, int height, int itemHeight) {
        super(minecraft, x, y, width, height, itemHeight);
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> implements NarrationSupplier {
        public Component getNarration() { return Component.empty(); }

        @Override
        public void updateNarration(NarrationElementOutput output) {}

        public void renderRow(GuiGraphicsExtractor graphics, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {}

        public void renderEntry(GuiGraphics graphics, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {}

        public Component buildTooltip() { return null; }

        public Component narrationText() { return Component.empty(); }
    }

    public abstract static class ObjectSelectionListEntry<E extends ObjectSelectionListEntry<E>> extends Entry<E> {
        public List<TooltipLine> getTooltipLines() { return List.of(); }
        public List<TooltipLine> getStatusTooltip() { return List.of(); }
        public Identifier getPingIcon() { return null; }
        public Identifier getIconLocation() { return null; }
        public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {}
        public void renderContent(GuiGraphicsExtractor graphics, Font font, int x, int maxWidth, int y, int height) {}
        public void renderEntry(GuiGraphicsExtractor graphics, int index, int y, int x, int width, int height, boolean hovered, float partialTick) {}
        public void renderTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {}

        public record TooltipLine(Component text, float scale, int color) {}
    }
}
