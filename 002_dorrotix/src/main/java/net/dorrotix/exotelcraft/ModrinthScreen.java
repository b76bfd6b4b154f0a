/*
 * A Minecraft client screen that lists mods, either fetched from a remote listing or taken from a
 * cached or installed source, with a delayed search box, page controls and per-row buttons. Edits
 * to the search or page field schedule a search on a single-thread scheduler after 300 ms; the
 * fetch runs fetchMods on a two-thread pool and posts the Either result to the client thread,
 * where applyResult refills the list under a shared lock. A quick double click on a row fetches
 * mod details in the background behind a waiting screen, then opens a download screen or returns
 * here with a toast, with a 15-second timer as a backstop. Display text comes from static string
 * tables filled in class initializers, and one error message is built through a call site linked
 * on first use and cached in Linkage.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.util.TextRenderingUtils;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Owns two thread pools that onClose shuts down; close only releases the icon cache, so both are
 * needed to free everything the screen holds.
 */
public class ModrinthScreen extends ParentedScreen implements AutoCloseable {
    private static final Logger LOGGER;
    /**
     * Runs both search fetches and the detail fetch started from a row, so at most two of them run
     * at once.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Map<String, CompletableFuture<RealmsJsonInfo>> pendingRequests = new ConcurrentHashMap<>();
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);
    private final int maxResults;
    /**
     * Serves both the search delay and the 15-second install timeout; onClose stops it with
     * shutdownNow, which drops any of these still waiting.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Message lines drawn by renderLines when not loading; applyResult sets this to null after a
     * non-empty page so the message disappears.
     */
    private @Nullable List<TextRenderingUtils.Line> lines;
    /**
     * Kept in step by Entry.mouseClicked and ModrinthModList.setSelected, which sets it to null
     * when the selection is cleared.
     */
    private @Nullable RealmsServerInfo selectedEntry = null;
    private static final Component titleModrinth;
    /**
     * Cleared at the start of every render and set only while the mouse is over a link segment, so
     * a click in the list opens a link only if it was hovered in the last frame.
     */
    private @Nullable String hoveredUrl;
    private static final Component titleOther;
    /**
     * Set by startSearch and cleared by applyResult; while true, render shows the loading title in
     * place of the message lines.
     */
    private boolean loading;
    /**
     * When non-null, each component is drawn as a centered grey line, appended to the narration,
     * and changes getStatusHeight and so the list height.
     */
    private @Nullable Component[] statusMessage;
    private static final Component titleFailed;
    /**
     * One-based; fetchMods turns it into a result offset of (currentPage - 1) * maxResults.
     */
    private int currentPage = 1;
    /**
     * Guards list changes in applyResult; startSearch also holds it around applyResult, so the
     * inner synchronized block re-enters a monitor the thread already owns.
     */
    private final Object lock;
    private static final int listPadding = 10;
    private static final Component titleLoading;
    private static final Component titleEmpty;
    private CustomButton prevPageButton;
    private CustomButton nextPageButton;
    private TextField pageInput;
    private static final int itemHeight = 20;
    private ModrinthModList modList;
    /**
     * The constructor overwrites this; Entry reads it through the outer instance to choose
     * buttons, icon and right-hand text.
     */
    private ModSource source = ModSource.MODRINTH;
    private static final Identifier buttonSprite;
    /**
     * Created only for the INSTALLED source; Entry rendering catches any exception from its lookup
     * and falls back to a default icon.
     */
    private ImageCache iconCache = null;
    @Deprecated
    private Consumer<RealmsServerInfo> onSelect;
    private static final int searchDelayMs = 300;
    private TextField searchBox;
    /**
     * The pending delayed search, kept so a newer request can cancel it before it runs.
     */
    private ScheduledFuture<?> searchTask;
    /**
     * Fifteen slots filled by initStrings during class initialization, before any static field
     * below reads them.
     */
    private static String[] strings = new String[15];

    static {
        // Has to run first, because every title and the button sprite below read entries of the
        // table.
        initStrings();
        titleModrinth = Component.translatable(strings[8]);
        titleOther = Component.translatable(strings[9]);
        LOGGER = LogUtils.getLogger();
        buttonSprite = Identifier.withDefaultNamespace(strings[7]);
        titleFailed = Component.translatable(strings[11]);
        titleLoading = Component.translatable(strings[6]);
        titleEmpty = Component.translatable(strings[10]);
    }

    /**
     * Does nothing while no entry is selected.
     */
    private void notifySelected() {
        if (selectedEntry != null) {
            onSelect.accept(selectedEntry);
        }
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent event) {
        if (pageInput != null) {
            return super.keyPressed(event) || searchBox.keyPressed(event) || pageInput.keyPressed(event);
        }

        return super.keyPressed(event) || searchBox.keyPressed(event);
    }

    @Override
    public void tick() {
        super.tick();

        if (pageInput != null) {
        }
    }

    @Override
    public boolean charTyped(@NotNull CharacterEvent event) {
        if (pageInput != null) {
            return super.charTyped(event) || searchBox.charTyped(event) || pageInput.charTyped(event);
        }

        return super.charTyped(event) || searchBox.charTyped(event);
    }

    @Override
    public void init() {
        super.init();

        buildFooter();

        layout.visitWidgets(child -> {
            AbstractWidget widget = addRenderableWidget(child);
        });

        setInitialFocus(searchBox);
        repositionElements();
    }

    private void buildFooter() {
        // Builds a new list from the rows of the current one, so results survive a re-init; this
        // relies on loadInitial having created a list in the constructor.
        modList = layout.addToContents(new ModrinthModList(modList.getMods()));

        LinearLayout footer = layout.addToFooter(LinearLayout.horizontal().spacing(10));
        // Footer cells are centered horizontally with 10 px between them.
        footer.defaultCellSetting().alignHorizontallyCenter();

        addSearchBox();
        addPageButtons(footer);
    }

    private void setPage(int page) {
        // Returns without refetching when the page is unchanged, e.g. going back from page 1
        // clamps to max(1, 0) = 1, which equals currentPage.
        if (page != currentPage) {
            currentPage = page;

            pageInput.setValue(String.valueOf(currentPage));

            // Passes false so the page just set is kept rather than reset to 1.
            scheduleSearch(false);
        }
    }

    private void goToPreviousPage() {
        int page = Math.max(1, currentPage - 1);
        setPage(page);
    }

    private void goToNextPage() {
        // No upper bound is applied here; the next button stays enabled whatever the page.
        int page = currentPage + 1;
        setPage(page);
    }

    void updatePageButtons() {
        // The total number of results is not tracked, so next stays enabled and only previous
        // depends on the page, enabled from page 2 upward.
        nextPageButton.active = true;
        prevPageButton.active = this.currentPage > 1;
    }

    private void showEmptyMessage() {
        // Only runs for an empty list; the message key depends on whether the search text is
        // empty, and decompose gets no link segments.
        if (modList.hasNoEntries()) {
            String key = searchBox.getValue().isEmpty() ?
                    strings[13]
                    :
                    strings[14];

            this.lines = TextRenderingUtils.decompose(
                    I18n.get(key),
                    new TextRenderingUtils.LineSegment[0]
            );
        }
    }

    private void applyResult(Either<PagedResult, Exception> result) {
        // Runs on the client thread. A page replaces all rows, resets scroll and selection, and
        // either shows the empty message or clears old lines; an error is logged and leaves
        // existing rows, showing the empty message only when none are left.
        loading = false;

        result.ifLeft(page -> {
            synchronized (lock) {
                modList.clearEntries();
                page.items.forEach(modList::addMod);
                modList.setScrollAmount(0.0);
                // Goes through the list's setSelected override, which also clears selectedEntry.
                modList.setSelected(null);
            }

            if (page.items.isEmpty()) {
                showEmptyMessage();
            } else {
                this.lines = null;
            }
        }).ifRight(error -> {
            LOGGER.error(strings[0], error);
            if (modList.hasNoEntries()) {
                showEmptyMessage();
            }
        });
    }

    @Override
    protected void repositionElements() {
        // The list takes the full width and the height left after the footer and status area; the
        // search box is not in the layout, so it is placed by hand at the same spot addSearchBox
        // uses.
        modList.setSize(this.width, this.height - layout.getFooterHeight() - getStatusHeight());
        searchBox.setPosition(this.width / 2 - 100, 25);
        layout.arrangeElements();
    }

    @Override
    public Component getNarrationMessage() {
        // Reads the title followed by every status line.
        List<Component> messages = Lists.newArrayListWithCapacity(2);
        messages.add(title);
        if (statusMessage != null) {
            messages.addAll(Arrays.asList(statusMessage));
        }

        return CommonComponents.joinLines(messages);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // A failure inside the parent render is reported through ExotelMod.error with a
        // concatenated message instead of breaking the frame.
        try {
            super.render(graphics, mouseX, mouseY, partialTick);
        } catch (Exception ex) {
            ExotelMod.error(concatMessage(ex.getMessage()));
        }

        // The search box is registered with addWidget only, not as a renderable, so it is drawn
        // here by hand.
        searchBox.render(graphics, mouseX, mouseY, partialTick);

        if (pageInput != null)
            pageInput.render(graphics, mouseX, mouseY, partialTick);

        // Reset before renderLines can set it again, so a link no longer under the mouse stops
        // being clickable.
        hoveredUrl = null;
        if (loading) {
            Component title = Component.translatable(strings[12]);
            drawCenteredText(graphics, this.font, title, width / 2, height / 2, -1);
        } else {
            if (this.lines != null) {
                renderLines(graphics, mouseX, mouseY, this.lines);
            }
        }

        if (statusMessage != null) {
            for (int line = 0; line < statusMessage.length; line++) {
                Component message = statusMessage[line];
                drawCenteredText(graphics, this.font, message, width / 2, scale(-1 + line), 0xFFA0A0A0);
            }
        }
    }

    private void renderLines(GuiGraphics graphics, int mouseX, int mouseY, List<TextRenderingUtils.Line> lines) {
        // Each non-empty line is centered by the summed width of its segments, e.g. a 120 px line
        // on a 400 px wide screen starts at x = 200 - 60 = 140.
        if (lines == null || lines.isEmpty()) return;

        for (int row = 0; row < lines.size(); row++) {
            TextRenderingUtils.Line line = lines.get(row);
            if (line.segments == null || line.segments.isEmpty()) continue;

            int y = scale(4 + row);
            int lineWidth = line.segments.stream().mapToInt(a -> this.font.width(a.renderedText())).sum();
            int x = width / 2 - (lineWidth / 2);

            for (TextRenderingUtils.LineSegment segment : line.segments) {
                // Link segments are drawn in a fixed blue colour, other text in white.
                int color = segment.isLink() ? 0x3366BB : -1;
                String text = segment.renderedText();
                graphics.drawString(this.font, text, x, y, color, false);

                int end = x + this.font.width(text);
                // The hit box is strict on all sides: x between the segment's start and end, y
                // from 3 px above the baseline to 8 px below.
                if (segment.isLink() && mouseX > x && mouseX < end) {
                    if (mouseY > y - 3 && mouseY < y + 8) {
                        graphics.setTooltipForNextFrame(Component.literal(segment.getLinkUrl()), mouseX, mouseY);
                        hoveredUrl = segment.getLinkUrl();
                    }
                }
                // The next segment starts where this one ended, so segments of a line sit edge to
                // edge.
                x = end;
            }
        }
    }

    Either<PagedResult, Exception> fetchMods(PagedResult request) {
        // Runs on an executor thread. It first reads the page field into currentPage; text that
        // fails to parse yields Right without fetching. Page 3 with maxResults 20 asks for offset
        // 40 with the request's page size. MODRINTH uses fetchVersionList, other sources
        // fetchCachedVersionList; WrappedErrorException becomes Right, any other exception leaves
        // the task.
        try {
            if (pageInput != null && (pageInput.getValue() != null)) {
                // A field equal to table entry 3, the same text passed as the query when no search
                // box exists, resets the page to 1.
                if (Objects.equals(pageInput.getValue(), strings[3])) {
                    currentPage = 1;
                } else {
                    try {
                        currentPage = Integer.parseInt(pageInput.getValue());
                    } catch (Exception e) {
                        return Either.right(e);
                    }
                }
            }

            if (source == ModSource.MODRINTH) {
                if (searchBox != null) {
                    return Either.left(ModUpdateService.getInstance().fetchVersionList(
                            (currentPage - 1) * this.maxResults, request.pageSize, searchBox.getValue()));
                } else {
                    return Either.left(ModUpdateService.getInstance().fetchVersionList(
                            (currentPage - 1) * this.maxResults, request.pageSize,
                                strings[3]));
                }
            } else {
                if (searchBox != null) {
                    return Either.left(ModUpdateService.getInstance().fetchCachedVersionList(
                            (currentPage - 1) * this.maxResults, request.pageSize, searchBox.getValue()));
                } else {
                    return Either.left(ModUpdateService.getInstance().fetchCachedVersionList(
                            (currentPage - 1) * this.maxResults, request.pageSize,
                            strings[3]));
                }
            }

        } catch (WrappedErrorException ex) {
            return Either.right(ex);
        }
    }

    // Decodes one entry of the obfuscated string table.
    private static String decryptString(char[] chars, long key, int seed) {
        // Each character is XORed with a running state mixed from the key, seed and index, and the
        // seed and key are changed after each step, so each output character depends on its
        // position. The char array passed in is changed in place.
        int state = 0x894DD0FE ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            state = index + (~((mixed ^ offset) - 1) * seed & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xFF;
            int high = seed >>> ~(shift - 1);
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * Fills all fifteen slots in order; the static initializer calls it before reading any entry.
     */
    private static void initStrings() {
        strings[0] = decryptString("".toCharArray(), 0xED40L, 0xBB0DE36A);
        strings[1] = decryptString("".toCharArray(), 0x0BEEL, 0x313CA037);
        strings[2] = decryptString("".toCharArray(), 0xC0E3L, 0x18827619);
        strings[3] = decryptString("".toCharArray(), 0x16E03L, 0x2CF3C42A);
        strings[4] = decryptString("".toCharArray(), 0x5FCCL, 0x5FF022EC);
        strings[5] = decryptString("".toCharArray(), 0x150F3L, 0xA55E0F40);
        strings[6] = decryptString("".toCharArray(), 0xF205L, 0x1AD2F8A3);
        strings[7] = decryptString("".toCharArray(), 0x9243L, 0x737E0CD6);
        strings[8] = decryptString("".toCharArray(), 0xA3CFL, 0x3D4A664D);
        strings[9] = decryptString("".toCharArray(), 0x2B86L, 0xF04C2FB5);
        strings[10] = decryptString("".toCharArray(), 0x8C7FL, 0x36DDBB7F);
        strings[11] = decryptString("".toCharArray(), 0x05BCL, 0x047FF693);
        strings[12] = decryptString("".toCharArray(), 0x014DCEL, 0xC005E853);
        strings[13] = decryptString("".toCharArray(), 0x4D24L, 0x56371A33);
        strings[14] = decryptString("".toCharArray(), 0x2F00L, 0xA4090FEA);
    }

    /**
     * Bootstrap for the concatenation call site, binding table entry 4 as its one constant; any
     * failure leaves as an unchecked throw through rethrow.
     */
    private static CallSite concatBootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = strings[4];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, pass out without a throws
     * clause; the RuntimeException return type lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Builds the error text through a lazily linked string-concatenation call site.
    private static String concatMessage(String message) {
        // The first call links a call site of type (String)String through the bootstrap handle and
        // stores it in cell 0; a LinkageError is stored instead and rethrown by get on every later
        // call, so linking is never retried.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(concatBootstrapHandle(), MethodHandles.lookup(), "", concatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact cast to String and one String argument to match the
            // linked type.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(message);
        } catch (Throwable thrown) {
            // Whatever the target throws is passed on unchanged through the generic throw in
            // Linkage.pass.
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle concatBootstrapHandle() {
        // Finds a static method of this class by the bootstrap signature and caches it in cell 1;
        // reflective failures are turned into a matching LinkageError and cached the same way.
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ModrinthScreen.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Lookup, name, method type and recipe returning CallSite, the same shape as
        // concatBootstrap.
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    private static MethodType concatType() {
        // One String in, String out, matching the invokeExact call in concatMessage.
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    class Entry extends ObjectSelectionList.Entry<Entry> {
        /**
         * The mod data shown in this row; ModrinthModList.getMods reads it back to carry rows into
         * a rebuilt list.
         */
        private final RealmsServerInfo mod;
        /**
         * Filled by initEntryStrings in this class's static initializer before the sprite sets
         * below read it.
         */
        private static String[] entryStrings = new String[15];
        private static final WidgetSprites downloadSprites;
        private static final WidgetSprites updateSprites;
        private @Nullable ImageButton downloadButton;
        private @Nullable ImageButton updateButton;
        private @Nullable ImageButton infoButton;
        private long lastClickTime;

        static {
            initEntryStrings();
            // Download and update buttons use the same namespace and the same pair of sprite
            // paths.
            downloadSprites = new WidgetSprites(
                    Identifier.fromNamespaceAndPath(entryStrings[7], entryStrings[9]),
                    Identifier.fromNamespaceAndPath(entryStrings[7], entryStrings[8]));
            updateSprites = new WidgetSprites(
                    Identifier.fromNamespaceAndPath(entryStrings[7], entryStrings[9]),
                    Identifier.fromNamespaceAndPath(entryStrings[7], entryStrings[8]));
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Every click selects this row's mod. A second click within 250 ms on a focused row
            // starts the install, e.g. clicks at 1000 and 1200 ms differ by 200; the time is
            // stored after the check. The click is then passed to each button present, and true is
            // always returned.
            ModrinthScreen.this.selectedEntry = mod;
            if (((Util.getMillis() - lastClickTime) < 250L) && isFocused()) {
                startInstall();
            }

            this.lastClickTime = Util.getMillis();
            if (downloadButton != null) {
                downloadButton.mouseClicked(event, doubleClick);
            }
            if (updateButton != null) {
                updateButton.mouseClicked(event, doubleClick);
            }
            if (infoButton != null) {
                infoButton.mouseClicked(event, doubleClick);
            }

            return true;
        }

        private ImageButton createUpdateButton(RealmsServerInfo mod) {
            // A 15x15 button that starts a download with a progress screen pointing back to this
            // screen.
            ImageButton button = new ImageButton(
                    15, 15, updateSprites,
                    pressed -> PackDownloader.startDownload(mod, new ProgressScreen2(true, ModrinthScreen.this)),
                    Component.translatable(entryStrings[14]));
            button.setTooltip(Tooltip.create(Component.translatable(entryStrings[14])));
            return button;
        }

        private ImageButton createDownloadButton(RealmsServerInfo mod) {
            ImageButton button = new ImageButton(
                    15, 15, downloadSprites,
                    button1 -> {
                        // The id is checked again at press time; if the service now knows it, the
                        // button reference is dropped so the row stops drawing it.
                        if (!ModUpdateService.getInstance().isKnownId(mod.name)) {
                            PackDownloader.startDownload(mod, new ProgressScreen2(true, ModrinthScreen.this));
                        } else {
                            downloadButton = null;
                        }
                    },
                    Component.translatable(entryStrings[13]));
            button.setTooltip(Tooltip.create(Component.translatable(entryStrings[13])));
            return button;
        }

        public Entry(RealmsServerInfo mod) {
            // MODRINTH rows get a download button only for names the service does not yet know;
            // INSTALLED rows get an update button only when the type is non-empty and the update
            // checker reports one; other sources get no button.
            this.mod = mod;
            if (source == ModSource.MODRINTH) {
                if (!ModUpdateService.getInstance().isKnownId(mod.name)) {
                    this.downloadButton = createDownloadButton(mod);
                }
            } else if (source == ModSource.INSTALLED) {
                if (mod.type != null && !mod.type.isEmpty() && ModUpdateService.ModUpdateChecker.hasUpdateFor(mod.type)) {
                    this.updateButton = createUpdateButton(mod);
                }
            }
        }

        public static String lastSegment(String path) {
            // Returns the text after the last slash, e.g. "a/b/c.png" gives "c.png"; without a
            // slash the path is returned as is, and a trailing slash gives an empty string.
            int slash = path.lastIndexOf('/');
            if (slash == -1) return path;
            return path.substring(slash + 1);
        }

        @Override
        public void renderEntry(@NotNull GuiGraphics graphics, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick) {
            Identifier icon = null;

            if (source == ModSource.MODRINTH) {
                PictureCache.PictureData picture = PictureCache.getInstance().getPicture(
                        this.mod.subtitle,
                        true,
                        0
                );

                // For MODRINTH the icon is drawn only once the picture cache has a texture for the
                // subtitle; before that the row shows no icon.
                if (picture != null && picture.textureId != null) {
                    icon = picture.textureId;
                }

                if (picture != null && icon != null) {
                    graphics.blit(
                            RenderPipelines.GUI_TEXTURED,
                            icon,
                            x + 1,
                            y + 1 + 1,
                            0.0F,
                            0.0F,
                            38,
                            38,
                            38,
                            38
                    );
                }
            } else if (this.mod.subtitle != null) {
                // A subtitle containing both table entry 6 and the mod name is used as a resource
                // id in the mod's namespace, named by its last path segment; other subtitles go
                // through the icon cache.
                if (this.mod.subtitle.contains(entryStrings[6]) && this.mod.subtitle.contains(this.mod.name)) {
                    icon = Identifier.fromNamespaceAndPath(this.mod.name, lastSegment(this.mod.subtitle));
                } else {
                    try {
                        icon = ModrinthScreen.this.iconCache.getTexture(new PathResolver(this.mod.name), this.mod.subtitle);
                    } catch (Exception e) {
                        icon = Identifier.withDefaultNamespace(entryStrings[4]);
                    }
                }

                // Covers a cache lookup that returns null instead of throwing, so an icon is
                // always drawn for non-Modrinth rows.
                if (icon == null) {
                    icon = Identifier.withDefaultNamespace(entryStrings[4]);
                }

                graphics.blit(
                        RenderPipelines.GUI_TEXTURED,
                        icon,
                        x + 1,
                        y + 1 + 1,
                        0.0F,
                        0.0F,
                        38,
                        38,
                        38,
                        38
                );
            } else {
                icon = Identifier.withDefaultNamespace(entryStrings[4]);

                graphics.blit(
                        RenderPipelines.GUI_TEXTURED,
                        icon,
                        x + 1,
                        y + 1 + 1,
                        0.0F,
                        0.0F,
                        38,
                        38,
                        38,
                        38
                );
            }

            // Drawn after the icon so the frame lies on top of it.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, buttonSprite, x, y + 1, 40, 40);

            int spacing = 5;
            int versionWidth = ModrinthScreen.this.font.width(Component.translatable(
                    entryStrings[1],
                    this.mod.version
            ));
            int stateWidth = ModrinthScreen.this.font.width(this.mod.state);

            if (downloadButton != null) {
                // Puts the button 10 px left of the version text, e.g. width 300, version width 40
                // and button width 15 give x + 245.
                downloadButton.setPosition(x + width - versionWidth - downloadButton.getWidth() - 10, y);
                downloadButton.render(graphics, mouseX, mouseY, partialTick);
            }

            if (updateButton != null) {
                // Placed from the state text width rather than the version width, since installed
                // rows show state on the right.
                updateButton.setPosition(x + width - stateWidth - updateButton.getWidth() - 10, y);
                updateButton.render(graphics, mouseX, mouseY, partialTick);
            }

            if (infoButton != null) {
                infoButton.setPosition(x + width - versionWidth - infoButton.getWidth() * 2 - 15, y);
                infoButton.render(graphics, mouseX, mouseY, partialTick);
            }

            // The text column starts 65 px from the row's left edge, clear of the 40 px icon
            // frame.
            int textX = x + 45 + 20;
            int textY = y + 5;
            graphics.drawString(ModrinthScreen.this.font, mod.region, textX, textY, -1, false);

            if (source == ModSource.MODRINTH) {
                graphics.drawString(
                        ModrinthScreen.this.font,
                        Component.translatable(entryStrings[1], this.mod.version),
                        x + width - versionWidth - spacing,
                        textY,
                        -1,
                        false
                );
            } else if (source == ModSource.INSTALLED) {
                // An empty state string draws nothing on the right.
                if (!this.mod.state.isEmpty()) {
                    graphics.drawString(
                            ModrinthScreen.this.font,
                            this.mod.state,
                            x + width - stateWidth - spacing,
                            textY,
                            -1,
                            false
                    );
                }
            }

            // The owner line sits 14 px below the name, 9 px of line height plus 5 px of gap.
            graphics.drawString(
                    ModrinthScreen.this.font,
                    Component.translatable(entryStrings[5], this.mod.owner)
                            .withStyle(ChatFormatting.UNDERLINE),
                    textX,
                    textY + 9 + 5,
                    0xFFA0A0A0,
                    false
            );

            // The endpoint is drawn 9 px above the bottom edge of the row.
            graphics.drawString(ModrinthScreen.this.font, this.mod.endpoint, textX,
                    y + height - 4 - 5,
                    0xFFA0A0A0, false);
        }

        /**
         * Fills all fifteen slots; the static initializer calls it before building the sprite
         * sets.
         */
        private static void initEntryStrings() {
            entryStrings[0] = decryptEntryString("".toCharArray(), 0x018393L, 0x5FDC4AA6);
            entryStrings[1] = decryptEntryString("".toCharArray(), 0x012321L, 0x3DBA7D6D);
            entryStrings[2] = decryptEntryString("".toCharArray(), 0x0350L, 0xC7F42D7E);
            entryStrings[3] = decryptEntryString("".toCharArray(), 0xA59DL, 0xBB779C8C);
            entryStrings[4] = decryptEntryString("".toCharArray(), 0x8CA5L, 0x23DDA06C);
            entryStrings[5] = decryptEntryString("".toCharArray(), 0xB2F1L, 0xDD0C8A6F);
            entryStrings[6] = decryptEntryString("".toCharArray(), 0x017316L, 0xF748AB0F);
            entryStrings[7] = decryptEntryString("".toCharArray(), 0x3796L, 0xF6ADB4FD);
            entryStrings[8] = decryptEntryString("".toCharArray(), 0xAB99L, 0xADDBE5E2);
            entryStrings[9] = decryptEntryString("".toCharArray(), 0xE201L, 0x47C02544);
            entryStrings[10] = decryptEntryString("".toCharArray(), 0x95A3L, 0x8C1771D8);
            entryStrings[11] = decryptEntryString("".toCharArray(), 0x014181L, 0x7E6807EC);
            entryStrings[12] = decryptEntryString("".toCharArray(), 0x013941L, 0x12EBA6FB);
            entryStrings[13] = decryptEntryString("".toCharArray(), 0x3F6CL, 0x93FFF048);
            entryStrings[14] = decryptEntryString("".toCharArray(), 0x017A07L, 0x58D68C00);
        }

        // Decodes one entry of this class's obfuscated string table.
        private static String decryptEntryString(char[] chars, long key, int seed) {
            // Same scheme as decryptString except for the starting constant: ~shift + 1 equals
            // -shift, as does ~(shift - 1) there.
            int state = 0xF0357407 ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = state ^ (int) key ^ ~index;
                int offset = seed - index * chars.length;
                state = index + (~((mixed ^ offset) - 1) * seed & ~index);
                chars[index] = (char) (chars[index] ^ state);
                int shift = index & 0xFF;
                int high = seed >>> ~shift + 1;
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        private void startInstall() {
            // The waiting screen replaces this one at once; the detail fetch then runs on the
            // screen's executor, not the client thread.
            Minecraft mc = Minecraft.getInstance();

            mc.setScreen(new GenericMessageScreen(
                    Component.translatable(entryStrings[0], this.mod.region)
            ));

            CompletableFuture<RealmsJsonInfo> future = CompletableFuture.supplyAsync(() -> {
                try {
                    // For INSTALLED rows with a type, the type is resolved to an id first; if that
                    // fails or the source differs, the fetch falls back to the row's motd field.
                    if (source == ModSource.INSTALLED) {
                        if (this.mod.type != null && !this.mod.type.isEmpty()) {
                            String modId = ModUpdateService.getInstance().resolveModId(this.mod.type);
                            if (modId != null) {
                                return ModUpdateService.getInstance().fetchModDetails(modId);
                            }
                        }
                    }
                    return ModUpdateService.getInstance().fetchModDetails(this.mod.motd);
                } catch (WrappedErrorException e) {
                    // supplyAsync cannot throw a checked exception, so it is wrapped and arrives
                    // as the error in watchDownload.
                    throw new CompletionException(e);
                }
            }, executor);

            watchDownload(this.mod.region, future);
        }

        private void watchDownload(String region, CompletableFuture<RealmsJsonInfo> future) {
            // If the fetch has not finished in 15 seconds, showFailure is posted to the client
            // thread.
            ScheduledFuture<?> timeout = scheduler.schedule(
                    () -> Minecraft.getInstance().execute(() -> showFailure(region)),
                    15L, TimeUnit.SECONDS);

            // Completion runs on the client thread, since Minecraft is an Executor; it cancels the
            // timer first so a finished fetch does not also report a timeout.
            future.whenCompleteAsync((info, error) -> {
                timeout.cancel(true);
                handleResult(region, info, error);
            }, Minecraft.getInstance());
        }

        private void handleResult(String region, RealmsJsonInfo info, Throwable error) {
            if (error != null) {
                showError(region, error);
            } else {
                // Opens the download screen only while the waiting screen is still up, so a
                // timeout that already returned here or a user who left wins over a late result.
                if (Minecraft.getInstance().screen instanceof GenericMessageScreen) {
                    Minecraft.getInstance().setScreen(new DownloadScreen(
                            Component.literal(region),
                            ModrinthScreen.this, info.address));
                }
            }
        }

        private void showFailure(String region) {
            // Does nothing once another screen has replaced the waiting screen, e.g. after a
            // successful result opened the download screen.
            if (Minecraft.getInstance().screen instanceof GenericMessageScreen) {
                Minecraft.getInstance().setScreen(ModrinthScreen.this);
                SystemToast.add(
                        Minecraft.getInstance().getToastManager(),
                        new SystemToast.SystemToastId(),
                        Component.translatable(entryStrings[12]),
                        Component.translatable(entryStrings[10], region)
                );
            }
        }

        private void showError(String region, Throwable error) {
            // Logs every failure, even when the screen check below skips the toast.
            LOGGER.error(entryStrings[11], region, error);
            if (Minecraft.getInstance().screen instanceof GenericMessageScreen) {
                Minecraft.getInstance().setScreen(ModrinthScreen.this);
                SystemToast.add(
                        Minecraft.getInstance().getToastManager(),
                        new SystemToast.SystemToastId(),
                        Component.translatable(entryStrings[12]),
                        Component.translatable(entryStrings[10], region)
                );
            }
        }

        @Override
        public Component narrationText() {
            // Joins name, owner, endpoint and version as separate lines and wraps them in the
            // translation from table entry 2.
            Component narration = CommonComponents.joinLines(
                    Component.literal(this.mod.region),
                    Component.translatable(entryStrings[3], this.mod.owner),
                    Component.literal(this.mod.endpoint),
                    Component.translatable(entryStrings[1], this.mod.version)
            );
            return Component.translatable(entryStrings[2], narration);
        }
    }

    /**
     * Rows are 46 px tall and the list starts below the status area; its size is set again in
     * repositionElements.
     */
    class ModrinthModList extends ObjectSelectionList<ModrinthScreen.Entry> {
        public List<RealmsServerInfo> getMods() {
            // Returns a new list of the mods in row order.
            return children().stream().map(a -> a.mod).collect(Collectors.toList());
        }

        public ModrinthModList(Iterable<RealmsServerInfo> servers) {
            // Initial height is the screen height minus 33 px and the status height;
            // repositionElements later sizes it from the real footer height.
            super(Minecraft.getInstance(), ModrinthScreen.this.width,
                    ModrinthScreen.this.height - 33 - ModrinthScreen.this.getStatusHeight(),
                    ModrinthScreen.this.getStatusHeight(), 46);
            servers.forEach(this::addMod);
        }

        public ModrinthModList() {
            this(Collections.emptyList());
        }

        public void addMod(RealmsServerInfo server) {
            // Entry is an inner class of the screen, so it is built through ModrinthScreen.this to
            // read the screen's source and executors.
            addEntry(ModrinthScreen.this.new Entry(server));
        }

        public boolean hasNoEntries() {
            return getItemCount() == 0;
        }

        @Override
        public boolean mouseClicked(@NotNull MouseButtonEvent event, boolean doubleClick) {
            if (ModrinthScreen.this.hoveredUrl != null) {
                ConfirmLinkScreen.confirmLinkNow(ModrinthScreen.this, ModrinthScreen.this.hoveredUrl);
                return true;
            }

            return getItemCount() > 0 ? super.mouseClicked(event, doubleClick) : false;
        }

        @Override
        public void setSelected(@Nullable ModrinthScreen.Entry entry) {
            // Ignores entries not in this list; otherwise selects it and mirrors its mod, or null,
            // into selectedEntry.
            if (entry != null && !children().contains(entry))
                return;

            super.setSelected(entry);
            ModrinthScreen.this.selectedEntry = entry == null ? null : entry.mod;
        }

        @Override
        public int getRowWidth() {
            // Leaves a 50 px margin on each side of the rows.
            return ModrinthScreen.this.width - 100;
        }
    }

    private void scheduleSearch(boolean resetpage) {
        // A reset sends the page back to 1, but only when a page field exists; without one
        // currentPage stays as it is.
        if (resetpage) {
            if (this.pageInput != null) {
                currentPage = 1;
                this.pageInput.setValue(String.valueOf(currentPage));
            }
        }

        // Cancels a delayed search that has not finished; false lets one already running complete.
        // Typing "abc" quickly cancels the first two, so only one search runs.
        if (searchTask != null && !searchTask.isDone()) {
            searchTask.cancel(false);
        }

        // The new task runs after 300 ms on the scheduler thread and sends a fresh request of
        // maxResults size to startSearch.
        searchTask = scheduler.schedule(() -> {
            modList.clearEntries();

            PagedResult request = new PagedResult(this.maxResults);
            startSearch(request);
        }, searchDelayMs, TimeUnit.MILLISECONDS);
    }

    private void startSearch(PagedResult request) {
        // Marks the screen loading, fetches on the executor, then posts the result to the client
        // thread, where applyResult runs while holding the lock.
        loading = true;
        modList.refreshScrollAmount();
        executor.execute(() -> {
            Either<PagedResult, Exception> result = fetchMods(request);
            Minecraft.getInstance().execute(() -> {
                synchronized (lock) {
                    applyResult(result);
                }
            });
        });
    }

    private void addSearchBox() {
        // The previous search box is passed to the new one's constructor; the value listener
        // resets to page 1 on every text change.
        this.searchBox = new TextField(this.font, (width / 2) - 100,
                25,
                200,
                20,
                this.searchBox,
                Component.translatable(strings[5]));

        this.searchBox.setPlaceholder(Component.translatable(strings[5]));
        this.searchBox.setValueListener(this::onSearchChanged);
        this.addWidget(searchBox);
    }

    private void onSearchChanged(String text) {
        scheduleSearch(true);
    }

    int getStatusHeight() {
        // Without a status message the list starts 53 px from the top.
        return statusMessage != null ? scale(3) : 53;
    }

    public ModrinthScreen(ModSource modSource, Screen src) {
        // The title is chosen from the source passed in; the icon cache is created only for
        // INSTALLED before the source is stored.
        super(ModSource.MODRINTH == modSource ? titleModrinth : titleOther, src);
        maxResults = 20;
        lock = new Object();
        source = ModSource.MODRINTH;
        if (modSource == ModSource.INSTALLED) {
            iconCache = new ImageCache();
        }
        source = modSource;

        // Starts the first fetch before init runs, so modList already exists when buildFooter
        // reads its rows.
        loadInitial(null);
    }

    private void loadInitial(@Nullable PagedResult page) {
        // With no page, starts from an empty list and a request of maxResults size; otherwise
        // seeds the list from the page's items and refetches with it.
        if (page == null) {
            this.modList = new ModrinthModList();
            startSearch(new PagedResult(this.maxResults));
        } else {
            this.modList = new ModrinthModList(Lists.newArrayList(page.items));
            startSearch(page);
        }
    }

    private void onPageInputChanged(String text) {
        // Text that is not a number, and numbers below 1, both give page 1, e.g. "abc" and "0"
        // give 1 and "5" gives 5; the search keeps the page instead of resetting it.
        try {
            int page = Integer.parseInt(text);
            if (page < 1) page = 1;
            currentPage = page;
        } catch (NumberFormatException e) {
            currentPage = 1;
        }

        updatePageButtons();
        scheduleSearch(false);
    }

    private void addPageField(LinearLayout footer) {
        // A 30 px wide field in the footer, seeded with the current page before its listener is
        // attached.
        pageInput = footer.addChild(new TextField(
                this.font, this.width / 2 - 100, 25, 30,
                20, this.searchBox,
                 Component.literal(String.valueOf(currentPage))));
        pageInput.setValue(String.valueOf(currentPage));
        pageInput.setValueListener(this::onPageInputChanged);
    }

    private void addPageButtons(LinearLayout footer) {
        // Only these three sources get page controls; for the others pageInput and both buttons
        // stay null, which keyPressed, charTyped, render and fetchMods check for the field.
        if (source == ModSource.MODRINTH || source == ModSource.BROWSE || source == ModSource.CATALOG) {

            prevPageButton = footer.addChild(CustomButton.builder(
                            ResourceIds.TODO_LOCATION,
                            Component.literal(strings[2]),
                            button -> goToPreviousPage())
                    .setWidth(20).build());

            addPageField(footer);

            nextPageButton = footer.addChild(
                    CustomButton.builder(
                                    ResourceIds.TODO_LOCATION,
                                    Component.literal(strings[1]),
                                    button -> goToNextPage())
                            .setWidth(20).build());

            updatePageButtons();
        }

    }

    @Override
    public void onClose() {
        // shutdownNow drops a waiting search or timeout; shutdown lets a running fetch finish, and
        // its result is still posted to the client thread.
        scheduler.shutdownNow();
        executor.shutdown();
        super.onClose();
    }

    @Override
    public void close() {
        if (iconCache != null)
            iconCache.close();
    }

    // Holds a linked call site or method handle, or the error raised while linking it.
    private static final class Linkage {
        /**
         * Two slots, 0 for the concatenation call site and 1 for the bootstrap handle; each is set
         * at most once.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // compareAndSet keeps the first stored result if two threads link at once, and both
            // then use whichever one is stored.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A cached linking error is thrown again on every call instead of retrying the link.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap and checks it returned a CallSite whose target type equals
         * arguments[2], the requested type; Errors pass through, other throwables become
         * BootstrapMethodError.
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

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            // Requires a bootstrap taking at least two parameters with a Lookup first; the
            // identity handle of class arguments[2] converts the bootstrap's result to that class.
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

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as is; otherwise the exception type picks
            // IllegalAccessError, NoSuchMethodError or NoSuchFieldError, with
            // IncompatibleClassChangeError for the rest, keeping the original cause.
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
         * Same generic throw as rethrow, letting the invoked target's exceptions leave
         * concatMessage unchanged.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
