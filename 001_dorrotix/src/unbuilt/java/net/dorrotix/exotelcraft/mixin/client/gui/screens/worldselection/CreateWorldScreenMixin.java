/*
 * Replaces the world-creation screen's layout with a side menu of five tab buttons next to a tab
 * navigator, drawn under a custom title bar, but only while the mod's hide-GUI config flag is set.
 * The head injections on init, render-state extraction, menu background and keyPressed cancel
 * vanilla handling only when that flag is on; otherwise the vanilla screen runs as before. Before
 * either init path runs, config-driven game rules and a world preset are written once per screen
 * instance into the shared WorldCreationUiState. On the NeoForge platform, creation is blocked
 * while the mod's preset or craftmine rule is selected, and a three-button dialog offers to reset
 * them. A nested header widget draws an icon for the current preset and passes its input to the
 * create button.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.worldselection;

import com.mojang.datafixers.util.Pair;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.dorrotix.exotelcraft.WorldPresetKeys;
import net.dorrotix.exotelcraft.DataPacksTab;
import net.dorrotix.exotelcraft.ScrollingTextWidget;
import net.dorrotix.exotelcraft.WorldSettingsTab;
import net.dorrotix.exotelcraft.ButtonBuilder;
import net.dorrotix.exotelcraft.DataPacksTab2;
import net.dorrotix.exotelcraft.StackedLayout;
import net.dorrotix.exotelcraft.TexturedButton;
import net.dorrotix.exotelcraft.TabNavigator;
import net.dorrotix.exotelcraft.FramedPanel;
import net.dorrotix.exotelcraft.GuiGraphicsExtension;
import net.dorrotix.exotelcraft.TabManager;
import net.dorrotix.exotelcraft.ModIdentifiers2;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.WorldOptionsTab;
import net.dorrotix.exotelcraft.GameRulesTab;
import net.dorrotix.exotelcraft.DialogScreen;
import net.dorrotix.exotelcraft.ModGameRules;
import net.dorrotix.exotelcraft.PlatformBootstrap;
import net.dorrotix.exotelcraft.GeneratorPreset;
import net.dorrotix.exotelcraft.PresetCatalog;
import net.dorrotix.exotelcraft.ConfirmDialogs;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreateWorldScreen.class)
public abstract class CreateWorldScreenMixin extends Screen {
    /**
     * Icon textures in the mod's namespace for the five side-menu entries and, in BACK_TEXTURE,
     * for the back button in the top bar.
     */
    @Unique
    private final Identifier GENERAL_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/general.png");
    @Unique
    private final Identifier ADVANCED_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/advanced.png");
    @Unique
    private final Identifier CHEATS_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/cheats.png");
    @Unique
    private final Identifier DATA_PACKS_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/data_packs.png");
    @Unique
    private final Identifier EXPERIMENTS_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/experiments.png");
    @Unique
    private final Identifier BACK_TEXTURE = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/arrow_back.png");
    /**
     * Created on the first flag-mode init only and reused on later re-inits, such as after a
     * resize; it adds and removes widgets through the screen's own widget list by method
     * reference.
     */
    @Unique
    private TabManager tabManagerBedrock;
    /**
     * Rebuilt on every flag-mode init and null until the first one, which is why tick-time and
     * reposition callers check it.
     */
    @Unique
    private TabNavigator navigatorBedrock;
    @Unique
    private StackedLayout layoutGrid;
    @Unique
    private FramedPanel sideMenu;
    @Unique
    private List<FramedPanel.ActionButton> sideMenuItems;
    /**
     * Index of the selected tab in the order the tabs were passed to addTabs; it survives re-init,
     * so a resize reopens the same tab.
     */
    @Unique
    private int currentTab = 0;
    @Unique
    private ButtonBuilder createWorldButtonBedrock;
    /**
     * Makes setAprilFoolsGamerulesAndFeatures a one-shot per screen instance, although both init
     * injections and every resize re-init call it.
     */
    @Unique
    private boolean aprilFoolsApplied = false;
    
    /**
     * The same state object is handed to every tab and to the side-menu header, so a change made
     * in one tab shows in the others after onChanged.
     */
    @Shadow @Final public WorldCreationUiState uiState;
    @Shadow public void popScreen() { }
    @Shadow public final void onCreate() { }
    
    /**
     * The tab manager is ticked only in flag mode, and the null check covers a tick that arrives
     * before init has built it.
     */
    @Override
    public void tick() {
        if (ExotelMod.getInstance().config.getHideGui().get() && this.tabManagerBedrock != null) {
            this.tabManagerBedrock.tick();
        }
        super.tick();
    }
    
    protected CreateWorldScreenMixin(Component component) {
        super(component);
    }
    
    /**
     * Order matters here: the side menu and its buttons are built first, then the tabs and
     * navigator, then the saved selection is restored, and only then is the grid arranged and its
     * widgets registered. ci.cancel skips vanilla init, so none of the vanilla widgets are added
     * in this mode.
     */
    @Inject(method = "init", at = @At("HEAD"), cancellable = true)
    protected void init(CallbackInfo ci) {
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            // On re-init the existing manager is kept, so its state carries over while the widgets
            // it added are cleared by resize.
            if (tabManagerBedrock == null) this.tabManagerBedrock = new TabManager(this::addRenderableWidgetExotelcraft, this::removeWidget);
            setAprilFoolsGamerulesAndFeatures();
            // The grid starts at y=21 and is 21 pixels shorter than the screen, so it sits below
            // the bar that renderBar draws; a screen 240 pixels tall gives a 219-pixel area.
            this.layoutGrid = new StackedLayout(0, 21);
            this.layoutGrid.width = this.width;
            this.layoutGrid.height = this.height-21;
            this.layoutGrid.setCentered(true);
    
            // The panel stretches to full height but is capped at 300 pixels.
            this.sideMenu = new FramedPanel(0, 0, 0, 0).setMaxHeight(300);
            this.sideMenu.setFullHeight(true);
    
            // The 128x20 create button calls the shadowed onCreate, so the onCreate head injection
            // still applies. Its position comes from SideMenuHeader's setX and setY overrides, not
            // from these bounds.
            this.createWorldButtonBedrock = ButtonBuilder.create(ModIdentifiers2.identifier1,
                            Component.translatable("selectWorld.create.big").withStyle(ChatFormatting.BOLD),
                            button -> onCreate()).bounds(0, 0, 128, 20).build();
            this.createWorldButtonBedrock.textScale = 1f;
            this.createWorldButtonBedrock.textShadow = true;
            // The width starts at 0; the layout sets the real width later through setWidth, which
            // also re-centers the button.
            SideMenuHeader sideMenuHeader = new SideMenuHeader(0, createWorldButtonBedrock, uiState);
    
            this.sideMenu.setHeaderWidget(sideMenuHeader);
    
            this.sideMenuItems = new ArrayList<>();
    
            // Each side-menu button selects its navigator tab by index and highlights itself; the
            // lambdas read navigatorBedrock only when pressed, after it has been built further
            // down.
            FramedPanel.ActionButton generalButton = new FramedPanel.ActionButton(0, Component.translatable("stat.generalButton"))
                    .setTexture(GENERAL_TEXTURE)
                    .setOnPress(() -> {
                        this.navigatorBedrock.selectTab(0, false);
                        updateSideMenuSelection(0);
                    });
            this.sideMenuItems.add(generalButton);
    
            FramedPanel.ActionButton advancedButton = new FramedPanel.ActionButton(0, Component.translatable("tab.world.advanced"))
                    .setTexture(ADVANCED_TEXTURE)
                    .setOnPress(() -> {
                        this.navigatorBedrock.selectTab(1, false);
                        updateSideMenuSelection(1);
                    });
            this.sideMenuItems.add(advancedButton);
    
            FramedPanel.ActionButton cheatsButton = new FramedPanel.ActionButton(0, Component.translatable("tab.world.cheats"))
                    .setTexture(CHEATS_TEXTURE)
                    .setOnPress(() -> {
                        this.navigatorBedrock.selectTab(2, false);
                        updateSideMenuSelection(2);
                    });
            this.sideMenuItems.add(cheatsButton);
    
            FramedPanel.ActionButton dataPacksButton = new FramedPanel.ActionButton(0, Component.translatable("selectWorld.dataPacks"))
                    .setTexture(DATA_PACKS_TEXTURE)
                    .setOnPress(() -> {
                        this.navigatorBedrock.selectTab(3, false);
                        updateSideMenuSelection(3);
                    });
            this.sideMenuItems.add(dataPacksButton);
    
            FramedPanel.ActionButton experimentsButton = new FramedPanel.ActionButton(0, Component.translatable("selectWorld.experiments"))
                    .setTexture(EXPERIMENTS_TEXTURE)
                    .setOnPress(() -> {
                        this.navigatorBedrock.selectTab(4, false);
                        updateSideMenuSelection(4);
                    });
            this.sideMenuItems.add(experimentsButton);
    
            for (FramedPanel.ActionButton item : sideMenuItems) {
                sideMenu.addWidget(item);
            }
    
            // Only the pack repository from this pair is used, passed to DataPacksTab; the path
            // half is ignored here.
            final Pair<Path, PackRepository> packRepositoryDataPacksPair = getDataPackSelectionSettings(uiState.getSettings().dataConfiguration());
    
            // The cast through Object is needed because the mixin class does not extend
            // CreateWorldScreen at compile time, although at runtime this is that screen.
            var generalTab = new WorldSettingsTab(this.minecraft, (CreateWorldScreen) (Object) this, this.uiState);
            var advancedTab = new WorldOptionsTab(this.minecraft, (CreateWorldScreen) (Object) this, this.uiState);
            var cheatsTab = new GameRulesTab(this.minecraft, (CreateWorldScreen) (Object) this, this.uiState);
            var experimentsTab = new DataPacksTab2(this.minecraft, (CreateWorldScreen) (Object) this, this.uiState);
            var dataPacks = new DataPacksTab(this.minecraft, (CreateWorldScreen) (Object) this, this.uiState, packRepositoryDataPacksPair.getSecond());
    
            this.navigatorBedrock = TabNavigator.builder(tabManagerBedrock, 0, 0)
                    .addTabs(generalTab, advancedTab, cheatsTab, experimentsTab, dataPacks).build();
    
            // The single flexible row holds the side menu and the navigator side by side, with
            // sizes given by the two numeric arguments of each addWidget call.
            StackedLayout.RowLayout layoutRow = layoutGrid.addRow().setFlexible(true);
            layoutRow.addWidget(sideMenu, 2.67F, 2.67F);
            layoutRow.addWidget(navigatorBedrock, 8F, 8F);
    
            // Restores the tab that was open before a re-init; on the first init currentTab is 0,
            // the general tab.
            updateSideMenuSelection(this.currentTab);
            this.navigatorBedrock.selectTab(this.currentTab, false);
    
            // Elements are arranged before their widgets are registered with the screen.
            this.layoutGrid.arrangeElements();
            this.layoutGrid.visitWidgets(this::addRenderableWidgetExotelcraft);
            // A 15x15 back button at (1,2), inside the top bar, that pops this screen.
            this.addRenderableWidgetExotelcraft(new TexturedButton(1, 2, 15, 15, 0, 0, 15, BACK_TEXTURE, 24, 48, button -> this.popScreen(), Component.translatable("menu.back")));
    
            // Notifies the state's listeners so the new tabs fill in from the current settings,
            // then lays out the navigator's selected tab.
            this.uiState.onChanged();
            this.repositionTab();
            ci.cancel();
        }
    }

    /**
     * Highlights exactly the button whose index matches; an index outside 0 to 4 leaves none
     * highlighted but is still stored.
     */
    @Unique
    private void updateSideMenuSelection(int selectedTab) {
        this.currentTab = selectedTab;
        for (int i = 0; i < this.sideMenuItems.size(); i++) {
            this.sideMenuItems.get(i).setHighlighted(i == selectedTab);
        }
    }

    /**
     * Has no effect until a flag-mode init has created the navigator.
     */
    @Unique
    public void repositionTab() {
        if (this.navigatorBedrock != null) this.navigatorBedrock.arrange();
    }
    
    /**
     * Draws the bar first so widgets paint over it, then each renderable, then the title. The
     * title is centered at width/2 with y = 13/2 = 6 by integer division, in opaque black in ARGB.
     */
    @Inject(method = "extractRenderState", at = @At("HEAD"), cancellable = true)
    public void renderMixin(GuiGraphicsExtractor guiGraphics, int i, int j, float f, CallbackInfo ci) {
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            this.renderBar(guiGraphics);
            for (Renderable renderable : this.renderables) {
                renderable.extractRenderState(guiGraphics, i, j, f);
            }
            this.drawTopCenteredString(guiGraphics, this.font, this.title, this.width/2, 13/ 2, -16777216);
            ci.cancel();
        }
    }
    
    /**
     * Calls Screen's default background instead of CreateWorldScreen's own version.
     */
    @Inject(method = "extractMenuBackground", at = @At("HEAD"), cancellable = true)
    public void renderMenuBackgroundMixin(GuiGraphicsExtractor guiGraphics, CallbackInfo ci) {
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            super.extractMenuBackground(guiGraphics);
            ci.cancel();
        }
    }

    /**
     * In flag mode the whole layout is cleared and rebuilt at the new size; the tab manager and
     * currentTab are fields, so they survive the rebuild.
     */
    @Override
    public void resize(int i, int j) {
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            super.resize(i, j);
            clearWidgets();
            init();
            repositionElements();
        } else super.resize(i, j);
    }
    
    /**
     * Fills four full-width strips: 18 rows from y=0, one row at 18, two rows at 19 to 20 and one
     * row at 21, so 22 rows in all. The last colour has a partial alpha and zero RGB, which gives
     * a translucent shadow line.
     */
    @Unique
    @Deprecated
    protected void renderBar(GuiGraphicsExtractor guiGraphics) {
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            guiGraphics.fill(0, 0, this.width, 18, -1644309);
            guiGraphics.fill(0, 18, this.width, 18 + 1, -1315345);
            guiGraphics.fill(0, 18 + 1, this.width, 18 + 1 + 2, -5131595);
            guiGraphics.fill(0, 18 + 1 + 2, this.width, 18 + 1 + 2 + 1, 1224736768);
        }
    }
    /**
     * The text is rebuilt as a plain upper-cased literal, which drops the component's original
     * styling before bold is applied. x is treated as the center, so text 60 pixels wide at x=200
     * is drawn from x=170.
     */
    @Unique
    public void drawTopCenteredString(GuiGraphicsExtractor guiGraphics, Font font, Component component, int i, int j, int k) {
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            MutableComponent text = Component.literal(component.getString().toUpperCase()).copy();
            guiGraphics.text(font, text.withStyle(ChatFormatting.BOLD), i - font.width(text) / 2, j, k, false);
        }
    }
    
    /**
     * super.keyPressed is Screen's handler, so CreateWorldScreen's own key handling is skipped. An
     * unhandled confirmation key starts world creation, and every other unhandled key reports
     * false; setting the return value also cancels the vanilla method.
     */
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    public void keyPressed(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        if (ExotelMod.getInstance().config.getHideGui().get()) {
            if (super.keyPressed(keyEvent)) {
                cir.setReturnValue(true);
            } else {
                if (keyEvent.isConfirmation()) {
                    this.onCreate();
                    cir.setReturnValue(true);
                } else {
                    cir.setReturnValue(false);
                }
            }
        }
    }
    
    /**
     * Exposes the protected addRenderableWidget so it can be passed as a method reference to
     * TabManager and to the layout's widget visitor.
     */
    @Unique
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidgetExotelcraft(T guiEventListener) { return super.addRenderableWidget(guiEventListener); }
    /**
     * Shadow of CreateWorldScreen's method; its body is never run and only gives the signature.
     */
    @Shadow
    private Pair<Path, PackRepository> getDataPackSelectionSettings(WorldDataConfiguration worldDataConfiguration) {return null;}
    
    /**
     * Runs at the head of init whatever the flag says, so the config-driven rules also reach the
     * vanilla layout; in flag mode the second call from init returns at once.
     */
    @Inject(method = "init", at = @At("HEAD"))
    private void initMixin(CallbackInfo ci) {
        this.setAprilFoolsGamerulesAndFeatures();
    }
    
    /**
     * Each enabled config feature writes into the same GameRules object taken from the state, sets
     * it back and fires onChanged. The cheats branch runs when cheats are disabled and turns off
     * two extra rules.
     */
    @Unique
    private void setAprilFoolsGamerulesAndFeatures() {
        if (this.aprilFoolsApplied) return;
        this.aprilFoolsApplied = true;
        GameRules gameRules = this.uiState.getGameRules();
        if (ExotelMod.getInstance().config.gameRules().enabled()) {
            gameRules.set(ModGameRules.ADVANCED_RULE, true, null);
            this.uiState.setGameRules(gameRules);
            this.uiState.onChanged();
        }
        if (ExotelMod.getInstance().config.bonusChest().enabled()) {
            gameRules.set(ModGameRules.BONUS_CHEST_RULE, true, null);
            this.uiState.setGameRules(gameRules);
            // Bonus chests are set both as a mod rule and on the UI state's own option.
            this.uiState.setBonusChest(true);
            this.uiState.onChanged();
        }
        if (ExotelMod.isConfigActive()) {
            gameRules.set(ModGameRules.CRAFTMINE_RULE, true, null);
            // Switches the world type to the mod's preset, or to the fallback described in
            // setWorldPreset if the key is not registered.
            setWorldPreset(WorldPresetKeys.WORLD_PRESET_KEY);
            this.uiState.setGameRules(gameRules);
            this.uiState.onChanged();
        }
        if (ExotelMod.getInstance().config.hardcore().enabled()) {
            gameRules.set(ModGameRules.CHEATS_RULE, true, null);
            this.uiState.setGameRules(gameRules);
            this.uiState.onChanged();
        }
        if (!ExotelMod.getInstance().config.cheats().enabled()) {
            gameRules.set(ModGameRules.EXTRA_RULE_A, false, null);
            gameRules.set(ModGameRules.EXTRA_RULE_B, false, null);
            this.uiState.setGameRules(gameRules);
            this.uiState.onChanged();
        }
    }
    
    /**
     * If the key is null or missing from the world-preset registry, the first entry of the normal
     * preset list is used instead.
     */
    @Unique
    private void setWorldPreset(ResourceKey<WorldPreset> resourceKey) {
        WorldCreationUiState.WorldTypeEntry entry = (WorldCreationUiState.WorldTypeEntry) findPreset(this.uiState.getSettings(), Optional.ofNullable(resourceKey)).map(WorldCreationUiState.WorldTypeEntry::new).orElse((WorldCreationUiState.WorldTypeEntry) this.uiState.getNormalPresetList().getFirst());
        this.uiState.setWorldType(entry);
    }
    
    /**
     * lookupOrThrow fails if the world-preset registry itself is absent from the load context; a
     * key missing from that registry gives an empty result.
     */
    @Unique
    private static Optional<Holder<WorldPreset>> findPreset(WorldCreationContext context, Optional<ResourceKey<WorldPreset>> optional) {
        return optional.flatMap((resourceKey) -> context.worldgenLoadContext().lookupOrThrow(Registries.WORLD_PRESET).get(resourceKey));
    }

    /**
     * On NeoForge only, bl records whether the mod's preset is chosen and bl2 whether the
     * craftmine rule is on. If either holds, creation is cancelled and the dialog lists one line
     * for each offending choice.
     */
    @Inject(method = "onCreate", at = @At("HEAD"), cancellable = true)
    private void onCreateMixin(CallbackInfo ci) {
        if (PlatformBootstrap.platform == GeneratorPreset.NEOFORGE) {
            boolean bl = this.uiState.getWorldType().preset() != null && this.uiState.getWorldType().preset().is(WorldPresetKeys.WORLD_PRESET_KEY);
            boolean bl2 = this.uiState.getGameRules().get(ModGameRules.CRAFTMINE_RULE);
            if (bl || bl2) {
                ci.cancel();
                MutableComponent component = Component.translatable("options.not_available_on_neoforge").withStyle(ChatFormatting.YELLOW);
                MutableComponent component1;
                component1 = Component.translatable("gui.createWorld.neoforge_restriction.message");
                component1.append("\n\n").append(Component.translatable("gui.createWorld.neoforge_restriction.instruction").withStyle(ChatFormatting.GRAY));
                if (bl2) {
                    component1.append("\n- ").append(Component.translatable("gui.createWorld.neoforge_restriction.craftmine").withStyle(ChatFormatting.YELLOW));
                }
                if (bl) {
                    component1.append("\n- ").append(Component.translatable("gui.createWorld.neoforge_restriction.hub").withStyle(ChatFormatting.YELLOW));
                }
                MutableComponent component2 = Component.translatable("gui.createWorld.neoforge_restriction.reset_and_create");
                MutableComponent component3 = Component.translatable("controls.reset");
                Component component4 = CommonComponents.GUI_CANCEL;
                // Clears whatever blocked creation: the craftmine rule goes off and the mod's
                // preset is replaced by the normal preset, followed by a refresh.
                Runnable runnable = () -> {
                    if (this.uiState.getGameRules().get(ModGameRules.CRAFTMINE_RULE)) {
                        this.uiState.getGameRules().set(ModGameRules.CRAFTMINE_RULE, false, null);
                    }
                    if (this.uiState.getWorldType().preset() != null && this.uiState.getWorldType().preset().is(WorldPresetKeys.WORLD_PRESET_KEY)) {
                        this.setWorldPreset(WorldPresets.NORMAL);
                    }
                    this.uiState.onChanged();
                };
                DialogScreen screen = ConfirmDialogs.createThreeButton(
                        this, component, component1, component2, component3, component4,
                        screen1 -> {
                            runnable.run();
                            screen1.onClose();
                            this.onCreate();
                        },
                        screen1 -> {
                            runnable.run();
                            screen1.onClose();
                        }, DialogScreen::onClose
                );
                // Opens the dialog directly through the client's GUI.
                Minecraft.getInstance().gui.setScreen(screen);
            }
        }
    }

    /**
     * A 120-pixel-tall header with a 128x72 preset icon at y+10 and the create button at y+90,
     * both centered horizontally. It keeps no input of its own and forwards all input to the
     * button.
     */
    @Unique
    class SideMenuHeader extends ScrollingTextWidget {
        private final ButtonBuilder createBtn;
        private final WorldCreationUiState uiState;
        // Decoded string table, filled once when the class loads
        private static String[] strings;
        static { initStrings(); }

        public SideMenuHeader(int width, ButtonBuilder createBtn, WorldCreationUiState uiState) {
            super(0, 0, width, 120, Component.empty());
            this.createBtn = createBtn;
            this.uiState = uiState;
        }
        
        /**
         * The 128-wide button is centered in the header: for a header 160 wide at x=0, the button
         * goes to x=16.
         */
        @Override
        public void setX(int x) {
            super.setX(x);
            int firstStart = x +  (width-128)/2;
            this.createBtn.setX(firstStart);
        }
        @Override
        public void setY(int y) {
            super.setY(y);
            this.createBtn.setY(y+90);
        }
        /**
         * Centering depends on the width as well as on x, so a width change moves the button
         * again.
         */
        @Override
        public void setWidth(int width) {
            super.setWidth(width);
            int firstStart = this.getX() +  (this.width-128)/2;
            this.createBtn.setX(firstStart);
        }
        
        /**
         * The icon is chosen by comparing the current preset with five vanilla presets and the
         * catalog's custom preset, in that order. A null preset or any other preset uses the last
         * table entry, and the first entry is always the namespace.
         */
        public void extractWidgetRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
            GuiGraphicsExtension guiGraphicsExtension = (GuiGraphicsExtension) guiGraphics;
            int firstStart = this.getX() +  (this.width-128)/2;
            int thirdEnd = this.getY() + 10;
            Identifier icon;
            if (uiState.getWorldType().preset() != null) {
                if (uiState.getWorldType().preset().is(WorldPresets.FLAT.identifier())) {
                    icon = Identifier.fromNamespaceAndPath(strings[0], strings[1]);
                } else if (uiState.getWorldType().preset().is(WorldPresets.AMPLIFIED.identifier())) {
                    icon = Identifier.fromNamespaceAndPath(strings[0], strings[2]);
                } else if (uiState.getWorldType().preset().is(WorldPresets.DEBUG.identifier())) {
                    icon = Identifier.fromNamespaceAndPath(strings[0], strings[3]);
                } else if (uiState.getWorldType().preset().is(WorldPresets.LARGE_BIOMES.identifier())) {
                    icon = Identifier.fromNamespaceAndPath(strings[0], strings[4]);
                } else if (uiState.getWorldType().preset().is(WorldPresets.SINGLE_BIOME_SURFACE.identifier())) {
                    icon = Identifier.fromNamespaceAndPath(strings[0], strings[5]);
                } else if (uiState.getWorldType().preset().is(PresetCatalog.CUSTOM.identifier())) {
                    icon = Identifier.fromNamespaceAndPath(strings[0], strings[6]);
                } else {
                    icon = Identifier.fromNamespaceAndPath(strings[0], strings[7]);
                }
            } else {
                icon = Identifier.fromNamespaceAndPath(strings[0], strings[7]);
            }
            // Draws the whole 128x72 texture at one-to-one scale, then the create button on top of
            // it.
            guiGraphicsExtension.blit(icon, firstStart, thirdEnd, 0.0F, 0.0F, 128, 72, 128, 72);
            this.createBtn.extractRenderState(guiGraphics, mouseX, mouseY, partialTick);
        }
    
        /**
         * Clicks, releases, drags and key presses all return whatever the create button reports.
         */
        @Override
        public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean doubleClick) { return this.createBtn.mouseClicked(mouseButtonEvent, doubleClick); }
        @Override
        public boolean mouseReleased(MouseButtonEvent mouseButtonEvent) { return this.createBtn.mouseReleased(mouseButtonEvent); }
        @Override
        public boolean mouseDragged(MouseButtonEvent mouseButtonEvent, double d, double e) { return this.createBtn.mouseDragged(mouseButtonEvent, d, e); }
        @Override
        public boolean keyPressed(KeyEvent keyEvent) { return this.createBtn.keyPressed(keyEvent);}

        /**
         * Adds no narration of its own.
         */
        protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) { }

        /**
         * Works in place on the given array. Each char is XORed with the current state, the low 32
         * bits of key and the complement of its index. After each char the state is rotated left
         * by 3 and XORed with the index times a constant, with int overflow wrapping, and the
         * index is XORed into key.
         */
        private static String decode(char[] chars, long key, int seed) {
            int state = seed;
            for (int i = 0; i < chars.length; i++) {
                chars[i] ^= state ^ (int) key ^ ~i;
                state = Integer.rotateLeft(state, 3) ^ i * 1850440538;
                key ^= (long) i;
            }
            return new String(chars);
        }
        /**
         * Fills the eight slots in the same index order that extractWidgetRenderState reads them.
         */
        private static void initStrings0() {
            strings[0] = decode("".toCharArray(), 0xB6F9E89F01D55811L ^ 0x61A3DDB674F13238L, 1624827188);
            strings[1] = decode("".toCharArray(), 0xF8D70BF6D45617C5L ^ 0x5E057F0018EACA69L, -536955539);
            strings[2] = decode("".toCharArray(), 0x7641CA9E9BB184A8L ^ 0xB0755739172C229AL, -273480223);
            strings[3] = decode("".toCharArray(), 0xC0B03CD16F918113L ^ 0x6697F31DE40509ADL, 474266397);
            strings[4] = decode("".toCharArray(), 0xEE67FA6AA286957BL ^ 0x580F3D8B0040C424L, -262682936);
            strings[5] = decode("".toCharArray(), 0x29F16A875866DF4BL ^ 0x92E8E1F4D9713E6L, -868537473);
            strings[6] = decode("".toCharArray(), 0x9B8BA674403F93D1L ^ 0xE8FF2DD3757D2290L, -416695744);
            strings[7] = decode("".toCharArray(), 0x3C00E9DA706F1EB4L ^ 0x81D31A3E181485DL, 709030104);
        }
        /**
         * Allocates the eight-slot table before filling it; it is called from the static
         * initializer, so the table is ready before any header is drawn.
         */
        private static void initStrings() {
            strings = new String[8];
            initStrings0();
        }
    }
    
}
