/*
 * Shows a searchable list of Modrinth mods and lets the user open a mod's page, download it, or
 * follow its trailer and publisher links. Pages of mods are fetched on a shared two-thread pool,
 * and each result is handed back to the client thread through Minecraft.execute, where entries are
 * added or an empty-results message is set. Typing in the search box is debounced by a per-screen
 * scheduler. Each search bumps searchGeneration, so results from older fetches are dropped.
 * Double-clicking a row fetches the project on the same pool under a 10-second timeout and then
 * opens a MarkdownScreen with the project body, or shows an error toast.
 */
package net.dorrotix.exotelcraft_hub.client.gui.screens;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Either;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.util.TextRenderingUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.MainMenuScreen;
import net.dorrotix.exotelcraft.ParentedScreen;
import net.dorrotix.exotelcraft.PictureCache;
import net.dorrotix.exotelcraft.ProgressScreen2;
import net.dorrotix.exotelcraft.TextField;
import net.dorrotix.exotelcraft_hub.client.ExotelcraftHubClient;
import net.dorrotix.exotelcraft_hub.client.exception.ExotelcraftHubException;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthMod;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthModDownloader;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthModPaginatedList;
import net.dorrotix.exotelcraft_hub.client.mod_browsing.ModrinthProject;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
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

import org.slf4j.Logger;

public class ModrinthModsListScreen extends ParentedScreen {
    private static final Component TITLE = Component.translatable("gui.hub.modrinth");
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Frame sprite drawn around each row's 38-pixel mod icon.
     */
    private static final Identifier SLOT_FRAME_SPRITE = Identifier.withDefaultNamespace("widget/slot_frame");
    private static final Component SELECT_BUTTON_NAME = Component.translatable("mco.template.button.select");
    private static final Component TRAILER_BUTTON_NAME = Component.translatable("mco.template.button.trailer");
    private static final Component PUBLISHER_BUTTON_NAME = Component.translatable("mco.template.button.publisher");

    private static final int BUTTON_WIDTH = 100;
    private static final int BUTTON_SPACING = 10;
    /**
     * Quiet time after the last keystroke before a search runs.
     */
    private static final int SEARCH_DELAY_MS = 300;
    /**
     * Static, so all instances of this screen share the same two worker threads for list fetches
     * and project-page fetches.
     */
    private static final ExecutorService ASYNC_EXECUTOR = Executors.newFixedThreadPool(2);

    private final HeaderAndFooterLayout layout;
    private final Consumer<ModrinthMod> callback;

    /**
     * Per-screen scheduler that runs the search debounce and the project-page timeout; onClose
     * shuts it down.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, CompletableFuture<ModrinthProject>> pendingRequests = new ConcurrentHashMap<>();

    private ModrinthModList modrinthModList;
    private Button trailerButton;
    private Button publisherButton;
    @Nullable
    private ModrinthMod selectedTemplate = null;
    @Nullable
    private String currentLink;
    @Nullable
    private Component[] warning;
    @Nullable
    private List<TextRenderingUtils.Line> noTemplatesMessage;

    private TextField searchBox;
    private ScheduledFuture<?> searchSchedule;
    /**
     * Search counter that is read and written only on the client thread; fetchTemplatesAsync
     * compares against it to discard stale results.
     */
    private int searchGeneration;

    /**
     * Without an initial page, the first page is fetched at once.
     */
    public ModrinthModsListScreen(Component title, Consumer<ModrinthMod> callback) {
        this(title, callback, null);
    }

    public ModrinthModsListScreen(Component title, Consumer<ModrinthMod> callback, @Nullable ModrinthModPaginatedList initialList) {
        // The parent passed up is a new hub main screen built over a new main menu screen.
        super(TITLE , new ExotelcraftHubMainScreen(new MainMenuScreen()));
        this.callback = callback;
        this.layout = new HeaderAndFooterLayout(this);
        initializeModList(initialList);
    }

    /**
     * The list made here only carries entries; setupUIComponents rebuilds it inside the layout on
     * each init, copying its templates across.
     */
    private void initializeModList(@Nullable ModrinthModPaginatedList initialList) {
        if (initialList == null) {
            modrinthModList = new ModrinthModList();
            // Page size 20; fetchTemplates asks the client for page + 1 of this list.
            fetchTemplatesAsync(new ModrinthModPaginatedList(20));
        } else {
            // When an initial page is given, its hits are shown at once and it is not fetched
            // again.
            modrinthModList = new ModrinthModList(Lists.newArrayList(initialList.hits));
        }
    }

    /**
     * Runs on first display and again on resize, so widgets are rebuilt each time and only the
     * list's templates carry over.
     */
    @Override
    public void init() {
        super.init();
        setupUIComponents();
        layout.visitWidgets(child -> {
            AbstractWidget widget = addRenderableWidget(child);
        });
        setInitialFocus(searchBox);
        repositionElements();
    }

    private void setupUIComponents() {
        // Entries are copied out of the old list into a fresh one, so mods already loaded survive
        // a resize or a return from a mod page.
        modrinthModList = layout.addToContents(new ModrinthModList(modrinthModList.getTemplates()));
        LinearLayout footerLayout = layout.addToFooter(LinearLayout.horizontal().spacing(10));
        footerLayout.defaultCellSetting().alignHorizontallyCenter();

        setupSearchBox();
        setupButtons(footerLayout);
    }

    private void setupSearchBox() {
        // Centered, 200 wide at y 25; the previous box (null on the first init) is handed to the
        // constructor.
        searchBox = new TextField(font, width / 2 - 100, 25, 200, 20,
                searchBox, Component.translatable("gui.hub.modrinth.search"));
        searchBox.setPlaceholder(Component.translatable("gui.hub.modrinth.search"));
        searchBox.setValueListener(this::handleSearchInput);
        // Added as a plain widget rather than a renderable, so render draws it explicitly after
        // super.render.
        addWidget(searchBox);
    }

    /**
     * Each keystroke cancels the search still waiting and schedules a new one. For example, keys
     * typed at 0, 100 and 200 ms leave only the task due at 500 ms, so a single search runs.
     */
    private void handleSearchInput(String query) {
        if (searchSchedule != null && !searchSchedule.isDone()) {
            searchSchedule.cancel(false);
        }
        // The scheduler thread only posts to the client thread; the counter, the list and the
        // fetch start all run there.
        searchSchedule = scheduler.schedule(() -> Minecraft.getInstance().execute(() -> {
                // This runs on the client thread, so the entries are cleared on the render thread.
                searchGeneration++;
                modrinthModList.clearEntries();
                // The query is not captured here; fetchTemplates reads the box's value on the
                // worker thread when the request is made.
                fetchTemplatesAsync(new ModrinthModPaginatedList(20));
        }), SEARCH_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private void setupButtons(LinearLayout footerLayout) {
        trailerButton = footerLayout.addChild(
                Button.builder(TRAILER_BUTTON_NAME, btn -> onTrailer())
                        .width(BUTTON_WIDTH)
                        .build()
        );
        publisherButton = footerLayout.addChild(
                Button.builder(PUBLISHER_BUTTON_NAME, btn -> onPublish())
                        .width(BUTTON_WIDTH)
                        .build()
        );

        // Both buttons start hidden until a mod with the matching link is selected.
        updateButtonStates();
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    protected void repositionElements() {
        // The list fills the space between the header (53 px) and the footer.
        modrinthModList.setSize(width, height - layout.getFooterHeight() - getHeaderHeight());
        searchBox.setPosition(width / 2 - 100, 25);
        layout.arrangeElements();
    }

    @Override
    public Component getNarrationMessage() {
        // Capacity 2 covers the title plus one warning line; more warning lines grow the list.
        List<Component> list = Lists.newArrayListWithCapacity(2);
        list.add(title);
        if (warning != null) {
            list.addAll(Arrays.asList(warning));
        }
        return CommonComponents.joinLines(list);
    }

    /**
     * A button is shown only when a mod is selected and its trailer or link string is non-empty.
     */
    void updateButtonStates() {
        publisherButton.visible = selectedTemplate != null && !selectedTemplate.link.isEmpty();
        trailerButton.visible = selectedTemplate != null && !selectedTemplate.trailer.isEmpty();
    }

    @Override
    public void onClose() {
        // Cancels a pending debounced search or page timeout so none fires after the screen
        // closes.
        scheduler.shutdownNow();
        super.onClose();
    }

    private void selectTemplate() {
        if (selectedTemplate != null) callback.accept(selectedTemplate);
    }

    private void onTrailer() {
        if (selectedTemplate != null && !selectedTemplate.trailer.isBlank()) {
            ConfirmLinkScreen.confirmLinkNow(this, selectedTemplate.trailer);
        }
    }

    private void onPublish() {
        if (selectedTemplate != null && !selectedTemplate.link.isBlank()) {
            ConfirmLinkScreen.confirmLinkNow(this, selectedTemplate.link);
        }
    }

    /**
     * The generation is captured on the calling (client) thread before the worker starts. Example:
     * a fetch made at generation 3 is still running when a search bumps the counter to 4 and
     * clears the list; when the old result arrives, 3 != 4 and it is ignored, so stale hits never
     * mix into the new results.
     */
    private void fetchTemplatesAsync(ModrinthModPaginatedList paginatedList) {
        final int generation = searchGeneration;
        ASYNC_EXECUTOR.execute(() -> {
            Either<ModrinthModPaginatedList, Exception> result = fetchTemplates(paginatedList);
            Minecraft.getInstance().execute(() -> {
                if (generation == searchGeneration) handleFetchResult(result);
            });
        });
    }

    /**
     * Hits are appended, not swapped in; clearing happens only in the debounced search. An empty
     * page sets the message only if the list is empty. An error is logged and sets the message
     * only when nothing is shown.
     */
    private void handleFetchResult(Either<ModrinthModPaginatedList, Exception> result) {
        result.ifLeft(success -> {
            if (success.hits.isEmpty()) {
                handleEmptyResults();
            } else {
                success.hits.forEach(modrinthModList::addEntry);
                noTemplatesMessage = null;
            }
        }).ifRight(error -> {
            LOGGER.error("Failed to fetch mods", error);
            if (modrinthModList.isEmpty()) handleEmptyResults();
        });
    }

    private void handleEmptyResults() {
        if (modrinthModList.isEmpty()) {
            // An empty query means even the unfiltered listing gave nothing, so the failure text
            // is used; otherwise "no results" is shown.
            String messageKey = searchBox.getValue().isEmpty()
                    ? "mco.template.select.failure"
                    : "gui.hub.modrinth.no_results";
            noTemplatesMessage = TextRenderingUtils.decompose(I18n.get(messageKey));
        }
    }
    /**
     * Runs on a worker thread. Before init the search box is null, so an empty query is sent. Only
     * ExotelcraftHubException is turned into the Right side.
     */
    Either<ModrinthModPaginatedList, Exception> fetchTemplates(ModrinthModPaginatedList paginatedList) {
        try {
            if(searchBox!=null)
                return Either.left(ExotelcraftHubClient.getInstance().fetchModrinthMods(paginatedList.page+1, paginatedList.size, searchBox.getValue()));
            else return Either.left(ExotelcraftHubClient.getInstance().fetchModrinthMods(paginatedList.page+1, paginatedList.size, ""));
        } catch (ExotelcraftHubException e) {
            return Either.right(e);
        }
    }

    public boolean keyPressed(KeyEvent event)
    {
       // The screen handles the key first (Escape, list navigation); only unconsumed keys reach
       // the search box.
       return super.keyPressed(event) ? true : searchBox.keyPressed(event);
    }
    
    public boolean charTyped(CharacterEvent event) {
        // Every typed character goes to the search box, whatever has focus.
        return searchBox.charTyped(event);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        searchBox.render(guiGraphics, mouseX, mouseY, partialTick);

        // Cleared before drawing so a link counts as clickable only while it was under the mouse
        // in the frame just drawn.
        currentLink = null;
        if (noTemplatesMessage != null) renderMultilineMessage(guiGraphics, mouseX, mouseY, noTemplatesMessage);
        if (warning != null) {
            for(int k = 0; k < warning.length; ++k) {
                Component component = warning[k];
                // Warning lines start at row(-1) = 27 and step by 13: 27, 40, 53 and so on.
                guiGraphics.drawCenteredString(this.font, component, this.width / 2, this.row(-1 + k), -6250336);
            }
        }
    }

    /**
     * Lines start at row(4) = 92, one row each. Each line is centered on its summed segment
     * widths: segments 60 and 40 wide on a 400-wide screen start at 200 - 50 = 150. Link segments
     * are colored, and a hover strictly inside x..nextX and y-3..y+8 sets the tooltip and
     * currentLink.
     */
    private void renderMultilineMessage(GuiGraphics guiGraphics, int mouseX, int mouseY, List<TextRenderingUtils.Line> lines) {
        for(int i = 0; i < lines.size(); ++i) {
            TextRenderingUtils.Line line = lines.get(i);
            int y = this.row(4 + i);
            int totalWidth = line.segments.stream().mapToInt((segment) -> {
                return this.font.width(segment.renderedText());
            }).sum();
            int x = this.width / 2 - totalWidth / 2;

            for (TextRenderingUtils.LineSegment segment : line.segments) {
                int color = segment.isLink() ? 3368635 : -1;
                guiGraphics.drawString(this.font, segment.renderedText(), x, y, color, false);
                int nextX = x + this.font.width(segment.renderedText());
                if (segment.isLink() && mouseX > x && mouseX < nextX && mouseY > y - 3 && mouseY < y + 8) {
                    guiGraphics.setTooltipForNextFrame(Component.literal(segment.getLinkUrl()), mouseX, mouseY);
                    this.currentLink = segment.getLinkUrl();
                }

                x = nextX;
            }
        }
    }

    // Top of the given text line: lines are 13 pixels apart from y 40, so row(1) is 53, the list's
    // top when no warning is shown.
    private int row(int line) {
        return 40 + line * 13;
    }

    int getHeaderHeight() {
        // Used both as the list's top edge and in its height calculation.
        return this.warning != null ? row(1) : 53;
    }

    /**
     * One row per mod. Its buttons are not registered screen widgets, so renderEntry places and
     * draws them each frame and mouseClicked forwards clicks to them.
     */
    class Entry extends ObjectSelectionList.Entry<Entry> {
        private static final WidgetSprites DOWNLOAD_SPRITES = new WidgetSprites(
                Identifier.fromNamespaceAndPath("exotelcraft", "mod_list/download"),
                Identifier.fromNamespaceAndPath("exotelcraft", "mod_list/download_highlighted")
        );
        private final ModrinthMod template;
        /**
         * Time of the previous click on this row, used to detect a double-click within 250 ms.
         */
        private long lastClickTime;
        private final ImageButton downloadButton;
        @Nullable
        private final ImageButton trailerButton;

        public Entry(ModrinthMod mod) {
            this.template = mod;
            this.downloadButton = createDownloadButton(mod);
            this.trailerButton  = createTrailerButton(mod);
        }

        private ImageButton createDownloadButton(ModrinthMod mod) {
            // Starts the download with a progress screen whose parent is this list screen.
            ImageButton button = new ImageButton(15, 15, DOWNLOAD_SPRITES,
                    btn -> ModrinthModDownloader.downloadMod(mod, new ProgressScreen2(true, ModrinthModsListScreen.this)),
                    Component.translatable("gui.hub.download"));
            button.setTooltip(Tooltip.create(Component.translatable("gui.hub.download")));
            return button;
        }

        @Nullable
        private ImageButton createTrailerButton(ModrinthMod mod) {
            // Returns null for a blank trailer, so every use checks for null.
            if (mod.trailer.isBlank()) return null;

            WidgetSprites trailerSprites = new WidgetSprites(
                    Identifier.withDefaultNamespace("icon/video_link"),
                    Identifier.withDefaultNamespace("icon/video_link_highlighted")
            );

            ImageButton button = new ImageButton(15, 15, trailerSprites,
                    ConfirmLinkScreen.confirmLink(ModrinthModsListScreen.this, mod.trailer),
                    Component.translatable("mco.template.trailer.tooltip"));
            button.setTooltip(Tooltip.create(Component.translatable("mco.template.trailer.tooltip")));
            return button;
        }

        /**
         * Any click selects the row and updates the footer buttons. A second click under 250 ms
         * after the first, while the row is focused, opens the mod page: clicks at 1000 and 1200
         * ms differ by 200, so the page opens. Returns true so the click always counts as handled.
         */
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            ModrinthModsListScreen.this.selectedTemplate = this.template;
            ModrinthModsListScreen.this.updateButtonStates();

            if (Util.getMillis() - this.lastClickTime < 250L && this.isFocused()) {
                handleModClick();
            }

            lastClickTime = Util.getMillis();
            if (downloadButton != null) downloadButton.mouseClicked(event, doubleClick);
            // Forwarded so the row's own buttons can react, since the screen does not dispatch
            // clicks to them.
            if (trailerButton != null) trailerButton.mouseClicked(event, doubleClick);
            return true;
        }

        /**
         * Shows a loading screen, then fetches the project on the shared pool. The checked
         * exception is wrapped in CompletionException so the future completes with an error
         * instead of a value.
         */
        private void handleModClick() {
            Minecraft.getInstance().setScreen(new GenericMessageScreen(
                    Component.translatable("gui.hub.load_mod_page", template.name)));

            CompletableFuture<ModrinthProject> fetchFuture = CompletableFuture.supplyAsync(() -> {
                try {
                    return ExotelcraftHubClient.getInstance().fetchModrinthProject(template.slug);
                } catch (ExotelcraftHubException e) {
                    throw new CompletionException(e);
                }
            }, ASYNC_EXECUTOR);

            handleFetchWithTimeout(template.name, fetchFuture);
        }

        /**
         * A 10-second task races the fetch. Whichever way the fetch finishes, the callback runs on
         * the client thread (Minecraft is the executor), cancels the timeout and handles the
         * result. A result arriving after the timeout fired is still handled.
         */
        private void handleFetchWithTimeout(String name, CompletableFuture<ModrinthProject> fetchFuture) {
            ScheduledFuture<?> timeout = scheduler.schedule(() -> {
                Minecraft.getInstance().execute(() -> handleTimeout(name));
            }, 10, TimeUnit.SECONDS);

            fetchFuture.whenCompleteAsync((project, error) -> {
                timeout.cancel(true);
                handleFetchResult(name, project, error);
            }, Minecraft.getInstance());
        }

        private void handleTimeout(String name) {
            // Acts only if a GenericMessageScreen is still showing, so a screen the user moved to
            // is not replaced.
            if (Minecraft.getInstance().screen instanceof GenericMessageScreen) {
                Minecraft.getInstance().setScreen(ModrinthModsListScreen.this);
                SystemToast.add(
                        Minecraft.getInstance().getToastManager(),
                        new SystemToast.SystemToastId(),
                        Component.translatable("gui.hub.error_generic"),
                        Component.translatable("gui.hub.load_mod_page.error", name)
                );
            }
        }

        /**
         * On success the project body is shown as markdown, with this list as the parent to return
         * to.
         */
        private void handleFetchResult(String name, ModrinthProject project, Throwable error) {
            if (error != null) {
                handleFetchError(name, error);
            } else {
                Minecraft.getInstance().setScreen(new MarkdownScreen(
                        Component.literal(name),
                        ModrinthModsListScreen.this,
                        project.body));
            }
        }

        /**
         * Logs the cause, returns to this list and shows the same toast as a timeout.
         */
        private void handleFetchError(String name, Throwable error) {
            LOGGER.error("Failed to load mod page for {}", name, error);
            Minecraft.getInstance().setScreen(ModrinthModsListScreen.this);
            SystemToast.add(
                    Minecraft.getInstance().getToastManager(),
                    new SystemToast.SystemToastId(),
                    Component.translatable("gui.hub.error_generic"),
                    Component.translatable("gui.hub.load_mod_page.error", name)
            );
        }

        /**
         * The icon comes from PictureCache and is skipped while it has no texture. Controls are
         * right-aligned from the downloads text. Example: entryWidth 300, downloadsWidth 60, 15-px
         * buttons: the downloads text sits at x+235, download at x+215, trailer at x+300-60-30-15
         * = x+195.
         */
        @Override
        public void renderEntry(GuiGraphics guiGraphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
            Identifier texture = null;
            PictureCache.PictureData data = PictureCache.getInstance().getPicture(this.template.image, true, 0);
            if (data != null && data.textureId != null) texture = data.textureId;
            if (texture != null) {
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, texture, x + 1, y + 1 + 1,
                        0.0F, 0.0F, 38, 38, 38, 38);
            }

            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, SLOT_FRAME_SPRITE, x, y + 1, 40, 40);

            int padding = 5;
            int downloadsWidth = font.width(Component.translatable(
                    "gui.hub.modrinth.mod_downloads",
                    template.downloads
            ));
            if (downloadButton != null) {
                downloadButton.setPosition(
                        x + entryWidth - downloadsWidth - downloadButton.getWidth() - 10,
                        y
                );
                downloadButton.render(guiGraphics, mouseX, mouseY, partialTick);
            }
            if (trailerButton != null) {
                trailerButton.setPosition(
                        x + entryWidth - downloadsWidth - trailerButton.getWidth()*2 - 15,
                        y
                );
                trailerButton.render(guiGraphics, mouseX, mouseY, partialTick);
            }

            // The text column starts 65 px in, past the 40-px icon frame.
            int textX = x + 45 + 20;
            int textY = y + 5;

            guiGraphics.drawString(font, template.name, textX, textY, -1, false);
            guiGraphics.drawString(font, Component.translatable(
                    "gui.hub.modrinth.mod_downloads",
                    template.downloads
            ), x + entryWidth - downloadsWidth - padding, textY, -1, false);

            guiGraphics.drawString(font,Component.translatable(
                    "gui.hub.modrinth.author",
                    template.author
            ).withStyle(ChatFormatting.UNDERLINE), textX, textY + 9 + padding, -6250336, false);

            // The description is drawn near the bottom of the entry, 9 px above its lower edge.
            guiGraphics.drawString(font, template.description, textX, y + entryHeight - 4 - padding, -6250336, false);
        }

        @Override
        public Component getNarration() {
            Component component = CommonComponents.joinLines(new Component[]{
                    Component.literal(template.name),
                    Component.translatable("mco.template.select.narrate.authors", template.author),
                    Component.literal(template.description),
                    Component.translatable("gui.hub.modrinth.mod_downloads", template.downloads)
            });
            // Narrates name, authors, description and download count as one selected item.
            return Component.translatable("narrator.select", component);
        }
    }

    /**
     * Row height 46 (18 + 28). Its top is the header height and its height is the screen height
     * minus 33 and the header height.
     */
    class ModrinthModList extends ObjectSelectionList<ModrinthModsListScreen.Entry> {
        public ModrinthModList() { this(Collections.emptyList()); }

        public ModrinthModList(Iterable<ModrinthMod> templates) {
            super(Minecraft.getInstance(), ModrinthModsListScreen.this.width,
                    ModrinthModsListScreen.this.height - 33 - ModrinthModsListScreen.this.getHeaderHeight(),
                    ModrinthModsListScreen.this.getHeaderHeight(), 18 + 28);
            // Entries are added in the iteration order of the given templates.
            templates.forEach(this::addEntry);
        }

        public void addEntry(ModrinthMod mod) {
            this.addEntry(new ModrinthModsListScreen.Entry(mod));
        }

        /**
         * A hovered link in the empty-results message takes the click before any row does.
         */
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            if (ModrinthModsListScreen.this.currentLink != null) {
                ConfirmLinkScreen.confirmLinkNow(ModrinthModsListScreen.this, ModrinthModsListScreen.this.currentLink);
                return true;
            } else {
                return super.mouseClicked(event, doubleClick);
            }
        }

        @Override
        public void setSelected(@Nullable ModrinthModsListScreen.Entry entry) {
            super.setSelected(entry);
            ModrinthModsListScreen.this.selectedTemplate = entry == null ? null : entry.template;
            ModrinthModsListScreen.this.updateButtonStates();
        }

        public int getRowWidth() {
            // Rows are 100 px narrower than the screen.
            return ModrinthModsListScreen.this.width - 100;
        }

        public boolean isEmpty() { return this.getItemCount() == 0; }

        public List<ModrinthMod> getTemplates() {
            // Lists the mods in display order; setupUIComponents uses it to rebuild the list on
            // init.
            return this.children().stream().map((entry) -> entry.template).collect(Collectors.toList());
        }
    }
}
