/*
 * Shows a non-pausing about screen: a textured panel with wrapped body text, a slowly spinning 3D
 * item, a header line, a blinking line, and two buttons side by side below the centre. init
 * rebuilds the button list and render draws the layers in a fixed order, ending with super.render.
 * Button 0 closes the screen and button 1 opens a URI. Every text and the texture identifier come
 * from a static string table that is filled once, when the class is initialised.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.Blaze3D;

import java.net.URI;

import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class AboutScreen extends AbstractSplashScreen {

    /**
     * Used as the panel width for both the blit and the centring maths, and buttonSpacing as the
     * panel height (256 x 166).
     */
    private final int buttonWidth = 256;
    private final int buttonSpacing = 166;
    private static final Identifier iconTexture;

    @Override
    public void init() {
        // Clearing first means a second init call, such as after a resize, does not add a
        // duplicate pair of buttons.
        widgets.clear();
        // Two 110x20 buttons with an 8 px gap, centred and 50 px below the middle; with width 400
        // the left one spans 86–196 and the right one 204–314.
        widgets.add(
                new ScreenWidget(
                        0,
                        (width / 2) - 110 - 4,
                        (height / 2) + (50),
                        110,
                        20,
                        stringTable[0]
                )
        );
        widgets.add(
                new ScreenWidget(
                        1,
                        (width / 2) + 4,
                        (height / 2) + (50),
                        110,
                        20,
                        stringTable[1]
                )
        );
    }

    @Override
    public void render(int mouseX, int mouseY, float leaveMs) {
        this.renderBackdrop();
        renderContent(leaveMs);

        RenderStateUtil.pushMatrix2();
        ((GuiGraphicsExtension) ExotelMod.getInstance().graphics).setCustomItemTransform(new ItemTransform(
                new Vector3f(
                        0f,
                        (System.currentTimeMillis() % 10000) / 10000f * 360,
                        0f
                ),
                new Vector3f(0f, 0f, 0f),
                new Vector3f(3f, 3f, 3f)
        ));
        ((GuiGraphicsExtension) ExotelMod.getInstance().graphics).renderSpecialItem(
                new ItemStack(ModBlocks2.iconBlock),
                width / 2,
                height / 2 - 20
        );
        // Popping here keeps the item transform out of the footer drawing that follows.
        RenderStateUtil.popMatrix2();
        renderFooter();
        super.render(mouseX, mouseY, leaveMs);
    }

    @Override
    public void onButtonClicked(ScreenWidget button) {
        // The index matches the id given to each widget in init.
        if (button.index == 0) {
            // Setting a null screen closes this one.
            super.minecraft.setScreen(null);
        } else if (button.index == 1) {
            Blaze3D.openUri(URI.create(stringTable[2]));
        }
    }

    protected void renderFooter() {
        // Same panel origin as renderContent; with a 400x300 screen this gives 72 and 67.
        int screenWidth = (width - buttonWidth) / 2;
        int screenHeight = (height - buttonSpacing) / 2;
        RenderStateUtil.pushMatrix2();
        RenderStateUtil.scale2d(2f, 2f, 2f);
        RenderStateUtil.translate2d(0f, 0f, 20f);
        // Under the 2x scale, coordinates are halved: (72 + 13) / 2 = 42, which is 84 px on
        // screen.
        super.textRenderer.drawString(stringTable[3], (screenWidth + 13) / 2, (screenHeight + 12) / 2, 0);
        // This scale compounds with the first to 4x, so width / 8 - 2 lands at width / 2 - 8 on
        // screen, and height / 8 - 8 at height / 2 - 32.
        RenderStateUtil.scale2d(2, 2, 2);
        // Blinks between two colours every half second
        super.textRenderer.drawString(
                stringTable[4],
                width / 8 - 2,
                height / 8 - 8,
                (System.currentTimeMillis() / 500 % 2 != 0) ? 0xFF000000 : 0xFFFFFFC0
        );

        // One pop undoes both scales and the translate.
        RenderStateUtil.popMatrix2();
    }

    protected void renderContent(float f) {
        GuiGraphicsExtension graphics = (GuiGraphicsExtension) ExotelMod.getInstance().graphics;
        // Opaque white so no earlier tint colours the panel texture.
        RenderStateUtil.resetColor(1.0F, 1.0F, 1.0F, 1.0F);
        int ax = (this.width - buttonWidth) / 2;
        int ay = (this.height - buttonSpacing) / 2;
        graphics.blit(iconTexture, ax, ay, 0, 0, buttonWidth, buttonSpacing);
        // Wraps inside the panel with 15 px margins on each side, starting 100 px below the panel
        // top.
        super.textRenderer.drawWrapped(
                stringTable[5], ax + 15, ay + 100, buttonWidth - 30, 0x404040
        );

        RenderStateUtil.pushMatrix2();
        RenderStateUtil.translate2d(0f, 0f, -80f);

        RenderStateUtil.popMatrix2();
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }

    private static String[] stringTable;

    // Decodes an XOR-obfuscated string in place.
    private static String decryptString(char[] src, long key, int seed) {
        // Each char is XORed with the current mask, the low 32 bits of key and ~i, and the mask
        // and key then change with i, so every position uses a different value; the caller's array
        // is modified.
        int mask = seed;
        for (int i = 0; i < src.length; i++) {
            src[i] ^= mask ^ (int) key ^ ~i;
            mask = Integer.rotateLeft(mask, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(src);
    }

    private static void fillStrings() {
        stringTable[0] = decryptString("".toCharArray(), 0x889cf0bcfcdd8ef3L, -284368152);
        stringTable[1] = decryptString("".toCharArray(), 0xc466a2e02a934b12L, -421960261);
        stringTable[2] = decryptString("".toCharArray(), 0x61e12018b9f951ddL, 102444874);
        stringTable[3] = decryptString("".toCharArray(), 0x71f41b9824fbdf2dL, -2099860799);
        stringTable[4] = decryptString("".toCharArray(), 0xe743949dc83fed56L, 547692620);
        stringTable[5] = decryptString("".toCharArray(), 0xe9c6fa6b840af250L, 165201141);
        stringTable[6] = decryptString("".toCharArray(), 0xeefa3631c28ed78cL, -458646586);
        stringTable[7] = decryptString("".toCharArray(), 0x9b09ebba17fd41b6L, 617012066);
    }

    private static void initStrings() {
        // Eight slots, matching indices 0–7 written in fillStrings.
        stringTable = new String[8];
        fillStrings();
    }

    static {
        // Must run before the next line, because iconTexture reads entries 6 and 7.
        initStrings();
        iconTexture = Identifier.fromNamespaceAndPath(stringTable[6], stringTable[7]);
    }
}
