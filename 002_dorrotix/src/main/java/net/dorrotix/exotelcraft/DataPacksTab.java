/*
 * Adds a world-creation tab that shows each available pack whose source is FEATURE as a switch,
 * and turns each toggle into a new pack selection. The constructor records each such pack's
 * current selected state in enabledPacks. A switch writes that map and calls applyDataPacks, which
 * rebuilds the repository's selection and asks the CreateWorldScreen to load it. restoreDataPacks
 * is the fallback that brings the map and the repository back in line. Static setup fills
 * decodedStrings before TITLE is built, and pack titles go through linkSite, which links a call
 * site once and caches it in CallSiteCell.cells.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.Object2BooleanLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanMap;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.level.WorldDataConfiguration;

public class DataPacksTab extends GridScreenLayout {
   private final PackRepository packRepository;
   /**
    * Sized for the four slots that initStrings writes. Its initializer comes before the static
    * block in source order, so the array already exists when initStrings runs.
    */
   private static String[] decodedStrings = new String[(int)((long)2059709682 ^ 2059709686)];
   /**
    * A linked map, so switches and applyDataPacks visit packs in the order the repository listed
    * them.
    */
   private final Object2BooleanMap<Pack> enabledPacks;
   private final WorldCreationUiState uiState;
   private static final Component TITLE;
   private final CreateWorldScreen parentScreen;

   /**
    * Looks up a translation key derived from the pack id through linkSite; when no translation
    * exists for that key, the pack's own title is shown.
    */
   private static Component getPackTitle(Pack pack) {
      String key = linkSite(pack.getId());
      return I18n.exists(key) ? Component.translatable(key) : pack.getTitle();
   }

   // Reverses the obfuscation applied to the stored string constants.
   private static String decodeString(char[] chars, long seed, int salt) {
      // The forms (a | b) - (a & b), a & ~b | b & ~a and (a | b) & (~a | ~b) each equal a ^ b, so
      // every mixing step below is an exclusive-or.
      int base = (int)-990150840L;
      int initial = (base | 0xb1507676) - (base & 0xb1507676);
      int mask = initial & ~salt | salt & ~initial;
      int start = (int)-1927042047L;
      for (int index = (start | 0x8d23ac01) - (start & 0x8d23ac01); index < chars.length; index++) {
         int seedBits = (int)seed;
         int mixed = mask & ~seedBits | seedBits & ~mask;
         int flip = (int)((long)-1245890407 ^ 1245890406);
         int flippedIndex = index & ~flip | flip & ~index;
         int combined = mixed & ~flippedIndex | flippedIndex & ~mixed;
         int offset = salt - index * chars.length;
         // The mask for each char mixes the running seed, the salt and the index, so the same char
         // value changes differently at each position.
         mask = index + ((~((combined | offset) - (combined & offset)) + 1) * salt & ~index);
         char c = chars[index];
         // The passed array is overwritten in place, and the returned String is built from it
         // afterward.
         chars[index] = (char)((c | mask) - (c & mask));
         // (k | ~index) - ~index equals k & index, so shift is the index masked by a constant.
         int shift = ((int)((long)-1766185027 ^ -1766185150) | ~index) - ~index;
         int high = salt >>> ~shift + 1;
         // With high = salt >>> -shift, this rotates salt left by shift bits; the seed then
         // changes by shift too.
         salt = high + (salt << shift & ~high);
         seed ^= (long)shift;
      }

      return new String(chars);
   }

   static {
      // Must run before TITLE is built, because TITLE reads a decodedStrings slot.
      initStrings();
      int titleIndexKey = (int)1039042805L;
      TITLE = Component.translatable(decodedStrings[(titleIndexKey | 0x3dee88f5) - (titleIndexKey & 0x3dee88f5)]);
   }

   public DataPacksTab(Minecraft minecraft, CreateWorldScreen screen, WorldCreationUiState state, Font font, int paddingLeft, int paddingTop, PackRepository repository) {
      super(TITLE, null);
      this.enabledPacks = new Object2BooleanLinkedOpenHashMap<>();
      this.packRepository = repository;
      this.parentScreen = screen;
      this.uiState = state;

      // Only FEATURE-source packs get a switch, and each one starts on exactly when the repository
      // has that pack selected.
      for (Pack pack : repository.getAvailablePacks()) {
         if (pack.getPackSource() == PackSource.FEATURE) {
            this.enabledPacks.put(pack, repository.getSelectedPacks().contains(pack));
         }
      }

      // Rows added through this helper land in the grid owned by the parent layout.
      GridLayout.RowHelper rowHelper = this.layout.rowSpacing((int)((long)-684647263 ^ -684647261)).createRowHelper((int)((long)512921733 ^ 512921732));
      LayoutSettings cellSettings = rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop(paddingTop);
      int warningIndexKey = (int)-372500351L;
      // A red, wrapped, width-limited warning is placed above the switches with its own padding.
      WrappedTextWidget warning = new WrappedTextWidget(Component.translatable(decodedStrings[warningIndexKey & ~-372500352 | 0xe9cc1880 & ~warningIndexKey]).withStyle(ChatFormatting.RED), font);
      int wrapKey = (int)1285796642L;
      warning.active = ((wrapKey | 0x4ca3b322) & (~1285796642 | ~wrapKey)) != 0;
      int widthKey = (int)615458907L;
      WrappedTextWidget sizedWarning = warning.setMaxWidth(widthKey & ~615458977 | 0x24af28a1 & ~widthKey);
      int warningSpanKey = (int)1322778835L;
      rowHelper.addChild(sizedWarning, warningSpanKey & ~1322778833 | 0x4ed800d1 & ~warningSpanKey, rowHelper.newCellSettings().paddingLeft(paddingLeft).paddingTop((int)((long)1805135176 ^ 1805135196)));
      SwitchPanel.Builder builder = SwitchPanel.builder((int)((long)227145412 ^ 227145278));
      int infoKey = (int)1347537261L;
      int infoFlagKey = (int)-142540663L;
      SwitchPanel.Builder switches = builder.withInfoUnderneath((infoKey | 0x5051c96f) & (~1347537263 | ~infoKey), (infoFlagKey & ~-142540663 | 0xf7810089 & ~infoFlagKey) != 0).withRowSpacing((int)((long)-1298550301 ^ -1298550297));
      // Each switch reads its state from enabledPacks on demand, so a change that restoreDataPacks
      // makes to the map shows on the next read.
      this.enabledPacks.forEach((pack, enabled) -> {
         switches.addSwitch(getPackTitle(pack), () -> {
            return this.enabledPacks.getBoolean(pack);
         }, (value) -> {
            // The map is written first because applyDataPacks rebuilds the selection from it.
            this.enabledPacks.put(pack, value);
            this.applyDataPacks(state.getSettings().dataConfiguration());
         }).withTooltip(pack.getDescription());
      });
      // Each built switch element is added to the grid with the shared padding from cellSettings.
      switches.build((element) -> {
         int switchSpanKey = (int)-1722318794L;
         rowHelper.addChild(element, (switchSpanKey | 0x99578034) - (switchSpanKey & 0x99578034), cellSettings);
      });
   }

   /**
    * Its parameter list and CallSite result match linkType. It passes two decodedStrings entries
    * as constants to StringConcatFactory, and any failure leaves through sneakyThrow without being
    * wrapped.
    */
   private static CallSite makeConcatSite(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
      try {
         Object[] constants = new Object[(int)((long)1860683294 ^ 1860683292)];
         int firstKey = (int)751056619L;
         constants[(int)((long)-443616253 ^ -443616253)] = decodedStrings[(firstKey | 0x2cc436e9) & (~751056617 | ~firstKey)];
         int secondKey = (int)1594515516L;
         constants[(secondKey | 0x5f0a603d) - (secondKey & 0x5f0a603d)] = decodedStrings[(int)((long)-1468456268 ^ -1468456265)];
         return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   private static void initStrings() {
      // Each slot gets the output of decodeString from a char array, a seed and a salt; this runs
      // once, from the static block.
      String[] strings = decodedStrings;
      char[] chars = "".toCharArray();
      int firstSaltKey = (int)-1260919969L;
      strings[(int)((long)-865945695 ^ -865945695)] = decodeString(chars, 0x83e9fb8f9ba6f472L ^ 0x83e9fb8f9ba7e1efL, firstSaltKey & ~-2066328148 | 0x84d655ac & ~firstSaltKey);
      decodedStrings[(int)((long)-735327188 ^ -735327187)] = decodeString("".toCharArray(), 0x5d7e334c271cbc8L ^ 0x5d7e334c2719413L, (int)((long)311914031 ^ 431870994));
      int thirdIndexKey = (int)-1049609749L;
      decodedStrings[(thirdIndexKey | 0xc17039e9) - (thirdIndexKey & 0xc17039e9)] = decodeString("".toCharArray(), 0x4828f9619edc78deL ^ 0x4828f9619edcd726L, (int)((long)-1820223383 ^ -1339066374));
      int fourthIndexKey = (int)2091511482L;
      decodedStrings[(fourthIndexKey | 0x7ca9eeb9) - (fourthIndexKey & 0x7ca9eeb9)] = decodeString("".toCharArray(), 0x18f1704849eff371L ^ 0x18f1704849eeb9fcL, (int)((long)765518636 ^ -1973283337));
   }

   private void applyDataPacks(WorldDataConfiguration configuration) {
      // Worked example: with selected [base, A, B] and the map set to A on, B off, C on, removal
      // leaves [base], added becomes [A, C], and the result is [base, C, A].
      List<Pack> selected = new ArrayList<>(this.packRepository.getSelectedPacks());
      List<Pack> added = new ArrayList<>();
      this.enabledPacks.forEach((pack, enabled) -> {
         selected.remove(pack);
         if (enabled) {
            added.add(pack);
         }

      });
      // Toggled packs are appended after every pack this tab does not manage, in reverse map
      // order.
      selected.addAll(Lists.reverse(added));
      this.packRepository.setSelected(selected.stream().map(Pack::getId).toList());
      int flagKey = (int)-375577249L;
      // restoreDataPacks is handed over as the callback the screen uses when the new selection
      // cannot be applied.
      this.parentScreen.tryApplyNewDataPacks(this.packRepository, ((flagKey | 0xe99d255f) & (~-375577249 | ~flagKey)) != 0, this::restoreDataPacks);
   }

   // The configuration handed back when the new packs fail to load is selected and applied again,
   // which returns to the create-world screen.
   private void restoreDataPacks(WorldDataConfiguration configuration) {
      List<String> enabled = configuration.dataPacks().getEnabled();
      this.packRepository.setSelected(enabled);
      // Resets every switch to whether its pack id is in the restored enabled list, so the
      // switches match the repository again.
      for (Pack pack : this.enabledPacks.keySet()) {
         this.enabledPacks.put(pack, enabled.contains(pack.getId()));
      }
      // Passes false where applyDataPacks passes a computed flag.
      this.parentScreen.tryApplyNewDataPacks(this.packRepository, false, this::restoreDataPacks);
   }

   // Emulates an invokedynamic string concatenation on the pack id.
   private static String linkSite(String id) {
      // Slot 0 holds the linked call site. A linking failure is cached as well, so later calls
      // rethrow the same error instead of linking again.
      CallSiteCell linked = CallSiteCell.cells.get(0);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(0, CallSiteCell.site(linkHandle(), MethodHandles.lookup(), "", siteType(), ""), null);
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(0, null, error);
         }
      }

      try {
         // invokeExact needs the exact (String)String type, which is why the result is cast to
         // String and why site checks the target type at link time.
         return (String)((CallSite)linked.get()).getTarget().invokeExact(id);
      } catch (Throwable thrown) {
         // Rethrows whatever the target raised, checked or not, without wrapping it.
         throw CallSiteCell.pass(thrown);
      }
   }

   private static MethodHandle linkHandle() {
      // Slot 1 caches the bootstrap handle that findStatic finds with linkType, and caches errors
      // the same way slot 0 does.
      CallSiteCell linked = CallSiteCell.cells.get(1);
      if (linked == null) {
         try {
            linked = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(DataPacksTab.class, "", linkType()), null);
         } catch (ReflectiveOperationException error) {
            // Reflection exceptions are turned into the matching LinkageError so the cell can
            // store and rethrow them.
            linked = CallSiteCell.keep(1, null, CallSiteCell.makeError(error));
         } catch (LinkageError error) {
            linked = CallSiteCell.keep(1, null, error);
         }
      }

      return (MethodHandle)linked.get();
   }

   /**
    * The cast to T is erased, so a checked exception escapes without being declared; the
    * RuntimeException return type lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }

   private static MethodType linkType() {
      // The shape of a bootstrap method: a lookup, a name, a call type and a recipe go in, and a
      // CallSite comes out.
      Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
      return MethodType.methodType(CallSite.class, parameters);
   }

   private static MethodType siteType() {
      // The type of the linked call site: one String in, one String out.
      Class<?>[] parameters = {String.class};
      return MethodType.methodType(String.class, parameters);
   }

   // Holds a lazily linked value or the error raised while linking it.
   private static final class CallSiteCell {
      final Object value;
      final LinkageError error;
      /**
       * Two slots, 0 for the call site and 1 for the bootstrap handle; null means the slot is not
       * linked yet.
       */
      static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(2);

      CallSiteCell(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * A stored error is rethrown on every call, so a failed link fails the same way each time.
       */
      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * Runs the bootstrap, then checks that it returned a CallSite whose target type equals
       * arguments[2], the requested call type. Errors pass through, and other throwables are
       * wrapped in BootstrapMethodError.
       */
      static Object site(MethodHandle bootstrap, Object... arguments) {
         try {
            Object made = bootstrap.invokeWithArguments(arguments);
            if (!(made instanceof CallSite)) {
               throw new ClassCastException();
            } else {
               if (!((CallSite)made).getTarget().type().equals(arguments[2])) {
                  throw new WrongMethodTypeException();
               } else {
                  return made;
               }
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static Object constant(MethodHandle bootstrap, Object... arguments) {
         try {
            // Requires a Lookup as the first parameter and at least two parameters. The bootstrap
            // result is passed through an identity handle for the class in arguments[2], which
            // checks its type.
            if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
               throw new BootstrapMethodError();
            } else {
               return MethodHandles.identity((Class<?>)arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            }
         } catch (Error error) {
            throw error;
         } catch (Throwable thrown) {
            throw new BootstrapMethodError(thrown);
         }
      }

      static LinkageError makeError(ReflectiveOperationException thrown) {
         if (thrown.getCause() instanceof LinkageError) {
            return (LinkageError)thrown.getCause();
         } else {
            // Starts from IncompatibleClassChangeError; the checks below replace it with the more
            // specific error. A cause that is already a LinkageError is returned as it is.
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
            // Keeps the underlying cause, or the reflection exception itself when it has no cause.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
         }
      }

      /**
       * Uses the same erased-cast approach as sneakyThrow.
       */
      static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
         throw (T)thrown;
      }

      static CallSiteCell keep(int cell, Object value, LinkageError error) {
         // Only the first writer for a slot wins; a thread that loses the race returns the
         // winner's cell, so every caller sees one result.
         cells.compareAndSet(cell, null, new CallSiteCell(value, error));
         return cells.get(cell);
      }
   }
}
