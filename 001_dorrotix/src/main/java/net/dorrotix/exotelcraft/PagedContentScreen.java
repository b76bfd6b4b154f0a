/*
 * Shows a searchable list of mod or modpack entries inside a titled screen, with paging for some
 * sources, and lets the user download, update or open details for them. Typing in the filter or
 * page box schedules a debounced reload on a single-thread scheduler. The reload fetches content
 * on a two-thread worker pool and hands the result back to the client thread, where the list is
 * refilled under a shared lock or an empty or error message is prepared. Rendering draws the list,
 * the text boxes and either a loading message or the prepared message lines, whose link segments
 * set hoveredLink so a list click can open the link. Each row picks its picture and buttons by the
 * source mode, and a quick double click fetches project details asynchronously with a 15-second
 * timeout.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.util.TextRenderingUtils;

import java.net.URI;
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
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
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

public final class PagedContentScreen extends TitledScreen implements AutoCloseable {
    // Encoded string table, filled in by initStrings()
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Used as the screen title when the source is MODRINTH; every other source gets
     * secondaryTitle.
     */
    private static final Component primaryTitle = Component.translatable(strings[7]);

    private static final Component secondaryTitle = Component.translatable(strings[8]);

    final static Logger logger = LogUtils.getLogger();

    /**
     * Frame sprite drawn over each row's picture in renderRow.
     */
    final static Identifier iconTexture = Identifier.withDefaultNamespace(strings[9]);

    static {
        Component.translatable(strings[10]);
        Component.translatable(strings[11]);
        Component.translatable(strings[12]);
    }

    /**
     * Two worker threads run content fetches from applyRequest and project lookups from double
     * clicks, so a slow lookup does not hold up a reload; onClose uses a plain shutdown, which
     * lets running tasks finish.
     */
    final ExecutorService workerExecutor = Executors.newFixedThreadPool(2);

    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);

    /**
     * Single thread used for the 300 ms reload debounce and the 15-second detail timeout; onClose
     * stops it with shutdownNow, dropping whichever of these is still waiting.
     */
    final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private final Map<String, CompletableFuture<RealmsJsonInfo>> pendingRequests = new ConcurrentHashMap<>();

    /**
     * Recreated in every init from the previous instance's items, so loaded results survive a
     * resize.
     */
    private ContentList listWidget;

    private ButtonBuilder prevPageButton;
    private ButtonBuilder nextPageButton;

    // Selected item in the list
    @Nullable
    RealmsRemoteConfig selectedItem = null;

    // Hovered link if any
    @Nullable
    String hoveredLink;

    @Nullable Component[] components;

    /**
     * Message lines drawn in place of the list.
     */
    private @Nullable List<TextRenderingUtils.Line> decomposedLines;

    private TextFieldWidget filterBox;

    private TextFieldWidget pageNumberBox;

    /**
     * Scheduled task for debouncing reloads.
     */
    private ScheduledFuture<?> pendingReload;

    /**
     * Whether a request is in progress.
     */
    private boolean loading = false;

    /**
     * 1-based page shown in pageNumberBox; fetchContent turns it into the request offset (page -
     * 1) * pageSize, so page 3 starts at item 40.
     */
    private int page = 1;

    /**
     * Used only to compute the offset; how many items a request returns comes from the request's
     * limit.
     */
    private final int pageSize = 20;

    /**
     * Thread lock.
     */
    private final Object lock = new Object();

    /**
     * Set by the constructor; chooses the fetch call, whether page controls appear and how each
     * row is drawn.
     */
    ModSource mode = ModSource.MODRINTH;

    /**
     * Created only for INSTALLED mode; other modes leave it null.
     */
    ImageCache cache = null;

    /**
     * @param contentMode    which source the content is fetched from
     * @param previousScreen the parent screen
     */
    public PagedContentScreen(ModSource contentMode, SettingsScreen previousScreen) {
        super(contentMode == ModSource.MODRINTH ? primaryTitle : secondaryTitle, previousScreen);
        this.mode = contentMode;
        // Only INSTALLED rows resolve their pictures through this cache in renderRow.
        if (contentMode == ModSource.INSTALLED) {
            cache = new ImageCache();
        }
        // Holds results until init builds the laid-out list; init copies its items across, and the
        // fetch callback always fills whichever list the field holds at that moment.
        this.listWidget = new ContentList();
        // This first fetch starts before init has run, while filterBox and pageNumberBox are still
        // null, so fetchContent falls back to an empty filter and page 1.
        applyRequest(new ContentRequest((byte) 0));
    }

    @Override
    public void init() {
        super.init();

        // The new list starts with the items of the previous one, so nothing is refetched on
        // re-init.
        listWidget = layout.addToContents(new ContentList(listWidget.getItems()));

        LinearLayout linearLayout = layout.addToFooter(LinearLayout.horizontal().spacing(10));
        linearLayout.defaultCellSetting().alignHorizontallyCenter();

        // The box receives the previous filterBox, which is null on the first init; the same
        // translated text serves as label and placeholder.
        filterBox = new TextFieldWidget(font, width / 2 - 100, 25, 200, 20, filterBox, Component.translatable(strings[0]));
        filterBox.setPlaceholder(Component.translatable(strings[0]));
        // Every edit schedules a debounced reload that also resets the page to 1.
        filterBox.setResponder(this::onFilterChanged);
        addWidget(filterBox);

        // Page controls exist only for these three sources; in INSTALLED mode pageNumberBox and
        // both arrow buttons stay null, which the key, char and render handlers check for.
        if (this.mode == ModSource.MODRINTH || this.mode == ModSource.BROWSE || this.mode == ModSource.CATALOG) {
            // Going back is clamped at 1: on page 1 the target equals the current page and setPage
            // does nothing.
            prevPageButton = linearLayout.addChild(
                    ButtonBuilder.create(ModIdentifiers2.identifier0, Component.literal(strings[1]), b -> setPage(
                            Math.max(1, page - 1)
                    )).width(20).build()
            );
            // The page box sits between the two arrows in the footer row; its responder re-parses
            // the text and reloads without resetting the page.
            pageNumberBox = linearLayout.addChild(new TextFieldWidget(font, width / 2 - 100, 25, 30, 20, filterBox, Component.literal(String.valueOf(page))));
            pageNumberBox.setValue(String.valueOf(page));
            pageNumberBox.setResponder(this::onPageEdited);
            // Next has no upper bound; updatePageButtons keeps it active on every page.
            nextPageButton = linearLayout.addChild(
                    ButtonBuilder.create(ModIdentifiers2.identifier0, Component.literal(strings[2]), b -> setPage(page + 1)).width(20).build()
            );
            updatePageButtons();
        }

        // Registers the list and footer widgets as renderable children only after all of them are
        // created, so they draw and receive input through the base screen.
        layout.visitWidgets((visitor) -> addRenderableWidget(visitor));
        setInitialFocus(filterBox);

        // Sizes the list and lays out header, footer and contents now that all widgets exist.
        repositionElements();
    }

    /**
     * Debounces reloads: each call cancels a reload that has not fired yet and schedules a new one
     * 300 ms later, so three keys typed 100 ms apart issue one fetch, 300 ms after the last key.
     * With resetPage the page returns to 1, but only when a page box exists.
     */
    private void scheduleReload(boolean resetPage) {
        if (resetPage && pageNumberBox != null) {
            page = 1;
            pageNumberBox.setValue(String.valueOf(page));
        }
        if (pendingReload != null && !pendingReload.isDone()) {
            // cancel(false) does not interrupt a reload that has already begun running.
            pendingReload.cancel(false);
        }
        pendingReload = scheduler.schedule(() -> {
            // Runs on the scheduler thread; empties the list and starts a fresh fetch with a new
            // request.
            listWidget.clearEntries();
            applyRequest(new ContentRequest((byte) 0));
        }, 300, TimeUnit.MILLISECONDS);
    }

    private void onFilterChanged(String text) {
        scheduleReload(true);
    }

    /**
     * Maps the box text to a page: "7" gives 7, "0" or "-3" give 1, and non-numeric text such as
     * "x" or an empty box also gives 1; the box text itself stays as typed.
     */
    private void onPageEdited(String text) {
        try {
            int inputNumber = Integer.parseInt(text);
            if (inputNumber <= 0) {
                inputNumber = 1;
            }
            page = inputNumber;
        } catch (NumberFormatException e) {
            page = 1;
        }
        updatePageButtons();
        // false keeps the page just parsed instead of resetting it to 1.
        scheduleReload(false);
    }

    @Override
    public void tick() {
        super.tick();
        TextFieldWidget page = pageNumberBox;
    }

    @Override
    protected void repositionElements() {
        // Leaves 53 pixels above the list for the title and the filter box at y 25, and the footer
        // height below it.
        this.listWidget.setSize(this.width, this.height - layout.getFooterHeight() - 53);
        filterBox.setPosition(this.width / 2 - 100, 25);
        this.layout.arrangeElements();
    }

    @Override
    public Component getNarrationMessage() {
		// Narration reads only the screen title.
		List<Component> list = Lists.newArrayListWithCapacity(2);
        list.add(this.title);
        return CommonComponents.joinLines(list);
    }

    /**
     * Both buttons exist wherever this is called: in the paged branch of init and from the page
     * box responder.
     */
    private void updatePageButtons() {
        this.nextPageButton.active = true;
        this.prevPageButton.active = this.page > 1;
    }

    @Override
    public void onClose() {
        // shutdownNow drops a pending reload or detail timeout; the worker pool only gets
        // shutdown, so fetches already running complete and still post their results to the client
        // thread.
        scheduler.shutdownNow();
        workerExecutor.shutdown();
        super.onClose();
    }

    /**
     * Ignores the current page, so the back arrow on page 1 triggers no reload; otherwise writes
     * the new number into the box and reloads without resetting the page.
     */
    private void setPage(int page) {
        if (page != this.page) {
            this.page = page;
            this.pageNumberBox.setValue(String.valueOf(this.page));
            scheduleReload(false);
        }
    }

    /**
     * Starts an asynchronous fetch: loading is set on the calling thread so the render pass shows
     * the loading text, the fetch runs on a worker thread, and its result is handled on the client
     * thread by posting it through Minecraft.execute.
     */
    private void applyRequest(ContentRequest request) {
        loading = true;
        this.listWidget.refreshScrollAmount();
        workerExecutor.execute(() -> {
            Either<ContentRequest, Exception> either = this.fetchContent(request);
            Minecraft.getInstance().execute(() -> {
                // The lock serializes callbacks that touch the list and the loading flag; the
                // inner synchronized on the same object is re-entrant, so it does not block.
                synchronized (this.lock) {
                    loading = false;
                    // On success the entries are replaced, scroll and selection reset, and the
                    // message lines either built for an empty result or cleared.
                    either.ifLeft(loaded -> {
                                synchronized (this.lock) {
                                    listWidget.clearEntries();
                                    loaded.items.forEach(listWidget::addItem);
                                    listWidget.setScrollAmount(0.0);
                                    listWidget.setSelected(null);
                                }
                                if (loaded.items.isEmpty()) {
                                    this.showEmptyText();
                                } else {
                                    decomposedLines = null;
                                }
                            }
                    ).ifRight(exception -> {
                        // On failure the previous entries stay visible; the message appears only
                        // when the list is empty.
                        logger.error(strings[6], exception);
                        // Show the empty-list text if nothing has been loaded yet
                        if (listWidget.hasNoEntries()) {
                            showEmptyText();
                        }
                    });
                }
            });
        });
    }

    /**
     * Picks strings[3] when the filter is empty and strings[4] when a filter is typed, then splits
     * the text into line segments that drawText renders and that may carry links. Does nothing
     * while the list has entries.
     */
    private void showEmptyText() {
        if (this.listWidget.hasNoEntries()) {
            String message = I18n.get(
                    this.filterBox.getValue().isEmpty() ? strings[3] : strings[4]);
            decomposedLines = TextRenderingUtils.decompose(message);
        }
    }

    /**
     * Runs on a worker thread and returns either the loaded request or the failure. The page is
     * re-read from the box first, so an empty box fetches page 1 and text such as "1a" ends the
     * fetch with a Right. MODRINTH fetches one page at offset (page - 1) * pageSize; the other
     * sources fetch by filter text alone, with no paging.
     */
    private Either<ContentRequest, Exception> fetchContent(final ContentRequest contentRequest) {
        try {
            if (pageNumberBox != null && pageNumberBox.getValue() != null ) {
                if (Objects.equals(pageNumberBox.getValue(), "")) {
                        page = 1;
                } else {
                    try {
                        page = Integer.parseInt(pageNumberBox.getValue());
                    } catch (Exception e) {
                        return Either.right(e);
                    }
                }
            }

            final ContentRequest result;

            if (this.mode == ModSource.MODRINTH) {
                // filterBox is null for the constructor's first fetch, so the search text falls
                // back to empty.
                if (filterBox != null) {
                    result = ModUpdateChecker.getInstance().fetchModVersions((page - 1) * pageSize, contentRequest.limit, filterBox.getValue());
                } else {
                    result = ModUpdateChecker.getInstance().fetchModVersions((page - 1) * pageSize, contentRequest.limit, "");
                }
            } else {
                if (filterBox != null) {
                    result = ModUpdateChecker.getInstance().fetchVersionFile(filterBox.getValue());
                } else {
                    result = ModUpdateChecker.getInstance().fetchVersionFile("");
                }
            }

            return Either.left(result);
        } catch (ErrorMessageException e) {
            // Checked failures from ModUpdateChecker become a Right so applyRequest can log them;
            // other exceptions are not caught here.
            return Either.right(e);
        }
    }

    @Override
    public boolean keyPressed(@NotNull KeyEvent keyEvent) {
        if (pageNumberBox != null) {
            if (super.keyPressed(keyEvent) || this.filterBox.keyPressed(keyEvent) || pageNumberBox.keyPressed(keyEvent)) {
                return true;
            }
        } else {
            if (super.keyPressed(keyEvent) || this.filterBox.keyPressed(keyEvent)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean charTyped(@NotNull CharacterEvent characterEvent) {
        if (pageNumberBox != null) {
            if (super.charTyped(characterEvent) || this.filterBox.charTyped(characterEvent) || pageNumberBox.charTyped(characterEvent)) {
                return true;
            }
        } else {
            if (super.charTyped(characterEvent) || this.filterBox.charTyped(characterEvent)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        // An exception from the base render is logged through ExotelMod.info with its message,
        // "null" when it has none, so the text boxes and messages below still draw.
        try {
            super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        } catch (Exception e) {
            ExotelMod.info(String.valueOf(e.getMessage()));
        }

        // The text boxes are drawn after the base pass, so they appear on top of the list.
        this.filterBox.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        if (pageNumberBox != null) {
            pageNumberBox.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        }

        // Cleared every frame, so a link counts as hovered only if drawText finds the mouse over
        // it in this same frame; ContentList.mouseClicked reads it.
        hoveredLink = null;
        // The loading text takes priority over the message lines while a fetch is in flight.
        if (loading) {
            Component message = Component.translatable(strings[5]);
            drawCenteredText(graphics, font, message, width / 2, height / 2, 0xFFFFFFFF);
        } else if (decomposedLines != null) {
            drawText(graphics, decomposedLines, mouseX, mouseY);
        }
    }

    @Override
    public void close() {
        // Releases the image cache that only INSTALLED mode creates; onClose does not call this.
        if (cache != null) {
            cache.close();
        }
    }

    private void drawText(GuiGraphicsExtractor graphics, List<TextRenderingUtils.Line> lines, int mouseX, int mouseY) {
        // Horizontal center of the screen
        final int screenCenterX = width / 2;

        // Each line is centered horizontally and drawn segment by segment so links can be colored
        // and hit-tested; line i is placed at computeOffset(i + 4). Lines without segments are
        // skipped but keep their slot, so later lines do not move up.
        if (lines == null || lines.isEmpty()) {
            return;
        }

        for (int i = 0; i < lines.size(); ++i) {
            final TextRenderingUtils.Line line = lines.get(i);

            if (line.segments == null || line.segments.isEmpty()) {
                continue;
            }

            // Y position of this line
            final int dy = computeOffset(i + 4);

            // Total pixel width of the line: segments 40 and 60 wide give 100, so on a 400-pixel
            // screen dx = 200 - 50 = 150.
            final int width = line.segments.stream().mapToInt((segment) -> font.width(segment.renderedText())).sum();
            final int dx = screenCenterX - (width / 2);

            int offset = dx;

            // Draw each segment of the line
            for (final TextRenderingUtils.LineSegment segment : line.segments) {
                // Link segments use 0x3366BB, other text opaque white.
                final int color = segment.isLink() ? 0x3366BB : 0xFFFFFFFF;
                final String text = segment.renderedText();
                graphics.text(font, text, offset, dy, color, false);

                // Measure and add that length to offset
                final int nextOffset = offset + font.width(text);

                // A link counts as hovered when the mouse is strictly inside its horizontal span
                // and between 3 pixels above and 8 below the text's y; the tooltip shows its URL
                // and hoveredLink lets a click open it.
                if (segment.isLink() && mouseX > offset && mouseX < nextOffset && mouseY > dy - 3 && mouseY < dy + 8) {
                    graphics.setTooltipForNextFrame(Component.literal(String.valueOf(segment.getLinkUrl())), mouseX, mouseY);
                    hoveredLink = String.valueOf(segment.getLinkUrl());
                }
                offset = nextOffset;
            }
        }
    }

    // Decodes an entry of the string table
    private static String decodeString(char[] chars, long key, int seed) {
        // Rewrites the array in place: each char is XORed with the rolling value, the low 32 bits
        // of key and ~i; then the rolling value is rotated left by 3 and XORed with i times a
        // constant, and key is XORed with i, so each position uses state left by all earlier
        // steps.
        int rolling = seed;
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= rolling ^ (int) key ^ ~i;
            rolling = Integer.rotateLeft(rolling, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    /**
     * Fills slots 0 to 12; each key argument is the XOR of its two long literals.
     */
    private static void initStringsPart0() {
        strings[0] = decodeString(""
                .toCharArray(), 0xb080ac56dae21b6fL ^ 0x118a9acf13e3a083L, -347832218);
        strings[1] = decodeString("".toCharArray(), 0x5383f153a8a33955L ^ 0xfb9b14e5367f56a2L, 731042748);
        strings[2] = decodeString("".toCharArray(), 0x689dd8c758e4989L ^ 0x9b5d4df9e938e9adL, -1250217931);
        strings[3] = decodeString(""
                .toCharArray(), 0xf5d7b6cdb98a26dcL ^ 0xc23cae8825b9ba4fL, 1917591625);
        strings[4] = decodeString(""
                .toCharArray(), 0x785bfe46528cb881L ^ 0xb2e8bca344f8734bL, 486510486);
        strings[5] = decodeString(""
                .toCharArray(), 0xfbfd995ccd519d6fL ^ 0x61986293ea9780bdL, 1085705994);
        strings[6] = decodeString(""
                .toCharArray(), 0xaecc29e5983ba2bfL ^ 0x7988b5f2dcff32b1L, -485017399);
        strings[7] = decodeString(""
                .toCharArray(), 0x9e163a31ab42de59L ^ 0xac80d766ac5e4317L, 1804409097);
        strings[8] = decodeString(""
                .toCharArray(), 0x8333e7b3346963eL ^ 0xa3e0aeef22f462d6L, -1487451765);
        strings[9] = decodeString(""
                .toCharArray(), 0x7f4225c1651b52bbL ^ 0xdf3105fcb911d661L, -320600773);
        strings[10] = decodeString(""
                .toCharArray(), 0xd16be0e663866d1eL ^ 0xee12bc2160767b57L, 1014124688);
        strings[11] = decodeString(""
                .toCharArray(), 0x6330704f4e5d8518L ^ 0x25427513431bc5ccL, -347400262);
        strings[12] = decodeString(""
                .toCharArray(), 0xbf8675c091a9e297L ^ 0xd67f4f7f16f04205L, -252619411);
    }

    private static void initStrings() {
        // Allocates exactly 13 slots, matching indices 0 to 12 filled by initStringsPart0.
        strings = new String[13];
        initStringsPart0();
    }

    /**
     * Selectable list whose rows wrap RealmsRemoteConfig items; it also sends clicks to hovered
     * message links and keeps the screen's selectedItem in step with the selection.
     */
    final class ContentList extends ObjectSelectionList<ContentEntry> {

        public ContentList() {
            this(Collections.emptyList());
        }

        public ContentList(Iterable<RealmsRemoteConfig> items) {
            // Sized from the screen at construction time; the first instance is made in the screen
            // constructor, before init sets width and height, and repositionElements resizes it
            // later. Rows are 46 pixels tall and the list starts at y 53.
            super(Minecraft.getInstance(), PagedContentScreen.this.width, PagedContentScreen.this.height - 33 - 53, 53, 46);
            items.forEach(this::addItem);
        }

        public void addItem(RealmsRemoteConfig item) {
            addEntry(new ContentEntry(item));
        }

        @Override
        public boolean mouseClicked(@NotNull MouseButtonEvent event, boolean byUnknown) {
            // A message link hovered in this frame takes the click and opens the link confirmation
            // with this screen as parent; with no entries the click is not consumed.
            if (hoveredLink != null) {
                ConfirmLinkScreen.confirmLinkNow(PagedContentScreen.this, URI.create(hoveredLink));
                return true;
            }

            if (getItemCount() > 0) {
                return super.mouseClicked(event, byUnknown);
            }

            return false;
        }

        @Override
        public void setSelected(@Nullable final ContentEntry proxy) {
            // Rejects an entry that is not in this list, such as a row from before a reload,
            // leaving the selection unchanged; null clears both the selection and selectedItem.
            if (proxy != null) {
                if (!children().contains(proxy)) {
                    return;
                }
            }

            super.setSelected(proxy);
            selectedItem = proxy == null ? null : proxy.item;
        }

        @Override
        public int getRowWidth() {
            // Rows are 100 pixels narrower than the screen, 50 on each side when centered.
            return PagedContentScreen.this.width - 100;
        }

        public boolean hasNoEntries() {
            return getItemCount() == 0;
        }

        /**
         * Collects the items of all entries.
         */
        public List<RealmsRemoteConfig> getItems() {
            // Returns a new list of items in row order; init uses it to rebuild the list after
            // re-init.
            return this.children().stream().map((proxy) -> proxy.item).collect(Collectors.toList());
        }
    }

    /**
     * One row: draws picture, texts and optional action buttons, and turns a fast double click
     * into an asynchronous project lookup.
     */
    final class ContentEntry extends ObjectSelectionList.Entry<ContentEntry> {
        // Encoded string table, filled in by initEntryStrings()
        private static String[] entryStrings;

        static {
            // Must precede the sprite fields below, which read the table during class
            // initialization.
            initEntryStrings();
        }

        private final static WidgetSprites installSprites = new WidgetSprites(
                Identifier.fromNamespaceAndPath(entryStrings[12], entryStrings[13]),
                Identifier.fromNamespaceAndPath(entryStrings[12], entryStrings[14])
        );
        private final static WidgetSprites openSprites = new WidgetSprites(
                Identifier.fromNamespaceAndPath(entryStrings[12], entryStrings[13]),
                Identifier.fromNamespaceAndPath(entryStrings[12], entryStrings[14])
        );
        final RealmsRemoteConfig item;

        /**
         * Time of the previous click on this row, used for the 250 ms double-click test.
         */
        private long lastClickTime;

        private @Nullable ImageButton installButton;
        private @Nullable ImageButton openButton;
        private @Nullable ImageButton extraButton;

        public ContentEntry(RealmsRemoteConfig item) {
            this.item = item;

            boolean client = ExotelMod.enabled;
            // MODRINTH rows get an install button unless the update checker already reports the
            // title as checked; the click checks again, so a title checked after the row was built
            // starts no download.
            if (mode == ModSource.MODRINTH) {
                if (!ModUpdateChecker.getInstance().isChecked(item.title)) {
                    ImageButton button = new ImageButton(15, 15, installSprites, (b) -> {
                        if (!ModUpdateChecker.getInstance().isChecked(item.title)) {
                            ModpackDownloader.startDownload(item, new ProgressScreen2(true, PagedContentScreen.this));
                        } else {
                            installButton = null;
                        }
                    }, Component.translatable(entryStrings[0]));
                    button.setTooltip(Tooltip.create(Component.translatable(entryStrings[0])));
                    installButton = button;
                }
            } else if (mode == ModSource.INSTALLED) {
                // INSTALLED rows get an update button only when motd is non-empty and the checker
                // reports a pending update for it; the click starts the download with a progress
                // screen that has this screen as parent.
                if (item.motd != null && !item.motd.isEmpty()) {
                    if (ModUpdateChecker.UpdateChecker.hasPendingUpdate(item.motd)) {
                        ImageButton button = new ImageButton(15, 15, openSprites, (b) -> {
                            ModpackDownloader.startDownload(item, new ProgressScreen2(true, PagedContentScreen.this));
                        }, Component.translatable(entryStrings[1]));
                        button.setTooltip(Tooltip.create(Component.translatable(entryStrings[1])));
                        openButton = button;
                    }
                }
            }
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Any click selects this row's item; a second click within 250 ms while the row has
            // focus also opens the detail flow below. The timestamp is updated after the test, so
            // focused clicks at 0, 200 and 400 ms trigger it twice.
            selectedItem = item;

            if (Util.getMillis() - lastClickTime < 250L && isFocused()) {
                // A waiting screen is shown first; both completion paths below leave it only if it
                // is still the current screen, so a screen the user has moved to meanwhile is not
                // replaced.
                Minecraft.getInstance().gui.setScreen(new GenericMessageScreen(Component.translatable(entryStrings[2], item.ownerName)));

                // Looks up the project on the worker pool: INSTALLED rows prefer the version
                // number found for their motd, otherwise the subtitle is used. The checked
                // exception is wrapped in CompletionException because a Supplier cannot throw it.
                CompletableFuture<RealmsJsonInfo> future = CompletableFuture.supplyAsync(() -> {
                    try {
                        if (mode == ModSource.INSTALLED && item.motd != null && !item.motd.isEmpty()) {
                            final String hit = ModUpdateChecker.getInstance().getVersionNumber(item.motd);
                            if (hit != null) {
                                return ModUpdateChecker.getInstance().fetchProject(hit);
                            }
                        }
                        return ModUpdateChecker.getInstance().fetchProject(item.subtitle);
                    } catch (ErrorMessageException e) {
                        throw new CompletionException(e);
                    }
                }, workerExecutor);

                String url = item.ownerName;
                // After 15 seconds without a result, returns to this screen with a failure toast,
                // run on the client thread through Minecraft.execute.
                ScheduledFuture<?> timeout = scheduler.schedule(() -> Minecraft.getInstance().execute(() -> {
                    if (!(Minecraft.getInstance().gui.screen() instanceof GenericMessageScreen)) {
                        return;
                    }
                    Minecraft.getInstance().gui.setScreen(PagedContentScreen.this);
                    SystemToast.add(
                            Minecraft.getInstance().gui.toastManager(),
                            new SystemToast.SystemToastId(),
                            Component.translatable(entryStrings[10]),
                            Component.translatable(entryStrings[11], url)
                    );
                }), 15, TimeUnit.SECONDS);

                // Runs on the client thread, since the Minecraft instance is passed as the
                // executor. Cancels the timeout first so it does not also fire; an error is logged
                // and shows the same toast, and success opens the download screen with the
                // looked-up address.
                future.whenCompleteAsync((info, error) -> {
                    timeout.cancel(true);

                    if (error != null) {
                        logger.error(entryStrings[9], url, error);

                        if (Minecraft.getInstance().gui.screen() instanceof GenericMessageScreen) {
                            Minecraft.getInstance().gui.setScreen(PagedContentScreen.this);
                            SystemToast.add(
                                    Minecraft.getInstance().gui.toastManager(),
                                    new SystemToast.SystemToastId(),
                                    Component.translatable(entryStrings[10]),
                                    Component.translatable(entryStrings[11], url)
                            );
                        }

                    } else if (Minecraft.getInstance().gui.screen() instanceof GenericMessageScreen) {
                        Minecraft.getInstance().gui.setScreen(new DownloadScreen(Component.literal(url), PagedContentScreen.this, info.address));
                    }
                }, Minecraft.getInstance());
            }

            lastClickTime = Util.getMillis();

            // Clicks are also forwarded to the row's buttons, whose own bounds decide whether they
            // fire; the row reports the click as handled in every case.
            if (installButton != null) {
                installButton.mouseClicked(event, doubleClick);
            }
            if (openButton != null) {
                openButton.mouseClicked(event, doubleClick);
            }
            if (extraButton != null) {
                return true;
            }
            return true;
        }

        @Override
        public void renderRow(@NotNull GuiGraphicsExtractor graphics, int index, int y, int x, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick) {
            // A 38x38 picture is drawn one pixel inside the 40x40 frame, with buttons and a
            // right-aligned label on the first line and three text lines to the right of the
            // picture.
            Identifier identifier = null;
            if (mode == ModSource.MODRINTH) {
                // MODRINTH pictures come from the shared PictureCache keyed by the expiration
                // value; while no texture is ready, nothing is drawn inside the frame.
                final PictureCache.PictureData url = PictureCache.getInstance().getPicture(item.expiration, true, 0);

                if (url != null && url.textureId != null) {
                    identifier = url.textureId;
                }
                if (url != null && identifier != null) {
                    graphics.blit(RenderPipelines.GUI_TEXTURED, identifier, x + 1, y + 1 + 1, 0F, 0F, 38, 38, 38, 38);
                }
            } else {
                String posterLink = item.expiration;

                if (posterLink != null) {
                    // A poster link containing the table marker and the item title maps straight
                    // to a texture: namespace is the title and path is the text after the last
                    // slash, so "a/b/icon.png" gives "icon.png"; with no slash the whole link is
                    // the path.
                    if (posterLink.contains(entryStrings[3]) && posterLink.contains(item.title)) {
                        int slash = posterLink.lastIndexOf('/');

                        Identifier fixedIdentifier = Identifier.fromNamespaceAndPath(item.title, slash == -1 ? posterLink : posterLink.substring(slash + 1));
                        identifier = fixedIdentifier;
                    } else {
                        try {
                            // Otherwise the image cache resolves the link; cache is null outside
                            // INSTALLED mode, so there the call throws and the catch uses the
                            // fallback texture.
                            identifier = cache.getTexture(new PathResolver(item.title), posterLink);
                        } catch (Exception e) {
                            identifier = Identifier.withDefaultNamespace(entryStrings[4]);
                        }
                    }
                    // A cache lookup that returns null also gets the fallback.
                    if (identifier == null) {
                        identifier = Identifier.withDefaultNamespace(entryStrings[4]);
                    }
                    graphics.blit(RenderPipelines.GUI_TEXTURED, identifier, x + 1, y + 1 + 1, 0F, 0F, 38, 38, 38, 38);
                } else {
                    Identifier unknownServer = Identifier.withDefaultNamespace(entryStrings[4]);
                    graphics.blit(RenderPipelines.GUI_TEXTURED, unknownServer, x + 1, y + 1 + 1, 0F, 0F, 38, 38, 38, 38);
                }
            }

            // Drawn after the picture so the frame overlays it.
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, PagedContentScreen.iconTexture, x, y + 1, 40, 40);
            // Label widths place the buttons 5 pixels left of their label, which starts at x +
            // width - w - 5. With width 300, a 50-pixel label and a 15-pixel button, the label
            // starts at x + 245 and the button at x + 225.
            int maxPlayers = font.width(Component.translatable(entryStrings[5], item.endpoint));
            int maxPlayerLength = font.width(item.region);
            if (installButton != null) {
                installButton.setPosition(x + width - maxPlayers - installButton.getWidth() - 10, y);
                installButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
            if (openButton != null) {
                openButton.setPosition(x + width - maxPlayerLength - openButton.getWidth() - 10, y);
                openButton.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }

            // Texts start 65 pixels right of the row: the first at y + 5, the second 14 pixels
            // lower (9 for the font line plus 5), and the status 9 pixels above the row bottom.
            int infoX = x + 45 + 20;
            int versionY = y + 5;
            graphics.text(font, item.ownerName, infoX, versionY, 0xFFFFFFFF,false);

            // The right-hand label appears in MODRINTH mode, and in INSTALLED mode only when
            // region is non-empty; other sources show none.
            if (mode == ModSource.MODRINTH) {
                graphics.text(font, Component.translatable(entryStrings[5], item.endpoint), x + width - maxPlayers - 5, versionY, 0xFFFFFFFF,false);
            } else if (mode == ModSource.INSTALLED && !item.region.isEmpty()) {
                graphics.text(font, item.region, x + width - maxPlayerLength - 5, versionY, 0xFFFFFFFF, false);
            }

            graphics.text(
                    font,
                    Component.translatable(entryStrings[6], item.iconUrl).withStyle(ChatFormatting.UNDERLINE),
                    infoX,
                    versionY + 9 + 5,
                    0xFFA0A0A0,
                    false
            );

            graphics.text(font, item.status, infoX, y + height - 4 - 5, 0xFFA0A0A0,false);
        }

        @Override
        public Component buildTooltip() {
            // Joins name, icon-URL line, status and the count line into one multi-line component
            // and wraps it in the outer translation.
            Component item1 = CommonComponents.joinLines(
                    Component.literal(item.ownerName),
                    Component.translatable(entryStrings[7], item.iconUrl),
                    Component.literal(item.status),
                    Component.translatable(entryStrings[5], item.endpoint)
            );
            return Component.translatable(entryStrings[8], item1);
        }

        // Decodes an entry of the string table
        private static String decodeEntryString(char[] chars, long key, int seed) {
            // Same transformation as decodeString, applied to this class's table.
            int rolling = seed;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= rolling ^ (int) key ^ ~i;
                rolling = Integer.rotateLeft(rolling, 3) ^ i * 1850440538;
                key ^= (long) i;
            }
            return new String(chars);
        }

        /**
         * Fills slots 0 to 14, including the namespace and sprite paths read by the static sprite
         * fields.
         */
        private static void initEntryStringsPart0() {
            entryStrings[0] = decodeEntryString(""
                    .toCharArray(), 0x82e7415f129c94baL ^ 0xfb1f6d3b8211cf90L, 18543001);
            entryStrings[1] = decodeEntryString(""
                    .toCharArray(), 0xbcc59fba10b94a60L ^ 0xae15f0e6fba283bcL, 1694918358);
            entryStrings[2] = decodeEntryString(""
                    .toCharArray(), 0x55b05d117790df45L ^ 0x66da2f88be91aa9aL, 1284596143);
            entryStrings[3] = decodeEntryString("".toCharArray(),
                    0x276d4f1297e42913L ^ 0xfd2049b980998c47L, 911773369);
            entryStrings[4] = decodeEntryString(""
                    .toCharArray(), 0xcf97ba95f6a7053aL ^ 0x4313cff33ad3b89aL, -866900620);
            entryStrings[5] = decodeEntryString(""
                    .toCharArray(), 0x4b6d9505f7dab0dfL ^ 0x32e9b41c53d9f750L, 613797381);
            entryStrings[6] = decodeEntryString(""
                    .toCharArray(), 0xdeb4c152b0db8d05L ^ 0xdb20bd20fbf43048L, -642030087);
            entryStrings[7] = decodeEntryString(""
                    .toCharArray(), 0x124bcbf62e5b7b4bL ^ 0xbf62d6b7462494faL, -862195462);
            entryStrings[8] = decodeEntryString(""
                    .toCharArray(), 0xee90c8ba7e28861eL ^ 0x4fc507f1e418d46cL, 396249186);
            entryStrings[9] = decodeEntryString(""
                    .toCharArray(), 0x2bab8d88a5f32bbbL ^ 0x78700c3030cb408dL, -1008713934);
            entryStrings[10] = decodeEntryString(""
                    .toCharArray(), 0x1061bcc003776067L ^ 0x8589bc26625865cfL, -257841498);
            entryStrings[11] = decodeEntryString(""
                    .toCharArray(), 0x3098764f59b111f0L ^ 0xb89f01e8e7b92f1fL, -386632370);
            entryStrings[12] = decodeEntryString(""
                    .toCharArray(), 0x96d3e3297dd1d1b5L ^ 0x20f91d6bac26d48eL, 1854227147);
            entryStrings[13] = decodeEntryString(""
                    .toCharArray(), 0xa342b2d6180577cfL ^ 0x21f8684d52c4ab85L, -1951517723);
            entryStrings[14] = decodeEntryString(""
                    .toCharArray(), 0xc7990919b0a9db2bL ^ 0xad9dd76fbd97d26L, 1434065253);
        }

        private static void initEntryStrings() {
            // Allocates 15 slots, matching indices 0 to 14.
            entryStrings = new String[15];
            initEntryStringsPart0();
        }
    }

}
