/*
 * Client screen that creates or edits a map marker at a fixed X/Z in one dimension. init lays out
 * a name box, one square button per DyeColor that sets selectedColor, and Save and Cancel buttons.
 * render draws the title, the name box and a swatch over each square. Save builds a
 * CustomMapMarker2 for ClientMapManager.instance, updating when a marker was given and adding
 * otherwise. Both buttons return to previousScreen.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;
import java.util.UUID;

import net.dorrotix.exotelcraft.client.map.CustomMapMarker2;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class EditMarkerScreen extends Screen {
    /**
     * Null when creating a new marker; otherwise its id, y, name, color and showInWorld are
     * carried over.
     */
    private final @Nullable CustomMapMarker2 marker;
    private EditBox nameBox;
    private final ResourceKey<Level> dimension;
    private final double posX;
    private DyeColor selectedColor;

    private final double posZ;
    private final Screen previousScreen;
    /**
     * Text keys: 0 and 1 are the edit and create titles, 2 Cancel, 3 the name box label, 4 swatch
     * text, 5 Save, 6 the fallback name.
     */
    private static String[] strings = new String[7];

    static {
        initStrings();
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this one; requireNonNull throws if the screen has no
        // client set yet.
        Objects.requireNonNull(this.minecraft).setScreen(this.previousScreen);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.drawCenteredString(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
        // The name box was registered with addWidget, not addRenderableWidget, so super.render
        // does not draw it and it is drawn here.
        nameBox.render(guiGraphics, mouseX, mouseY, partialTick);

        int squareSize = 22;
        // Centers the row of 22-pixel squares; e.g. 16 colors make a 352-pixel row, so on a
        // 480-wide screen it starts at x=64. Must match init so swatches sit on their buttons.
        int startX = (this.width - DyeColor.values().length * squareSize) / 2;
        int startY = 80;

        for (DyeColor color : DyeColor.values()) {
            int bgColor = (color == this.selectedColor) ? 0xFFFFFFFF : 0xFF000000;
            guiGraphics.fill(startX + 1, startY + 1, startX + squareSize - 1, startY + squareSize - 1, bgColor);
            int dy = color.getMapColor().col;
            // OR-ing in 0xFF000000 gives the map color full alpha; the 1-pixel ring left by the
            // outer fill marks the selection.
            guiGraphics.fill(startX + 2, startY + 2, startX + squareSize - 2, startY + squareSize - 2, (dy | 0xFF000000));
            startX += squareSize;
        }
    }

    public EditMarkerScreen(Screen previousScreen, double posX, double posZ, ResourceKey<Level> dimension, @Nullable CustomMapMarker2 existingMarker) {
        super(Component.translatable(existingMarker == null ? strings[1] : strings[0]));
        this.previousScreen = previousScreen;
        this.posX = posX;
        this.posZ = posZ;
        this.dimension = dimension;
        this.marker = existingMarker;
        this.selectedColor = existingMarker != null ? existingMarker.color() : DyeColor.WHITE;
    }

    private void onSaveClicked(Button button) {
        // Without a client map manager nothing is saved; the screen just closes.
        if (ClientMapManager.instance == null) {
            onClose();
            return;
        }
        // Editing keeps the existing id; a new marker gets a random UUID.
        UUID id = marker != null ? marker.id() : UUID.randomUUID();
        String name = nameBox.getValue().isEmpty() ? strings[6] : nameBox.getValue();
        // Y comes from the existing marker or defaults to 64.0, and showInWorld is false for new
        // markers.
        CustomMapMarker2 marker1 = new CustomMapMarker2(id, posX, marker != null ? marker.y() : 64.0, posZ, this.dimension, name, selectedColor,null,true, marker != null && marker.showInWorld());
        if(marker != null) ClientMapManager.instance.updateMarker(marker1);
        else ClientMapManager.instance.addMarker(marker1);
        onClose();
    }


    @Override
    protected void init() {
        super.init();
        int boxWidth = 200;
        int fieldHeight = 20;
        int xPos = (this.width - boxWidth) / 2;

        nameBox = new EditBox(this.font, xPos, 50, boxWidth, fieldHeight, Component.translatable(strings[3]));
        if (marker != null) {
            nameBox.setValue(marker.name());
        }
        this.addWidget(nameBox);
        this.setInitialFocus(nameBox);
        int squareSize = 22;
        int startX = (this.width - DyeColor.values().length * squareSize) / 2;
        int startY = 80;
        for (DyeColor color : DyeColor.values()) {
            // Each color gets a button at the same spot render uses; the lambda captures its own
            // loop color.
            this.addRenderableWidget(
                    Button.builder(Component.literal(strings[4]), b -> selectedColor = color)
                            .pos(startX, startY)
                            .size(squareSize, squareSize)
                            .build()
            );
            startX += squareSize;
        }

        // Save and Cancel are 100 wide with a 4-pixel gap at the center, 40 pixels above the
        // bottom.
        this.addRenderableWidget(Button.builder(Component.translatable(strings[5]), this::onSaveClicked)
                .pos(this.width / 2 - 102, this.height - 40)
                .size(100, 20)
                .build());
        this.addRenderableWidget(Button.builder(Component.translatable(strings[2]), b -> this.onClose())
                .pos(this.width / 2 + 2, this.height - 40)
                .size(100, 20)
                .build());
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars, long keySeed, int prime) {
        int runningKey = 0x659A83D2 ^ prime;
        for (int i = 0; i < chars.length; i++) {
            int mixed = runningKey ^ (int) keySeed ^ ~i;
            int t = prime - i * chars.length;
            runningKey = i + (-(mixed ^ t) * prime & ~i);
            chars[i] = (char) (chars[i] ^ runningKey);
            int shift = i & 0xFF;
            prime = Integer.rotateLeft(prime, shift);
            keySeed ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x8975acca087a4e01L ^ 0x8975acca087a1d73L, -1993480815 ^ 330163714);
        strings[1] = decodeString("".toCharArray(), 0xdb1a936fc4996bd6L ^ 0xdb1a936fc49847e4L, 1262763635 ^ 275853279);
        strings[2] = decodeString("".toCharArray(), 0x8ce14be8a51e7cfcL ^ 0x8ce14be8a51f710aL, 1402509232 ^ 937630569);
        strings[3] = decodeString("".toCharArray(), 0xc9defd9185f7f7fcL ^ 0xc9defd9185f7418cL, 1919349152 ^ -1059177259);
        strings[4] = decodeString("".toCharArray(), 0xcc109a6498db623fL ^ 0xcc109a6498db669bL, -88046664 ^ -1200143694);
        strings[5] = decodeString("".toCharArray(), 0xf883a5f8baca7b23L ^ 0xf883a5f8bacabb02L, -396883353 ^ 1883426061);
        strings[6] = decodeString("".toCharArray(), 0xfd933843185317d2L ^ 0xfd9338431853110cL, 506069212 ^ -577145296);
    }
}
