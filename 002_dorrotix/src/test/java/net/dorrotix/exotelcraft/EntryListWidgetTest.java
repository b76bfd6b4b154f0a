package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;

import org.junit.jupiter.api.Test;

class EntryListWidgetTest {
    /**
     * Rows draw nothing, because only their number and height matter here.
     */
    static final class Row extends EntryListWidget5.Entry<Row> {
        @Override
        public void render(GuiGraphicsExtractor extractor, int columnIndex, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
        }
    }

    @Test
    void leftButtonOnTheScrollbarDragsTheList() {
        // 20 rows of 10 in a list 100 high: 104 to scroll; the bar is 6 wide at x 274 (width / 2 + 124).
        EntryListWidget5<Row> list = new EntryListWidget5<Row>(null, 300, 100, 0, 100, 10) {
            @Override
            public void updateNarration(NarrationElementOutput output) {
            }
        };
        // 20 rows of 10 give 200 of content in a list 100 high. With too few rows there is nothing
        // to scroll.
        for (int i = 0; i < 20; i++) list.addEntry(new Row());

        MouseButtonInfo left = new MouseButtonInfo(0, 0);
        // x 276 lies inside the bar's 274 to 280, so the click grabs the scrollbar instead of
        // selecting a row.
        assertTrue(list.mouseClicked(new MouseButtonEvent(276, 50, left), false));
        assertTrue(list.mouseDragged(new MouseButtonEvent(276, 60, left), 0, 10));
        // The 50 high thumb runs over 50 pixels for 104 of scroll, so 10 pixels move it 20.8.
        assertEquals(20.8, list.getScrollAmount(), 1e-9);
    }
}
