/*
 * A client-side form creates or edits one map marker at a fixed map position, scale and dimension
 * given by the caller. The constructor takes the starting color and show-in-world flag from the
 * edited marker, or uses white and off. init lays out a name box, one swatch button per dye color,
 * an on/off toggle and save/cancel buttons, and extractRenderState draws the swatches those
 * buttons sit on. Saving builds a new marker record and passes it to ClientMapManager.instance as
 * an update or an add, and both save and cancel return to the parent screen.
 */
package net.dorrotix.exotelcraft;

import java.util.Objects;
import java.util.UUID;

import net.dorrotix.exotelcraft.client.map.CustomMapMarker2;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MapMarkerScreen extends Screen {
   private final Screen parent;
   private final double centerX;
   private final double centerZ;
   private final double scale;
   private final ResourceKey<Level> dimension;
   @Nullable
   private final CustomMapMarker2 marker;
   private EditBox nameBox;
   /**
    * Current swatch choice, written by the swatch buttons and read by saveMarker and the swatch
    * frame drawing.
    */
   private DyeColor color;
   private boolean showInWorld;

   static {
      // Runs before any constructor, so strings is already filled when the constructor picks the
      // title from strings[0] or strings[1].
      initStrings();
   }
   
   public MapMarkerScreen(Screen parent, double centerX, double centerZ, double scale, ResourceKey<Level> dimension, @Nullable CustomMapMarker2 marker) {
      super(Component.translatable((marker == null ? strings[0] : strings[1])));
      this.parent = parent;
      this.centerX = centerX;
      this.centerZ = centerZ;
      this.scale = scale;
      this.dimension = dimension;
      this.marker = marker;
      this.color = marker != null ? marker.color() : DyeColor.WHITE;
      this.showInWorld = marker != null ? marker.showInWorld() : false;
   }

   @Override
   protected void init() {
      super.init();
      // This local shadows the centerX field and is the left edge of a 200-wide column; a 400-wide
      // screen gives (400-200)/2 = 100.
      int centerX = (this.width - 200) / 2;
      int startY = 50;
      this.nameBox = new EditBox(this.font, centerX, startY, 200, 20, Component.translatable(strings[2]));
      if (this.marker != null) {
         this.nameBox.setValue(this.marker.name());
      }

      // addWidget gives the box input but not rendering, so extractRenderState draws it itself.
      this.addWidget(this.nameBox);
      this.setInitialFocus(this.nameBox);
      int colorY = 80;
      // Centers a row of 22-pixel swatches; 16 colors on a 400-wide screen give (400-352)/2 = 24.
      int colorX = (this.width - DyeColor.values().length * 22) / 2;
      DyeColor[] colors = DyeColor.values();
      int length = colors.length;

      for(int index = 0; index < length; ++index) {
         DyeColor dye = colors[index];
         // The label is empty because the swatch look comes from the fills in extractRenderState,
         // which must use the same x, y and 22-pixel size or clicks and colors will not line up.
         this.addRenderableWidget(Button.builder(Component.literal(""), (b) -> {
            this.color = dye;
         }).pos(colorX, colorY).size(22, 22).build());
         colorX += 22;
      }

      this.addRenderableWidget((CycleButton.onOffBuilder(this.showInWorld)).create(centerX, 110, 200, 20, Component.translatable(strings[3]), (button, value) -> {
         this.showInWorld = (Boolean)value;
      }));
      int buttonY = 40;
      // Save spans width/2-102 to width/2-2 and cancel spans width/2+2 to width/2+102, leaving a
      // 4-pixel gap, both 40 pixels above the bottom.
      this.addRenderableWidget(Button.builder(Component.translatable(strings[4]), this::saveMarker).pos(this.width / 2 - 102, this.height - buttonY).size(100, 20).build());
      this.addRenderableWidget(Button.builder(Component.translatable(strings[5]), (button) -> {
         this.onClose();
      }).pos(this.width / 2 + 2, this.height - buttonY).size(100, 20).build());
   }

   @Override
   public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float f) {
      super.extractRenderState(graphics, mouseX, mouseY, f);
      graphics.centeredText(this.font, this.title, this.width / 2, 20, 0xFFFFFF);
      this.nameBox.extractRenderState(graphics, mouseX, mouseY, f);
      int colorY = 80;
      int colorX = (this.width - DyeColor.values().length * 22) / 2;
      DyeColor[] colors = DyeColor.values();
      int length = colors.length;

      for(int index = 0; index < length; ++index) {
         DyeColor dye = colors[index];
         // The outer square is inset 1 pixel and is white only for the selected color, so after
         // the inner fill it shows as a 1-pixel frame.
         graphics.fill(colorX + 1, colorY + 1, colorX + 22 - 1, colorY + 22 - 1, dye == this.color ? 0xFFFFFFFF : 0xFF000000);
         // OR-ing 0xFF000000 makes the map color fully opaque.
         graphics.fill(colorX + 2, colorY + 2, colorX + 22 - 2, colorY + 22 - 2, 0xFF000000 | dye.getMapColor().col);
         colorX += 22;
      }
   }

   private void saveMarker(Button button) {
      // Without a manager instance the screen closes and nothing is saved.
      if (ClientMapManager.instance == null) {
         this.onClose();
      } else {
         UUID id = this.marker != null ? this.marker.id() : UUID.randomUUID();
         // An empty name box falls back to the default name in strings[6].
         String name = this.nameBox.getValue().isEmpty() ? strings[6] : this.nameBox.getValue();
         // Position, scale and dimension come from the constructor and cannot be changed on this
         // screen.
         CustomMapMarker2 newMarker = new CustomMapMarker2(id, this.centerX, this.centerZ, this.scale, this.dimension, name, this.color, (net.minecraft.resources.Identifier)null, true, this.showInWorld);
         if (this.marker != null) {
            ClientMapManager.instance.updateMarker(newMarker);
         } else {
            ClientMapManager.instance.addMarker(newMarker);
         }

         this.onClose();
      }
   }

   @Override
   public void onClose() {
      // Throws if minecraft is unset; otherwise it reopens the parent instead of closing every
      // screen.
      Objects.requireNonNull(this.minecraft).gui.setScreen(this.parent);
   }

    private static void initStrings() {
        strings = new String[7];
        fillStrings();
    }

    private static void fillStrings() {
        strings[0] = decodeString("".toCharArray(), 0x5677ac34ad6d7d1cL ^ 0x1043875d9446ce7cL, 645444828);
        strings[1] = decodeString("".toCharArray(), 0xd256d82a4623050cL ^ 0xe9070a103c13f980L, 1881220626);
        strings[2] = decodeString("".toCharArray(), 0xe51ec6f6808db487L ^ 0xa935ab28e0de66afL, 1897535068);
        strings[3] = decodeString("".toCharArray(), 0xeb7a1cb204897fefL ^ 0x35c9aff307fa591cL, 2130106383);
        strings[4] = decodeString("".toCharArray(), 0xdbf031a67228294aL ^ 0xc6eb73d0881ea4fL, -674563730);
        strings[5] = decodeString("".toCharArray(), 0x35bbe26597648194L ^ 0x8389433b81054fb1L, -652628088);
        strings[6] = decodeString("".toCharArray(), 0x53177559265e7bb0L ^ 0x7caa860d10526fb3L, 342571592);
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;

        for(int i = 0; i < chars.length; ++i) {
            chars[i] ^= state ^ (int)key ^ ~i;
            // The state changes with each index, so equal input chars at different positions are
            // XORed with different values.
            state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
            key ^= (long)i;
        }

        return new String(chars);
    }

    private static String[] strings;
}
