/*
 * Draws a 496-pixel-wide screen for TalkingPotatoMenu whose title and animations follow the menu's
 * synced values. When the menu reports a nonzero feather count or a change in its active flag,
 * extractRenderState rebuilds and re-centres the title before the base class renders.
 * extractBackground draws the texture, sliding the top pieces outward after opening, and spins a
 * feather item while the menu's feather time is positive. Text and sprite paths come from a static
 * string table that decodeString fills before the two identifiers are built.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TalkingPotatoScreen extends AbstractContainerScreen<TalkingPotatoMenu> {
   private static final Identifier featherSprite;
   private static final Identifier backgroundTexture;
   /**
    * Divisor for the feather animation; it starts at 100 and is only updated in extractRenderState
    * when the count read is nonzero.
    */
   private int lastFeatherCount = 100;
   private final long openedGameTime;
   private boolean lastActive = false;
   /**
    * Has no initializer, so the static block's assignment is not reset by field initialization.
    */
   private static String[] stringTable;

   public TalkingPotatoScreen(TalkingPotatoMenu pmenu, Inventory pplayerInventory, Component ptitle) {
      super(pmenu, pplayerInventory, ptitle, 496, 166);
      // Moves the inventory label past the 160-pixel left margin of the wide image.
      this.inventoryLabelX += 160;
      // Start time for the opening animation; this reads the client level, so it must exist when
      // the screen is built.
      this.openedGameTime = Minecraft.getInstance().level.getGameTime();
   }

   protected void init() {
      super.init();
      // Centres the title, e.g. a 96-pixel title gives (496 - 96) / 2 = 200.
      this.titleLabelX = (this.imageWidth - this.font.width(this.getTitle())) / 2;
   }

   private Component buildTitle(char last, char potatorandomizer, char needed, boolean active) {
      MutableComponent potatoName = TextComponents2.appendComponents(Component.empty(), new Object[]{ResinFletchingBlockEntity.Resin.formatCharComponent(needed), stringTable[0], ResinFletchingBlockEntity.Resin.formatComponent(last)});
      MutableComponent neededstring;
      // From 106 upward a fixed translated line replaces the next-step text.
      if (needed >= 106) {
         neededstring = Component.translatable(stringTable[1]);
      } else {
         // Shows the step after needed, with the randomizer character only while active and a
         // placeholder otherwise.
         neededstring = TextComponents2.appendComponents(Component.empty(), new Object[]{ResinFletchingBlockEntity.Resin.formatCharComponent((char)(needed + 1)), stringTable[0], active ? ResinFletchingBlockEntity.Resin.formatComponent(Character.valueOf(potatorandomizer)) : ResinFletchingBlockEntity.Resin.formatComponent(stringTable[2])});
      }

      MutableComponent neededstringfinal = neededstring;
      return Component.translatable(stringTable[3], new Object[]{potatoName, neededstringfinal});
   }

   public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
      int currentCount = this.menu.getFeatherCount();
      boolean currentActive = this.menu.isActive();
      if (currentCount != 0 || currentActive != this.lastActive) {
         this.title = this.buildTitle(this.menu.getLast(), this.menu.getPotatoRandomizer(), this.menu.getNeeded(), currentActive);
         this.lastFeatherCount = currentCount;
         this.lastActive = currentActive;
         this.titleLabelX = (this.imageWidth - this.font.width(this.getTitle())) / 2;
      }

      super.extractRenderState(graphics, mouseX, mouseY, a);
   }

   public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
      super.extractBackground(graphics, mouseX, mouseY, partialTick);
      GuiGraphicsExtension graphicsaccess = (GuiGraphicsExtension)graphics;

      int guiLeft = (this.width - this.imageWidth) / 2;
      int guiTop = (this.height - this.imageHeight) / 2;
      // Waits 20 ticks, then counts up; after 160 more ticks the full background is drawn in one
      // blit.
      long gameTime = Math.max(0L, Minecraft.getInstance().level.getGameTime() - this.openedGameTime - 20L);
      if (gameTime > 160L) {
         graphicsaccess.blit(backgroundTexture, guiLeft, guiTop, 0, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 512, 512);
      } else {
         // Opening animation: the top pieces slide apart over the first ticks after opening
         graphicsaccess.blit(backgroundTexture, guiLeft + 160, guiTop + 4, 0, 160.0F, 4.0F, this.imageWidth - 320, this.imageHeight - 4, 512, 512);
         // At gameTime 0 the left piece sits at x 160; at 160 it reaches x 0 while the right piece
         // reaches its texture position 332.
         int progressWidth = 160 - (int)gameTime;
         graphicsaccess.blit(backgroundTexture, guiLeft + progressWidth, guiTop, 0, 0.0F, 0.0F, 164, 19, 512, 512);
         graphicsaccess.blit(backgroundTexture, guiLeft + this.imageWidth - 160 - progressWidth - 4, guiTop, 0, (float)(this.imageWidth - 160 - 4), 0.0F, 164, 19, 512, 512);
         graphicsaccess.blit(backgroundTexture, guiLeft + 160 + 4, guiTop, 0, 164.0F, 0.0F, this.imageWidth - 320 - 8, this.imageHeight, 512, 512);
      }

      int featherTime = this.menu.getFeatherTime();
      if (featherTime > 0) {
         // Fraction of one turn, e.g. time 25 with count 100 and partialTick 0 gives 0.25.
         float angle = (featherTime + partialTick) / this.lastFeatherCount;
         double rotation = Math.PI * 2.0 * angle;
         // At 0.25 of a turn the offset is 59, with hj = sin(pi) * 21 = 0, so the feather is drawn
         // at guiLeft + 239, guiTop + 38.
         double jh = (1.0 - Math.cos(rotation)) * 59.0;
         double hj = Math.sin(rotation * 2.0) * 21.0;
         this.renderPlantItem(graphics, Items.FEATHER.getDefaultInstance(), (float)(guiLeft + 160 + 79 - 59) + (float)jh, (float)(guiTop + 38) + (float)hj, (float)rotation);
         // Fills the sprite from the top as time rises: 25 of 100 gives (int)(21 * 0.75) = 15
         // pixels.
         int featherHeight = (int)(21.0F * (1.0F - (float)featherTime / this.lastFeatherCount));
         if (featherHeight > 0) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, featherSprite, 9, 21, 0, 0, guiLeft + 160 + 83, guiTop + 35, 9, featherHeight);
         }
      }

   }

   protected void renderPlantItem(GuiGraphicsExtractor gui, ItemStack stack, float x, float y, float rotation) {
      ((GuiGraphicsExtension)gui).renderTalkingPotatoPlantItem(null, null, stack, x, y, rotation, 0, 0);
   }

   /**
    * Writes into the given array and builds the result from it.
    */
   private static String decodeString(char[] encoded, long key, int seed) {
      int j = seed;
      long i = key;
      int length = encoded.length;

      for(int k = 0; k < length; ++k) {
         // Each char is XORed with the seed, the key's low 32 bits and the inverted index.
         encoded[k] ^= (char)(j ^ (int)i ^ ~k);
         // Seed and key both change per character, so each output char depends on its position.
         j = Integer.rotateLeft(j, 3) ^ k * 1850440538;
         i ^= (long)k;
      }

      return new String(encoded);
   }

   private static void fillStringTable() {
      stringTable[0] = decodeString("".toCharArray(), 0x89a0e954fb633143L, -941484829);
      stringTable[1] = decodeString("".toCharArray(), 0x5018cba8249106ffL, 1290519302);
      stringTable[2] = decodeString("".toCharArray(), 0x8e6d34b72ac99395L, 1063530047);
      stringTable[3] = decodeString("".toCharArray(), 0x8a1affb20ebdfb22L, 533897474);
      stringTable[4] = decodeString("".toCharArray(), 0x71c46b5cf7fad01bL, 1021101417);
      stringTable[5] = decodeString("".toCharArray(), 0xc832bd9d4f7bf481L, 1079589678);
   }

   private static void initStringTable() {
      stringTable = new String[6];
      fillStringTable();
   }

   static {
      // Must run before the identifiers below, which read entries 4 and 5.
      initStringTable();
      featherSprite = Identifier.withDefaultNamespace(stringTable[4]);
      backgroundTexture = Identifier.withDefaultNamespace(stringTable[5]);
   }
}
