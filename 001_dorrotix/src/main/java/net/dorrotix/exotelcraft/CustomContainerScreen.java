/*
 * Client screen for a FurnaceMenu2 container that draws a fixed 176 by 186 background and two
 * progress sprites read from the menu each frame. The three texture identifiers are built once in
 * the static initializer from a string table that initStrings fills, so that table must be ready
 * before the identifiers are created. Most input handlers only pass through to the base screen,
 * and the outside-click test uses the panel rectangle alone.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

public class CustomContainerScreen extends AbstractContainerScreen<FurnaceMenu2> {
    private static final Identifier BACKGROUND_TEXTURE;
    private static final Identifier PROGRESS_SPRITE;
    private static final Identifier ARROW_SPRITE;
    private boolean narrowScreen;

    private final Identifier backgroundTexture;
    private final Identifier progressTexture;
    private final Identifier arrowTexture;

    public CustomContainerScreen(FurnaceMenu2 clusterMenu, Inventory playerInventory, Component component) {
        super(clusterMenu, playerInventory, component, 176, 186);
        this.backgroundTexture = BACKGROUND_TEXTURE;
        this.progressTexture = PROGRESS_SPRITE;
        this.arrowTexture = ARROW_SPRITE;
    }

    public void init() {
        super.init();
        this.narrowScreen = this.width < 379;
        // Centers the title: with the 176 width and a 60-pixel title, x is (176 - 60) / 2 = 58.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
    }

    public void containerTick() {
        super.containerTick();
    }

    public void extractBackground(GuiGraphicsExtractor guiGraphics, int i, int j, float f) {
        super.extractBackground(guiGraphics, i, j, f);
        // The cast requires the graphics object to implement GuiGraphicsExtension and throws
        // ClassCastException otherwise.
        GuiGraphicsExtension gge = (GuiGraphicsExtension) guiGraphics;
        gge.blit(this.backgroundTexture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);

        if (this.menu.isLit()) {
            // Flame height runs from 1 to 12 pixels. For example, progress 0.5 gives ceil(5.5) + 1
            // = 7, so the bottom 7 rows of the 17 by 12 sprite are drawn, shifted down by 12 - 7 =
            // 5, and the flame grows upward.
            int i1 = Mth.ceil(this.menu.getLitProgress() * 11.0F) + 1;
            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, this.progressTexture, 17, 12, 0, 12 - i1, this.leftPos + 51, this.topPos + 54 + 12 - i1, 17, i1);
        }

        // Arrow width grows left to right up to 46 pixels. For example, progress 0.5 gives 23
        // pixels of the 46 by 16 sprite.
        int j1 = Mth.ceil(this.menu.getBurnProgress() * 46.0F);
        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, this.arrowTexture, 46, 16, 0, 0, this.leftPos + 69, this.topPos + 18, j1, 16);
    }

    public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean bl) {
        return super.mouseClicked(mouseButtonEvent, bl);
    }

    protected void slotClicked(Slot slot, int i, int j, ContainerInput containerInput) {
        super.slotClicked(slot, i, j, containerInput);
    }

    public boolean keyPressed(KeyEvent keyEvent) {
        return super.keyPressed(keyEvent);
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop) {
        // The box is half-open: a click exactly at guiLeft + imageWidth already counts as outside.
        boolean bl = mouseX < (double)guiLeft || mouseY < (double)guiTop || mouseX >= (double)(guiLeft + this.imageWidth) || mouseY >= (double)(guiTop + this.imageHeight);
        return bl;
    }

    public boolean charTyped(CharacterEvent characterEvent) {
        return super.charTyped(characterEvent);
    }

    // Decodes an encoded string in place using the given key and seed.
    private static String decode(char[] chars, long key, int seed) {
        int state = seed; for (int i = 0; i < chars.length; i++) { chars[i] ^= state ^ (int)key ^ ~i; state = Integer.rotateLeft(state, 3) ^ (i * 1850440538); key ^= (long)i; }
        return new String(chars);
    }

    private static String[] STRINGS;

    static {
        // Must run first, because the identifiers below read entries 0 to 2 of STRINGS.
        initStrings();
        BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(STRINGS[0]);
        PROGRESS_SPRITE = Identifier.withDefaultNamespace(STRINGS[1]);
        ARROW_SPRITE = Identifier.withDefaultNamespace(STRINGS[2]);
    }

    private static void initStrings0() {
        STRINGS[0] = decode("".toCharArray(), 0x570e922f1de51aafL ^ 0x17c6b03b3baae62eL, -1488983490);
        STRINGS[1] = decode("".toCharArray(), 0xeda9379efa19e6d4L ^ 0x912f2099ce6d9dc3L, 531836622);
        STRINGS[2] = decode("".toCharArray(), 0x4a219a2c42e5362cL ^ 0xe425376a1fc7ffcaL, -1663434500);
    }
    private static void initStrings() {
        // Sized for the three texture identifiers built in the static initializer.
        STRINGS = new String[3];
        initStrings0();
    }
}
