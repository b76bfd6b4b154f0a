/*
 * A settings screen that lays out one widget per option of an ExoSettings in a two-column grid,
 * with two more buttons below. Clicking an option advances its value and refreshes its caption,
 * and the button with index 200 reopens the screen passed to the constructor. The title and
 * bottom-button texts come from a static table that a static initializer fills before any instance
 * exists.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.screens.Screen;

public class BiomeSelectionList extends AbstractSplashScreen {
    private final Screen screen;
    private final ExoSettings biomeList;
    /**
     * The static block has already filled strings when instance fields are set, so strings[0] is
     * available here.
     */
    protected String label = strings[0];

    static {
        initStrings();
    }

    public BiomeSelectionList(Screen screen, ExoSettings biomeList) {
        this.screen = screen;
        this.biomeList = biomeList;
    }

    @Override
    public void init() {
        // Only options 0 through selectedKeyIndex-1 get widgets. Column is i % 2 and row is i >>
        // 1, so i=3 lands at x = width/2 - 155 + 160 = width/2 + 5 and y = height/6 + 24.
        for (int i = 0; i < biomeList.selectedKeyIndex; i++) {
            // An int option of 0 gets a plain button; any other value gets a slider seeded with
            // the option's float value.
            if (biomeList.getIntOption(i) == 0) {
                widgets.add(new LabeledButton(i, this.width / 2 - 155 + (i % 2) * 160, this.height / 6 + (i >> 1) * 24, biomeList.getDisplayText(i)));
            } else {
                widgets.add(new ScreenSliderWidget(i, this.width / 2 - 155 + (i % 2) * 160, this.height / 6 + (i >> 1) * 24, i, biomeList.getDisplayText(i), biomeList.getFloatOption(i)));
            }
        }
        widgets.add(new ScreenWidget(100, width / 2 - 100, height / 6 + 120 + 12, strings[1]));
        widgets.add(new ScreenWidget(200, width / 2 - 100, height / 6 + 168, strings[2]));
    }

    @Override
    protected void onButtonClicked(ScreenWidget entry) {
        if (!entry.enabled) {
            return;
        }

        // Indices below 100 are option widgets: the option is stepped by 1 and its caption re-read
        // so the button shows the new value.
        if (entry.index < 100) {
            biomeList.adjustOption(entry.index, 1);
            entry.message = biomeList.getDisplayText(entry.index);
        }

        switch (entry.index) {
            case 200:
                super.minecraft.setScreen(screen);
                break;
        }
    }

    @Override
    public void render(int mouseX, int mouseY, float a) {
        // The background is drawn first so the title and the widgets drawn by super.render appear
        // on top of it.
        this.renderBackground();
        this.drawCenteredText(super.font, label, this.width / 2, 20, -1);
        super.render(mouseX, mouseY, a);
    }

    // <editor-fold defaultstate="collapsed" desc="Strings">
    private static String[] strings;

    private static void initStrings() {
        strings = new String[3];
        fillStrings0();
    }

    private static void fillStrings0() {
        strings[ 0] = decodeString("".toCharArray(), 0xb9d83dcac2b567f3L ^ 0xfb4266d2b76713f0L, 1604405644);
        strings[ 1] = decodeString("".toCharArray(), 0xe3e1e9796f08c595L ^ 0xa66ec49c62cb15cL, -1712994965);
        strings[ 2] = decodeString("".toCharArray(), 0x5e2ba36e91a4dd6cL ^ 0xe95d781e55e420bfL, 2058254007);

    }

    private static String decodeString(char[] chars, long seed, int key) {
        int mask = key;
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the low 16 bits of the mask, the seed and ~i; the mask is
            // then rotated and mixed with i, so every output char depends on its position.
            chars[i] ^= (char) (mask ^ (int) seed ^ ~i);
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            seed ^= i;
        }
        return new String(chars);
    }
    // </editor-fold>
}
