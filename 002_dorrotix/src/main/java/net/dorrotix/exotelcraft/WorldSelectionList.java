/*
 * Shows the saved worlds as a scrollable, filterable list and lets the player open, edit or
 * inspect each one. World summaries load asynchronously into a shared future. Each frame,
 * renderWidget checks without blocking whether a new result list has arrived, and rebuilds the
 * entries through updateList and filterEntries when one has. Each WorldListEntry loads its own
 * icon texture and works out its folder size on a background thread, then hands that size back to
 * the client thread. Clicks, keys and the join flow go through activate, which either opens the
 * world or shows a symlink warning, and both routes lead back to the parent screen through
 * returnToScreen.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.CrashReport;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.ErrorScreen;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.LoadingDotsText;
import net.minecraft.client.gui.screens.NoticeWithLinkScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.nbt.NbtException;
import net.minecraft.nbt.ReportedNbtException;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Util;
import net.minecraft.world.level.storage.LevelStorageException;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.LevelSummary;
import net.minecraft.world.level.validation.ContentValidationException;
import net.minecraft.world.level.validation.ForbiddenSymlinkInfo;

import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

public class WorldSelectionList extends EntryListWidget4<WorldSelectionList.Entry> {
   /**
    * Text table for the static identifiers and components below; initStrings fills all 18 slots.
    */
   private static String[] strings = new String[18];

   static {
      // Must stay above the field initializers, because Java runs static initializers in textual
      // order; otherwise the identifiers and components would read unfilled slots.
      initStrings();
   }

   /**
    * Each icon comes in a plain and a highlighted sprite, and renderIcon picks one by whether the
    * pointer is inside the icon square.
    */
   static final Identifier BACKUP_ICON_LOCATION = Identifier.withDefaultNamespace(strings[2]);
   static final Identifier BACKUP_HIGHLIGHTED_ICON_LOCATION = Identifier.withDefaultNamespace(strings[5]);
   static final Identifier ERROR_ICON_LOCATION = Identifier.withDefaultNamespace(strings[15]);
   static final Identifier ERROR_HIGHLIGHTED_ICON_LOCATION = Identifier.withDefaultNamespace(strings[16]);
   static final Identifier WARNING_ICON_LOCATION = Identifier.withDefaultNamespace(strings[12]);
   static final Identifier WARNING_HIGHLIGHTED_ICON_LOCATION = Identifier.withDefaultNamespace(strings[10]);
   static final Identifier JOIN_ICON_LOCATION = Identifier.withDefaultNamespace(strings[9]);
   static final Identifier JOIN_HIGHLIGHTED_ICON_LOCATION = Identifier.withDefaultNamespace(strings[14]);
   static final Logger LOGGER = LogUtils.getLogger();
   /**
    * A zone is attached because formatting an Instant, as getExtraTextLines does, needs one to
    * resolve date fields; the short localized style follows the JVM default locale.
    */
   public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault());
   /**
    * Red and gold tooltip lines shown by renderBackground; the two-part ones are passed as two
    * separate lines.
    */
   static final Component FROM_NEWER_TOOLTIP_1 = Component.translatable(strings[3]).withStyle(ChatFormatting.RED);
   static final Component FROM_NEWER_TOOLTIP_2 = Component.translatable(strings[6]).withStyle(ChatFormatting.RED);
   static final Component SNAPSHOT_TOOLTIP_1 = Component.translatable(strings[13]).withStyle(ChatFormatting.GOLD);
   static final Component SNAPSHOT_TOOLTIP_2 = Component.translatable(strings[11]).withStyle(ChatFormatting.GOLD);
   static final Component WORLD_LOCKED_TOOLTIP = Component.translatable(strings[4]).withStyle(ChatFormatting.RED);
   static final Component WORLD_REQUIRES_CONVERSION = Component.translatable(strings[7]).withStyle(ChatFormatting.RED);
   static final Component INCOMPATIBLE_SERIES_TOOLTIP = Component.translatable(strings[1]).withStyle(ChatFormatting.RED);
   /**
    * Unstyled, and used only in the narration title built by WorldListEntry.getTitle.
    */
   static final Component WORLD_EXPERIMENTAL_SERIES_TOOLTIP = Component.translatable(strings[8]);
   /**
    * Owning screen, which supplies parentScreen for navigation and the join button enabled by
    * setSelectedEntry.
    */
   private final WorldSelectionLayout screen;
   /**
    * The list most recently turned into entries; renderWidget compares it by reference, so a new
    * list object, even one with equal contents, triggers a rebuild.
    */
   private @Nullable List<LevelSummary> levelSummaries;
   /**
    * Load in progress or finished; a list built from an older list shares that list's future
    * instead of starting a new scan.
    */
   private CompletableFuture<List<LevelSummary>> levelsFuture;
   /**
    * Stored even before any levels have arrived, so updateList can apply the filter once loading
    * completes.
    */
   private String searchText;
   /**
    * Placeholder row; narration uses it instead of the entries whenever it is one of the children.
    */
   private final WorldSelectionList.LoadingHeader loadingHeader;

   @Override
   public void updateWidgetNarration(NarrationElementOutput output) {
      // While the header is present, only the loading text is narrated, not the world rows.
      if (this.children().contains(this.loadingHeader)) {
         this.loadingHeader.updateNarration(output);
      } else {
         super.updateWidgetNarration(output);
      }
   }

   /**
    * The constructor never blocks: if the levels are not loaded yet, the list starts empty and
    * renderWidget fills it on a later frame.
    */
   public WorldSelectionList(
      WorldSelectionLayout screen, Minecraft minecraft, int width, int height, int y, int itemHeight, String searchText, @Nullable WorldSelectionList oldList
   ) {
      super(minecraft, width, height, y, itemHeight, 3);
      this.screen = screen;
      this.loadingHeader = new WorldSelectionList.LoadingHeader(minecraft);
      this.searchText = searchText;
      // Reusing the old future keeps a rebuilt list, for example after a resize, from scanning the
      // save folder again.
      if (oldList != null) {
         this.levelsFuture = oldList.levelsFuture;
      } else {
         this.levelsFuture = this.loadLevelSummaries();
      }

      // Returns null while loading is still in progress, and updateList ignores null.
      List<LevelSummary> list = this.getCurrentLevels();
      this.updateList(list);
   }

   /**
    * Replaces the current screen, so the list is left behind until something navigates back.
    */
   private void showErrorScreen(Component message) {
      this.minecraft.setScreen(new ErrorScreen(Component.translatable(strings[17]), message));
   }

   @Override
   public void clearEntries() {
      // Entries are closed before removal so that each WorldListEntry releases its favicon
      // texture.
      this.children().forEach(WorldSelectionList.Entry::close);
      super.clearEntries();
   }

   @Override
   public int getRowPadding() {
      // With the scrollbar visible the width shrinks by 8; for example, a width of 300 gives 292,
      // and without the scrollbar the result is 300.
      return this.isScrollbarVisible() ? this.width - 6 - 2 : this.width;
   }

   @Override
   public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      // Polled every frame, so a finished load or refresh shows up without any callback.
      List<LevelSummary> list = this.getCurrentLevels();
      if (list != this.levelSummaries) {
         this.updateList(list);
      }

      super.renderWidget(graphics, mouseX, mouseY, partialTick);
   }

   /**
    * Empty both when nothing is selected and when the selection is an entry other than a
    * WorldListEntry, such as the loading header.
    */
   public Optional<WorldListEntry> getSelectedWorld() {
      WorldSelectionList.Entry entry = this.getSelectedEntry();
      return entry instanceof WorldListEntry worldListEntry ? Optional.of(worldListEntry) : Optional.empty();
   }

   public void returnToScreen() {
      // Starts a fresh scan first, so any change made while away, such as a rename, appears when
      // the list is shown again.
      this.refreshLevelList();
      this.minecraft.setScreen(this.screen.parentScreen);
   }

   /**
    * Rebuilds the visible rows from summaries that match filter, keeping the selected world
    * selected when it still matches.
    */
   private void filterEntries(String filter, List<LevelSummary> summaries) {
      List<WorldSelectionList.Entry> list = new ArrayList<>();
      Optional<WorldListEntry> optional = this.getSelectedWorld();
      WorldListEntry selected = null;

      // The filter is lowercased with the root locale to match matchesFilter, which lowercases
      // names the same way; an empty filter matches every summary.
      for (LevelSummary levelSummary : summaries.stream().filter(summary -> this.matchesFilter(filter.toLowerCase(Locale.ROOT), summary)).toList()) {
         // Building an entry reads its icon file and schedules a directory walk, so each refilter
         // repeats that work for every matching world.
         WorldListEntry worldListEntry = new WorldListEntry(this, levelSummary);
         // The new entry objects are different instances, so the selection is carried over by
         // comparing level ids.
         if (optional.isPresent()
            && optional.get().getLevelSummary().getLevelId().equals(worldListEntry.getLevelSummary().getLevelId())) {
            selected = worldListEntry;
         }

         list.add(worldListEntry);
      }

      // Children for which list.contains reports false are removed before the new entries are
      // added.
      this.removeEntries(this.children().stream().filter(entry -> !list.contains(entry)).toList());

      // New entries are appended in summary order, and any entry already present is skipped.
      list.forEach(entry -> {
         if (!this.children().contains(entry)) {
            this.addEntry(entry);
         }
      });

      // Null when no world was selected or the selected one was filtered out; setSelectedEntry
      // then disables joining.
      this.setSelectedEntry(selected);

      // Adjusts the scroll range to the new row count and asks the parent screen to narrate again.
      this.narrateUpdate();
   }

   public void setSearchText(String text) {
      // Refilters only when levels are loaded and the text actually changed, so repeating the same
      // text costs nothing.
      if (this.levelSummaries != null && !text.equals(this.searchText)) {
         this.filterEntries(text, this.levelSummaries);
      }

      this.searchText = text;
   }

   /**
    * Returns a future that always completes with a list: failures are reported and then become an
    * empty list.
    */
   private CompletableFuture<List<LevelSummary>> loadLevelSummaries() {
      LevelStorageSource.LevelCandidates candidates;
      try {
         // A failure to list the save folder is handled here, before any asynchronous work starts.
         candidates = this.minecraft.getLevelSource().findLevelCandidates();
      } catch (LevelStorageException exception) {
         LOGGER.error(strings[0], (Throwable)exception);
         this.showErrorScreen(exception.getMessageComponent());
         // A completed empty list reaches updateList like a folder with no worlds.
         return CompletableFuture.completedFuture(List.of());
      }

      // Failures during asynchronous summary loading are reported through delayCrash, and the list
      // is given no worlds.
      return this.minecraft.getLevelSource().loadLevelSummaries(candidates).exceptionally(throwable -> {
         this.minecraft.delayCrash(CrashReport.forThrowable(throwable, strings[0]));
         return List.of();
      });
   }

   public WorldSelectionLayout getScreen() {
      return this.screen;
   }

   /**
    * Only swaps in a new future; renderWidget applies the result once it finishes.
    */
   void refreshLevelList() {
      this.levelsFuture = this.loadLevelSummaries();
   }

   /**
    * Null means loading is not finished yet, and nothing changes.
    */
   private void updateList(@Nullable List<LevelSummary> summaries) {
      if (summaries != null) {
         // With no worlds at all, the create-world screen opens, and levelSummaries keeps its
         // previous value.
         if (summaries.isEmpty()) {
            CreateWorldScreen.openFresh(this.minecraft, null);
         } else {
            this.filterEntries(this.searchText, summaries);
            this.levelSummaries = summaries;
         }
      }
   }

   @Override
   public void setSelectedEntry(WorldSelectionList.Entry entry) {
      super.setSelectedEntry(entry);
      // The join button is enabled only for a selectable entry; a null entry or the loading header
      // disables it.
      this.screen.setJoinEnabled(entry != null && entry.isSelectable());
   }

   private void narrateUpdate() {
      // The scroll range is refreshed before narrating, so the position fits the new row count.
      this.refreshScrollAmount();
      this.screen.parentScreen.triggerImmediateNarration(true);
   }

   private @Nullable List<LevelSummary> getCurrentLevels() {
      try {
         // getNow(null) never blocks; a cancelled or failed future is also treated as still
         // loading.
         return this.levelsFuture.getNow(null);
      } catch (CancellationException | CompletionException exception) {
         return null;
      }
   }

   /**
    * Case-insensitive substring match on display name or folder id; for example, "new" matches the
    * name "New World" and the id "new_world".
    */
   private boolean matchesFilter(String filter, LevelSummary summary) {
      return summary.getLevelName().toLowerCase(Locale.ROOT).contains(filter) || summary.getLevelId().toLowerCase(Locale.ROOT).contains(filter);
   }

   // Decodes an entry of the string table in place
   private static String decodeString(char[] chars, long key, int seed) {
      // The mask starts from a fixed constant XORed with the seed, and the loop below rewrites
      // chars in place.
      int mask = 0x5FE5DEA0 ^ seed;
      for (int index = 0; index < chars.length; index++) {
         // Each character is XORed with a mask rebuilt from the previous mask, key, seed, index
         // and array length; then the seed is rotated left by index & 0xFF bits and key is XORed
         // with that shift, so every character depends on all steps before it.
         int mixed = mask ^ (int) key ^ ~index;
         mask = index + (-(mixed ^ (seed - index * chars.length)) * seed & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 0xFF;
         seed = Integer.rotateLeft(seed, shift);
         key ^= shift;
      }
      return new String(chars);
   }

   /**
    * Fills every slot of strings; the static block above runs this before any field reads the
    * table.
    */
   private static void initStrings() {
      strings[0] = decodeString("".toCharArray(), 0xDAF2L, -482709005 ^ -659686869);
      strings[1] = decodeString("".toCharArray(), 0x14107L, 1781904228 ^ 0x1cd8694c);
      strings[2] = decodeString("".toCharArray(), 0x580DL, -717418478 ^ -242038832);
      strings[3] = decodeString("".toCharArray(), 0x34B7L, -2068068769 ^ 0xf9148b6b);
      strings[4] = decodeString("".toCharArray(), 0x7A06L, -89584421 ^ 208347452);
      strings[5] = decodeString("".toCharArray(), 0x1C62L, -834621256 ^ 0x57c6e20e);
      strings[6] = decodeString("".toCharArray(), 0x8EDEL, -274958007 ^ 2063330897);
      strings[7] = decodeString("".toCharArray(), 0x179EEL, 1324454175 ^ 864905638);
      strings[8] = decodeString("".toCharArray(), 0xE9F6L, -435284207 ^ 0xf2125e78);
      strings[9] = decodeString("".toCharArray(), 0x14CF2L, 2030375745 ^ -1446451965);
      strings[10] = decodeString("".toCharArray(), 0x1F5EL, -1880065517 ^ 0xc82f89b2);
      strings[11] = decodeString("".toCharArray(), 0x18125L, 918914264 ^ 1083117001);
      strings[12] = decodeString("".toCharArray(), 0xD0FCL, 1633271423 ^ 0xdb844a85);
      strings[13] = decodeString("".toCharArray(), 0xA0C7L, -1010175025 ^ 775621737);
      strings[14] = decodeString("".toCharArray(), 0x5B1L, -514612189 ^ 0x570cd071);
      strings[15] = decodeString("".toCharArray(), 0x5006L, 1373800755 ^ 1672645847);
      strings[16] = decodeString("".toCharArray(), 0xFE2AL, -255575515 ^ 54657624);
      strings[17] = decodeString("".toCharArray(), 0xA205L, -1088816897 ^ 0x95e1f9c3);
   }

   /**
    * A row that cannot be selected, showing a centered loading label with animated dots.
    */
   public static class LoadingHeader extends WorldSelectionList.Entry {
      private static String[] headerStrings = new String[1];

      static {
         // Placed before LOADING_LABEL for the same textual-order reason as the outer class.
         initHeaderStrings();
      }

      private static final Component LOADING_LABEL = Component.translatable(headerStrings[0]);
      private final Minecraft minecraft;

      public LoadingHeader(Minecraft minecraft) {
         this.minecraft = minecraft;
      }

      @Override
      public void renderContent(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
         // Centered on the screen width; vertically, with an inner height of 36, the label sits at
         // getContentY() + (36 - 9) / 2 = +13.
         graphics.drawString(this.minecraft.font, LOADING_LABEL, (this.minecraft.screen.width - this.minecraft.font.width(LOADING_LABEL)) / 2, this.getContentY() + (this.getInnerHeight() - 9) / 2, -1, false);
         // The dots text comes from the current time in milliseconds, so it changes from frame to
         // frame; it is drawn 9 below the label, at +22 in that example.
         String s = LoadingDotsText.get(Util.getMillis());
         graphics.drawString(this.minecraft.font, s, (this.minecraft.screen.width - this.minecraft.font.width(s)) / 2, this.getContentY() + (this.getInnerHeight() - 9) / 2 + 9, -1, false);
      }

      /**
       * Always false, so setSelectedEntry keeps joining disabled while the header is selected.
       */
      @Override
      public boolean isSelectable() {
         return false;
      }

      @Override
      public Component getTitle() {
         return LOADING_LABEL;
      }

      /**
       * No text lines; the label and dots come only from renderContent.
       */
      @Override
      protected List<EntryListWidget4.Entry.TextLine> getTextLines() {
         return List.of();
      }

      // Decodes an entry of the string table in place
      private static String decodeHeaderString(char[] chars, long key, int seed) {
         // Same per-character scheme as decodeString, starting from its own constant.
         int mask = 0x28EDAA87 ^ seed;
         for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            mask = index + (-(mixed ^ (seed - index * chars.length)) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
         }
         return new String(chars);
      }

      private static void initHeaderStrings() {
         headerStrings[0] = decodeHeaderString("".toCharArray(), 0xFFAFL, -2127354265 ^ 0x5c6676d7);
      }
   }

   /**
    * Base for rows; AutoCloseable lets clearEntries release any resource a row holds.
    */
   public abstract static class Entry extends EntryListWidget4.Entry<WorldSelectionList.Entry> implements AutoCloseable {
      public abstract boolean isSelectable();

      /**
       * Defaults to null for rows that do not stand for a world.
       */
      public @Nullable LevelSummary getLevelSummary() {
         return null;
      }

      @Override
      public void close() {
      }
   }

   public final class WorldListEntry extends WorldSelectionList.Entry {
      private static String[] entryStrings = new String[14];

      static {
         initEntryStrings();
      }

      /**
       * Binary units: 2^30 and 2^20 bytes.
       */
      private static final double GIGABYTE = 1.073741824E9;
      private static final double MEGABYTE = 1048576.0;
      private final Minecraft minecraft;
      private final WorldSelectionLayout screen;
      final LevelSummary levelSummary;
      private final FaviconTexture icon;
      private @Nullable Path iconPath;
      private final WorldSelectionList worldList;
      /**
       * -1 means the size has not arrived yet, and getExtraTextLines shows a pending text for it.
       */
      private long sizeBytes = -1L;
      /**
       * Makes sure only one background size walk runs for each entry instance.
       */
      private boolean sizeScheduled;

      public WorldListEntry(WorldSelectionList worldList, LevelSummary levelSummary) {
         this.worldList = worldList;
         this.minecraft = worldList.minecraft;
         this.screen = worldList.getScreen();
         this.levelSummary = levelSummary;
         // The texture is keyed by level id; validateIconPath must run before loadIcon, because it
         // may clear iconPath, which loadIcon then turns into a cleared texture.
         this.icon = FaviconTexture.forWorld(this.minecraft.getTextureManager(), levelSummary.getLevelId());
         this.iconPath = levelSummary.getIcon();
         this.validateIconPath();
         this.loadIcon();
         this.scheduleSizeCalculation();
      }

      private void scheduleSizeCalculation() {
         if (!this.sizeScheduled) {
            this.sizeScheduled = true;

            // The folder walk can be slow, so it runs on the shared background executor and not on
            // the render thread.
            Util.backgroundExecutor().execute(() -> {
               try {
                  Path levelPath = this.minecraft.getLevelSource().getBaseDir().resolve(this.levelSummary.getLevelId());
                  long calculatedSize = computeDirectorySize(levelPath);

                  // The result is posted back through minecraft.execute, so sizeBytes is only
                  // written on the client thread that reads it while rendering.
                  this.minecraft.execute(() -> this.sizeBytes = calculatedSize);
               } catch (Exception e) {
                  LOGGER.error(entryStrings[3], this.levelSummary.getLevelId(), e);
                  // On failure the size becomes 0, which ends the pending state.
                  this.minecraft.execute(() -> this.sizeBytes = 0L);
               }
            });
         }
      }

      /**
       * Sums the sizes of the regular files under directory; a file that cannot be measured counts
       * as 0, and a failed walk returns 0.
       */
      private static long computeDirectorySize(Path directory) {
         // The stream is closed by try-with-resources, which releases the open directory handles.
         try (Stream<Path> paths = Files.walk(directory)) {
            // An error thrown while iterating the stream is not an IOException, so it reaches the
            // catch in scheduleSizeCalculation instead.
            return paths.filter(Files::isRegularFile).mapToLong(p -> {
               try {
                  return Files.size(p);
               } catch (IOException e) {
                  LOGGER.error(entryStrings[10], p, e);
                  return 0L;
               }
            }).sum();
         } catch (IOException e) {
            LOGGER.error(entryStrings[0], directory, e);
            return 0L;
         }
      }

      /**
       * Builds the narration title from name, last-played date and info, adding the locked and
       * experimental notes when they apply.
       */
      @Override
      public Component getTitle() {
         Component component = Component.translatable(
            entryStrings[1], this.levelSummary.getLevelName(), new Date(this.levelSummary.getLastPlayed()), this.levelSummary.getInfo()
         );
         if (this.levelSummary.isLocked()) {
            component = CommonComponents.joinForNarration(component, WORLD_LOCKED_TOOLTIP);
         }

         if (this.levelSummary.isExperimental()) {
            component = CommonComponents.joinForNarration(component, WORLD_EXPERIMENTAL_SERIES_TOOLTIP);
         }

         // The combined component is wrapped once more in an outer translation.
         return Component.translatable(entryStrings[2], component);
      }

      /**
       * Extra rows: the world size, and the last-played time when it is known.
       */
      @Override
      protected List<Entry.TextLine> getExtraTextLines() {
         List<Entry.TextLine> lines = new ArrayList<>();

         // Format and display the world size
         String sizeText;
         // Pending text until the background walk posts a size.
         if (sizeBytes == -1L) {
            sizeText = entryStrings[6];
         } else {
            // For example, 1610612736 bytes is at least GIGABYTE and gives 1.5 to the gigabyte
            // format, while 524288000 bytes gives 500.0 to the megabyte format.
            sizeText = sizeBytes >= GIGABYTE
                    ? String.format(Locale.ROOT, entryStrings[7], sizeBytes / GIGABYTE)
                    : String.format(Locale.ROOT, entryStrings[5], sizeBytes / MEGABYTE);
         }
         // Drawn at 0.75 scale in the same grey as the secondary lines of getTextLines.
         lines.add(new TextLine(Component.literal(sizeText), 0.75F, 0xFFD0D1D4));

         // Add last played time
         long lastPlayed = this.levelSummary.getLastPlayed();
         // -1 marks an unknown last-played time, and that row is then left out.
         if (lastPlayed != -1L) {
            Component lastPlayedTime = Component.literal(DATE_FORMAT.format(Instant.ofEpochMilli(lastPlayed)));
            lines.add(new TextLine(lastPlayedTime, 0.75F, 0xFFD0D1D4));
         }

         return lines;
      }

      /**
       * Main rows: the name in white (-1 is all bits set), then the folder id and the info in
       * grey.
       */
      @Override
      protected List<Entry.TextLine> getTextLines() {
         List<Entry.TextLine> list = new ArrayList<>();
         list.add(new Entry.TextLine(Component.literal(this.levelSummary.getLevelName()), 0.75F, -1));
         String s = this.levelSummary.getLevelId();
         list.add(new Entry.TextLine(Component.literal(s), 0.75F, 0xFFD0D1D4));
         list.add(new Entry.TextLine(this.levelSummary.getInfo(), 0.75F, 0xFFD0D1D4));
         return list;
      }

      /**
       * Clears iconPath when the icon is a forbidden symlink, is not a regular file, or cannot be
       * inspected, so loadIcon falls back to a cleared texture.
       */
      private void validateIconPath() {
         if (this.iconPath != null) {
            try {
               // Attributes are read without following links, so the symlink check sees the link
               // itself and not its target.
               BasicFileAttributes basicFileAttributes = Files.readAttributes(this.iconPath, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
               if (basicFileAttributes.isSymbolicLink()) {
                  // A symlink is kept only if the directory validator reports no forbidden entries
                  // for it.
                  List<ForbiddenSymlinkInfo> list = this.minecraft.directoryValidator().validateSymlink(this.iconPath);
                  if (!list.isEmpty()) {
                     LOGGER.warn(
                        entryStrings[9],
                        ContentValidationException.getMessage(this.iconPath, list)
                     );
                     this.iconPath = null;
                     return;
                  }
               }

               // Checked with the default link handling, so a link that passed validation counts
               // when its target is a regular file.
               if (!Files.isRegularFile(this.iconPath)) {
                  this.iconPath = null;
               }
            } catch (IOException ioException) {
               LOGGER.error(entryStrings[8], (Throwable)ioException);
               this.iconPath = null;
            }
         }
      }

      @Override
      protected Identifier getIconTexture() {
         return this.icon.textureLocation();
      }

      /**
       * Draws the status overlay only when the row is hovered or touchscreen mode is on.
       */
      @Override
      protected void renderIcon(GuiGraphics graphics, int x, int y, int size, int mouseX, int mouseY, boolean hovered, float partialTick) {
         super.renderIcon(graphics, x, y, size, mouseX, mouseY, hovered, partialTick);
         if (this.minecraft.options.touchscreen().get() || hovered) {
            graphics.fill(x, y, x + size, y + size, -1601138544);
            // Separate from hovered: the row may be hovered while the pointer is outside the icon
            // square, which selects the plain sprites.
            boolean iconHovered = mouseX >= x && mouseX < x + size && mouseY >= y && mouseY < y + size;
            Identifier joinIcon = iconHovered ? WorldSelectionList.JOIN_HIGHLIGHTED_ICON_LOCATION : WorldSelectionList.JOIN_ICON_LOCATION;
            Identifier warningIcon = iconHovered ? WorldSelectionList.WARNING_HIGHLIGHTED_ICON_LOCATION : WorldSelectionList.WARNING_ICON_LOCATION;
            Identifier errorIcon = iconHovered ? WorldSelectionList.ERROR_HIGHLIGHTED_ICON_LOCATION : WorldSelectionList.ERROR_ICON_LOCATION;
            Identifier backupIcon = iconHovered ? WorldSelectionList.BACKUP_HIGHLIGHTED_ICON_LOCATION : WorldSelectionList.BACKUP_ICON_LOCATION;
            // Symlinked and corrupted summaries always get both the error and the backup sprites.
            if (!(this.levelSummary instanceof LevelSummary.SymlinkLevelSummary) && !(this.levelSummary instanceof LevelSummary.CorruptedLevelSummary)) {
               // Locked, needing manual conversion, or incompatible: error only, checked before
               // backup.
               if (this.levelSummary.isLocked()
                  || this.levelSummary.requiresManualConversion()
                  || !this.levelSummary.isCompatible()) {
                  graphics.blitSprite(RenderPipelines.GUI_TEXTURED, errorIcon, x, y, size, size);
               } else if (this.levelSummary.shouldBackup()) {
                  graphics.blitSprite(RenderPipelines.GUI_TEXTURED, backupIcon, x, y, size, size);
                  if (this.levelSummary.isDowngrade()) {
                     graphics.blitSprite(RenderPipelines.GUI_TEXTURED, errorIcon, x, y, size, size);
                  } else if (!SharedConstants.getCurrentVersion().stable()) {
                     graphics.blitSprite(RenderPipelines.GUI_TEXTURED, warningIcon, x, y, size, size);
                  }
               } else {
                  // No issue found: the join arrow.
                  graphics.blitSprite(RenderPipelines.GUI_TEXTURED, joinIcon, x, y, size, size);
               }
            } else {
               graphics.blitSprite(RenderPipelines.GUI_TEXTURED, errorIcon, x, y, size, size);
               graphics.blitSprite(RenderPipelines.GUI_TEXTURED, backupIcon, x, y, size, size);
            }
         }
      }

      /**
       * Activates on a double click or on a click within 32 pixels of the row's left edge; for
       * example, with row x 100, a click at 125 gives 25 and activates.
       */
      @Override
      public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
         if (this.levelSummary.primaryActionActive() && (doubleClick || event.x() - this.getX() <= 32.0)) {
            this.minecraft
               .getSoundManager()
               .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            this.activate();
            return true;
         } else {
            return super.mouseClicked(event, doubleClick);
         }
      }

      /**
       * Opens the edit screen for this world and owns the storage access until that screen reports
       * back.
       */
      public void loadWorld() {
         // The loading screen goes up before the storage access is opened below.
         this.showLoadingScreen();
         String s = this.levelSummary.getLevelId();

         LevelStorageSource.LevelStorageAccess access;
         try {
            // Either failure returns before an access exists, so there is nothing to close.
            access = this.minecraft.getLevelSource().validateAndCreateAccess(s);
         } catch (IOException ioException) {
            // The list is rescanned, since a world that cannot be read may have changed on disk.
            SystemToast.onWorldAccessFailure(this.minecraft, s);
            LOGGER.error(entryStrings[13], s, ioException);
            this.worldList.refreshLevelList();
            return;
         } catch (ContentValidationException contentValidationException) {
            // A symlink rejected at this point shows the warning screen, whose callback goes back
            // to the parent screen.
            LOGGER.warn(entryStrings[9], contentValidationException.getMessage());
            this.minecraft
               .setScreen(
                  NoticeWithLinkScreen.createWorldSymlinkWarningScreen(
                     () -> this.minecraft.setScreen(this.screen.parentScreen)
                  )
               );
            return;
         }

         EditWorldScreen editWorldScreen;
         try {
            // After this point the callback owns the access: it closes it and then returns to the
            // list, which rescans.
            editWorldScreen = new EditWorldScreen(result -> {
               access.safeClose();
               this.worldList.returnToScreen();
            }, access, this.screen);
         } catch (NbtException | ReportedNbtException nbtException) {
            // Building the screen failed, so the access is closed here, because no callback will
            // ever run.
            access.safeClose();
            SystemToast.onWorldAccessFailure(this.minecraft, s);
            LOGGER.error(entryStrings[12], s, nbtException);
            this.worldList.refreshLevelList();
            return;
         }

         this.minecraft.setScreen(editWorldScreen);
      }

      /**
       * Does nothing unless the summary allows its primary action; symlinked worlds get the
       * warning screen instead of being opened.
       */
      public void activate() {
         if (this.levelSummary.primaryActionActive()) {
            if (this.levelSummary instanceof LevelSummary.SymlinkLevelSummary) {
               this.minecraft
                  .setScreen(
                     NoticeWithLinkScreen.createWorldSymlinkWarningScreen(
                        () -> this.minecraft.setScreen(this.screen.parentScreen)
                     )
                  );
            } else {
               // Opening the world is passed returnToScreen as its return callback, so backing out
               // rescans the list and shows the parent screen.
               this.minecraft.createWorldOpenFlows().openWorld(this.levelSummary.getLevelId(), WorldSelectionList.this::returnToScreen);
            }
         }
      }

      /**
       * A selection key does the same as an activating click, click sound included.
       */
      @Override
      public boolean keyPressed(KeyEvent event) {
         if (event.isSelection() && this.levelSummary.primaryActionActive()) {
            this.minecraft
               .getSoundManager()
               .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            this.activate();
            return true;
         }
         return super.keyPressed(event);
      }

      /**
       * Disabled worlds cannot be selected, which also keeps joining disabled.
       */
      @Override
      public boolean isSelectable() {
         return !this.levelSummary.isDisabled();
      }

      @Override
      public LevelSummary getLevelSummary() {
         return this.levelSummary;
      }

      /**
       * Releases the favicon texture; clearEntries calls this for every row.
       */
      @Override
      public void close() {
         this.icon.close();
      }

      /**
       * Only sets a tooltip, for the first matching condition in the same order renderIcon uses
       * for its sprites.
       */
      @Override
      public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
         int i = this.getContentX();
         // The hover area is a square of side innerHeight - 4 from the content x, reaching
         // vertically from the content top to the outer bottom.
         int j = this.getInnerHeight() - 4;
         boolean mouseOverIcon = mouseX >= i && mouseX < i + j && mouseY >= this.getContentY() && mouseY < this.getOuterBottom();
         if (this.minecraft.options.touchscreen().get() || hovered) {
            if (mouseOverIcon) {
               if (this.levelSummary.isLocked()) {
                  graphics.setTooltipForNextFrame(this.minecraft.font.split(WorldSelectionList.WORLD_LOCKED_TOOLTIP, 175), mouseX, mouseY);
               } else if (this.levelSummary.requiresManualConversion()) {
                  graphics.setTooltipForNextFrame(this.minecraft.font.split(WorldSelectionList.WORLD_REQUIRES_CONVERSION, 175), mouseX, mouseY);
               } else if (!this.levelSummary.isCompatible()) {
                  graphics.setTooltipForNextFrame(this.minecraft.font.split(WorldSelectionList.INCOMPATIBLE_SERIES_TOOLTIP, 175), mouseX, mouseY);
               } else if (this.levelSummary.shouldBackup()) {
                  // When a backup is advised but the world is neither a downgrade nor the game
                  // version unstable, no tooltip is set.
                  if (this.levelSummary.isDowngrade()) {
                     graphics.setTooltipForNextFrame(
                        ImmutableList.of(WorldSelectionList.FROM_NEWER_TOOLTIP_1.getVisualOrderText(), WorldSelectionList.FROM_NEWER_TOOLTIP_2.getVisualOrderText()),
                        mouseX,
                        mouseY
                     );
                  } else if (!SharedConstants.getCurrentVersion().stable()) {
                     graphics.setTooltipForNextFrame(
                        ImmutableList.of(WorldSelectionList.SNAPSHOT_TOOLTIP_1.getVisualOrderText(), WorldSelectionList.SNAPSHOT_TOOLTIP_2.getVisualOrderText()),
                        mouseX,
                        mouseY
                     );
                  }
               }
            }
         }
      }

      /**
       * Uploads the icon image into the texture, or clears the texture when there is no usable
       * icon.
       */
      private void loadIcon() {
         // The empty LinkOption array means symlinks are followed here.
         if (this.iconPath != null && Files.isRegularFile(this.iconPath, new LinkOption[0])) {
            try (InputStream inputStream = Files.newInputStream(this.iconPath)) {
               // The decoded image goes straight into the texture; the stream is closed by
               // try-with-resources.
               this.icon.upload(NativeImage.read(inputStream));
            } catch (Throwable throwable) {
               LOGGER.error(entryStrings[4], this.levelSummary.getLevelId(), throwable);
               // Any failure, including an Error, is logged and clears iconPath; the texture is
               // left as it was.
               this.iconPath = null;
            }
         } else {
            this.icon.clear();
         }
      }

      /**
       * Shown first by loadWorld, and stays up until another screen replaces it.
       */
      private void showLoadingScreen() {
         this.minecraft.setScreenAndShow(new GenericMessageScreen(Component.translatable(entryStrings[11])));
      }

      // Decodes an entry of the string table in place
      private static String decodeEntryString(char[] chars, long key, int seed) {
         // Same per-character scheme as decodeString, starting from its own constant.
         int mask = 0x57473867 ^ seed;
         for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            mask = index + (-(mixed ^ (seed - index * chars.length)) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
         }
         return new String(chars);
      }

      /**
       * Fills all 14 slots of entryStrings before the entry's log messages and formats read them.
       */
      private static void initEntryStrings() {
         entryStrings[0] = decodeEntryString("".toCharArray(), 0x7E81L, 1147173681 ^ -801326539);
         entryStrings[1] = decodeEntryString("".toCharArray(), 0x159A9L, -2140331467 ^ -633862354);
         entryStrings[2] = decodeEntryString("".toCharArray(), 0x1413BL, 979944698 ^ 0x2b25d0f9);
         entryStrings[3] = decodeEntryString("".toCharArray(), 0x1FD9L, 405944094 ^ 0xa43855b8);
         entryStrings[4] = decodeEntryString("".toCharArray(), 0x12BF6L, 1712499416 ^ 1271193353);
         entryStrings[5] = decodeEntryString("".toCharArray(), 0x0AF4L, 1054536195 ^ -1740997646);
         entryStrings[6] = decodeEntryString("".toCharArray(), 0x697FL, 909073963 ^ 0x56fc4196);
         entryStrings[7] = decodeEntryString("".toCharArray(), 0x7949L, 332055294 ^ 1610654714);
         entryStrings[8] = decodeEntryString("".toCharArray(), 0x19A6L, 1740682389 ^ 0xf7b9dc30);
         entryStrings[9] = decodeEntryString("".toCharArray(), 0xEFB3L, 284644231 ^ -1929610884);
         entryStrings[10] = decodeEntryString("".toCharArray(), 0xE33BL, 3796310 ^ 0x9730a313);
         entryStrings[11] = decodeEntryString("".toCharArray(), 0x8C65L, -51457493 ^ 0x2f33edcd);
         entryStrings[12] = decodeEntryString("".toCharArray(), 0xA651L, -2025210432 ^ 493366402);
         entryStrings[13] = decodeEntryString("".toCharArray(), 0x12F9AL, -1290354035 ^ -2145823904);
      }
   }
}
