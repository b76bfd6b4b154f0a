/*
 * A title-style menu screen that draws a grid of stone tile blocks dropping into place, a pulsing
 * tilted splash line, a corner label, two memory-usage lines and four menu buttons. The
 * constructor picks a splash line at random from a resource file, and init swaps it on four fixed
 * calendar days and rebuilds the buttons. tick advances each LetterBlock's fall, and renderLetters
 * blends each block's previous and current offset by the partial tick. Every text constant comes
 * from the static strings table, filled in the static initializer before any instance exists. The
 * two memory lines are formatted through call sites that are linked on first use and cached in
 * Linkage cells.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.BufferedReader;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.SelectWorldScreen;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockModelPart;
import net.minecraft.client.renderer.block.model.BlockStateModel;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;

import org.joml.Matrix4fStack;

public class SplashScreen2 extends ExoButtonListScreen {
   /**
    * Rows of the letter grid; each non-space character becomes one block. The grid width comes
    * from the first row, so no row may be longer than lines[0].
    */
   String[] lines;
   /**
    * Counts tick calls since construction, one per tick.
    */
   private float tickProgress;
   /**
    * Indexed [column][row] and built lazily on the first renderLetters call, so it is null until
    * then and tick skips updates while it is null.
    */
   private SplashScreen2.LetterBlock[][] blocks;
   private static final Identifier splashTextsLocation;
   private String splashText;
   private final Screen previousScreen;
   /**
    * Shared by the splash-line pick and the LetterBlock start heights.
    */
   private static final Random random;
   /**
    * All 23 slots are filled by loadStrings in the static initializer; the rest of the class reads
    * them by fixed index.
    */
   private static String[] strings = new String[23];

   public SplashScreen2(Screen pPreviousScreen) {
      // Safe to read strings here because the static initializer has finished before any
      // constructor runs.
      this.lines = new String[]{strings[11], strings[10], strings[8], strings[9], strings[6]};
      this.tickProgress = 0.0F;
      // Default splash text, kept if the resource below cannot be read or yields no lines.
      this.splashText = strings[7];
      this.previousScreen = pPreviousScreen;

      try {
         List<String> list;
         // try-with-resources closes the reader even if reading throws.
         try (BufferedReader bufferedreader = Minecraft.getInstance()
               .getResourceManager()
               .openAsReader(splashTextsLocation)) {
            // Trims every line and drops any line whose hashCode equals one fixed constant.
            list = bufferedreader.lines().map(String::trim).filter(line -> line.hashCode() != 125780783).toList();
         }

         // An empty list makes nextInt(0) throw IllegalArgumentException, which the catch below
         // swallows, leaving the default text.
         this.splashText = list.get(random.nextInt(list.size()));
      } catch (Exception exception) {
         // keep the default splash text
      }
   }

   @Override
   public void tick() {
      this.tickProgress += 1.0F;

      // Nothing to animate until renderLetters has created the grid.
      if (this.blocks != null) {
         for (SplashScreen2.LetterBlock[] letterblocks : this.blocks) {
            for (SplashScreen2.LetterBlock letterblock : letterblocks) {
               letterblock.update();
            }
         }
      }
   }

   private void renderLetters(float pTick) {
      if (this.blocks == null) {
         // One column per character of the first row and one row per entry of lines.
         this.blocks = new SplashScreen2.LetterBlock[this.lines[0].length()][this.lines.length];

         // Byte counters keep this correct only while each grid dimension is at most 127; past
         // that the counter would wrap negative.
         for (byte i = 0; i < this.blocks.length; i++) {
            for (byte j = 0; j < this.blocks[i].length; j++) {
               this.blocks[i][j] = new SplashScreen2.LetterBlock(i, j);
            }
         }
      }

      int guiSize = 120 * Minecraft.getInstance().getWindow().getGuiScale();
      PoseStack posestack = new PoseStack();
      Matrix4fStack matrix4fstack = RenderSystem.getModelViewStack();
      // m32 is the z translation of the model-view matrix. If the stack has no rotation or scale,
      // translating by -depth - 10 leaves z at exactly -10 whatever it was before.
      float depth = matrix4fstack.m32();
      // Paired with popMatrix at the end so the shared model-view stack is restored for later
      // rendering.
      matrix4fstack.pushMatrix();
      float xDivisor = -8.0F;
      float yOffset = 0.24F;
      // With xDivisor -8 and yOffset 0.24 this moves by x = -0.05 and y = 0.84.
      matrix4fstack.translate(0.4F / xDivisor, 0.6F + yOffset, -1.0F * depth - 10.0F);
      float scaleOffset = 0.4F;
      matrix4fstack.scale(1.0F + scaleOffset, 1.0F + scaleOffset, 1.0F + scaleOffset);
      // The fresh PoseStack is identity, so after this its pose equals the adjusted model-view
      // matrix.
      posestack.mulPose(matrix4fstack);

      // Pass 0 is shifted down 0.4, narrowed to 0.98, and draws each block in place, scaled up and
      // faded by its offset. Passes 1 and 2 draw the blocks at their falling offset with full
      // alpha.
      for (int pass = 0; pass < 3; pass++) {
         BufferBuilder bufferbuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.BLOCK);
         posestack.pushPose();
         if (pass == 0) {
            RenderHelper.translatePose(posestack, 0.0F, -0.4F, 0.0F);
            RenderHelper.scalePose(posestack, 0.98F, 1.0F, 1.0F);
         }

         // Flips Y so rows run downward, tilts the grid 15 degrees about X, then narrows it to
         // 0.89 and flattens depth to 0.4.
         RenderHelper.scalePose(posestack, 1.0F, -1.0F, 1.0F);
         RenderHelper.rotatePose(posestack, 15.0F, 1.0F, 0.0F, 0.0F);
         RenderHelper.scalePose(posestack, 0.89F, 1.0F, 0.4F);
         // Centres the grid on the origin: with 5 rows the y shift is -2.5.
         RenderHelper.translatePose(
            posestack,
            -this.lines[0].length() * 0.5F,
            -this.lines.length * 0.5F,
            0.0F
         );

         for (byte row = 0; row < this.lines.length; row++) {
            for (byte column = 0; column < this.lines[row].length(); column++) {
               if (this.lines[row].charAt(column) != ' ') {
                  RenderHelper.pushPose(posestack);
                  // Note the [column][row] order used when the grid was built.
                  SplashScreen2.LetterBlock letterblock = this.blocks[column][row];
                  // Linear blend between the last two ticks: previous 20, current 14 and pTick 0.5
                  // give 17.
                  float offset = (float) (letterblock.previousOffset + (letterblock.offset - letterblock.previousOffset) * pTick);
                  float scale = 1.0F;
                  float alpha = 1.0F;
                  float angle = 0.0F;
                  if (pass == 0) {
                     // Offset 25 gives scale 2 and alpha 0.5. A landed block, at offset 0, is
                     // drawn at scale 1 and alpha 1, so the two kinds of pass meet once the fall
                     // ends.
                     scale = offset * 0.04F + 1.0F;
                     alpha = 1.0F / scale;
                     offset = 0.0F;
                  }

                  RenderHelper.translatePose(posestack, column, row, offset);
                  RenderHelper.scalePose(posestack, scale, scale, scale);
                  RenderHelper.rotatePose(posestack, angle, 0.0F, 1.0F, 0.0F);
                  // The alpha goes through as renderBlock's v and is used as vertex alpha.
                  this.renderBlock(posestack, bufferbuilder, ExotelBlocks.stoneTileBlock, alpha);
                  RenderHelper.popPose(posestack);
               }
            }
         }

         RenderHelper.popPose(posestack);
      }

      posestack.setIdentity();
      matrix4fstack.popMatrix();
   }

   /**
    * Shade depends only on the direction passed in, so all quads of one face list share it. North
    * faces get 0 and render black.
    */
   private void renderQuads(PoseStack pPoseStack, VertexConsumer pGenerator, Direction pDirection, List<BakedQuad> pQuads, float v) {
      for (BakedQuad quad : pQuads) {
         // The switch covers all six Direction values, so it needs no default.
         float brightness = switch (pDirection) {
            case DOWN -> 0.5F;
            case UP -> 0.5F;
            case NORTH -> 0.0F;
            case SOUTH -> 0.8F;
            case WEST, EAST -> 0.6F;
         };
         pGenerator.putBulkData(pPoseStack.last(), quad, brightness, brightness, brightness, v, 15728880, OverlayTexture.NO_OVERLAY);
      }
   }

   /**
    * Draws the default state's model with the given alpha. A new RandomSource is created per call,
    * so a model with random parts may choose different parts each frame. Only the six
    * per-direction quad lists are emitted.
    */
   public void renderBlock(PoseStack pPoseStack, VertexConsumer pGenerator, Block pBlock, float v) {
      BlockStateModel blockstatemodel = Minecraft.getInstance().getBlockRenderer().getBlockModelShaper().getBlockModel(pBlock.defaultBlockState());

      for (BlockModelPart blockmodelpart : blockstatemodel.collectParts(RandomSource.create())) {
         for (Direction direction : Direction.values()) {
            this.renderQuads(pPoseStack, pGenerator, direction, blockmodelpart.getQuads(direction), v);
         }
      }
   }

   @Override
   public void renderButtons(int pMouseX, int pMouseY, float pPartialTick) {
      // Layout is refreshed every frame before anything is drawn, so positions follow the current
      // width and height.
      this.refreshLayout();
      RenderHelper.noOp(1.0F, 1.0F, 1.0F, 1.0F);
      VertexColorWriter.INSTANCE.setColorFromArgb(0xFFFFFF);
      RenderHelper.pushMatrix2();
      // Anchors the splash 90 px right of centre and 70 px down, tilted -20 degrees.
      RenderHelper.translateMatrix(this.width / 2.0F + 90.0F, 70.0F, 0.0F);
      RenderHelper.applyTilt(-20.0F, 0.0F, 0.0F, 1.0F);
      // The sine has a one-second period, so the scale pulses between 1.7 and 1.8 twice per
      // second.
      float scale = 1.8F
         - Mth.abs(
            Mth.sin(System.currentTimeMillis() % 1000L / 1000.0F * Math.PI * 2.0)
               * 0.1F
         );
      // Fits the text to a width of about 100 units: for text 68 wide, 1.8 * 100 / (68 + 32) gives
      // 1.8. The +32 also keeps the divisor positive for empty text.
      scale = scale * 100.0F / (this.renderState.getTextWidth(this.splashText) + 32);
      RenderHelper.scaleMatrix(scale, scale, scale);
      drawCenteredText(this.renderState, this.splashText, 0, -8, 0xFFFF00);
      RenderHelper.popMatrix2();
      // Right-aligned 2 px from the right edge, 10 px above the bottom.
      String text = strings[20];
      drawText(
         this.renderState,
         text,
         this.width - this.renderState.getTextWidth(text) - 2,
         this.height - 10,
         0xFFFFFF
      );
      long maxMemory = Runtime.getRuntime().maxMemory();
      long totalMemory = Runtime.getRuntime().totalMemory();
      long freeMemory = Runtime.getRuntime().freeMemory();
      // Heap in use, so used equals allocated heap minus its free part.
      long usedMemory = totalMemory - freeMemory;
      // Integer division truncates: 1024 MiB used of 4096 max passes 25 and 4096. If the heap has
      // no limit, maxMemory is Long.MAX_VALUE and the percent comes out 0.
      text = formatPercent(usedMemory * 100L / maxMemory, maxMemory / 1024L / 1024L);
      drawText(
         this.renderState,
         text,
         this.width - this.renderState.getTextWidth(text) - 2,
         2,
         0x808080
      );
      // Allocated heap as a percent of the maximum, plus the allocated size in MiB.
      text = formatCount(totalMemory * 100L / maxMemory, totalMemory / 1024L / 1024L);
      drawText(
         this.renderState,
         text,
         this.width - this.renderState.getTextWidth(text) - 2,
         12,
         0x808080
      );
      // Buttons are drawn last, over the text.
      super.renderButtons(pMouseX, pMouseY, pPartialTick);
   }

   @Override
   protected void handleCharTyped(char pCharTyped, int pKeyCode) {
   }

   @Override
   protected void onButtonClicked(MenuButton pButton) {
      // Only button indices 0 and 1 act; the buttons with indices 2 and 3 do nothing when clicked.
      if (pButton.buttonIndex == 0) {
         this.context.setScreen(new SelectionListScreen(this, this.context.fileManager));
      }

      if (pButton.buttonIndex == 1) {
         this.context.setScreen(new SelectWorldScreen(this));
      }
   }

   @Override
   public void init() {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      // Calendar.MONTH is zero-based, hence the +1. Each of four month/day pairs selects its own
      // splash entry, replacing the random pick.
      if (calendar.get(Calendar.MONTH) + 1 == 11 && calendar.get(Calendar.DAY_OF_MONTH) == 9) {
         this.splashText = strings[13];
      } else if (calendar.get(Calendar.MONTH) + 1 == 6 && calendar.get(Calendar.DAY_OF_MONTH) == 1) {
         this.splashText = strings[16];
      } else if (calendar.get(Calendar.MONTH) + 1 == 12 && calendar.get(Calendar.DAY_OF_MONTH) == 24) {
         this.splashText = strings[15];
      } else if (calendar.get(Calendar.MONTH) + 1 == 1 && calendar.get(Calendar.DAY_OF_MONTH) == 1) {
         this.splashText = strings[19];
      }

      // init runs again on every resize, so the old buttons are cleared first to avoid duplicates.
      this.buttons.clear();
      this.buttons.add(new MenuButton(1, this.width / 2 - 100, this.height / 4 + 48, strings[14]));
      this.buttons.add(new MenuButton(2, this.width / 2 - 100, this.height / 4 + 72, strings[18]));
      this.buttons.add(new MenuButton(3, this.width / 2 - 100, this.height / 4 + 96, strings[17]));
      // The extra 12 px sets the index-0 button apart from the three above it.
      this.buttons.add(new MenuButton(0, this.width / 2 - 100, this.height / 4 + 120 + 12, strings[12]));
      // List position 2 is the button with index 3, which is always disabled. Position 1, index 2,
      // is disabled when there is no user.
      this.buttons.get(2).active = false;
      if (this.context.user == null) {
         this.buttons.get(1).active = false;
      }
   }

   static {
      // Must run first, because the Identifier below reads strings[21] and strings[22].
      loadStrings();
      splashTextsLocation = Identifier.fromNamespaceAndPath(strings[21], strings[22]);
      random = new Random();
   }

   /**
    * Fills every slot of strings from its own seed and key pair.
    */
   private static void loadStrings() {
      strings[0] = decryptString3("".toCharArray(), 0xF5A1L, 0xDDA63071);
      strings[1] = decryptString3("".toCharArray(), 0x1A7EL, 0xD3BF0423);
      strings[2] = decryptString3("".toCharArray(), 0x1892L, 0xA80AD85F);
      strings[3] = decryptString3("".toCharArray(), 0x1314AL, 0x09EC562B);
      strings[4] = decryptString3("".toCharArray(), 0xF06FL, 0x5592C997);
      strings[5] = decryptString3("".toCharArray(), 0x12658L, 0x81E0C91F);
      strings[6] = decryptString3("".toCharArray(), 0x13AEEL, 0xDECB8D92);
      strings[7] = decryptString3("".toCharArray(), 0xBE63L, 0x43697846);
      strings[8] = decryptString3("".toCharArray(), 0x178EAL, 0xCEC3B577);
      strings[9] = decryptString3("".toCharArray(), 0xD62DL, 0xF6246942);
      strings[10] = decryptString3("".toCharArray(), 0xEC04L, 0xCCE04CB7);
      strings[11] = decryptString3("".toCharArray(), 0x174C4L, 0x7595F856);
      strings[12] = decryptString3("".toCharArray(), 0x13341L, 0x749DD174);
      strings[13] = decryptString3("".toCharArray(), 0x8F85L, 0x956C0A84);
      strings[14] = decryptString3("".toCharArray(), 0xCF28L, 0xDA4912B2);
      strings[15] = decryptString3("".toCharArray(), 0x4CA0L, 0x8539A682);
      strings[16] = decryptString3("".toCharArray(), 0x1F59L, 0x29E79641);
      strings[17] = decryptString3("".toCharArray(), 0x77D8L, 0x4C59D90F);
      strings[18] = decryptString3("".toCharArray(), 0x10BE9L, 0xFEAECE32);
      strings[19] = decryptString3("".toCharArray(), 0x15535L, 0xAFB710B8);
      strings[20] = decryptString3("".toCharArray(), 0x34DAL, 0x2768D29A);
      strings[21] = decryptString3("".toCharArray(), 0x9267L, 0xFD53D5E5);
      strings[22] = decryptString3("".toCharArray(), 0xFF4DL, 0x418817A2);
   }

   // XORs each char with a mask derived from the seed, the key and the position
   private static String decryptString3(char[] chars, long seed, int key) {
      // The mask starts from the key and is rebuilt for each character from the seed, key, index
      // and array length. The array is changed in place, so the result has the same length as the
      // input.
      int mask = 0x15A3313F ^ key;

      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         int step = key - index * chars.length;
         mask = index + (-(mixed ^ step) * key & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 0xFF;
         int rotated = key >>> -shift;
         // This is a left rotation of key by index & 0xFF bits. Java uses only the low 5 bits of a
         // shift count, so the count acts mod 32, and a count of 0 leaves key unchanged.
         key = rotated + (key << shift & ~rotated);
         seed ^= shift;
      }

      return new String(chars);
   }

   /**
    * Has the bootstrap shape given by bootstrapType and builds a string concatenation call site
    * with strings[5], strings[3] and strings[4] as the recipe's constants. Any failure is rethrown
    * unwrapped.
    */
   private static CallSite concatWithLastLabels(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[3];
         constants[0] = strings[5];
         constants[1] = strings[3];
         constants[2] = strings[4];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Same as concatWithLastLabels but with strings[2], strings[1] and strings[0] as the constants.
    */
   private static CallSite concatWithFirstLabels(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[3];
         constants[0] = strings[2];
         constants[1] = strings[1];
         constants[2] = strings[0];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Generic erasure makes the cast a no-op, so any throwable, checked or not, propagates
    * unchanged. The return type lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Cell 0 holds the linked call site. The first caller links it through percentBootstrap and
    * site; a linkage failure is cached too, so every later call rethrows the same error.
    * invokeExact needs the exact (long, long) to String type, which site checks against
    * formatType.
    */
   private static String formatPercent(long percent, long megabytes) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0,
                  Linkage.site(percentBootstrap(), MethodHandles.lookup(), "", formatType(),
                  ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(percent, megabytes);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Cell 1 caches the bootstrap handle. A reflective failure is turned into a LinkageError by
    * Linkage.failure before it is cached.
    */
   private static MethodHandle percentBootstrap() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(SplashScreen2.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }
      return (MethodHandle) linked.get();
   }

   /**
    * Standard invokedynamic bootstrap signature: lookup, name, type and recipe, returning a
    * CallSite.
    */
   private static MethodType bootstrapType() {
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   /**
    * The type the formatting call sites must have: two longs in, a String out.
    */
   private static MethodType formatType() {
      Class<?>[] parameters = {long.class, long.class};
      return MethodType.methodType(String.class, parameters);
   }

   /**
    * Same scheme as formatPercent, using cell 2 for the call site and countBootstrap for the
    * handle.
    */
   private static String formatCount(long percent, long megabytes) {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2,
                  Linkage.site(countBootstrap(), MethodHandles.lookup(), "", formatType(),
                  ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }
      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(percent, megabytes);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Same scheme as percentBootstrap, using cell 3.
    */
   private static MethodHandle countBootstrap() {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, MethodHandles.lookup().findStatic(SplashScreen2.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(3, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }
      return (MethodHandle) linked.get();
   }

   /**
    * The height of one block above its resting place, stepped once per tick with gravity and
    * damping.
    */
   private static class LetterBlock {
      public double previousOffset;
      public double velocity;
      public double offset;

      public LetterBlock(int column, int row) {
         // Starts 10 + row + column + [0, 32) high, so later rows and columns land later. Row 2,
         // column 3 and a random 0.5 give 31.
         this.offset = this.previousOffset = 10 + row + SplashScreen2.random.nextDouble() * 32.0 + column;
      }

      /**
       * From offset 31: tick one moves to 30.4 and sets velocity to -0.54; tick two moves to 29.26
       * and sets velocity to -1.026. The fall approaches 6 units per tick.
       */
      public void update() {
         // Saved before moving so renderLetters can blend between the two ticks.
         this.previousOffset = this.offset;
         if (this.offset > 0.0) {
            this.velocity -= 0.6;
         }

         this.offset += this.velocity;
         this.velocity *= 0.9;
         // Clamping at 0 with zero velocity holds the block still once it lands.
         if (this.offset < 0.0) {
            this.offset = 0.0;
            this.velocity = 0.0;
         }
      }
   }

   // Caches the linked string concatenation call sites and their bootstrap handles
   private static final class Linkage {
      /**
       * Four slots: 0 and 2 are the two formatting call sites, 1 and 3 their bootstrap handles.
       */
      static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(4);
      final Object value;
      final LinkageError error;

      /**
       * Exactly one of value and error is set for a cached entry.
       */
      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * Only the first store into an empty cell wins. Returning the cell's content lets a thread
       * that lost the race use the winner's entry.
       */
      static Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new Linkage(value, error));
         return cells.get(cell);
      }

      /**
       * A cached failure is thrown again on every use rather than retried.
       */
      Object get() {
         if (error != null) {
            throw error;
         }
         return value;
      }

      /**
       * arguments[2] is the requested MethodType. The result must be a CallSite of exactly that
       * type; Errors pass through, and anything else is wrapped in BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            }
            if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            }
            return made;
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Requires a bootstrap whose first parameter is a Lookup and that takes at least two
       * parameters. Its result goes through an identity handle for the class at arguments[2],
       * which checks and casts it to that type.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2
                  || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            }
            return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Prefers a LinkageError cause as it is. Otherwise it picks the error subtype matching the
       * exception, and the cause is the original cause or the exception itself.
       */
      static LinkageError failure(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError) thrown.getCause();
         }
         LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
         if (thrown instanceof IllegalAccessException) {
            error = new IllegalAccessError(thrown.getMessage());
         }
         if (thrown instanceof NoSuchMethodException) {
            error = new NoSuchMethodError(thrown.getMessage());
         }
         if (thrown instanceof NoSuchFieldException) {
            error = new NoSuchFieldError(thrown.getMessage());
         }
         error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
         return error;
      }

      /**
       * Same unchecked rethrow as rethrow, used for failures from invokeExact.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
