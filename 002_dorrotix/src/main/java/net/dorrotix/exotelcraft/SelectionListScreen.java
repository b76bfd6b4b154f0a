/*
 * Lists the options of an ExoSettings as buttons and lets the user change them. init lays them out
 * two per row: a PresetSettings where getIntOption is 0, otherwise a SliderWidget holding the
 * option's float value. It then adds menu buttons with ids 100 and 200. Clicks on active buttons
 * below 100 step that option by one and relabel it, and id 200 returns to the parent screen.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.screens.Screen;

public class SelectionListScreen extends ExoButtonListScreen {
    private final Screen screen;

    private static String[] stringTable = new String[1748261428 ^ 1748261431];

    static {
        initStrings8();
    }

    private final ExoSettings entries;
    protected String title = stringTable[2];

    public SelectionListScreen(Screen parent, ExoSettings entries) {
        this.screen = parent;
        this.entries = entries;
    }

    @Override
    public void init() {
        // The start value is zero for any constants, because a & b & (~a | ~b) equals x & ~x with
        // x = a & b. Options run from 0 up to, but not including, selectedKeyIndex.
        for(int i = 396567864 & 0x17a32538 & (~396567864 | ~0x17a32538); i < entries.selectedKeyIndex; i++) {
            if(entries.getIntOption(i) == 0) {
                // Columns are 160 apart and rows are 24 apart. For example, width 400, height 240
                // and i 3 give x 205 and y 64.
                buttons.add(new PresetSettings(i, this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), entries.getDisplayText(i)));
            } else {
                buttons.add(new SliderWidget(i, this.width / 2 - 155 + i % 2 * 160, this.height / 6 + 24 * (i >> 1), i, entries.getDisplayText(i), entries.getFloatOption(i)));
            }
        }
        buttons.add(new MenuButton(100, this.width / 2 - 100, this.height / 6 + 120 + 12, stringTable[1]));
        buttons.add(new MenuButton(200, this.width / 2 - 100, this.height / 6 + 168, stringTable[0]));
    }

    @Override
    public void renderButtons(int mouseX, int mouseY, float partialTick) {
        refreshLayout();
        drawCenteredText(renderState, title, this.width / 2, 20, 0xFFFFFFFF);
        super.renderButtons(mouseX, mouseY, partialTick);
    }

    @Override
    protected void onButtonClicked(MenuButton button) {
        if (button.active) {
            // Option ids are their indices, so this branch assumes fewer than 100 options to keep
            // them apart from ids 100 and 200.
            if (button.buttonIndex < 100) {
                entries.adjustOption(button.buttonIndex, 1);
                // Relabels after adjusting so the text shows the new value.
                button.label = entries.getDisplayText(button.buttonIndex);
            }
            if(button.buttonIndex == 100) {

            }
            if(button.buttonIndex == 200) context.setScreen(screen);
        }
    }

    private static void initStrings8() {
        stringTable[0] = decryptString4("".toCharArray(), 0x7c4e9ee67303cfd5L ^ 0x7c4e9ee6730389ccL, -1120756795 ^ 1119984250);
        stringTable[1] = decryptString4("".toCharArray(), 0xcb47856e8be88e53L ^ 0xcb47856e8be82bacL, -1452276515 ^ 0x30022f0e);
        stringTable[2] = decryptString4("".toCharArray(), 0x884f692d15dc9464L ^ 0x884f692d15ddd370L, -119734623 ^ 0x645fdeae);
    }

    // Each char is XORed with a rolling state derived from the key and the magic value.
    private static String decryptString4(char[] charArray, long key, int magic) {
        int i = 0x308ffaee ^ magic;
        for (int j = 0; j < charArray.length; j++) {
            int mixed = i ^ (int) key ^ ~j;
            int offset = magic - j * charArray.length;
            i = j + (-(mixed ^ offset) * magic & ~j);
            charArray[j] ^= i;
            int shift = j & 255;
            int high = magic >>> -shift;
            magic = high + (magic << shift & ~high);
            key ^= shift;
        }
        return new String(charArray);
    }
}
