/*
 * Shows a screen of MenuButton objects and turns left mouse input into button actions. A left
 * press over a button records it as pressed, plays the UI click sound and calls the
 * onButtonClicked hook. A later left release then calls onClick on that button and clears it.
 * Rendering draws every button, and the background depends on whether a world is loaded. Key
 * presses go to handleCharTyped, which closes the screen on key code 1. A static helper also reads
 * plain text from the system clipboard.
 */
package net.dorrotix.exotelcraft;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Screen that shows a list of menu buttons and reacts to clicks on them.
 */
public class ExoButtonListScreen extends ExoScreen {
    /**
     * Every entry is cast to MenuButton when rendered or hit-tested, so anything else added here
     * fails with a ClassCastException.
     */
    protected List<MenuButton> buttons = new ArrayList<MenuButton>();
    public boolean shouldPause = false;
    protected ExotelCraftMod context = ExotelCraftMod.getInstance();
    protected TextDrawer renderState = context.textDrawer;
    /**
     * Set by mouseClicked and read by mouseReleased, which fires it and resets it to null. It
     * stays set if a different mouse button is released.
     */
    private MenuButton pressedButton = null;
    /**
     * keyPressed calls this with a zero char and the raw key code, and only key code 1 is acted
     * on: clearing the screen closes this one.
     */
    protected void handleCharTyped(char str, int keyCode) {
        if (keyCode == 1) context.setScreen(null);
    }
    /**
     * Returns null when the clipboard is empty, holds no string flavor, or throws for any reason,
     * for example a HeadlessException when no display is available.
     */
    public static String getClipboardText() {
        try {
            final Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            if (t != null){
                if(t.isDataFlavorSupported(DataFlavor.stringFlavor)){
                    return (String)t.getTransferData(DataFlavor.stringFlavor);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Just repaints the background with an xOffset of 0.
     */
    public void refreshLayout() {
        renderBackground(0);
    }

    /**
     * This method is called if you select a button. Base
     * implementation is actual empty, so override this method
     * to react on button selection.
     */
    protected void onButtonClicked(MenuButton button)
    {

    }

    /**
     * Always reports a pausing screen.
     */
    public boolean isPauseScreen() {
        return true;
    }

    @Override
    public void tick() {

    }

    public void removed() {

    }

    public void onFocusChange(boolean focus, int direction) {

    }

    /**
     * Tints the draw color dark grey before the blit. It then draws the texture named in
     * strings[0] over the whole width by height, starting at UV 0,0, with the texture size given
     * as 32 by 32.
     */
    public void renderMenuBackground(int xOffset)
    {
        ExoGraphicsRenderer me = (ExoGraphicsRenderer)ExotelMod.getInstance().guiGraphics;
        me.fillColor(0.25F, 0.25F, 0.25F, 1.0F);
        Identifier texture = context.clientHandler.toIdentifier(strings[0]);
        float u = 0.0F;
        float v = 0.0F;
        me.blitTextureRegion(texture, 0, 0, 0, u, v, width, height, 32, 32);
    }
    /**
     * Filled once by the static initializer when the class loads, before any rendering can read
     * index 0.
     */
    private static String[] strings = new String[1];static {initStrings();
    }
    private static void initStrings(){
        strings[0] = decryptString("".toCharArray(), 0xecc7c7d86ebbc45aL ^ 0xecc7c7d86ebb333bL, (int) ((long) -1463412740 ^ -706106646));
    }
    private static String decryptString(char[] encrypted, long first, int second) {
        int base = (int) ((long) 1354665746 ^ 1256583513);
        int mask = (base | second) & (~second | ~base);
        int start = (int) -1942058748L;
        for (int i = (start | 0x8c3e8904) - (start & 0x8c3e8904); i < encrypted.length; i++) {
            int keyLow = (int) first;
            int mixed = (mask | keyLow) - (mask & keyLow);
            int allBits = (int) -436126994L;
            int ones = allBits & ~436126993 | 0x19fec511 & ~allBits;
            int inverted = i & ~ones | ones & ~i;
            int combined = (mixed | inverted) - (mixed & inverted);
            int offset = second - i * encrypted.length;
            mask = i + ((~((combined | offset) & (~offset | ~combined)) + 1) * second & ~i);
            char c = encrypted[i];
            encrypted[i] = (char) ((c | mask) - (c & mask));
            int shiftBase = (int) -1249091752L;
            int shift = (shiftBase & ~-1249091673 | 0xb58c5fa7 & ~shiftBase | ~i) - ~i;
            int high = second >>> ~(shift - 1);
            second = high + (second << shift & ~high);
            first ^= (long) shift;
        }
        return new String(encrypted);
    }
    @Override
    public void renderButtons(int pMouseX, int pMouseY, float pPartialTick)
    {
        // Buttons draw in list order, so later ones paint over earlier ones where they overlap.
        for(Object button : buttons)
            ((MenuButton)button).render(context, pMouseX, pMouseY);
    }

    @Override
    public void init() {

    }
    public void renderBackground(int pMouseX)
    {
        // With a world loaded the game stays visible under a translucent gradient; on the
        // title-level menus the textured background is drawn instead.
        if (Minecraft.getInstance().level != null) {
            // translucent dark gradient over the running game
            fillGradient(0, 0, width, height, 0xC0101010, 0xD0101010);
        } else{
            renderMenuBackground(pMouseX);
        }

    }
    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Only a left release delivers the click, so a press-then-right-release keeps the button
        // pending until the next left release.
        if(pressedButton != null){
            if(event.button() == 0){
                pressedButton.onClick((int) event.y(), (int) event.y());
                pressedButton = null;
            }
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Every button under the cursor matches, not just the first. With two overlapping buttons,
        // both play the sound and get onButtonClicked, and pressedButton ends as the later one in
        // the list.
        if(event.button() == 0){
            for(Object button : buttons){
                if (((MenuButton)button).isMouseOver(context, (int) event.x(), (int) event.y())){
                    pressedButton = (MenuButton)button;
                    context.soundManager.playSound((SoundEvent) SoundEvents.UI_BUTTON_CLICK.value(), 1.0F, 1.0F);
                    this.onButtonClicked((MenuButton) button);
                }
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // Passes the key code on before the superclass handles the event.
        handleCharTyped((char) 0, event.key());
        return super.keyPressed(event);
    }
}
