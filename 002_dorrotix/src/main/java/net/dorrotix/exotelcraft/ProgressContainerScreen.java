/*
 * Draws a furnace-style container screen for FurnaceMenu2. The panel is 20 pixels taller than the
 * base layout, and each frame paints the background, a lit-fuel gauge and a cook-progress arrow
 * from the menu's progress values. The three sprite identifiers are built once in the static
 * initializer from a string table that initStrings fills. Most input and tick overrides just pass
 * through to the base screen.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public class ProgressContainerScreen extends AbstractContainerScreen<FurnaceMenu2> {
    private boolean narrow;
    private final Identifier progressFill;
    private final Identifier progressArrow;
    /**
     * This is assigned before the static block runs, since static fields initialize in text order.
     */
    private static String[] strings = new String[3];
    private static final Identifier defaultBackground;
    private final Identifier backgroundSprite;
    private static final Identifier defaultProgressArrow;
    private static final Identifier defaultProgressFill;

    @Override
    protected void slotClicked(Slot slot, int slotIndex, int button, ClickType actionType) {
        super.slotClicked(slot, slotIndex, button, actionType);
    }

    // Decodes an obfuscated string in place, using the seed and key as a rolling mask.
    private static String decryptChars(char[] chars, long seed, int key) {
        int mask = 0x234b9b6a ^ key;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) seed ^ ~index;
            int offset = key - index * chars.length;
            // Each new mask mixes the previous mask, the low 32 bits of the seed, the index and
            // the current key, so every character's mask depends on all earlier steps; the char
            // cast keeps only its low 16 bits.
            mask = index + (~((mixed ^ offset) - 1) * key & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = 0xff & index;
            // With the next line this rotates key left by shift bits: Java masks int shift counts
            // to five bits, so -shift acts as 32 - shift. At index 0, high equals key and the
            // second term is zero, so key is unchanged.
            int high = key >>> -shift;
            key = high + (key << shift & ~high);
            seed ^= (long) shift;
        }
        return new String(chars);
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float deltaTicks) {
        super.render(context, mouseX, mouseY, deltaTicks);
        this.renderTooltip(context, mouseX, mouseY);
    }

    @Override
    public boolean keyPressed(KeyEvent input) {
        return super.keyPressed(input);
    }

    @Override
    public void containerTick() {
        super.containerTick();
    }

    public ProgressContainerScreen(FurnaceMenu2 container, Inventory playerInventory, Component text) {
        super(container, playerInventory, text);
        // inventoryLabelY moves with the taller panel, and hasClickedOutside tests against the
        // enlarged imageHeight.
        this.imageHeight += 20;
        this.inventoryLabelY += 20;
        this.backgroundSprite = defaultBackground;
        this.progressFill = defaultProgressFill;
        this.progressArrow = defaultProgressArrow;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        return super.mouseClicked(click, doubled);
    }

    @Override
    public void init() {
        super.init();
        this.narrow = this.width < 379;
        // Centres the title, so a 176-pixel panel and a 60-pixel title give x = 58.
        this.titleLabelX = (this.imageWidth - this.font.width(this.title)) / 2;
    }

    private static void initStrings() {
        strings[0] = decryptChars("".toCharArray(), 0x1491eL, 0x8dfa2682);
        strings[1] = decryptChars("".toCharArray(), 0xed7fL, 0xa10cfe87);
        strings[2] = decryptChars("".toCharArray(), 0xfd33L, 0x0e84f354);
    }

    @Override
    public boolean charTyped(CharacterEvent input) {
        return super.charTyped(input);
    }

    protected void renderBg(GuiGraphics context, float deltaTicks, int mouseX, int mouseY) {
        ((ExoGraphicsRenderer) context).blitTexture(this.backgroundSprite, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight);
        if (this.menu.isLit()) {
            // litHeight runs from 1 to 12 rows. At progress 0.5 it is ceil(5.5) + 1 = 7, so the
            // sprite is cut from row 5 and drawn 5 rows lower, and the gauge grows upward.
            int litHeight = Mth.ceil(this.menu.getLitProgress() * 11.0F) + 1;
            context.blitSprite(RenderPipelines.GUI_TEXTURED, this.progressFill, 17, 12, 0, 12 - litHeight, this.leftPos + 51, this.topPos + 54 + 12 - litHeight, 17, litHeight);
        }
        // At progress 0.5 the width is ceil(23) = 23 of 46 pixels, and at 0 nothing is drawn.
        int burnWidth = Mth.ceil(this.menu.getBurnProgress() * 46.0F);
        context.blitSprite(RenderPipelines.GUI_TEXTURED, this.progressArrow, 46, 16, 0, 0, this.leftPos + 69, this.topPos + 18, burnWidth, 16);
    }

    static {
        // This runs before the identifiers because they read the table it fills.
        initStrings();
        defaultBackground = Identifier.withDefaultNamespace(strings[1]);
        defaultProgressFill = Identifier.withDefaultNamespace(strings[0]);
        defaultProgressArrow = Identifier.withDefaultNamespace(strings[2]);
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top) {
        // The left and top edges count as inside, while x = left + imageWidth counts as outside.
        return mouseX < left || mouseY < top || mouseX >= left + this.imageWidth || mouseY >= top + this.imageHeight;
    }
}
