/*
 * Holds a set of client options (three volume levels, several on/off flags, two four-way choices
 * and ten of the game's key bindings) and keeps them in step with a text file in a directory the
 * caller supplies. The two-argument constructor sets defaults, points at the file and then calls
 * load, which reads key/value lines and overwrites the fields whose key matches. adjustOption and
 * refresh both end in save, which rewrites the whole file and then asks the game to save its own
 * options. Callers address options by integer id through getIntOption, getFloatOption,
 * getDisplayText, setVolume and adjustOption. Text constants come from a static table that decode
 * fills at class load, and every string that is built goes through a lazily linked call site
 * cached in CallSiteCache.
 */
package net.dorrotix.exotelcraft;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundSource;

/**
 * Instance state is plain public fields that callers read and write directly; only setVolume
 * pushes a change into the running game, and only adjustOption, refresh and save write the file.
 */
public class ExoSettings {
   /**
    * Ten bindings in a fixed order that save follows when it writes one line per binding; both
    * constructors build it from the key fields, so it holds the same objects.
    */
   public KeyMapping[] keyMappings;
   /**
    * Both constructors set this to 10, which equals keyMappings.length and is one past the array's
    * last valid index; no shown method reads or changes it.
    */
   public int selectedKeyIndex;

   /**
    * These hold the game's own KeyMapping objects taken from Minecraft.getInstance().options, not
    * separate instances, so a change made through either reference is seen by both.
    */
   public KeyMapping keyUp;
   public KeyMapping keyLeft;
   public KeyMapping keyDown;
   public KeyMapping keyRight;
   public KeyMapping keyJump;
   public KeyMapping keyInventory;
   public KeyMapping keyDrop;
   public KeyMapping keyChat;
   public KeyMapping keySwapOffhand;
   public KeyMapping keyShift;

   /**
    * Volumes are floats that getDisplayText treats as a 0.0 to 1.0 scale: music and master are
    * shown as value times 100, so 0.5 displays as 50 after the int cast.
    */
   public float musicVolume;
   /**
    * Default 1.0 in both constructors; setVolume with mode 1 is the only shown method that both
    * stores a new value here and forwards it to the sound manager.
    */
   public float masterVolume;
   /**
    * Default 0.5; getDisplayText scales this one by 200 instead of 100, so the default shows as
    * 100 and 0.25 shows as 50.
    */
   public float ambientVolume;
   public boolean fullscreen;
   /**
    * Index into modeNames, which has four entries; adjustOption keeps it in 0..3 by masking with
    * 3, while load stores whatever integer the file holds, and getDisplayText indexes modeNames
    * with it directly.
    */
   public int modeIndex;
   public boolean showCoords;
   public boolean smoothLighting;
   public boolean viewBobbing;
   public boolean autoJump;
   /**
    * Index into qualityNames, kept in 0..3 by the same mask in adjustOption; the default of 2
    * selects the third name.
    */
   public int qualityIndex;
   public boolean debugOverlay;

   /**
    * Target of load and save; only the two-argument constructor assigns it, so after the
    * no-argument constructor it stays null and load reaches its catch block at the exists() call.
    */
   private File settingsFile;
   /**
    * Set only by the two-argument constructor; no shown method reads it.
    */
   protected ExotelCraftMod parent;

   /**
    * Table of 54 text constants used for file keys, separators, display words and file names;
    * initStrings fills every slot from index 0 to 53.
    */
   private static String[] strings = new String[54];

   static {
      // Static initializers run in textual order, so this block must stay above modeNames and
      // qualityNames; moved below them, those arrays would be built from unfilled null slots.
      initStrings();
   }

   /**
    * Four display names picked by modeIndex in getDisplayText option 4; the four-entry length is
    * what makes the mask of 3 in adjustOption a correct wrap-around.
    */
   private static final String[] modeNames = new String[]{strings[32], strings[31], strings[28], strings[26]};
   /**
    * Four display names picked by qualityIndex in getDisplayText option 8, sized to match the same
    * 0..3 range kept by adjustOption.
    */
   private static final String[] qualityNames = new String[]{strings[29], strings[27], strings[30], strings[25]};

   /**
    * Builds defaults and binding references without a file or parent and without calling load, so
    * the object reflects only these hard-coded values until a caller changes fields.
    */
   public ExoSettings() {
      this.musicVolume = 1.0F;
      this.masterVolume = 1.0F;
      this.ambientVolume = 0.5F;
      this.fullscreen = false;
      this.modeIndex = 0;
      this.showCoords = true;
      this.smoothLighting = false;
      this.viewBobbing = false;
      this.autoJump = true;

      // Every binding read requires that Minecraft.getInstance() and its options already exist
      // when this constructor runs; otherwise construction fails with an exception from the first
      // of these lines.
      this.keyUp = Minecraft.getInstance().options.keyUp;
      this.keyLeft = Minecraft.getInstance().options.keyLeft;
      this.keyDown = Minecraft.getInstance().options.keyDown;
      this.keyRight = Minecraft.getInstance().options.keyRight;
      this.keyJump = Minecraft.getInstance().options.keyJump;
      this.keyInventory = Minecraft.getInstance().options.keyInventory;
      this.keyDrop = Minecraft.getInstance().options.keyDrop;
      this.keyChat = Minecraft.getInstance().options.keyChat;
      this.keySwapOffhand = Minecraft.getInstance().options.keySwapOffhand;
      this.keyShift = Minecraft.getInstance().options.keyShift;
      // Same value and meaning as in the two-argument constructor: 10 equals the count of entries
      // placed in keyMappings on the next line.
      this.selectedKeyIndex = 10;
      // Order here differs from the field order above (keyShift sits sixth, between jump and
      // drop); save writes binding lines in this array order.
      this.keyMappings = new KeyMapping[]{this.keyUp, this.keyLeft, this.keyDown, this.keyRight, this.keyJump, this.keyShift, this.keyDrop, this.keyInventory, this.keyChat, this.keySwapOffhand};
      this.qualityIndex = 2;
      this.debugOverlay = false;
   }

   /**
    * Sets the same defaults as the no-argument constructor, then binds settingsFile to a fixed
    * name inside directory and loads it, so any value present in the file replaces the default
    * just set.
    */
   public ExoSettings(ExotelCraftMod context, File directory) {
      this.musicVolume = 1.0F;
      this.masterVolume = 1.0F;
      this.ambientVolume = 0.5F;
      this.fullscreen = false;
      this.modeIndex = 0;
      this.showCoords = true;
      this.smoothLighting = false;
      this.viewBobbing = false;
      this.autoJump = true;
      this.qualityIndex = 2;
      this.debugOverlay = false;
      this.parent = context;
      // File name comes from strings[33]; the file need not exist yet, since load checks exists()
      // and save creates or truncates it.
      this.settingsFile = new File(directory, strings[33]);

      this.keyUp = Minecraft.getInstance().options.keyUp;
      this.keyLeft = Minecraft.getInstance().options.keyLeft;
      this.keyDown = Minecraft.getInstance().options.keyDown;
      this.keyRight = Minecraft.getInstance().options.keyRight;
      this.keyJump = Minecraft.getInstance().options.keyJump;
      this.keyInventory = Minecraft.getInstance().options.keyInventory;
      this.keyDrop = Minecraft.getInstance().options.keyDrop;
      this.keyChat = Minecraft.getInstance().options.keyChat;
      this.keySwapOffhand = Minecraft.getInstance().options.keySwapOffhand;
      this.keyShift = Minecraft.getInstance().options.keyShift;
      this.selectedKeyIndex = 10;
      this.keyMappings = new KeyMapping[]{this.keyUp, this.keyLeft, this.keyDown, this.keyRight, this.keyJump, this.keyShift, this.keyDrop, this.keyInventory, this.keyChat, this.keySwapOffhand};
      // Called last, after keyMappings is built, because load walks keyMappings for every line it
      // reads; called earlier, that loop would hit a null array.
      this.load();
   }


   /**
    * Reads the settings file line by line if it exists; a missing file leaves every field at its
    * default, and any exception, such as a bad number, is printed and stops reading at that line,
    * keeping values already applied.
    */
   public void load() {
      try {
         if (this.settingsFile.exists()) {
            BufferedReader bufferedReader = new BufferedReader(new FileReader(this.settingsFile));
            // This starting value is never used: the loop condition assigns the next line before
            // the body runs.
            String line = strings[1];

            while ((line = bufferedReader.readLine()) != null) {
               // Each line is split on strings[9]; parts[0] is the key and parts[1] the value, and
               // parts[1] is read only when a key matches, so a matching key without a separator
               // raises ArrayIndexOutOfBoundsException and ends loading.
               String[] parts = line.split(strings[9]);
               // The checks are independent ifs rather than an else chain, so every key is tested
               // against every line; when a key appears twice in the file, the later line wins.
               if (parts[0].equals(strings[13])) {
                  this.musicVolume = this.parseVolume(parts[1]);
               }
               if (parts[0].equals(strings[7])) {
                  this.masterVolume = this.parseVolume(parts[1]);
               }
               if (parts[0].equals(strings[10])) {
                  this.ambientVolume = this.parseVolume(parts[1]);
               }
               if (parts[0].equals(strings[5])) {
                  // A flag is true only when the value equals strings[3] exactly; any other text,
                  // including different letter case, reads as false.
                  this.fullscreen = parts[1].equals(strings[3]);
               }
               if (parts[0].equals(strings[12])) {
                  // Integer.parseInt throws NumberFormatException on non-numeric text, which the
                  // outer catch reports, and it accepts any int with no range check, so the file
                  // can set modeIndex outside 0..3.
                  this.modeIndex = Integer.parseInt(parts[1]);
               }
               if (parts[0].equals(strings[6])) {
                  this.showCoords = parts[1].equals(strings[3]);
               }
               if (parts[0].equals(strings[14])) {
                  this.smoothLighting = parts[1].equals(strings[3]);
               }
               if (parts[0].equals(strings[8])) {
                  this.viewBobbing = parts[1].equals(strings[3]);
               }
               if (parts[0].equals(strings[11])) {
                  // Same parsing as modeIndex: any integer is stored unchanged, and getDisplayText
                  // option 8 later uses it directly as an index into the four-entry qualityNames
                  // array.
                  this.qualityIndex = Integer.parseInt(parts[1]);
               }
               if (parts[0].equals(strings[2])) {
                  this.autoJump = parts[1].equals(strings[3]);
               }
               // Compares the key against each binding's name passed through concat0; the
               // comparison does not stop at the first match.
               for (int i = 0; i < this.keyMappings.length; ++i) {
                  if (parts[0].equals(concat0(this.keyMappings[i].getName()))) {
                     // matching key entries are not applied
                  }
               }
            }
            bufferedReader.close();
         }
      } catch (Exception exception) {
         // Prints strings[4] and the stack trace to standard output; the exception is not passed
         // on, so the constructor that called load still completes normally.
         System.out.println(strings[4]);
         exception.printStackTrace();
      }
   }

   /**
    * Writes every setting, then one line per binding, then asks the game to save its own options;
    * an exception at any step is printed with strings[48] and not rethrown.
    */
   public void save() {
      try {
         // FileWriter opens the file for overwrite, so earlier contents are discarded before the
         // first line is written.
         PrintWriter printWriter = new PrintWriter(new FileWriter(this.settingsFile));

         // Line order here differs from the key order tested in load; that is harmless because
         // load matches lines by key, not by position.
         printWriter.println(concat1(this.musicVolume));
         printWriter.println(concat2(this.masterVolume));
         printWriter.println(concat3(this.fullscreen));
         printWriter.println(concat4(this.ambientVolume));
         printWriter.println(concat5(this.modeIndex));
         printWriter.println(concat6(this.showCoords));
         printWriter.println(concat7(this.smoothLighting));
         printWriter.println(concat8(this.viewBobbing));
         printWriter.println(concat9(this.qualityIndex));
         printWriter.println(concat10(this.autoJump));
         KeyMapping[] mappings = this.keyMappings;

         // Each binding line joins the binding's name with its saveString() through keyMapping;
         // load, on reading these lines back, applies nothing to the bindings.
         for (KeyMapping keyMapping : mappings) {
            printWriter.println(keyMapping(keyMapping.getName(), keyMapping.saveString()));
         }
         // The game's own options file is saved on every call, so each adjustOption or refresh
         // also persists the game's option state, including the volumes that setVolume pushed
         // there.
         Minecraft.getInstance().options.save();
         // PrintWriter buffers its output, and close flushes it; the lines above reach the file
         // only once this call runs.
         printWriter.close();
      } catch (Exception exception) {
         System.out.println(strings[48]);
         exception.printStackTrace();
      }
   }

   /**
    * Returns 1 for option ids 0, 1 and 3, the same three ids that getFloatOption and setVolume
    * treat as volumes, and 0 for every other id, including negative or unknown ones.
    */
   public int getIntOption(int option) {
      return (option == 0) ? 1 : ((option == 1) ? 1 : ((option == 3) ? 1 : 0));
   }

   /**
    * Maps id 0 to music, 1 to master and 3 to ambient volume, returning the stored field
    * unchanged; any other id gives 0.0, so callers should first check getIntOption.
    */
   public float getFloatOption(int option) {
      return (option == 0) ? this.musicVolume : ((option == 1) ? this.masterVolume : ((option == 3) ? this.ambientVolume : 0.0F));
   }

   /**
    * Ignores option and returns strings[0] for every id.
    */
   public String getLabel(int option) {
      return strings[0];
   }

   /**
    * Builds the text for one option id from 0 to 9 by nesting conditionals; ids outside that range
    * return strings[1]. Numbers are truncated, not rounded: music 0.999 gives (int) 99.9 = 99, and
    * ambient 0.3 gives (int) 60.0 = 60.
    */
   public String getDisplayText(int option) {
      // Music and master at or below 0.0 show strings[37], otherwise concat12 or concat15 format
      // the percent first and concat13 or concat14 wrap it. Ambient uses exact equality: 0.0 shows
      // strings[40], 1.0 shows strings[41], and anything else shows value times 200. Booleans for
      // ids 2, 5, 6 and 7 pick between strings[39] and strings[37], id 9 picks between strings[38]
      // and strings[42], and ids 4 and 8 index the name arrays.
      return (option == 0) ? concat13((this.musicVolume <= 0.0F) ? strings[37] : concat12((int) (this.musicVolume * 100.0F))) : ((option == 1) ? concat14((this.masterVolume <= 0.0F) ? strings[37] : concat15((int) (this.masterVolume * 100.0F))) : ((option == 2) ? concat16(this.fullscreen ? strings[39] : strings[37]) : ((option == 3) ? ((this.ambientVolume == 0.0F) ? strings[40] : ((this.ambientVolume == 1.0F) ? strings[41] : concat17((int) (this.ambientVolume * 200.0F)))) : ((option == 4) ? concat18(modeNames[this.modeIndex]) : ((option == 5) ? concat19(this.showCoords ? strings[39] : strings[37]) : ((option == 6) ? concat20(this.smoothLighting ? strings[39] : strings[37]) : ((option == 7) ? concat21(this.viewBobbing ? strings[39] : strings[37]) : ((option == 8) ? concat22(qualityNames[this.qualityIndex]) : ((option == 9) ? concat23(this.autoJump ? strings[38] : strings[42]) : strings[1])))))))));
   }

   /**
    * Turns a stored volume string into a float: strings[3] maps to 1.0 and strings[43] to 0.0,
    * checked in that order, and anything else is parsed as a number.
    */
   private float parseVolume(String value) {
      if (value.equals(strings[3])) {
         return 1.0F;
      } else {
         // Float.parseFloat throws NumberFormatException on text it cannot read; load's catch
         // reports it and stops reading further lines.
         return value.equals(strings[43]) ? 0.0F : Float.parseFloat(value);
      }
   }

   /**
    * Stores value for ids 0, 1 or 3 with no clamping and does not save the file; ids 0 and 1 also
    * update the game's sound manager and its option instance, while any other id changes nothing.
    */
   public void setVolume(int mode, float value) {
      if (mode == 0) {
         this.musicVolume = value;
         // Updates the live category volume first so the change is heard at once, then writes the
         // same value into the game's option instance, which Minecraft's options.save in save
         // later persists.
         Minecraft.getInstance().getSoundManager().updateCategoryVolume(SoundSource.MUSIC, this.musicVolume);
         Minecraft.getInstance().options.getSoundSourceOptionInstance(SoundSource.MUSIC).set((double)this.musicVolume);
      }

      if (mode == 1) {
         this.masterVolume = value;
         Minecraft.getInstance().getSoundManager().updateCategoryVolume(SoundSource.MASTER, this.masterVolume);
         Minecraft.getInstance().options.getSoundSourceOptionInstance(SoundSource.MASTER).set((double)this.masterVolume);
      }

      // Ambient volume is kept only in this object: neither the sound manager nor the game's
      // options are told about it here.
      if (mode == 3) {
         this.ambientVolume = value;
      }
   }

   /**
    * Toggles a flag or steps a choice for ids 2 and 4 to 9, then always saves, even for ids it
    * does not handle such as 0, 1 or 3. Booleans ignore direction; only the two choice ids use it.
    */
   public void adjustOption(int mode, int direction) {
      if (mode == 2) {
         this.fullscreen = !this.fullscreen;
      }

      if (mode == 4) {
         // Masking with 3 keeps the index in 0..3 for negative steps too, because of two's
         // complement: from 3 with +1 it gives 4 & 3 = 0, and from 0 with -1 it gives -1 & 3 = 3.
         this.modeIndex = (this.modeIndex + direction) & 3;
      }

      if (mode == 5) {
         this.showCoords = !this.showCoords;
      }

      if (mode == 6) {
         this.smoothLighting = !this.smoothLighting;
      }

      if (mode == 7) {
         this.viewBobbing = !this.viewBobbing;
      }

      if (mode == 8) {
         // Same wrap-around as modeIndex, so qualityIndex 2 with direction +1 becomes 3, and +1
         // again becomes 0.
         this.qualityIndex = (this.qualityIndex + direction) & 3;
      }

      if (mode == 9) {
         this.autoJump = !this.autoJump;
      }

      // Saving here rewrites the whole file after every single change, so what is on disk matches
      // the fields at the end of each call.
      this.save();
   }

   /**
    * Ignores both arguments and only saves, so it persists any direct writes a caller made to the
    * public fields.
    */
   public void refresh(int first, int second) {
      this.save();
   }

   /**
    * Returns a new String from chars after changing the array in place, one character at a time,
    * by XOR with a rolling int state; each step mixes the current state, the low 32 bits of key,
    * the index, the array length and seed.
    */
   private static String decode(char[] chars, long key, int seed) {
      // The starting state depends only on seed, so two calls with the same seed begin from the
      // same state.
      int state = 0xabe2437e ^ seed;
      for (int index = 0; index < chars.length; index++) {
         int mixed = state ^ (int) key ^ ~index;
         int offset = seed - index * chars.length;
         // The next state combines the index with a product of the mixed value and seed, masked by
         // the bitwise complement of the index; the cast on the following line keeps only its low
         // 16 bits for the XOR.
         state = index + (-(mixed ^ offset) * seed & ~index);
         chars[index] = (char) (chars[index] ^ state);
         int shift = index & 0xff;
         // Integer.rotateLeft uses only the low five bits of the distance, so an index of 33
         // rotates seed by 1, the same as an index of 1.
         seed = Integer.rotateLeft(seed, shift);
         // key changes by the same shift each step, so both key and seed carry forward into later
         // characters and the output depends on every earlier position.
         key ^= (long) shift;
      }
      return new String(chars);
   }

   /**
    * Called once from the static block; fills the table in index order from 0 to 53, each entry
    * with its own key and a seed given as the XOR of two int literals, which the compiler folds
    * into one constant.
    */
   private static void initStrings() {
      strings[0] = decode("".toCharArray(), 0x8defL, 1257554475 ^ 956920053);
      strings[1] = decode("".toCharArray(), 0xbf22L, 2052513379 ^ 1020378191);
      strings[2] = decode("".toCharArray(), 0x5908L, -1757301225 ^ 1929760469);
      strings[3] = decode("".toCharArray(), 0x0f77L, 1360648825 ^ -724223284);
      strings[4] = decode("".toCharArray(), 0x76d4L, -2079242798 ^ -1012683911);
      strings[5] = decode("".toCharArray(), 0xcd58L, 1045708162 ^ -478976401);
      strings[6] = decode("".toCharArray(), 0xa3a8L, -1301821342 ^ 0xedebf348);
      strings[7] = decode("".toCharArray(), 0xf352L, 1340695502 ^ -1904766616);
      strings[8] = decode("".toCharArray(), 0x0676L, 27441806 ^ -492601818);
      strings[9] = decode("".toCharArray(), 0x163e6L, 476424327 ^ -1291093680);
      strings[10] = decode("".toCharArray(), 0xe3faL, 169859470 ^ 1661820968);
      strings[11] = decode("".toCharArray(), 0x6207L, 1493700248 ^ 0x7d773f70);
      strings[12] = decode("".toCharArray(), 0x17dc9L, -209422963 ^ 0xfc5af746);
      strings[13] = decode("".toCharArray(), 0xa3afL, -1936137802 ^ 0xa5b3c2fb);
      strings[14] = decode("".toCharArray(), 0xfcceL, 1916478214 ^ -1857151723);
      strings[15] = decode("".toCharArray(), 0x4b03L, 1222462452 ^ 0x57a9f051);
      strings[16] = decode("".toCharArray(), 0x827bL, -635570064 ^ -593600511);
      strings[17] = decode("".toCharArray(), 0x18266L, 387850130 ^ 0xb7783a89);
      strings[18] = decode("".toCharArray(), 0xfa0cL, 1255550555 ^ 1229761023);
      strings[19] = decode("".toCharArray(), 0xc4e7L, -483816341 ^ 220113021);
      strings[20] = decode("".toCharArray(), 0x5491L, 97596140 ^ -1854195352);
      strings[21] = decode("".toCharArray(), 0xc14fL, -172740122 ^ 1549681315);
      strings[22] = decode("".toCharArray(), 0xd674L, 739028965 ^ -900987586);
      strings[23] = decode("".toCharArray(), 0x177a1L, 1841915827 ^ 0xc157e542);
      strings[24] = decode("".toCharArray(), 0x16bb1L, -1385607574 ^ -2034403744);
      strings[25] = decode("".toCharArray(), 0x17d20L, 251238752 ^ 1422914440);
      strings[26] = decode("".toCharArray(), 0xfc76L, -154934703 ^ 0xa2cd96b5);
      strings[27] = decode("".toCharArray(), 0x9d32L, 1135057882 ^ 0xb82b70fe);
      strings[28] = decode("".toCharArray(), 0x18309L, 617848349 ^ 0x67f1787);
      strings[29] = decode("".toCharArray(), 0xe5d8L, 630312335 ^ -127561694);
      strings[30] = decode("".toCharArray(), 0x7f11L, -1426621973 ^ 1635855411);
      strings[31] = decode("".toCharArray(), 0xde74L, 1808078384 ^ -555155237);
      strings[32] = decode("".toCharArray(), 0xbff3L, 1697522364 ^ -567574140);
      strings[33] = decode("".toCharArray(), 0x6016L, 1067945284 ^ -838757827);
      strings[34] = decode("".toCharArray(), 0x10d7cL, -1184253489 ^ 236195373);
      strings[35] = decode("".toCharArray(), 0x146aL, 1909213336 ^ 0xfda5bd1d);
      strings[36] = decode("".toCharArray(), 0x0c73L, -1941657286 ^ -100699878);
      strings[37] = decode("".toCharArray(), 0x4ebdL, 570677729 ^ 1647814253);
      strings[38] = decode("".toCharArray(), 0xcb00L, 1928059594 ^ 489669182);
      strings[39] = decode("".toCharArray(), 0xa517L, -1748825463 ^ -685968560);
      strings[40] = decode("".toCharArray(), 0x3dbdL, 1721722744 ^ 0x4cb7589f);
      strings[41] = decode("".toCharArray(), 0x51e7L, -507686764 ^ -282026142);
      strings[42] = decode("".toCharArray(), 0xd616L, 1826629660 ^ 0x9d9429ca);
      strings[43] = decode("".toCharArray(), 0x17abdL, -1086571405 ^ 853281580);
      strings[44] = decode("".toCharArray(), 0xd2baL, -660498444 ^ 1899429226);
      strings[45] = decode("".toCharArray(), 0x13f9eL, 2107304379 ^ 1985755848);
      strings[46] = decode("".toCharArray(), 0x1723dL, 764290936 ^ 0xb9b3d351);
      strings[47] = decode("".toCharArray(), 0xc972L, -2098330943 ^ -1496459828);
      strings[48] = decode("".toCharArray(), 0x046dL, 556593768 ^ 1351158786);
      strings[49] = decode("".toCharArray(), 0x333bL, -1009145175 ^ -1234173545);
      strings[50] = decode("".toCharArray(), 0x11b27L, 1434808145 ^ 0xc9a05c77);
      strings[51] = decode("".toCharArray(), 0x7447L, -557374697 ^ 0xb2feeeca);
      strings[52] = decode("".toCharArray(), 0x6da2L, 878891607 ^ 0xbc3b87e7);
      strings[53] = decode("".toCharArray(), 0xf861L, -1061576889 ^ -893527560);
   }

   /**
    * Bootstrap-shaped method whose parameter list matches bootstrapType: it hands the request to
    * StringConcatFactory with one constant, strings[47], which the recipe can reference through
    * its constant tag.
    */
   private static CallSite bootstrapConcat0(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         // Constants are read from the strings table at link time, so the table must already be
         // filled, which the static block guarantees before any call can run.
         Object[] constants = new Object[]{strings[47]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         // Any failure, including the checked StringConcatException, is rethrown unwrapped through
         // rethrow, so the caller sees the original throwable rather than a wrapper.
         throw rethrow(thrown);
      }
   }

   /**
    * Same shape as bootstrapConcat0 but supplies strings[24] as its single constant to
    * makeConcatWithConstants.
    */
   private static CallSite bootstrapConcat01(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[24]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[18] as the one constant for the recipe; otherwise identical in behaviour and
    * failure handling to the other bootstrap methods.
    */
   private static CallSite bootstrapConcat02(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[18]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[50] as the single constant for the concatenation recipe.
    */
   private static CallSite bootstrapConcat03(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[50]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[21] as its single constant; bootstrapConcat12 also passes strings[21], as
    * its first constant.
    */
   private static CallSite bootstrapConcat04(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[21]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[35] as the single constant.
    */
   private static CallSite bootstrapConcat05(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[35]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[45] as the single constant.
    */
   private static CallSite bootstrapConcat06(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[45]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[22] as the single constant.
    */
   private static CallSite bootstrapConcat07(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[22]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * One of two bootstrap methods that pass two constants; StringConcatFactory uses them in order,
    * so the recipe's first constant tag takes strings[44] and the second takes strings[23].
    */
   private static CallSite bootstrapConcat08(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[2];
         constants[0] = strings[44];
         constants[1] = strings[23];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[19] as the single constant.
    */
   private static CallSite bootstrapConcat09(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[19]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[36] as the single constant.
    */
   private static CallSite bootstrapConcat10(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[36]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[46] as the single constant.
    */
   private static CallSite bootstrapConcat11(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[46]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Passes two constants in order, strings[21] then strings[9]; strings[9] is also the separator
    * load splits lines on.
    */
   private static CallSite bootstrapConcat12(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[2];
         constants[0] = strings[21];
         constants[1] = strings[9];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[34] as the single constant.
    */
   private static CallSite bootstrapConcat13(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[34]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[17] as the single constant.
    */
   private static CallSite bootstrapConcat14(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[17]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[51] as the single constant.
    */
   private static CallSite bootstrapConcat15(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[51]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[52] as the single constant.
    */
   private static CallSite bootstrapConcat16(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[52]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[15] as the single constant.
    */
   private static CallSite bootstrapConcat17(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[15]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[23] as the single constant; bootstrapConcat21 passes the same slot, so the
    * two produce call sites with the same constant.
    */
   private static CallSite bootstrapConcat18(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[23]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[20] as the single constant.
    */
   private static CallSite bootstrapConcat19(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[20]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[16] as the single constant.
    */
   private static CallSite bootstrapConcat20(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[16]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[23], the same constant as bootstrapConcat18.
    */
   private static CallSite bootstrapConcat21(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[23]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[53], the last table slot, as the single constant.
    */
   private static CallSite bootstrapConcat22(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[53]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Supplies strings[49] as the single constant.
    */
   private static CallSite bootstrapConcat23(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[]{strings[49]};
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Throws t unchanged: the cast to the type variable T is erased, so checked exceptions pass
    * through without being declared. The RuntimeException return type lets callers write throw
    * rethrow(t) so the compiler sees the path end; the method never actually returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
   }

   /**
    * Builds a string from one String argument; load calls it with each binding's name. Cell 0
    * caches the linked call site and cell 1 the bootstrap handle, and every later concat method
    * follows this same pattern with its own pair of cells.
    */
   private static java.lang.String concat0(java.lang.String value) {
      // Reads the cached entry first, so after the first successful call no linking work is
      // repeated; a null entry means this slot has never been linked.
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(0);
      // Two threads may both see null and both try to link; keep stores only the first result, and
      // both then use that stored entry.
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    0,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap0(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            // A LinkageError, including the BootstrapMethodError that site throws, is cached as
            // the entry's error, so every later call to concat0 rethrows the same error instead of
            // retrying.
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(0, null, error);
         }
      }

      try {
         // invokeExact demands an exact type match: the String cast and the String argument must
         // equal the target type, which site already checked against stringFromString, so a wrong
         // argument type or missing cast fails with WrongMethodTypeException.
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         // Anything thrown by the target or by get() leaves through pass unchanged, so a cached
         // LinkageError reaches the caller as itself.
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }


   /**
    * Resolves and caches, in cell 1, a static method handle of this class with the four-parameter
    * bootstrap signature; the ReflectiveOperationException that findStatic can throw is turned
    * into a LinkageError by failure and cached.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap0() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(1);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    1,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            // failure maps the reflective exception to the matching error type, so a
            // NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
            // exception, stored permanently in cell 1.
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    1,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            // An error raised while resolving is cached directly, with no conversion.
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(1, null, error);
         }
      }

      // get() throws a cached error instead of returning, so callers of this method receive either
      // a usable handle or that error.
      return (java.lang.invoke.MethodHandle)linked.get();
   }


   /**
    * Describes the bootstrap signature (Lookup, String, MethodType, String) returning CallSite,
    * the same parameter list as every bootstrapConcat method here.
    */
   private static java.lang.invoke.MethodType bootstrapType() {
      java.lang.Class[] parameters = new java.lang.Class[4];
      parameters[0] = java.lang.invoke.MethodHandles.Lookup.class;
      parameters[1] = java.lang.String.class;
      parameters[2] = java.lang.invoke.MethodType.class;
      parameters[3] = java.lang.String.class;
      return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, parameters);
   }

   /**
    * Call type for concatenations of a single String argument; site compares the linked target's
    * type against this object.
    */
   private static java.lang.invoke.MethodType stringFromString() {
      java.lang.Class[] parameters = new java.lang.Class[1];
      parameters[0] = java.lang.String.class;
      return java.lang.invoke.MethodType.methodType(java.lang.String.class, parameters);
   }

   /**
    * Formats one float; save passes musicVolume. Uses cells 2 and 3, and its call type comes from
    * stringFromFloat so invokeExact matches the float argument exactly.
    */
   private static java.lang.String concat1(float value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(2);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    2,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap1(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromFloat(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(2, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Resolves the bootstrap handle for concat1 into cell 3, with the same error conversion and
    * caching as concatBootstrap0.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap1() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(3);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    3,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    3,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(3, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Call type for a single float argument, shared by concat1, concat2 and concat4.
    */
   private static java.lang.invoke.MethodType stringFromFloat() {
      java.lang.Class[] parameters = new java.lang.Class[1];
      parameters[0] = float.class;
      return java.lang.invoke.MethodType.methodType(java.lang.String.class, parameters);
   }

   /**
    * Formats one float for masterVolume in save; cells 4 and 5.
    */
   private static java.lang.String concat2(float value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(4);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    4,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap2(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromFloat(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(4, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat2, cached in cell 5.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap2() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(5);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    5,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    5,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(5, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Formats one boolean for the fullscreen line in save; cells 6 and 7, with the call type from
    * stringFromBoolean.
    */
   private static java.lang.String concat3(boolean value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(6);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    6,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap3(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromBoolean(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(6, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat3, cached in cell 7.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap3() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(7);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    7,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    7,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(7, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Call type for a single boolean argument, shared by concat3, concat6, concat7, concat8 and
    * concat10.
    */
   private static java.lang.invoke.MethodType stringFromBoolean() {
      java.lang.Class[] parameters = new java.lang.Class[1];
      parameters[0] = boolean.class;
      return java.lang.invoke.MethodType.methodType(java.lang.String.class, parameters);
   }

   /**
    * Formats one float for ambientVolume in save; cells 8 and 9.
    */
   private static java.lang.String concat4(float value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(8);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    8,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap4(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromFloat(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(8, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat4, cached in cell 9.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap4() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(9);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    9,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    9,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(9, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Formats one int for modeIndex in save; cells 10 and 11, with the call type from
    * stringFromInt.
    */
   private static java.lang.String concat5(int value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(10);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    10,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap5(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromInt(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(10, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat5, cached in cell 11.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap5() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(11);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    11,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    11,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(11, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Call type for a single int argument, shared by concat5, concat9, concat12, concat15 and
    * concat17.
    */
   private static java.lang.invoke.MethodType stringFromInt() {
      java.lang.Class[] parameters = new java.lang.Class[1];
      parameters[0] = int.class;
      return java.lang.invoke.MethodType.methodType(java.lang.String.class, parameters);
   }

   /**
    * Formats one boolean for showCoords in save; cells 12 and 13.
    */
   private static java.lang.String concat6(boolean value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(12);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    12,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap6(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromBoolean(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(12, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat6, cached in cell 13.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap6() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(13);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    13,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    13,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(13, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Formats one boolean for smoothLighting in save; cells 14 and 15.
    */
   private static java.lang.String concat7(boolean value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(14);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    14,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap7(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromBoolean(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(14, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat7, cached in cell 15.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap7() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(15);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    15,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    15,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(15, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Formats one boolean for viewBobbing in save; cells 16 and 17.
    */
   private static java.lang.String concat8(boolean value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(16);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    16,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap8(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromBoolean(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(16, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat8, cached in cell 17.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap8() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(17);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    17,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    17,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(17, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Formats one int for qualityIndex in save; cells 18 and 19.
    */
   private static java.lang.String concat9(int value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(18);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    18,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap9(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromInt(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(18, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }


   /**
    * Bootstrap handle for concat9, cached in cell 19.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap9() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(19);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    19,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    19,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(19, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Formats one boolean for autoJump in save; cells 20 and 21. There is no concat11: cells 22 and
    * 23 belong to keyMapping.
    */
   private static java.lang.String concat10(boolean value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(20);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    20,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap10(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromBoolean(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(20, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat10, cached in cell 21.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap10() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(21);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    21,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    21,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(21, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Joins two strings, a binding's name and its saveString(), into one line for save; cells 22
    * and 23, and both arguments are passed to invokeExact in that order.
    */
   private static java.lang.String keyMapping(java.lang.String first, java.lang.String second) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(22);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    22,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap11(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromTwoStrings(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(22, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(first, second);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for keyMapping, cached in cell 23.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap11() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(23);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    23,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    23,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(23, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Call type for two String arguments; used only by keyMapping.
    */
   private static java.lang.invoke.MethodType stringFromTwoStrings() {
      java.lang.Class[] parameters = new java.lang.Class[2];
      parameters[0] = java.lang.String.class;
      parameters[1] = java.lang.String.class;
      return java.lang.invoke.MethodType.methodType(java.lang.String.class, parameters);
   }

   /**
    * Formats the music percentage, an int from 0 upward, for getDisplayText; its result is then
    * passed to concat13. Cells 24 and 25.
    */
   private static java.lang.String concat12(int value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(24);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    24,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap12(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromInt(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(24, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat12, cached in cell 25.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap12() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(25);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    25,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    25,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(25, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Wraps the music volume text for getDisplayText id 0, whether that text is strings[37] or the
    * output of concat12; cells 26 and 27.
    */
   private static java.lang.String concat13(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(26);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    26,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap13(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(26, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat13, cached in cell 27.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap13() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(27);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    27,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    27,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(27, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Wraps the master volume text for id 1, either strings[37] or the output of concat15; cells 28
    * and 29.
    */
   private static java.lang.String concat14(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(28);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    28,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap14(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(28, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat14, cached in cell 29.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap14() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(29);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    29,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    29,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(29, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Formats the master percentage, passed on to concat14; cells 30 and 31.
    */
   private static java.lang.String concat15(int value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(30);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    30,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap15(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromInt(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(30, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat15, cached in cell 31.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap15() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(31);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    31,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    31,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(31, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Builds the fullscreen text for id 2 from strings[39] or strings[37]; cells 32 and 33.
    */
   private static java.lang.String concat16(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(32);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    32,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap16(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(32, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat16, cached in cell 33.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap16() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(33);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    33,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    33,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(33, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Formats the ambient value times 200 for id 3, used only when ambientVolume is neither exactly
    * 0.0 nor exactly 1.0; cells 34 and 35.
    */
   private static java.lang.String concat17(int value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(34);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    34,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap17(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromInt(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(34, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat17, cached in cell 35.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap17() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(35);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    35,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    35,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(35, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Wraps the modeNames entry for id 4; cells 36 and 37.
    */
   private static java.lang.String concat18(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(36);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    36,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap18(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(36, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat18, cached in cell 37.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap18() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(37);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    37,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    37,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(37, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Builds the showCoords text for id 5; cells 38 and 39.
    */
   private static java.lang.String concat19(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(38);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    38,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap19(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(38, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat19, cached in cell 39.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap19() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(39);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    39,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    39,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(39, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Builds the smoothLighting text for id 6; cells 40 and 41.
    */
   private static java.lang.String concat20(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(40);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    40,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap20(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(40, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat20, cached in cell 41.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap20() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(41);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    41,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    41,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(41, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Builds the viewBobbing text for id 7; cells 42 and 43.
    */
   private static java.lang.String concat21(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(42);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    42,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap21(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(42, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat21, cached in cell 43.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap21() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(43);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    43,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    43,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(43, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Wraps the qualityNames entry for id 8; cells 44 and 45.
    */
   private static java.lang.String concat22(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(44);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    44,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap22(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(44, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat22, cached in cell 45.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap22() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(45);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    45,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    45,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(45, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Builds the autoJump text for id 9 from strings[38] or strings[42]; cells 46 and 47, the last
    * two of the 48 cells.
    */
   private static java.lang.String concat23(java.lang.String value) {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(46);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    46,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.site(
                            concatBootstrap23(),
                            java.lang.invoke.MethodHandles.lookup(),
                            "",
                            stringFromString(),
                            ""
                    ),
                    null
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(46, null, error);
         }
      }

      try {
         return (java.lang.String) ((java.lang.invoke.CallSite)linked.get())
                 .getTarget()
                 .invokeExact(value);
      } catch (java.lang.Throwable thrown) {
         throw net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.pass(thrown);
      }
   }

   /**
    * Bootstrap handle for concat23, cached in cell 47, the highest index the cache array allows.
    */
   private static java.lang.invoke.MethodHandle concatBootstrap23() {
      net.dorrotix.exotelcraft.ExoSettings.CallSiteCache linked =
              net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.cells.get(47);
      if (linked == null) {
         try {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    47,
                    java.lang.invoke.MethodHandles.lookup().findStatic(
                            net.dorrotix.exotelcraft.ExoSettings.class, "", bootstrapType()
                    ),
                    null
            );
         } catch (java.lang.ReflectiveOperationException exception) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(
                    47,
                    null,
                    net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.failure(exception)
            );
         } catch (java.lang.LinkageError error) {
            linked = net.dorrotix.exotelcraft.ExoSettings.CallSiteCache.keep(47, null, error);
         }
      }

      return (java.lang.invoke.MethodHandle)linked.get();
   }

   /**
    * Write-once cache entry holding either a linked object (a CallSite or MethodHandle) or the
    * LinkageError met while linking it, plus static helpers that link, convert and rethrow.
    */
   private static final class CallSiteCache {
      /**
       * Shared across all threads and sized to 48, one cell for each call site and each bootstrap
       * handle used above; an index of 48 or more would throw IndexOutOfBoundsException.
       */
      static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteCache> cells =
              new java.util.concurrent.atomic.AtomicReferenceArray<>(48);
      final java.lang.Object value;
      final java.lang.LinkageError error;

      CallSiteCache(java.lang.Object value, java.lang.LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet installs the new entry only if the cell is still null, so the first result,
       * success or error, becomes permanent; reading the cell back returns whichever entry won,
       * which may come from another thread.
       */
      static net.dorrotix.exotelcraft.ExoSettings.CallSiteCache keep(
              int cell,
              java.lang.Object value,
              java.lang.LinkageError error
      ) {
         cells.compareAndSet(cell, null, new net.dorrotix.exotelcraft.ExoSettings.CallSiteCache(value, error));
         return cells.get(cell);
      }

      /**
       * Turns a cached failure back into a thrown error on every read, so a slot that failed once
       * never yields a value.
       */
      java.lang.Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Invokes the bootstrap with (lookup, name, type, recipe) and returns its CallSite only if
       * the target's type equals arguments[2], the requested call type. Errors pass through
       * unchanged, and every other throwable is wrapped in BootstrapMethodError, a LinkageError
       * the concat methods then cache.
       */
      static java.lang.Object site(
              java.lang.invoke.MethodHandle bootstrap,
              java.lang.Object... arguments
      ) {
         try {
            java.lang.Object made = bootstrap.invokeWithArguments(arguments);
            // The ClassCastException thrown here is inside the try, so the Throwable catch below
            // wraps it in BootstrapMethodError; the same happens to the WrongMethodTypeException
            // further down.
            if (made instanceof java.lang.invoke.CallSite != true) {
               throw new java.lang.ClassCastException();
            } else {
               // This check is what lets the concat methods use invokeExact: a target whose type
               // differs from the requested MethodType is rejected at link time instead of on the
               // first invocation.
               if (((java.lang.invoke.CallSite)made)
                       .getTarget()
                       .type()
                       .equals(arguments[2]) != true) {
                  throw new java.lang.invoke.WrongMethodTypeException();
               } else {
                  return made;
               }
            }
         } catch (java.lang.Error error) {
            throw error;
         } catch (java.lang.Throwable thrown) {
            throw new java.lang.BootstrapMethodError(thrown);
         }
      }

      /**
       * Links a constant-style bootstrap: needs at least two parameters with Lookup first, invokes
       * the bootstrap, then passes the result through an identity handle for the class in
       * arguments[2] so a value of the wrong type fails. Any other shape ends in
       * BootstrapMethodError.
       */
      static java.lang.Object constant(
              java.lang.invoke.MethodHandle bootstrap,
              java.lang.Object... arguments
      ) {
         rejected: {
            java.lang.Object result;
            try {
               // Fewer than two parameters leaves the labelled block and reaches the last throw; a
               // first parameter other than Lookup falls through to the throw just inside the
               // block instead. Both give BootstrapMethodError.
               if ((bootstrap.type().parameterCount() >= 2) != true) {
                  break rejected;
               }

               if (bootstrap.type().parameterType(0) == java.lang.invoke.MethodHandles.Lookup.class) {
                  java.lang.Object made = bootstrap.invokeWithArguments(arguments);
                  // MethodHandles.identity for the target class, called with invoke, converts the
                  // bootstrap result to that class and throws ClassCastException if it is not an
                  // instance, which the catch below wraps.
                  result = java.lang.invoke.MethodHandles.identity((java.lang.Class)arguments[2]).invoke(made);
                  return result;
               }
            } catch (java.lang.Error error) {
               throw error;
            } catch (java.lang.Throwable thrown) {
               throw new java.lang.BootstrapMethodError(thrown);
            }

            throw new java.lang.BootstrapMethodError();
         }

         throw new java.lang.BootstrapMethodError();
      }

      /**
       * Converts a reflective lookup failure to a LinkageError so it can be cached like any other
       * link error: an existing LinkageError cause is reused as is, otherwise the exception type
       * picks the error class.
       */
      static java.lang.LinkageError failure(java.lang.ReflectiveOperationException thrown) {
         java.lang.LinkageError error;
         // Reusing the cause keeps the original error object, with no extra wrapper and no new
         // cause set.
         if (thrown.getCause() instanceof java.lang.LinkageError == true) {
            error = (java.lang.LinkageError)thrown.getCause();
         } else {
            // IncompatibleClassChangeError is the fallback; the three checks below replace it for
            // IllegalAccessException, NoSuchMethodException and NoSuchFieldException, and each
            // test also matches subclasses.
            error = new java.lang.IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof java.lang.IllegalAccessException == true) {
               error = new java.lang.IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof java.lang.NoSuchMethodException == true) {
               error = new java.lang.NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof java.lang.NoSuchFieldException == true) {
               error = new java.lang.NoSuchFieldError(thrown.getMessage());
            }

            // Points the new error at the deepest known reason: the exception's own cause if there
            // is one, otherwise the exception itself.
            error.initCause((java.lang.Throwable)(thrown.getCause() == null ? thrown : thrown.getCause()));
         }

         return error;
      }

      /**
       * Rethrows any throwable unchanged, checked or not, through the same erased-cast technique
       * as rethrow; callers write throw pass(t), and the method never returns.
       */
      static <T extends java.lang.Throwable> java.lang.RuntimeException pass(java.lang.Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
