/*
 * Holds the mod's boolean settings as ConfigEntry objects and moves them between memory and a text
 * file of key:value lines. The constructor creates every entry with its default, then calls load,
 * which reads the file into a CompoundTag, runs it through the options data fixer and applies it
 * by calling writeOptions with a ModOptionsReader. save prints a version line and then walks the
 * same writeOptions sequence with a ModOptionsWriter, so that one method fixes the key set and
 * order for both directions. Translation keys, file keys and log messages come from a string table
 * filled during class initialization. The version and video mode lines are built by lazily linked
 * concatenation call sites cached in Linkage.
 */
package net.dorrotix.exotelcraft;

import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Function;

import net.minecraft.SharedConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;
import net.minecraft.util.datafix.DataFixTypes;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

public class ModOptions {
   /**
    * The array must exist before the static block below fills it; its 32 slots match indexes 0 to
    * 31 written by initStringTable.
    */
   private static String[] stringTable = new String[32];

   static {
      // Static initializers run in text order, so this call fills the table before the tooltip
      // constants further down read entries 11 to 16.
      initStringTable();
   }

   /**
    * LOGGER and GSON are package-visible, so ModOptionsWriter logs through the same logger and
    * prints JSON with the same Gson instance.
    */
   static final Logger LOGGER = LogUtils.getLogger();
   static final Gson GSON = new Gson();
   /**
    * limit(2) splits only at the first colon, so the line a:b:c gives key a and value b:c; a line
    * with no colon yields a single part.
    */
   private static final Splitter COLON_SPLITTER = Splitter.on(':').limit(2);
   /**
    * A plain field rather than a ConfigEntry, handled under its own key in writeOptions; during
    * load it takes whatever visitBoolean returns.
    */
   public boolean lowPower;
   /**
    * Set by load only when the loaded data has entry 31's key; otherwise it keeps its earlier
    * value, which is null on a new instance.
    */
   public @Nullable String savedValue;
   private final ConfigEntry<Boolean> hideGui;
   private final ConfigEntry<Boolean> showSubtitles;
   private final ConfigEntry<Boolean> touchscreen;
   private final ConfigEntry<Boolean> highContrast;
   private final ConfigEntry<Boolean> invertMouse;
   private final ConfigEntry<Boolean> narrator;
   private final ConfigEntry<Boolean> herdcraft;
   private final ConfigEntry<Boolean> bitCrusher;
   private final ConfigEntry<Boolean> skyPanorama;
   private final ConfigEntry<Boolean> secondaryPanorama;
   private final ConfigEntry<Boolean> defaultSkybox;
   private final ConfigEntry<Boolean> legacyCreativeInventory;
   private final ConfigEntry<Boolean> disableBlockDrops;
   private final ConfigEntry<Boolean> orbsContainXP;
   private final ConfigEntry<Boolean> confirmWorldCreation;
   /**
    * Resolved against the directory given to the constructor; save overwrites this file and load
    * reads it.
    */
   private final File optionsFile;
   /**
    * Computed once at construction from the platform that Util reports.
    */
   public boolean isWindows;
   /**
    * Each tooltip is built once per class and shared by all instances through
    * ConfigEntry.constantTooltip.
    */
   private static final Component HIDE_GUI_TOOLTIP = Component.translatable(stringTable[14]);
   private static final Component SHOW_SUBTITLES_TOOLTIP = Component.translatable(stringTable[11]);
   private static final Component TOUCHSCREEN_TOOLTIP = Component.translatable(stringTable[13]);
   private static final Component INVERT_MOUSE_TOOLTIP = Component.translatable(stringTable[16]);
   private static final Component HIGH_CONTRAST_TOOLTIP = Component.translatable(stringTable[15]);
   private static final Component NARRATOR_TOOLTIP = Component.translatable(stringTable[12]);
   private static final Component HERDCRAFT_TOOLTIP = Component.translatable("options.herdcraft.tooltip");
   private static final Component BIT_CRUSHER_TOOLTIP = Component.translatable("options.bitCrusher.tooltip");
   private static final Component SKY_PANORAMA_TOOLTIP = Component.translatable("options.skyPanorama.tooltip");
   private static final Component SECONDARY_PANORAMA_TOOLTIP = Component.translatable("options.secondaryPanorama.tooltip");
   private static final Component DEFAULT_SKYBOX_TOOLTIP = Component.translatable("options.defaultSkybox.tooltip");
   private static final Component LEGACY_CREATIVE_INVENTORY_TOOLTIP = Component.translatable("options.legacyCreativeInventory.tooltip");
   private static final Component DISABLE_BLOCK_DROPS_TOOLTIP = Component.translatable("options.disableBlockDrops.tooltip");
   private static final Component ORBS_CONTAIN_XP_TOOLTIP = Component.translatable("options.orbsContainXP.tooltip");
   private static final Component CONFIRM_WORLD_CREATION_TOOLTIP = Component.translatable("options.confirmWorldCreation.tooltip");
   protected ExotelMod parent;

   public ConfigEntry<Boolean> getHideGui() {
      return this.hideGui;
   }

   /**
    * equals is called on the table entry, so a null key gives false instead of throwing.
    */
   static boolean isSectionKey(String key) {
      return stringTable[9].equals(key);
   }

   /**
    * Every entry is created with its default before load runs, so keys missing from the file keep
    * these defaults: true for hideGui and showSubtitles, false for the other thirteen.
    */
   public ModOptions(ExotelMod owner, File directory) {
      this.hideGui = ConfigEntry.createBoolean(stringTable[22], ConfigEntry.constantTooltip(HIDE_GUI_TOOLTIP), true);
      this.showSubtitles = ConfigEntry.createBoolean(stringTable[24], ConfigEntry.constantTooltip(SHOW_SUBTITLES_TOOLTIP), true);
      this.touchscreen = ConfigEntry.createBoolean(stringTable[19], ConfigEntry.constantTooltip(TOUCHSCREEN_TOOLTIP), false);
      this.highContrast = ConfigEntry.createBoolean(stringTable[21], ConfigEntry.constantTooltip(HIGH_CONTRAST_TOOLTIP), false);
      this.invertMouse = ConfigEntry.createBoolean(stringTable[23], ConfigEntry.constantTooltip(INVERT_MOUSE_TOOLTIP), false);
      this.narrator = ConfigEntry.createBoolean(stringTable[20], ConfigEntry.constantTooltip(NARRATOR_TOOLTIP), false);
      this.herdcraft = ConfigEntry.createBoolean("options.herdcraft", ConfigEntry.constantTooltip(HERDCRAFT_TOOLTIP), false);
      this.bitCrusher = ConfigEntry.createBoolean("options.bitCrusher", ConfigEntry.constantTooltip(BIT_CRUSHER_TOOLTIP), false);
      this.skyPanorama = ConfigEntry.createBoolean("options.skyPanorama", ConfigEntry.constantTooltip(SKY_PANORAMA_TOOLTIP), false);
      this.secondaryPanorama = ConfigEntry.createBoolean("options.secondaryPanorama", ConfigEntry.constantTooltip(SECONDARY_PANORAMA_TOOLTIP), false);
      this.defaultSkybox = ConfigEntry.createBoolean("options.defaultSkybox", ConfigEntry.constantTooltip(DEFAULT_SKYBOX_TOOLTIP), false);
      this.legacyCreativeInventory = ConfigEntry.createBoolean("options.legacyCreativeInventory", ConfigEntry.constantTooltip(LEGACY_CREATIVE_INVENTORY_TOOLTIP), false);
      this.disableBlockDrops = ConfigEntry.createBoolean("options.disableBlockDrops", ConfigEntry.constantTooltip(DISABLE_BLOCK_DROPS_TOOLTIP), false);
      this.orbsContainXP = ConfigEntry.createBoolean("options.orbsContainXP", ConfigEntry.constantTooltip(ORBS_CONTAIN_XP_TOOLTIP), false);
      this.confirmWorldCreation = ConfigEntry.createBoolean("options.confirmWorldCreation", ConfigEntry.constantTooltip(CONFIRM_WORLD_CREATION_TOOLTIP), false);
      this.parent = owner;
      this.optionsFile = new File(directory, stringTable[25]);
      this.isWindows = Util.getPlatform() == Util.OS.WINDOWS;
      // load must come last, because it visits every entry field and reads optionsFile, which
      // would still be null if it ran earlier.
      this.load();
   }

   public ConfigEntry<Boolean> getNarrator() {
      return this.narrator;
   }

   /**
    * The fraction is scaled by 100 and cast to int, which truncates toward zero: 0.456 becomes 45,
    * and -0.005 becomes 0.
    */
   private static Component formatPercentComponent(Component label, double value) {
      return Component.translatable(stringTable[7], new Object[]{label, (int)(value * 100.0)});
   }

   /**
    * Fills a two-argument translation with the given components in order; formatIntComponent
    * routes its number through here as literal text.
    */
   public static Component formatPair(Component first, Component second) {
      return Component.translatable(stringTable[10], new Object[]{first, second});
   }

   /**
    * Compared against entry 26, with the same null handling as isSectionKey.
    */
   static boolean isVersionKey(String key) {
      return stringTable[26].equals(key);
   }

   public ConfigEntry<Boolean> getInvertMouse() {
      return this.invertMouse;
   }

   /**
    * Shared walk for loading and saving: each key is visited in this fixed order, and a saved file
    * lists its option lines in the same order. lowPower is the only plain field, so the value
    * visitBoolean returns is assigned back; the writer returns its input, which leaves the field
    * unchanged.
    */
   private void writeOptions(ModOptions.FieldAccess access) {
      access.visitOption(stringTable[0], this.hideGui);
      access.visitOption(stringTable[4], this.showSubtitles);
      access.visitOption(stringTable[2], this.touchscreen);
      this.lowPower = access.visitBoolean(stringTable[6], this.lowPower);
      access.visitOption(stringTable[5], this.highContrast);
      access.visitOption(stringTable[3], this.invertMouse);
      access.visitOption(stringTable[1], this.narrator);
      access.visitOption("herdcraft", this.herdcraft);
      access.visitOption("bitCrusher", this.bitCrusher);
      access.visitOption("skyPanorama", this.skyPanorama);
      access.visitOption("secondaryPanorama", this.secondaryPanorama);
      access.visitOption("defaultSkybox", this.defaultSkybox);
      access.visitOption("legacyCreativeInventory", this.legacyCreativeInventory);
      access.visitOption("disableBlockDrops", this.disableBlockDrops);
      access.visitOption("orbsContainXP", this.orbsContainXP);
      access.visitOption("confirmWorldCreation", this.confirmWorldCreation);
   }

   /**
    * Invoking a static method triggers class initialization, so a first call runs the static block
    * and fills the string table.
    */
   public static void ensureLoaded() {
   }

   /**
    * Overwrites the file in UTF-8: first a version line built from the current data version, then
    * one line per option, then a video mode line only when the window has a preferred fullscreen
    * mode. Any exception is logged and swallowed, so callers never see a save failure, and the
    * file may be left partly written.
    */
   public void save() {
      try (PrintWriter writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(this.optionsFile), StandardCharsets.UTF_8))) {
         writer.println(formatVersion(SharedConstants.getCurrentVersion().dataVersion().version()));
         this.writeOptions(new ModOptionsWriter(this, writer));
         if (Minecraft.getInstance().getWindow().getPreferredFullscreenVideoMode().isPresent()) {
            writer.println(encodeVideoMode(Minecraft.getInstance().getWindow().getPreferredFullscreenVideoMode().get().write()));
         }
      } catch (Exception e) {
         LOGGER.error(stringTable[8], e);
      }
   }

   /**
    * Bootstrap for the version-line call site: it passes the recipe to StringConcatFactory with
    * entry 29 as the recipe's constant. Any failure, checked or not, is rethrown unchanged through
    * rethrow.
    */
   private static CallSite versionLineBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{stringTable[29]});
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Reads the version from entry 18 as a string and parses it. A missing key gives 0, and
    * non-numeric text throws NumberFormatException, which the catch absorbs. The tag is then fixed
    * from that version up to the current one: the text 3465 upgrades from 3465, and an absent
    * version upgrades from 0.
    */
   private CompoundTag upgradeOptions(CompoundTag tag) {
      int version = 0;

      try {
         version = tag.getString(stringTable[18]).map(Integer::parseInt).orElse(0);
      } catch (RuntimeException e) {
         // An unreadable version leaves the data at version 0.
      }

      return DataFixTypes.OPTIONS.updateToCurrentVersion(Minecraft.getInstance().getFixerUpper(), tag, version);
   }

   public ConfigEntry<Boolean> getHighContrast() {
      return this.highContrast;
   }

   /**
    * Same as the version bootstrap, but supplies entry 27 as the constant, for the video mode
    * line.
    */
   private static CallSite videoModeLineBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, new Object[]{stringTable[27]});
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Passes the raw int as a translation argument, unlike formatIntComponent, which first turns it
    * into literal text.
    */
   private static Component formatIntLabel(Component label, int value) {
      return Component.translatable(stringTable[28], new Object[]{label, value});
   }

   public ConfigEntry<Boolean> getShowSubtitles() {
      return this.showSubtitles;
   }

   /**
    * Example: a label and 7 give formatPair(label, literal "7"); negative numbers keep their sign,
    * so -7 becomes "-7".
    */
   public static Component formatIntComponent(Component label, int value) {
      return formatPair(label, Component.literal(Integer.toString(value)));
   }

   public File getOptionsFile() {
      return this.optionsFile;
   }

   // The herdcraft look: its logo on the title and credits screens and its splash texts.
   public ConfigEntry<Boolean> herdcraft() {
      return this.herdcraft;
   }

   public ConfigEntry<Boolean> bitCrusher() {
      return this.bitCrusher;
   }

   public ConfigEntry<Boolean> skyPanorama() {
      return this.skyPanorama;
   }

   public ConfigEntry<Boolean> secondaryPanorama() {
      return this.secondaryPanorama;
   }

   public ConfigEntry<Boolean> defaultSkybox() {
      return this.defaultSkybox;
   }

   public ConfigEntry<Boolean> legacyCreativeInventory() {
      return this.legacyCreativeInventory;
   }

   public ConfigEntry<Boolean> disableBlockDrops() {
      return this.disableBlockDrops;
   }

   public ConfigEntry<Boolean> orbsContainXP() {
      return this.orbsContainXP;
   }

   /**
    * Unlike the other accessors, this returns the entry's current value rather than the entry,
    * unboxing the Boolean.
    */
   public boolean isConfirmWorldCreation() {
      return this.confirmWorldCreation.get();
   }

   public ConfigEntry<Boolean> getTouchscreen() {
      return this.touchscreen;
   }

   /**
    * Fills each slot once, from a seed and a key formed by XORing two integer constants. Fields
    * and methods index the table by these slot numbers, so moving an entry means updating every
    * index that reads it.
    */
   private static void initStringTable() {
      stringTable[0] = decryptString("".toCharArray(), 0x11241L, -1487543552 ^ -2058846222);
      stringTable[1] = decryptString("".toCharArray(), 0x7FB6L, 1045877375 ^ -1280861075);
      stringTable[2] = decryptString("".toCharArray(), 0x6C20L, 935747477 ^ 0xc40329c7);
      stringTable[3] = decryptString("".toCharArray(), 0xAA89L, 1808551596 ^ 0x656aad4b);
      stringTable[4] = decryptString("".toCharArray(), 0x16F08L, -107998886 ^ 0xdc6ffc49);
      stringTable[5] = decryptString("".toCharArray(), 0x37EDL, 1597584384 ^ 0x1bcf4a12);
      stringTable[6] = decryptString("".toCharArray(), 0xFCBFL, 13041417 ^ 0x476b1c75);
      stringTable[7] = decryptString("".toCharArray(), 0xD00FL, 1827198772 ^ 775254068);
      stringTable[8] = decryptString("".toCharArray(), 0x734BL, -298525493 ^ 0x107c4392);
      stringTable[9] = decryptString("".toCharArray(), 0x1781L, -453300371 ^ 186075149);
      stringTable[10] = decryptString("".toCharArray(), 0x100CBL, 671543672 ^ -1958739260);
      stringTable[11] = decryptString("".toCharArray(), 0x8AD6L, 1175277928 ^ 0x46444d70);
      stringTable[12] = decryptString("".toCharArray(), 0x17E3FL, -2055294350 ^ 0x36d12d2a);
      stringTable[13] = decryptString("".toCharArray(), 0xFAC1L, -1023570576 ^ 1985461795);
      stringTable[14] = decryptString("".toCharArray(), 0xA20AL, -430211306 ^ -427966940);
      stringTable[15] = decryptString("".toCharArray(), 0x13AFAL, -2025103602 ^ 0x605f02ed);
      stringTable[16] = decryptString("".toCharArray(), 0x6C2DL, -303445610 ^ 0x3696b608);
      stringTable[17] = decryptString("".toCharArray(), 0x1072FL, -1834376894 ^ 0x80d54954);
      stringTable[18] = decryptString("".toCharArray(), 0x13050L, -1961566278 ^ 0xf5008177);
      stringTable[19] = decryptString("".toCharArray(), 0xB205L, 370975678 ^ 1066282503);
      stringTable[20] = decryptString("".toCharArray(), 0xFCD4L, -2073336944 ^ 0x69d19772);
      stringTable[21] = decryptString("".toCharArray(), 0x17E95L, 1779240130 ^ 1047366251);
      stringTable[22] = decryptString("".toCharArray(), 0x107D1L, -1927296215 ^ -1811853745);
      stringTable[23] = decryptString("".toCharArray(), 0x110FEL, 1946005594 ^ -1991553310);
      stringTable[24] = decryptString("".toCharArray(), 0x975CL, 1893534614 ^ 261557396);
      stringTable[25] = decryptString("".toCharArray(), 0x125A0L, 716187830 ^ 0xaa68842a);
      stringTable[26] = decryptString("".toCharArray(), 0x10D62L, -2061697254 ^ 0xe24f26f7);
      stringTable[27] = decryptString("".toCharArray(), 0x11952L, 2928573 ^ -1982794268);
      stringTable[28] = decryptString("".toCharArray(), 0xC41BL, -1844432363 ^ 481829068);
      stringTable[29] = decryptString("".toCharArray(), 0x10E36L, 1467996529 ^ -1528368859);
      stringTable[30] = decryptString("".toCharArray(), 0x9D6BL, 495896183 ^ 232725693);
      stringTable[31] = decryptString("".toCharArray(), 0x1630FL, 2075244937 ^ 0xbb6f50dd);
   }

   // Decodes one obfuscated string table entry in place.
   private static String decryptString(char[] chars, long seed, int key) {
      // The starting mask combines a fixed constant with the key, so the same input characters
      // come out differently under different keys.
      int mask = (-743295646 ^ 1008893585) ^ key;

      for (int pos = 0; pos < chars.length; pos++) {
         // Each step folds the previous mask, the seed, the position and the array length into a
         // new mask. A character's result therefore depends on every earlier position, and the
         // array must be processed from index 0 upward.
         int mixed = mask ^ (int) seed ^ ~pos;
         mask = pos + (-(mixed ^ (key - pos * chars.length)) * key & ~pos);
         chars[pos] = (char) (chars[pos] ^ mask);
         // pos & 0xFF bounds the rotation amount; the key rotation and the seed XOR carry state
         // into the next position.
         int shift = pos & 0xFF;
         key = Integer.rotateLeft(key, shift);
         seed ^= (long) shift;
      }

      return new String(chars);
   }

   // Returns the options themselves, so a caller can read a value straight after a reload.
   public ModOptions load() {
      try {
         // If the file is missing, load returns at once and the constructor defaults stay in
         // place.
         if (!this.optionsFile.exists()) {
            return this;
         }

         CompoundTag tag = new CompoundTag();
         // Each line becomes one string entry in the tag; a repeated key overwrites the earlier
         // one, so the last occurrence wins.
         try (BufferedReader reader = Files.newReader(this.optionsFile, Charsets.UTF_8)) {
            reader.lines().forEach((line) -> {
               try {
                  Iterator<String> parts = COLON_SPLITTER.split(line).iterator();
                  // A line without a colon has only one part, so the second next() throws; the
                  // catch logs the line as a warning and skips it while the other lines are still
                  // read.
                  tag.putString(parts.next(), parts.next());
               } catch (Exception e) {
                  LOGGER.warn(stringTable[17], line);
               }
            });
         }

         // Upgrading comes before applying, so old keys are brought to the current layout before
         // writeOptions reads them through ModOptionsReader.
         CompoundTag upgraded = this.upgradeOptions(tag);
         this.writeOptions(new ModOptionsReader(this, upgraded));
         upgraded.getString(stringTable[31]).ifPresent((value) -> this.savedValue = value);
         // Reached only when reading and applying succeed; any exception earlier in the try jumps
         // to the catch below and skips this call.
         KeyMapping.resetMapping();
      } catch (Exception e) {
         // Failures are logged, not thrown, and the instance is still returned, holding whatever
         // values were applied before the failure.
         LOGGER.error(stringTable[30], e);
      }
      return this;
   }

   /**
    * The unchecked cast to T lets any Throwable, checked ones included, leave a method without a
    * throws clause; the RuntimeException return type only lets callers write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Links on first use: the call site is built from the bootstrap handle in cell 1 and cached in
    * cell 0, or the LinkageError is cached, so every later call throws it again. invokeExact needs
    * the exact type (int)String, hence the int argument and the String cast on the result.
    */
   private static String formatVersion(int version) {
      Linkage linked = Linkage.cells.get(0);
      if (linked == null) {
         try {
            linked = Linkage.keep(0, Linkage.site(versionConcatHandle(), MethodHandles.lookup(), "", versionConcatType(), ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(0, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(version);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   /**
    * Finds the bootstrap as a static method of ModOptions with type (Lookup, String, MethodType,
    * String)CallSite and caches it in cell 1. A ReflectiveOperationException is converted by
    * Linkage.failure into the matching LinkageError before caching.
    */
   private static MethodHandle versionConcatHandle() {
      Linkage linked = Linkage.cells.get(1);
      if (linked == null) {
         try {
            linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ModOptions.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(1, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(1, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType bootstrapType() {
      return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class});
   }

   private static MethodType versionConcatType() {
      return MethodType.methodType(String.class, new Class<?>[]{int.class});
   }

   /**
    * Same pattern as formatVersion for the video mode line, using cells 2 and 3 and the exact type
    * (String)String.
    */
   private static String encodeVideoMode(String videoMode) {
      Linkage linked = Linkage.cells.get(2);
      if (linked == null) {
         try {
            linked = Linkage.keep(2, Linkage.site(videoModeConcatHandle(), MethodHandles.lookup(), "", videoModeConcatType(), ""), null);
         } catch (LinkageError error) {
            linked = Linkage.keep(2, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(videoMode);
      } catch (Throwable thrown) {
         throw Linkage.pass(thrown);
      }
   }

   private static MethodHandle videoModeConcatHandle() {
      Linkage linked = Linkage.cells.get(3);
      if (linked == null) {
         try {
            linked = Linkage.keep(3, MethodHandles.lookup().findStatic(ModOptions.class, "", bootstrapType()), null);
         } catch (ReflectiveOperationException error) {
            linked = Linkage.keep(3, null, Linkage.failure(error));
         } catch (LinkageError error) {
            linked = Linkage.keep(3, null, error);
         }
      }

      return (MethodHandle) linked.get();
   }

   private static MethodType videoModeConcatType() {
      return MethodType.methodType(String.class, new Class<?>[]{String.class});
   }

   /**
    * The visitor through which writeOptions drives both reading and writing. Each method gets a
    * key and the current value and returns the value to keep, so a writer can echo it and a reader
    * can substitute a stored one. visitMapped carries a parser and a serializer for values stored
    * as text.
    */
   interface FieldAccess {
      int visitInt(String key, int value);

      float visitFloat(String key, float value);

      String visitString(String key, String value);

      boolean visitBoolean(String key, boolean value);

      <T> T visitMapped(String key, T value, Function<String, T> parser, Function<T, String> serializer);

      <T> void visitOption(String key, ConfigEntry<T> option);
   }

   // Caches the lazily linked string concatenation call sites and their bootstrap handles.
   private static final class Linkage {
      /**
       * Slots 0 and 2 hold the call sites for the version and video mode lines; slots 1 and 3 hold
       * their bootstrap handles.
       */
      static final AtomicReferenceArray<ModOptions.Linkage> cells = new AtomicReferenceArray<>(4);
      final Object value;
      final LinkageError error;

      Linkage(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet stores only into an empty slot, so when two threads link at once the first
       * result wins. Reading the slot back gives every caller that same winner, even if it differs
       * from the value just passed in.
       */
      static ModOptions.Linkage keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new ModOptions.Linkage(value, error));
         return cells.get(cell);
      }

      /**
       * A cached failure is rethrown on every call, so a failed link is never retried.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Calls the bootstrap with the lookup, the name, the expected MethodType and the recipe,
       * then checks that the result is a CallSite whose target type equals the expected type at
       * arguments[2]. Errors pass through as they are; any other throwable is wrapped in
       * BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
               throw new WrongMethodTypeException();
            } else {
               return made;
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Requires a bootstrap with at least two parameters and a Lookup first. Its result is passed
       * through an identity handle for the class at arguments[2], which casts the result to that
       * type.
       */
      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      /**
       * Maps a reflective failure to a LinkageError. A LinkageError cause is returned as is;
       * otherwise IllegalAccessException, NoSuchMethodException and NoSuchFieldException get their
       * matching error, and anything else becomes IncompatibleClassChangeError. The new error's
       * cause is the original cause, or the exception itself when it has none.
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
       * The same unchecked-cast rethrow as ModOptions.rethrow, used for failures from invoking a
       * linked call site.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
