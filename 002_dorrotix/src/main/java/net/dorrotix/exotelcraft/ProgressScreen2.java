/*
 * A full-screen progress display that receives ProgressListener callbacks and draws a centred
 * tooltip widget with the subtitle, the current stage and a completion fraction. The callbacks
 * only update fields, and render reads them on every frame. After stop is called the screen draws
 * nothing and, if built with closeWhenDone, switches back to the parent screen.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.GameNarrator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ProgressListener;

import org.jspecify.annotations.Nullable;

public class ProgressScreen2 extends Screen implements ProgressListener {
   private static final String[] STRINGS = new String[1];
   private final boolean closeWhenDone;
   @Nullable
   private Component stage;
   private int percentage;
   private boolean stopped;
   private Component subtitle = Component.empty();
   private final Screen parent;

   static {
      STRINGS[0] = decode("".toCharArray(), 0xC24CL, 0xA68F2A93);
   }

   public ProgressScreen2(boolean p_closeWhenDone, Screen parent) {
      super(GameNarrator.NO_TITLE);
      this.closeWhenDone = p_closeWhenDone;
      this.parent = parent;
   }

   @Override
   protected boolean shouldNarrateNavigation() {
      return false;
   }

   public Screen getParent() {
      return parent;
   }

   /**
    * Escape cannot dismiss it; it leaves only through stop with closeWhenDone set.
    */
   @Override
   public boolean shouldCloseOnEsc() {
      return false;
   }

   public void progressStartNoAbort(Component p_progressType) {
      this.progressStart(p_progressType);
   }

   public void progressStart(Component p_progressType) {
      this.stage = p_progressType;
      // progressStage ignores the label passed here, so the call only resets the percentage to 0.
      this.progressStage(Component.translatable(STRINGS[0]));
   }

   /**
    * The argument is unused; starting a stage only clears the percentage.
    */
   public void progressStage(Component p_progressType) {
      this.progressStagePercentage(0);
   }

   /**
    * Stored as given, with no clamping; render treats it as a percent.
    */
   public void progressStagePercentage(int p_progress) {
      this.percentage = p_progress;
   }

   public void stop() {
      this.stopped = true;
   }

   @Override
   public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
      if (this.stopped) {
         if (this.closeWhenDone) {
            // With closeWhenDone false, a stopped screen stays open but draws nothing.
            this.minecraft.setScreen(this.parent);
         }
      } else {
         super.render(guiGraphics, mouseX, mouseY, partialTick);
         // A fraction is shown only once a stage is set and progress is not zero, with 45 becoming
         // 0.45; otherwise the widget gets no stage and -1 as the fraction.
         if (this.stage != null && this.percentage != 0) {
            TooltipWidget.getInstance().render(guiGraphics, Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2, Minecraft.getInstance().getWindow().getGuiScaledHeight() / 2, subtitle, stage, this.percentage / 100.0F);
         } else {
            TooltipWidget.getInstance().render(guiGraphics, Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2, Minecraft.getInstance().getWindow().getGuiScaledHeight() / 2, subtitle, null, -1.0F);
         }

      }
   }

   /**
    * Can be called at any time, and the next frame shows the new subtitle.
    */
   public void setSubtitle(Component p_subtitle) {
      this.subtitle = p_subtitle;
   }

   // Decodes an encoded string constant
   private static String decode(char[] chars, long salt, int seed) {
      // Same scheme as the other decode helpers, with its own starting constant: a rolling XOR key
      // over the chars, updated from salt, seed and index.
      int key = 0x20AB6C68 ^ seed;
      for (int i = 0; i < chars.length; ++i) {
         int mixed = key ^ (int) salt ^ ~i;
         int spread = seed - i * chars.length;
         key = i + (-(mixed ^ spread) * seed & ~i);
         chars[i] = (char) (chars[i] ^ key);
         int shift = i & 0xFF;
         int high = seed >>> -shift;
         seed = high + (seed << shift & ~high);
         salt ^= (long) shift;
      }
      return new String(chars);
   }
}
