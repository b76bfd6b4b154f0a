/*
 * Shows saved worlds as a scrollable, selectable list for a world-selection screen. Level
 * summaries load asynchronously from the game's level storage, and each render frame polls the
 * future so new results replace the rows. Rows are filtered case-insensitively against the search
 * text by world name or level id, and the previous selection is restored by level id. Each
 * WorldEntry validates and uploads its icon, measures its folder size in the background, draws
 * status sprites and tooltips, and opens or edits its world. Selection drives the parent's active
 * state, and the static string table must be filled before the sprite and tooltip constants are
 * built.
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
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.ErrorScreen;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.LoadingDotsText;
import net.minecraft.client.gui.screens.NoticeWithLinkScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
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

/**
 * List widget whose rows are WorldListEntry objects: either WorldEntry rows for real levels or the
 * LoadingHeader placeholder.
 */
public class WorldSelectionList2 extends ObjectSelectionList<WorldSelectionList2.WorldListEntry> {
    /**
     * Shared table of keys read by the Identifier and Component constants below and by the
     * load-error logging and error screen; index 0 serves both the log message and the crash
     * report title.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Each sprite comes in a highlighted and a plain form; extractIcon picks the highlighted one
     * while the pointer is inside the icon square.
     */
    static final Identifier WARNING_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace(strings[2]);
    static final Identifier WARNING_SPRITE = Identifier.withDefaultNamespace(strings[3]);
    static final Identifier ERROR_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace(strings[4]);
    static final Identifier ERROR_SPRITE = Identifier.withDefaultNamespace(strings[5]);
    static final Identifier OUTDATED_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace(strings[6]);
    static final Identifier OUTDATED_SPRITE = Identifier.withDefaultNamespace(strings[7]);
    static final Identifier JOIN_HIGHLIGHTED_SPRITE = Identifier.withDefaultNamespace(strings[8]);
    static final Identifier JOIN_SPRITE = Identifier.withDefaultNamespace(strings[9]);
    /**
     * Public so the nested entry classes can log through the same logger.
     */
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Short localized date-time in the system zone; the zone is needed because formatting an
     * Instant without one throws instead of producing text.
     */
    public static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
        .withZone(ZoneId.systemDefault());
    /**
     * Red marks the downgrade, locked, conversion and incompatible messages and gold marks the
     * backup messages; extractTooltip shows them, and getNarration reuses the locked one.
     */
    static final Component DOWNGRADE_TOOLTIP = Component.translatable(strings[10]).withStyle(ChatFormatting.RED);
    static final Component DOWNGRADE_DETAIL_TOOLTIP = Component.translatable(strings[11])
        .withStyle(ChatFormatting.RED);
    static final Component BACKUP_WARNING_TOOLTIP = Component.translatable(strings[12]).withStyle(ChatFormatting.GOLD);
    static final Component BACKUP_DETAIL_TOOLTIP = Component.translatable(strings[13]).withStyle(ChatFormatting.GOLD);
    static final Component LOCKED_TOOLTIP = Component.translatable(strings[14]).withStyle(ChatFormatting.RED);
    static final Component CONVERSION_TOOLTIP = Component.translatable(strings[15]).withStyle(ChatFormatting.RED);
    static final Component INCOMPATIBLE_TOOLTIP = Component.translatable(strings[16]).withStyle(ChatFormatting.RED);
    /**
     * Appended to a row's narration when its world is experimental.
     */
    static final Component EXPERIMENTAL_LABEL = Component.translatable(strings[17]);
    /**
     * Screen owning this list; setSelected toggles its active state, and its own parentScreen
     * field is the target for narration and for goBack navigation.
     */
    private final CreateWorldButtons parentScreen;
    /**
     * Current load; replaced by reloadLevels and read without blocking by getCurrentLevels.
     */
    private CompletableFuture<List<LevelSummary>> levelsFuture;
    /**
     * Last summary list applied to the rows, compared by reference each frame; null until the
     * first load result is applied.
     */
    private @Nullable List<LevelSummary> levels;
    private String searchText;
    /**
     * Placeholder row; updateWidgetNarration narrates it instead of the rows whenever it is among
     * the children.
     */
    private final WorldSelectionList2.LoadingHeader loadingHeader;

    /**
     * Passing an oldList reuses its pending or finished load, so rebuilding the widget does not
     * rescan the save folder. Whatever result is already available is applied at once; if none is,
     * rows appear on a later frame.
     */
    public WorldSelectionList2(
        CreateWorldButtons parentScreen, Minecraft minecraft, int x, int y, int width, int height, String searchText, @Nullable WorldSelectionList2 oldList
    ) {
        super(minecraft, x, y, width, height, 3);
        this.parentScreen = parentScreen;
        this.loadingHeader = new WorldSelectionList2.LoadingHeader(minecraft);
        this.searchText = searchText;
        if (oldList != null) {
            this.levelsFuture = oldList.levelsFuture;
        } else {
            this.levelsFuture = this.startLoadingLevels();
        }

        // Pending loads yield null here, which setLevels ignores.
        this.setLevels(this.getCurrentLevels());
    }

    /**
     * Each entry is closed first so WorldEntry rows release their icon textures before the
     * superclass tears the list down.
     */
    @Override
    public void close2() {
        this.children().forEach(WorldSelectionList2.WorldListEntry::close);
        super.close2();
    }

    /**
     * Never blocks: getNow returns null while the load is pending. A cancelled or exceptionally
     * completed future makes getNow throw, and both cases also become null so the rows stay as
     * they are.
     */
    private @Nullable List<LevelSummary> getCurrentLevels() {
        try {
            return this.levelsFuture.getNow(null);
        } catch (CancellationException | CompletionException e) {
            return null;
        }
    }

    /**
     * Only swaps the future; the rows change on a later frame when extractWidgetRenderState sees
     * the new list.
     */
    public void reloadLevels() {
        this.levelsFuture = this.startLoadingLevels();
    }

    @Override
    public void extractWidgetRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        // Polling happens here every frame. The != test is on identity, so a newly completed list
        // triggers a refilter even if its contents match the old one. While a reload is pending,
        // null differs from the stored list but setLevels ignores it, so the old rows stay visible
        // until the new result lands.
        List<LevelSummary> currentLevels = this.getCurrentLevels();
        if (currentLevels != this.levels) {
            this.setLevels(currentLevels);
        }

        super.extractWidgetRenderState(graphics, mouseX, mouseY, a);
    }

    /**
     * Filters before storing, so levels only ever holds a list whose rows have been built.
     */
    private void setLevels(@Nullable List<LevelSummary> levels) {
        if (levels != null) {
            this.filterLevels(this.searchText, levels);
            this.levels = levels;
        }
    }

    /**
     * Refilters only when a list is loaded and the text actually changed, but always stores the
     * text. If the user types before loading finishes, setLevels later filters with the stored
     * text.
     */
    public void setSearchText(String searchText) {
        if (this.levels != null && !searchText.equals(this.searchText)) {
            this.filterLevels(searchText, this.levels);
        }

        this.searchText = searchText;
    }

    /**
     * Neither failure path leaves the returned future exceptional. If the candidate scan throws,
     * the error is logged, an error screen is shown and an already completed empty list is
     * returned. If summary loading fails, a crash report is scheduled through delayCrash and the
     * future still completes with an empty list.
     */
    private CompletableFuture<List<LevelSummary>> startLoadingLevels() {
        LevelStorageSource.LevelCandidates levels;
        try {
            levels = this.minecraft.getLevelSource().findLevelCandidates();
        } catch (LevelStorageException e) {
            LOGGER.error(strings[0], e);
            this.showLoadError(e.getMessageComponent());
            return CompletableFuture.completedFuture(List.of());
        }

        return this.minecraft.getLevelSource().loadLevelSummaries(levels).exceptionally(throwable -> {
            this.minecraft.delayCrash(CrashReport.forThrowable(throwable, strings[0]));
            return List.of();
        });
    }

    /**
     * Builds a fresh WorldEntry for every matching summary on each call. Because the objects are
     * new, the previous selection is found again by comparing level ids. With search "for", worlds
     * named "Forest" or with id "old_fort" are kept. If the selected one is filtered out,
     * prevSelection stays null.
     */
    private void filterLevels(String search, List<LevelSummary> summaries) {
        List<WorldSelectionList2.WorldListEntry> newEntries = new ArrayList<>();
        Optional<WorldSelectionList2.WorldEntry> selectedWorld = this.findSelectedWorld();
        WorldSelectionList2.WorldEntry prevSelection = null;

        for (LevelSummary summary : summaries.stream()
            .filter(candidate -> this.matchesSearch(search.toLowerCase(Locale.ROOT), candidate))
            .toList()) {
            WorldSelectionList2.WorldEntry allEntry = new WorldSelectionList2.WorldEntry(this, summary);
            if (selectedWorld.isPresent() && selectedWorld.get().getLevelSummary().getLevelId().equals(allEntry.getLevelSummary().getLevelId())) {
                prevSelection = allEntry;
            }

            newEntries.add(allEntry);
        }

        // Removal runs before addition, using contains to decide which existing children remain;
        // entries not yet present are then appended in the order of the filtered summaries.
        this.removeEntries(this.children().stream().filter(child -> !newEntries.contains(child)).toList());
        newEntries.forEach(entry -> {
            if (!this.children().contains(entry)) {
                this.addEntry(entry);
            }
        });
        // A null argument clears the selection, and the override below then deactivates the
        // parent's buttons.
        this.setSelected(prevSelection);
        this.refreshNarration();
    }

    /**
     * The caller has already lower-cased the search text; lower-casing name and id with
     * Locale.ROOT keeps matching independent of the user's locale.
     */
    private boolean matchesSearch(String search, LevelSummary level) {
        return level.getLevelName().toLowerCase(Locale.ROOT).contains(search)
            || level.getLevelId().toLowerCase(Locale.ROOT).contains(search);
    }

    /**
     * The scroll amount is refreshed first because the row count may have shrunk; then the
     * grandparent screen is asked to narrate immediately.
     */
    private void refreshNarration() {
        this.refreshScrollAmount();
        this.parentScreen.parentScreen.triggerImmediateNarration(true);
    }

    /**
     * Replaces the current screen with an error screen titled by strings[1] and showing the
     * storage error's message.
     */
    private void showLoadError(Component errorMessage) {
        this.minecraft
            .gui
            .setScreen(new ErrorScreen(Component.translatable(strings[1]), errorMessage));
    }

    @Override
    public int getRowWidth() {
        // When scrollable, rows are 8 pixels (6 + 2) narrower than the list. For example, a width
        // of 200 gives 192 rows; otherwise rows use the full width.
        return this.isScrollable() ? this.width - 6 - 2 : this.width;
    }

    /**
     * The parent becomes active only when an entry is selected and reports itself joinable; null
     * or the loading header deactivates it.
     */
    @Override
    public void setSelected(WorldSelectionList2.WorldListEntry entry) {
        super.setSelected(entry);
        this.parentScreen.setActive(entry != null && entry.isJoinable());
    }

    /**
     * Yields empty when nothing is selected or the selection is not a WorldEntry, such as the
     * loading header.
     */
    public Optional<WorldSelectionList2.WorldEntry> findSelectedWorld() {
        WorldSelectionList2.WorldListEntry selectedEntry = this.getSelected();
        return selectedEntry instanceof WorldSelectionList2.WorldEntry ? Optional.of((WorldSelectionList2.WorldEntry)selectedEntry) : Optional.empty();
    }

    /**
     * Starts a rescan before leaving, so the list reflects anything that changed while the world
     * was played or edited.
     */
    public void goBack() {
        this.reloadLevels();
        this.minecraft.gui.setScreen(this.parentScreen.parentScreen);
    }

    public CreateWorldButtons getParentScreen() {
        return this.parentScreen;
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput output) {
        if (this.children().contains(this.loadingHeader)) {
            this.loadingHeader.updateNarration(output);
        } else {
            super.updateWidgetNarration(output);
        }
    }

    // Decodes a string constant stored in scrambled form.
    private static String decode(char[] chars, long seed, int key) {
        // Each char is XORed with the rolling key, the low 32 bits of the seed and the complement
        // of its index. The key is then rotated left by 3 and XORed with index × 1850440538, and
        // the seed is XORed with the index. The input array is overwritten in place.
        int rollingKey = key;
        for (int index = 0; index < chars.length; index++) {
            // The compound ^= on a char narrows the int result back to 16 bits implicitly, so no
            // explicit cast is needed.
            chars[index] ^= rollingKey ^ (int) seed ^ ~index;
            rollingKey = Integer.rotateLeft(rollingKey, 3) ^ index * 1850440538;
            seed ^= (long) index;
        }
        return new String(chars);
    }

    /**
     * Each slot is decoded from its own pair of XORed long seeds and int key; the slot numbers are
     * fixed by the constants and log calls that read them.
     */
    private static void fillStrings() {
        strings[0] = decode(""
                .toCharArray(), 0xa393c89fbb6db9f0L ^ 0xe06dfddb35da31f4L, -1681932076);
        strings[1] = decode(""
                .toCharArray(), 0x3d9a319f9be68f0bL ^ 0x68567517ddf1963aL, 1899906329);
        strings[2] = decode(""
                .toCharArray(), 0xf893ae7018c66461L ^ 0x500406733ece2a7dL, -233830437);
        strings[3] = decode(""
                .toCharArray(), 0x1d2a258643502a27L ^ 0x555c0ddcd5e75588L, 8802531);
        strings[4] = decode(""
                .toCharArray(), 0xe9956e92c1aa76f4L ^ 0xec2f9722c80d7fabL, 747310462);
        strings[5] = decode(""
                .toCharArray(), 0xb75c4ccc2ff3d0a6L ^ 0xcaeee1cc852cca7L, 1165286475);
        strings[6] = decode(""
                .toCharArray(), 0x4e7976f2ca6d1178L ^ 0x85807f4fbe42c222L, -1389553134);
        strings[7] = decode(""
                .toCharArray(), 0x969982e8a38ee8b6L ^ 0xab04d355eb2f8e21L, -2103560861);
        strings[8] = decode(""
                .toCharArray(), 0xf18ba1c23009151aL ^ 0x698af01de079ec54L, -1724930116);
        strings[9] = decode(""
                .toCharArray(), 0xd82a994a26e8d4aeL ^ 0xcb1737d57ff2f517L, -2010197978);
        strings[10] = decode(""
                .toCharArray(), 0x7e2d9f142a1bb9d0L ^ 0x20c080e66bbec397L, 1380263521);
        strings[11] = decode(""
                .toCharArray(), 0xeb9a30e9bb97313dL ^ 0xb03e85cd73fce687L, 785723522);
        strings[12] = decode(""
                .toCharArray(), 0xb5d846fc73c9cdb4L ^ 0x8d324ce628591fd9L, -1723870105);
        strings[13] = decode(""
                .toCharArray(), 0x8e4f169eea6d2e46L ^ 0x3ad0fb6dd4a0a628L, -1734117530);
        strings[14] = decode(""
                .toCharArray(), 0x50d23b869ab0d966L ^ 0x99073aac318b7effL, 517229367);
        strings[15] = decode(""
                .toCharArray(), 0xbe0eefbf94e304daL ^ 0xd8c50e1a0c0e3d02L, 1405135762);
        strings[16] = decode(""
                .toCharArray(), 0xf57840ca39e53e80L ^ 0x91f1e5807d1315aaL, -870450023);
        strings[17] = decode(""
                .toCharArray(), 0x7bc65e90001283feL ^ 0x7c2a6685fe2ee3d6L, 646166577);
    }

    /**
     * Eighteen slots, matching the highest index read, 17.
     */
    private static void initStrings() {
        strings = new String[18];
        fillStrings();
    }

    /**
     * Non-joinable placeholder row that draws a label with animated dots beneath it, both centered
     * on the screen.
     */
    public static class LoadingHeader extends WorldSelectionList2.WorldListEntry {
        private static String[] loadingStrings;

        static {
            initLoadingStrings();
        }

        /**
         * Built after the static block has filled loadingStrings; also used as this row's
         * narration.
         */
        private static final Component LOADING_LABEL = Component.translatable(loadingStrings[0]);
        private final Minecraft minecraft;

        public LoadingHeader(Minecraft minecraft) {
            this.minecraft = minecraft;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float a) {
            // Centers on the whole screen width rather than the row. For example, a screen 320
            // wide and a label 60 wide give x = 130.
            int loadingX = (this.minecraft.gui.screen().width - this.minecraft.font.width(LOADING_LABEL)) / 2;
            // Centers a 9-pixel band within the row; the dots go 9 pixels lower. With a row height
            // of 36 the label sits at getY()+13 and the dots at getY()+22.
            int loadingY = this.getY() + (this.getHeight() - 9) / 2;
            graphics.text(this.minecraft.font, LOADING_LABEL, loadingX, loadingY, -1, false);
            // The dots string depends on the current milliseconds, so it animates as frames are
            // drawn.
            String dots = LoadingDotsText.get(Util.getMillis());
            int dotsX = (this.minecraft.gui.screen().width - this.minecraft.font.width(dots)) / 2;
            loadingY += 9;
            graphics.text(this.minecraft.font, dots, dotsX, loadingY, -1, false);
        }

        /**
         * No info lines, so the placeholder row shows no text from getInfoLines.
         */
        @Override
        public List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> getInfoLines() {
            return List.of();
        }

        @Override
        public Component getNarration() {
            return LOADING_LABEL;
        }

        /**
         * Always false, so selecting the header leaves the parent inactive through setSelected.
         */
        @Override
        public boolean isJoinable() {
            return false;
        }

        // Decodes a string constant stored in scrambled form.
        private static String decodeLoading(char[] chars, long seed, int key) {
            // Same scheme as decode, applied to this class's single key.
            int rollingKey = key;
            for (int index = 0; index < chars.length; index++) {
                chars[index] ^= rollingKey ^ (int) seed ^ ~index;
                rollingKey = Integer.rotateLeft(rollingKey, 3) ^ index * 1850440538;
                seed ^= (long) index;
            }
            return new String(chars);
        }

        private static void fillLoadingStrings() {
            loadingStrings[0] = decodeLoading(""
                    .toCharArray(), 0x4c21c5a9d27d5e58L ^ 0xc0757592b9b3805L, 1066485267);
        }

        private static void initLoadingStrings() {
            // One slot, holding the loading label's key.
            loadingStrings = new String[1];
            fillLoadingStrings();
        }
    }

    /**
     * Base row type; AutoCloseable so the list's close2 can close every row. The defaults here do
     * nothing on close and report no summary.
     */
    public abstract static class WorldListEntry extends ObjectSelectionList.ObjectSelectionListEntry<WorldSelectionList2.WorldListEntry>
        implements AutoCloseable {
        public abstract boolean isJoinable();

        @Override
        public void close() {
        }

        /**
         * Null for rows without a level, so callers must check before use.
         */
        public @Nullable LevelSummary getLevelSummary() {
            return null;
        }
    }

    /**
     * Row for one saved world. As an inner class it captures the enclosing list as worldList and
     * also receives parentList explicitly; filterLevels passes the same list for both.
     * Construction reads the icon from disk on the calling thread and queues a folder-size scan in
     * the background.
     */
    public final class WorldEntry extends WorldSelectionList2.WorldListEntry {
        private static String[] entryStrings;

        static {
            initEntryStrings();
        }

        /**
         * Binary units: ONE_MB is 2^20 bytes and ONE_GB is 2^30 bytes.
         */
        private static final double ONE_MB = 1048576.0;
        private static final double ONE_GB = 1.073741824E9;
        private final WorldSelectionList2 parentList;
        private final Minecraft minecraft;
        private final CreateWorldButtons parentScreen;
        final LevelSummary summary;
        /**
         * Texture keyed by level id; uploaded or cleared by loadIcon and released in close.
         */
        private final FaviconTexture icon;
        /**
         * Set to null whenever the icon file is rejected or fails to load.
         */
        private @Nullable Path iconFile;
        /**
         * -1 means the size is not known yet; the value is only written on the client thread
         * through minecraft.execute.
         */
        private long size = -1L;
        /**
         * Guards calculateSizeInBackground so each entry queues at most one scan.
         */
        private boolean sizeRequested = false;
        final WorldSelectionList2 worldList;

        public WorldEntry(WorldSelectionList2 parentList, LevelSummary summary) {
            super();
            this.worldList = WorldSelectionList2.this;
            this.parentList = parentList;
            this.minecraft = parentList.minecraft;
            this.parentScreen = parentList.getParentScreen();
            this.summary = summary;
            this.icon = FaviconTexture.forWorld(this.minecraft.getTextureManager(), summary.getLevelId());
            this.iconFile = summary.getIcon();
            // Validation must come before loadIcon so a rejected symlink or a non-regular path is
            // never opened.
            this.validateIconFile();
            this.loadIcon();
            this.calculateSizeInBackground();
        }

        /**
         * Sums the sizes of regular files found by recursively walking the folder. An unreadable
         * file is logged and counts as 0, and a failed walk logs and returns 0. The
         * try-with-resources closes the walk stream and its directory handles.
         */
        private static long getDirectorySize(Path directory) {
            try (Stream<Path> files = Files.walk(directory)) {
                return files.filter(file -> Files.isRegularFile(file))
                    .mapToLong(
                        file -> {
                            try {
                                return Files.size(file);
                            } catch (IOException e) {
                                WorldSelectionList2.LOGGER.error(entryStrings[13], file, e);
                                return 0L;
                            }
                        }
                    )
                    .sum();
            } catch (IOException e) {
                WorldSelectionList2.LOGGER.error(entryStrings[0], directory, e);
                return 0L;
            }
        }

        /**
         * The scan runs on the background executor, and its result is posted back to the client
         * thread where getDetailLines reads size. A failure stores 0 rather than leaving -1, so
         * the not-yet-known branch stops being shown.
         */
        private void calculateSizeInBackground() {
            if (!this.sizeRequested) {
                this.sizeRequested = true;
                Util.backgroundExecutor()
                    .execute(
                        () -> {
                            try {
                                // The world folder is the level source's base directory resolved
                                // with the level id.
                                long directorySize = getDirectorySize(this.minecraft.getLevelSource().getBaseDir().resolve(this.summary.getLevelId()));
                                this.minecraft.execute(() -> this.size = directorySize);
                            } catch (Exception e) {
                                WorldSelectionList2.LOGGER.error(entryStrings[12], this.summary.getLevelId(), e);
                                this.minecraft.execute(() -> this.size = 0L);
                            }
                        }
                    );
            }
        }

        /**
         * Reads attributes without following links. A symlinked icon is checked by the directory
         * validator and dropped with a warning if any problem is found. The path must then be a
         * regular file, a test that follows links. An IO error also drops it, so afterwards
         * iconFile is either null or passed both checks.
         */
        private void validateIconFile() {
            if (this.iconFile != null) {
                try {
                    BasicFileAttributes iconAttributes = Files.readAttributes(this.iconFile, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
                    if (iconAttributes.isSymbolicLink()) {
                        List<ForbiddenSymlinkInfo> problems = this.minecraft.directoryValidator().validateSymlink(this.iconFile);
                        if (!problems.isEmpty()) {
                            WorldSelectionList2.LOGGER
                                .warn(entryStrings[1], ContentValidationException.getMessage(this.iconFile, problems));
                            this.iconFile = null;
                            return;
                        }
                    }

                    if (!Files.isRegularFile(this.iconFile)) {
                        this.iconFile = null;
                    }
                } catch (IOException e) {
                    WorldSelectionList2.LOGGER.error(entryStrings[2], e);
                    this.iconFile = null;
                }
            }
        }

        @Override
        public final Identifier getIconLocation() {
            return this.icon.textureLocation();
        }

        /**
         * Three lines drawn at 0.75 scale: the world name in white (-1 with all ARGB bits set),
         * then the level id and the summary's info text in the colour 0xFFD0D1D4.
         */
        @Override
        public final List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> getInfoLines() {
            List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> lines = new ArrayList<>();
            lines.add(
                new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(
                    Component.literal(this.summary.getLevelName()), 0.75F, -1
                )
            );
            String levelId = this.summary.getLevelId();
            lines.add(
                new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(
                    Component.literal(levelId), 0.75F, 0xFFD0D1D4
                )
            );
            lines.add(
                new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(
                    this.summary.getInfo(), 0.75F, 0xFFD0D1D4
                )
            );
            return lines;
        }

        @Override
        public final List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> getDetailLines() {
            // Size text has three cases: the -1 placeholder, gigabytes at 2^30 bytes or more, and
            // megabytes below that. For example, 1,572,864 bytes gives 1.5 with the megabyte
            // format, and 3,221,225,472 bytes gives 3.0 with the gigabyte format.
            List<ObjectSelectionList.ObjectSelectionListEntry.TooltipLine> lines = new ArrayList<>();
            MutableComponent sizeText;
            if (this.size == -1L) {
                sizeText = Component.literal(entryStrings[3]);
            } else if (this.size >= ONE_GB) {
                sizeText = Component.literal(String.format(Locale.ROOT, entryStrings[4], this.size / ONE_GB));
            } else {
                sizeText = Component.literal(String.format(Locale.ROOT, entryStrings[5], this.size / ONE_MB));
            }

            lines.add(
                new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(
                    sizeText, 0.75F, 0xFFD0D1D4
                )
            );
            // -1 marks an unknown last-played time, and the date line is omitted in that case.
            long lastPlayed = this.summary.getLastPlayed();
            if (lastPlayed != -1L) {
                Component lastPlayedText = Component.literal(WorldSelectionList2.DATE_FORMAT.format(Instant.ofEpochMilli(lastPlayed)));
                lines.add(
                    new ObjectSelectionList.ObjectSelectionListEntry.TooltipLine(
                        lastPlayedText, 0.75F, 0xFFD0D1D4
                    )
                );
            }

            return lines;
        }

        @Override
        public final Component getNarration() {
            // Fills the first key with the name, the last-played date and the info text, appends
            // the locked and experimental notes when they apply, and wraps the result in the outer
            // key.
            MutableComponent description = Component.translatable(
                entryStrings[6],
                this.summary.getLevelName(),
                new Date(this.summary.getLastPlayed()),
                this.summary.getInfo()
            );
            if (this.summary.isLocked()) {
                description = CommonComponents.joinForNarration(description, WorldSelectionList2.LOCKED_TOOLTIP);
            }

            if (this.summary.isExperimental()) {
                description = CommonComponents.joinForNarration(description, WorldSelectionList2.EXPERIMENTAL_LABEL);
            }

            return Component.translatable(entryStrings[7], description);
        }

        @Override
        public final void extractIcon(
            GuiGraphicsExtractor graphics, int x, int y, int size, int mouseX, int mouseY, boolean hovered, float tickDelta
        ) {
            // Overlays are drawn only while the row is hovered: first a translucent fill over the
            // icon square, then the status sprites.
            super.extractIcon(graphics, x, y, size, mouseX, mouseY, hovered, tickDelta);
            if (hovered) {
                graphics.fill(x, y, x + size, y + size, 0xA0909090);
                // Half-open bounds: with x = 10 and size = 32, pointer x values 10 through 41
                // count as over the icon.
                boolean hoveringIcon = mouseX >= x && mouseX < x + size && mouseY >= y && mouseY < y + size;
                Identifier join = hoveringIcon
                    ? WorldSelectionList2.JOIN_HIGHLIGHTED_SPRITE
                    : WorldSelectionList2.JOIN_SPRITE;
                Identifier outdated = hoveringIcon
                    ? WorldSelectionList2.OUTDATED_HIGHLIGHTED_SPRITE
                    : WorldSelectionList2.OUTDATED_SPRITE;
                Identifier warning = hoveringIcon
                    ? WorldSelectionList2.WARNING_HIGHLIGHTED_SPRITE
                    : WorldSelectionList2.WARNING_SPRITE;
                Identifier error = hoveringIcon ? WorldSelectionList2.ERROR_HIGHLIGHTED_SPRITE : WorldSelectionList2.ERROR_SPRITE;
                // Symlinked or corrupted summaries draw the WARNING sprite and then the ERROR
                // sprite over it, and nothing else.
                if (this.summary instanceof LevelSummary.SymlinkLevelSummary || this.summary instanceof LevelSummary.CorruptedLevelSummary) {
                    graphics.blitSprite(
                        RenderPipelines.GUI_TEXTURED,
                        warning,
                        x,
                        y,
                        size,
                        size
                    );
                    graphics.blitSprite(
                        RenderPipelines.GUI_TEXTURED,
                        error,
                        x,
                        y,
                        size,
                        size
                    );
                    return;
                }

                // Reached by worlds that are not locked, need no manual conversion and are
                // compatible. If shouldBackup is true, ERROR is drawn, then WARNING for a
                // downgrade or OUTDATED when the running version is not stable; otherwise JOIN is
                // drawn alone.
                if (!this.summary.isLocked() && !this.summary.requiresManualConversion() && this.summary.isCompatible()) {
                    if (this.summary.shouldBackup()) {
                        graphics.blitSprite(
                            RenderPipelines.GUI_TEXTURED,
                            error,
                            x,
                            y,
                            size,
                            size
                        );
                        if (this.summary.isDowngrade()) {
                            graphics.blitSprite(
                                RenderPipelines.GUI_TEXTURED,
                                warning,
                                x,
                                y,
                                size,
                                size
                            );
                        } else if (!SharedConstants.getCurrentVersion().stable()) {
                            graphics.blitSprite(
                                RenderPipelines.GUI_TEXTURED,
                                outdated,
                                x,
                                y,
                                size,
                                size
                            );
                        }
                    } else {
                        graphics.blitSprite(
                            RenderPipelines.GUI_TEXTURED,
                            join,
                            x,
                            y,
                            size,
                            size
                        );
                    }

                    return;
                }

                // Locked, manual-conversion and incompatible worlds end here with the WARNING
                // sprite only.
                graphics.blitSprite(
                    RenderPipelines.GUI_TEXTURED,
                    warning,
                    x,
                    y,
                    size,
                    size
                );
            }
        }

        @Override
        public final void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float tickDelta) {
            // The icon hit area is the row height minus 4 wide and spans the row's full height.
            int iconX = this.getX();
            int iconWidth = this.getHeight() - 4;
            boolean hoverIcon = mouseX >= iconX && mouseX < iconX + iconWidth && mouseY >= this.getY() && mouseY < this.getBottom();
            // At most one tooltip is set, checked in order: locked, manual conversion,
            // incompatible, then backup. The backup case shows the downgrade pair, or the backup
            // pair when the version is unstable; a compatible world needing no backup gets none.
            // Single messages wrap at 175 pixels.
            if (hovered && hoverIcon) {
                if (this.summary.isLocked()) {
                    graphics.setTooltipForNextFrame(
                        this.minecraft.font.split(WorldSelectionList2.LOCKED_TOOLTIP, 175),
                        mouseX,
                        mouseY
                    );
                } else if (this.summary.requiresManualConversion()) {
                    graphics.setTooltipForNextFrame(
                        this.minecraft.font
                            .split(WorldSelectionList2.CONVERSION_TOOLTIP, 175),
                        mouseX,
                        mouseY
                    );
                } else if (!this.summary.isCompatible()) {
                    graphics.setTooltipForNextFrame(
                        this.minecraft.font.split(WorldSelectionList2.INCOMPATIBLE_TOOLTIP, 175),
                        mouseX,
                        mouseY
                    );
                } else if (this.summary.shouldBackup()) {
                    if (this.summary.isDowngrade()) {
                        graphics.setTooltipForNextFrame(
                            ImmutableList.of(
                                WorldSelectionList2.DOWNGRADE_TOOLTIP.getVisualOrderText(), WorldSelectionList2.DOWNGRADE_DETAIL_TOOLTIP.getVisualOrderText()
                            ),
                            mouseX,
                            mouseY
                        );
                    } else if (!SharedConstants.getCurrentVersion().stable()) {
                        graphics.setTooltipForNextFrame(
                            ImmutableList.of(
                                WorldSelectionList2.BACKUP_WARNING_TOOLTIP.getVisualOrderText(),
                                WorldSelectionList2.BACKUP_DETAIL_TOOLTIP.getVisualOrderText()
                            ),
                            mouseX,
                            mouseY
                        );
                    }
                }
            }
        }

        @Override
        public final boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Joins on a double click anywhere or on a single click within 32 pixels of the row's
            // left edge, and only when the primary action is active. With getX() = 100, a single
            // click at x = 130 joins, while one at x = 140 goes to the superclass.
            if (!this.summary.primaryActionActive()) {
                return super.mouseClicked(event, doubleClick);
            } else if (!doubleClick && !(event.x() - this.getX() <= 32.0)) {
                return super.mouseClicked(event, doubleClick);
            } else {
                this.minecraft
                    .getSoundManager()
                    .play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                this.joinWorld();
                return true;
            }
        }

        @Override
        public final boolean keyPressed(KeyEvent event) {
            // The selection key joins, with the same click sound, only when the primary action is
            // active; other keys go to the superclass.
            if (event.isSelection() && this.summary.primaryActionActive()) {
                this.minecraft
                    .getSoundManager()
                    .play(
                        SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F)
                    );
                this.joinWorld();
                return true;
            } else {
                return super.keyPressed(event);
            }
        }

        public final void joinWorld() {
            // Rechecks primaryActionActive so direct callers are guarded too. Symlink summaries
            // get a warning screen whose callback returns to the grandparent screen. Others open
            // through the world-open flows, with goBack as the return callback so the list is
            // rescanned.
            if (this.summary.primaryActionActive()) {
                if (this.summary instanceof LevelSummary.SymlinkLevelSummary) {
                    this.minecraft
                        .gui
                        .setScreen(
                            NoticeWithLinkScreen.createWorldSymlinkWarningScreen(() -> this.minecraft.gui.setScreen(this.parentScreen.parentScreen))
                        );
                } else {
                    this.minecraft.createWorldOpenFlows().openWorld(this.summary.getLevelId(), this.worldList::goBack);
                }
            }
        }

        public final void editWorld() {
            // The message screen goes up first because the access checks below run on the calling
            // thread.
            this.showLoadingScreen();
            String levelId = this.summary.getLevelId();
            LevelStorageSource.LevelStorageAccess levelSourceAccess;
            try {
                // IO failure shows a toast, logs and rescans. A content-validation failure shows
                // the symlink warning screen. Neither path opens an access that would need
                // closing.
                levelSourceAccess = this.minecraft.getLevelSource().validateAndCreateAccess(levelId);
            } catch (IOException e) {
                SystemToast.onWorldAccessFailure(this.minecraft, levelId);
                WorldSelectionList2.LOGGER.error(entryStrings[8], levelId, e);
                this.parentList.reloadLevels();
                return;
            } catch (ContentValidationException e) {
                WorldSelectionList2.LOGGER.warn(entryStrings[1], e.getMessage());
                this.minecraft
                    .gui
                    .setScreen(
                        NoticeWithLinkScreen.createWorldSymlinkWarningScreen(() -> this.minecraft.gui.setScreen(this.parentScreen.parentScreen))
                    );
                return;
            }

            WorldEditScreen editScreen;
            try {
                // Once the editor exists it owns the access: its callback closes it and then calls
                // goBack. If construction throws, the access is closed here instead, followed by a
                // toast, a log entry and a rescan.
                editScreen = new WorldEditScreen(shouldReset -> {
                    levelSourceAccess.safeClose();
                    this.parentList.goBack();
                }, levelSourceAccess, this.parentScreen);
            } catch (Exception e) {
                levelSourceAccess.safeClose();
                SystemToast.onWorldAccessFailure(this.minecraft, levelId);
                WorldSelectionList2.LOGGER.error(entryStrings[9], levelId, e);
                this.parentList.reloadLevels();
                return;
            }

            this.minecraft.gui.setScreen(editScreen);
        }

        private void showLoadingScreen() {
            this.minecraft.setScreenAndShow(new GenericMessageScreen(Component.translatable(entryStrings[10])));
        }

        private void loadIcon() {
            // The regular-file test repeats here because the file can change between validation
            // and loading.
            boolean hasIcon = this.iconFile != null && Files.isRegularFile(this.iconFile);
            if (hasIcon) {
                try {
                    InputStream in = Files.newInputStream(this.iconFile);

                    // Follows try-with-resources by hand: on failure the stream is closed, any
                    // close error is attached as suppressed, and the original is rethrown; on
                    // success the stream is closed after the upload.
                    try {
                        this.icon.upload(NativeImage.read(in));
                    } catch (Throwable e) {
                        if (in != null) {
                            try {
                                in.close();
                            } catch (Throwable closeError) {
                                e.addSuppressed(closeError);
                            }
                        }

                        throw e;
                    }

                    if (in != null) {
                        in.close();
                    }
                } catch (Throwable e) {
                    WorldSelectionList2.LOGGER.error(entryStrings[11], this.summary.getLevelId(), e);
                    this.iconFile = null;
                }
            } else {
                // With no usable file the texture is cleared.
                this.icon.clear();
            }
        }

        /**
         * Releases the icon texture; reached through the list's close2.
         */
        @Override
        public final void close() {
            this.icon.close();
        }

        /**
         * Only a disabled summary makes a row non-joinable; joining itself is gated separately by
         * primaryActionActive.
         */
        @Override
        public final boolean isJoinable() {
            return !this.summary.isDisabled();
        }

        @Override
        public final LevelSummary getLevelSummary() {
            return this.summary;
        }

        // Decodes a string constant stored in scrambled form.
        private static String decodeEntry(char[] chars, long seed, int key) {
            // Same scheme as decode, applied to this class's fourteen keys.
            int rollingKey = key;
            for (int index = 0; index < chars.length; index++) {
                chars[index] ^= rollingKey ^ (int) seed ^ ~index;
                rollingKey = Integer.rotateLeft(rollingKey, 3) ^ index * 1850440538;
                seed ^= (long) index;
            }
            return new String(chars);
        }

        /**
         * Each slot has its own seed pair and key; indices 0 through 13 match the log calls, size
         * formats, narration keys and loading message above.
         */
        private static void fillEntryStrings() {
            entryStrings[0] = decodeEntry(""
                    .toCharArray(), 0x92e0f114456fc3fL ^ 0xd6086addf42261e8L, -2141375853);
            entryStrings[1] = decodeEntry("".toCharArray(), 0x8fca8125f713eed5L ^ 0x26d2d1b95980996fL,
                    692761742);
            entryStrings[2] = decodeEntry(""
                    .toCharArray(), 0x35e880f079777ff3L ^ 0x615bd53f54c5d1c1L, 166438024);
            entryStrings[3] = decodeEntry("".toCharArray(), 0x325500fb2dbac4d5L ^ 0xad2cf53a0307a28cL,
                    154909374);
            entryStrings[4] = decodeEntry("".toCharArray(),
                    0x4226ac53320dcfeaL ^ 0x7e8d39f9527daa7L, -965652566);
            entryStrings[5] = decodeEntry("".toCharArray(),
                    0x439b1280e85e533L ^ 0x5737efd2370b4113L, -755464846);
            entryStrings[6] = decodeEntry(""
                    .toCharArray(), 0xe03defac31c1470dL ^ 0xf22523e7e37c324L, -210712403);
            entryStrings[7] = decodeEntry(""
                    .toCharArray(), 0x97e4dab1351ecb17L ^ 0xab4d9b00391685dfL, 730137181);
            entryStrings[8] = decodeEntry(""
                    .toCharArray(), 0xab314152774f1464L ^ 0x6d59546d86d2c2beL, -390528116);
            entryStrings[9] = decodeEntry(""
                    .toCharArray(), 0xf325cfb08c8ec26eL ^ 0x196139b2e6132d03L, 394050250);
            entryStrings[10] = decodeEntry(""
                    .toCharArray(), 0xd0875442bd8d2c28L ^ 0x18f36ad66f30c651L, -1838790316);
            entryStrings[11] = decodeEntry(""
                    .toCharArray(), 0x254e4a7fdba3fd77L ^ 0x1f618de20ffe3ed2L, -727598604);
            entryStrings[12] = decodeEntry(""
                    .toCharArray(), 0x8e9786e8d44409bfL ^ 0xa7cc3e8768a957e1L, 1182601664);
            entryStrings[13] = decodeEntry(""
                    .toCharArray(), 0x84af8bf922da6bfdL ^ 0x79ed7b0895f66829L, 1105462752);
        }

        /**
         * Fourteen slots, matching the highest index read, 13.
         */
        private static void initEntryStrings() {
            entryStrings = new String[14];
            fillEntryStrings();
        }
    }
}
