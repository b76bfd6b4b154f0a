package net.dorrotix.exotelcraft;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.narration.NarrationSupplier;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * A selection list whose entries narrate themselves and draw an optional icon on the left, scaled
 * info lines in the middle, an optional status sprite on the right and right-aligned detail lines
 * before it (the newer screens' counterpart of {@link EntryListWidget4}).
 */
public abstract class ObjectSelectionList<E extends ObjectSelectionList.ObjectSelectionListEntry<E>> extends SelectableEntryList<E> {

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight, int itemSpacing) {
        super(minecraft, width, height, y, itemHeight, itemSpacing);
    }

    /** The hovered entry is narrated before the selected one, so narration follows the mouse. */
    @Override
    public void updateWidgetNarration(NarrationElementOutput output) {
        E entry = this.getHoveredEntry();
        if (entry == null) {
            entry = this.getSelected();
        }
        if (entry != null) {
            // The entry's position in the list is narrated before its own text.
            this.narrateEntryPosition(output.nest(), entry);
            entry.updateNarration(output);
        }
    }

    public abstract static class ObjectSelectionListEntry<E extends ObjectSelectionListEntry<E>> extends SelectableEntryList.Entry<E> implements NarrationSupplier {

        public abstract Component getNarration();

        public abstract List<TooltipLine> getInfoLines();

        @Override
        public void updateNarration(NarrationElementOutput output) {
            output.add(NarratedElementType.TITLE, this.getNarration());
        }

        /** Lines drawn right-aligned between the info lines and the status sprite. */
        public List<TooltipLine> getDetailLines() {
            return Collections.emptyList();
        }

        @Nullable
        public Identifier getIconLocation() {
            return null;
        }

        /** The status sprite drawn 10 by 8 at the right edge. */
        @Nullable
        public Identifier getPingIcon() {
            return null;
        }

        public void extractIcon(GuiGraphicsExtractor graphics, int x, int y, int size, int mouseX, int mouseY, boolean hovered, float partialTick) {
            Identifier texture = this.getIconLocation();
            if (texture != null) {
                // The whole texture is scaled into a size × size square.
                graphics.blit(RenderPipelines.GUI_TEXTURED, texture, x, y, 0.0F, 0.0F, size, size, size, size);
                // A 1-pixel outline just outside the icon.
                graphics.outline(x - 1, y - 1, size + 2, size + 2, 0xFF1E1E1F);
            }
        }

        /** Draws the info lines centred in the height, cutting a line short with "..." where it is too wide. */
        public void renderContent(GuiGraphicsExtractor graphics, Font font, int x, int maxWidth, int y, int height) {
            List<TooltipLine> lines = this.getInfoLines();
            if (lines.isEmpty()) {
                return;
            }
            // Starting at -1 drops the 1-pixel gap after the last line: two lines at scale 1 give
            // -1 + 9 + 9 = 17.
            float textHeight = -1.0F;
            for (TooltipLine line : lines) {
                textHeight += 8.0F * line.scale() + 1.0F;
            }
            float lineY = y + (height - textHeight) / 2.0F;
            for (TooltipLine line : lines) {
                Component text = line.component();
                // Width in unscaled font units: maxWidth 100 at scale 0.5 allows 200.
                int lineWidth = (int) (maxWidth / line.scale());
                if (font.width(text) > lineWidth) {
                    // Leaves room for "..." and keeps the line's style.
                    text = Component.literal(font.plainSubstrByWidth(text.getString(), lineWidth - font.width("...")) + "...").withStyle(text.getStyle());
                }
                ((GuiGraphicsExtension) graphics).drawScaledString(font, text, x, lineY, line.color(), line.scale(), false);
                lineY += 8.0F * line.scale() + 1.0F;
            }
        }

        /** Drawn over the entry after its contents, e.g. for tooltips of its parts. */
        public void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
            Font font = Minecraft.getInstance().font;
            int top = this.getContentY();
            int height = this.getInnerHeight();
            int left = this.getContentX() + 2;
            int right = this.getContentRight() - 2;
            if (this.getIconLocation() != null) {
                // The icon is 4 pixels shorter than the row, so it gets a 2-pixel margin above and
                // below. The text starts 5 pixels after it.
                int size = height - 4;
                this.extractIcon(graphics, left, top + (height - size) / 2, size, mouseX, mouseY, hovered, partialTick);
                left += size + 5;
            }

            Identifier sprite = this.getPingIcon();
            if (sprite != null) {
                graphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, right - 10, top + (height - 8) / 2, 10, 8);
                // The 10-pixel sprite plus a 5-pixel gap.
                right -= 15;
            }

            List<TooltipLine> details = this.getDetailLines();
            if (!details.isEmpty()) {
                // Starts at -1 for the same reason as in renderContent, so the detail column is
                // centred on its visible height.
                float detailsHeight = -1.0F;
                float widest = 0.0F;
                for (TooltipLine line : details) {
                    detailsHeight += 8.0F * line.scale() + 1.0F;
                    // The widest line is measured in scaled pixels, matching the right-aligned
                    // drawing below.
                    widest = Math.max(widest, font.width(line.component()) * line.scale());
                }
                float lineY = top + (height - detailsHeight) / 2.0F;
                for (TooltipLine line : details) {
                    float lineWidth = font.width(line.component()) * line.scale();
                    ((GuiGraphicsExtension) graphics).drawScaledString(font, line.component(), right - lineWidth, lineY, line.color(), line.scale(), false);
                    lineY += 8.0F * line.scale() + 1.0F;
                }
                // The info lines get only the space left of the widest detail line plus a 5-pixel
                // gap.
                right = (int) (right - (widest + 5.0F));
            }

            this.renderContent(graphics, font, left, right - left, top, height);
            // The tooltip is drawn last so it lies over the entry's contents.
            this.extractTooltip(graphics, mouseX, mouseY, hovered, partialTick);
        }

        /** One line of an entry's text, drawn at the given scale and colour. */
        public record TooltipLine(Component component, float scale, int color) {
        }
    }
}
