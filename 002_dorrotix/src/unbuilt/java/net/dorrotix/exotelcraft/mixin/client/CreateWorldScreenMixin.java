/*
 * Replaces the world-creation screen's layout, drawing and key handling with a side menu of five
 * tab entries and a tab navigator, but only while the mod's bedrockLikeUI option is on; when it is
 * off, each hook falls through to the original screen code. The init hook builds every widget, and
 * each menu entry and the Shift+arrow keys keep the shared currentTab index in step with both the
 * menu and the navigator. repositionElementsBedrock then sizes the tab area, render draws a top
 * bar and title before all registered renderables, and resize clears and rebuilds everything
 * through init.
 */
package net.dorrotix.exotelcraft.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.datafixers.util.Pair;

import java.nio.file.Path;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.gui.components.button.OldImageButton;
import net.dorrotix.exotelcraft.client.gui.components.button.green.ButtonGreen;
import net.dorrotix.exotelcraft.client.gui.components.tab.BedrockTabManager;
import net.dorrotix.exotelcraft.client.gui.components.tab.type.BedrockWorldTabsNew;
import net.dorrotix.exotelcraft.client.gui.components.widgets.OptionsListWidget;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.AdvancedTab;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.CheatsTab;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.DataPacksTab;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.ExperimentsTab;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection.bedrock_create_world_screen.tabs.GeneralTab;
import net.dorrotix.exotelcraft.more.GuiGraphicsMore;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.WorldDataConfiguration;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CreateWorldScreen.class)
public class CreateWorldScreenMixin extends Screen {
    @Unique
    private final ResourceLocation GENERAL_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/general.png");
    @Unique
    private final ResourceLocation ADVANCED_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/advanced.png");
    @Unique
    private final ResourceLocation CHEATS_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/cheats.png");
    @Unique
    private final ResourceLocation DATA_PACKS_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/data_packs.png");
    @Unique
    private final ResourceLocation EXPERIMENTS_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/experiments.png");
    @Unique
    private final ResourceLocation BACK_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/arrow_back.png");
    /**
     * Tab manager that adds and removes tab widgets through this screen, so tab content becomes a
     * normal renderable child and is removed again when the tab changes.
     */
    @Unique
    private final BedrockTabManager tabManagerBedrock = new BedrockTabManager(this::addRenderableWidgetExotelcraft, (widget) -> {
        this.removeWidget(widget);
    });

    @Unique
    private BedrockWorldTabsNew navigatorBedrock;
    @Nullable
    @Unique
    private OptionsListWidget tabMenuBedrock;
    /**
     * Index of the selected tab, from 0 to 4. It is a field, so the rebuild in resize keeps the
     * same tab open.
     */
    @Unique
    private int currentTab = 0;
    @Unique
    private int tabMenuWidth;
    @Unique
    private int navigatorWidth;
    @Nullable
    @Unique
    private GridLayout gridLayoutBedrock;
    @Unique
    private ButtonGreen createWorldButtonBedrock;
    @Unique
    protected final Component bigTitle = Component.translatable("createWorld.big");
    @Shadow
    @Final
    public WorldCreationUiState uiState;

    /**
     * Needed only so the class compiles as a Screen subclass; Mixin does not merge this
     * constructor into the target.
     */
    protected CreateWorldScreenMixin(Component component) {
        super(component);
    }
    @Override
    public void tick() {
        // Only the active tab is ticked, and only in the bedrock layout; super.tick runs either
        // way.
        if (Exotelcraft.getInstance().options.bedrockLikeUI().get()) {
            this.tabManagerBedrock.tickCurrent();
        }
        super.tick();
    }

    @Inject(method = "init", at = @At(value = "HEAD"), cancellable = true)
    protected void init(CallbackInfo ci) {
        if (Exotelcraft.getInstance().options.bedrockLikeUI().get()) {
            // Example: a width of 480 gives a menu width of 160 and a navigator width of 320, and
            // the navigator is built at x = 160, to the right of the menu.
            tabMenuWidth = width / 3;
            navigatorWidth = (int) (width / 1.5);
            tabMenuBedrock = new OptionsListWidget(minecraft, uiState, null, tabMenuWidth, height, 20, Component.empty(), height / 2);
            addRenderableWidgetExotelcraft(tabMenuBedrock);
            // The pack repository from this pair is passed only to the experiments tab.
            Pair<Path, PackRepository> pair = this.getDataPackSelectionSettings(this.uiState.getSettings().dataConfiguration());
            GeneralTab generaltab = new GeneralTab(minecraft, (CreateWorldScreen) (Object) this, this.uiState, this.font, navigatorWidth, 0);
            AdvancedTab advancedtab = new AdvancedTab(minecraft, (CreateWorldScreen) (Object) this, this.uiState, this.font, navigatorWidth, 0);
            CheatsTab cheatstab = new CheatsTab(minecraft, (CreateWorldScreen) (Object) this, this.uiState, this.font, navigatorWidth, 0);
            DataPacksTab datapackstab = new DataPacksTab(minecraft, (CreateWorldScreen) (Object) this, this.uiState, this.font, navigatorWidth, 0);
            ExperimentsTab experimentstab = new ExperimentsTab(minecraft, (CreateWorldScreen) (Object) this, this.uiState, this.font, navigatorWidth, 0, pair.getSecond());
            this.navigatorBedrock = BedrockWorldTabsNew.builder(tabManagerBedrock, tabMenuWidth, 0).addTabs(generaltab, advancedtab, cheatstab, datapackstab, experimentstab).build();
            addRenderableWidgetExotelcraft(this.navigatorBedrock);
            // Each menu entry selects the matching navigator index and records it in currentTab,
            // so entry order here must match the tab order given to addTabs above.
            tabMenuBedrock.add(minecraft, tabMenuBedrock, Component.translatable("stat.generalButton"), GENERAL_TEXTURE, () -> {
                this.navigatorBedrock.selectTab(0, true);
                currentTab = 0;
            });
            tabMenuBedrock.add(minecraft, tabMenuBedrock, Component.translatable("tab.world.advanced"), ADVANCED_TEXTURE, () -> {
                this.navigatorBedrock.selectTab(1, true);
                currentTab = 1;
            });
            tabMenuBedrock.add(minecraft, tabMenuBedrock, Component.translatable("tab.world.cheats"), CHEATS_TEXTURE, () -> {
                this.navigatorBedrock.selectTab(2, true);
                currentTab = 2;
            });
            tabMenuBedrock.add(minecraft, tabMenuBedrock, Component.translatable("selectWorld.dataPacks"), DATA_PACKS_TEXTURE, () -> {
                this.navigatorBedrock.selectTab(3, true);
                currentTab = 3;
            });
            tabMenuBedrock.add(minecraft, tabMenuBedrock, Component.translatable("selectWorld.experiments"), EXPERIMENTS_TEXTURE, () -> {
                this.navigatorBedrock.selectTab(4, true);
                currentTab = 4;
            });
            // Restores the previous selection after a rebuild instead of always opening the first
            // tab.
            tabMenuBedrock.selectTab(currentTab);
            this.gridLayoutBedrock = new GridLayout().columnSpacing(8);
            GridLayout.RowHelper gridlayout$rowhelper = gridLayoutBedrock.createRowHelper(2);
            gridlayout$rowhelper.newCellSettings().paddingLeft(navigatorWidth);
            gridLayoutBedrock.visitWidgets((child) -> {
                child.setTabOrderGroup(1);
                addRenderableWidgetExotelcraft(child);
            });
            this.navigatorBedrock.selectTab(currentTab, false);
            // The create button sits 75 pixels below the menu's texture position and is 128 by 20.
            int buttonPositionX = tabMenuBedrock.texturePositionX;
            int buttonPositionY = tabMenuBedrock.texturePositionY + 75;
            createWorldButtonBedrock = ButtonGreen.builder(Component.translatable("selectWorld.create.big").withStyle(ChatFormatting.BOLD), (button) -> {
                this.onCreate();
            }).bounds(buttonPositionX, buttonPositionY, 128, 20).build();
            addRenderableWidgetExotelcraft(createWorldButtonBedrock);
            // Back button in the top-left corner, 15 by 15, which leaves the screen through the
            // target's popScreen.
            addRenderableWidgetExotelcraft(new OldImageButton(1, 1, 15, 15, 0, 0, 15, BACK_TEXTURE, 24, 48, (btn) -> {popScreen();}, Component.translatable("menu.back")));
            // Fires the ui state's change notification only after every tab and widget has been
            // created.
            this.uiState.onChanged();
            repositionElementsBedrock();
            // Cancelling skips the original init, so none of the standard widgets are built on top
            // of this layout.
            ci.cancel();
        }
    }

    /**
     * Mixin binds these shadow stubs to the target's own members, so their bodies never run.
     */
    @Shadow
    private Pair<Path, PackRepository> getDataPackSelectionSettings(WorldDataConfiguration worldDataConfiguration) { return null; }

    @Shadow
    public final void onCreate() {}

    /**
     * Exposes the protected addRenderableWidget so the tab manager's field initializer and the
     * init code can register widgets through one method reference.
     */
    @Unique
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidgetExotelcraft(T widget) {
        return super.addRenderableWidget(widget);
    }

    /**
     * Works only after init has set both the navigator and the grid; before that, the null check
     * makes this a no-op.
     */
    public void repositionElementsBedrock() {
        if (((boolean)Exotelcraft.getInstance().options.bedrockLikeUI().get())) {
            if (this.navigatorBedrock != null && this.gridLayoutBedrock != null) {
                this.navigatorBedrock.init();
                this.gridLayoutBedrock.arrangeElements();
                // Centres the grid in a strip 36 pixels tall along the bottom edge, as wide as the
                // navigator.
                FrameLayout.centerInRectangle(this.gridLayoutBedrock, 0, this.height - 36, this.navigatorWidth, 36);
                int i = this.navigatorBedrock.getRectangle().bottom();
                // The tab area runs from the navigator's bottom edge down to the grid's top.
                // Example: a bottom of 24 and a grid top of 222 give an area 198 pixels tall.
                ScreenRectangle screenrectangle = new ScreenRectangle(0, i, this.navigatorWidth, this.gridLayoutBedrock.getY() - i);
                this.tabManagerBedrock.setTabArea(screenrectangle);
            }
        }
    }

    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    public void render(GuiGraphics guiGraphics, int i, int j, float f, CallbackInfo ci) {
        // Replaces the whole original render. The background, bar and title are drawn first so
        // that every widget in renderables paints over them.
        if (Exotelcraft.getInstance().options.bedrockLikeUI().get()) {
            this.renderBackground(guiGraphics, i, j, f);
            this.renderBar(guiGraphics);
            drawTopCenteredString(guiGraphics, font, title, width / 2, 5,0);
            for (Renderable renderable : this.renderables) {
                renderable.render(guiGraphics, i, j, f);
            }
            ci.cancel();
        }
    }

    @Override
    public void resize(Minecraft minecraft, int i, int j) {
        if (Exotelcraft.getInstance().options.bedrockLikeUI().get()) {
            super.resize(minecraft, i, j);
            // After the normal resize, widgets are cleared and init runs again through the
            // injected hook, which rebuilds the bedrock layout at the new size.
            this.clearWidgets();
            this.init();
            this.repositionElements();
        }else {
            super.resize(minecraft, i, j);
        }
    }

    @Shadow
    public void popScreen() {}

    /**
     * Stretches the top-bar texture across the full screen width at a height of 19 pixels. The
     * colour is reset to opaque white first, and blending is switched on only for this blit.
     */
    protected void renderBar(GuiGraphics guiGraphics) {
        GuiGraphicsMore guiGraphicsMore = (GuiGraphicsMore) guiGraphics;
        if (Exotelcraft.getInstance().options.bedrockLikeUI().get()) {
            guiGraphicsMore.setColor(1F, 1F, 1F, 1F);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            guiGraphicsMore.blit(new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/top_bar.png"),
                    0, 0, width, 0.0F, width, 19, width, 19);
            RenderSystem.disableBlend();
        }
    }
    public void drawTopCenteredString(GuiGraphics guiGraphics, Font font, Component component, int x, int y, int color) {
        if (Exotelcraft.getInstance().options.bedrockLikeUI().get()) {
            // The title's text is uppercased and wrapped with Component.translatable, so unless a
            // translation exists under that uppercase text, the uppercase text itself is shown.
            MutableComponent text = Component.translatable(component.getString().toUpperCase()).copy();
            // Java evaluates arguments left to right, so withStyle makes text bold before
            // font.width measures it. Example: with x = 160 and a bold width of 60, drawing starts
            // at 130.
            guiGraphics.drawString(font,
                    text.withStyle(ChatFormatting.BOLD),
                    x - font.width(text) / 2,
                    y,
                    color,
                    false);
        }
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    public void keyPressed(int i, int j, int k, CallbackInfoReturnable<Boolean> cir) {
        if (Exotelcraft.getInstance().options.bedrockLikeUI().get()) {
            // Shift + down/up arrow switches to the next/previous tab
            switch (i) {
                case 264 -> {
                    if (Screen.hasShiftDown()) {
                        // Moves forward only while another menu entry exists. Example: with five
                        // entries and currentTab at 4, 5 > 5 fails and nothing changes, but the
                        // key still counts as handled.
                        if (tabMenuBedrock.children().size() > currentTab + 1) {
                            currentTab++;
                            navigatorBedrock.selectTab(currentTab, true);
                            tabMenuBedrock.selectTab(currentTab);
                            tabMenuBedrock.setFocused(tabMenuBedrock.children().get(currentTab));
                        }
                        // Shift+arrow is consumed even at either end of the list, so the original
                        // handler never sees it.
                        cir.setReturnValue(true);
                        return;
                    }
                }
                case 265 -> {
                    if (Screen.hasShiftDown()) {
                        // The first tab is the lower bound. At index 0 the key is swallowed
                        // without any change.
                        if (currentTab != 0) {
                            currentTab--;
                            navigatorBedrock.selectTab(currentTab, true);
                            tabMenuBedrock.selectTab(currentTab);
                            tabMenuBedrock.setFocused(tabMenuBedrock.children().get(currentTab));
                        }
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }
            // For keys 263 and 262, super handles the key first. Then the navigator, the menu
            // selection and the menu focus are all set back to currentTab, and the key is reported
            // as handled.
            if (i == 263 || i == 262) {
                super.keyPressed(i, j, k);
                this.navigatorBedrock.selectTab(currentTab, false);
                tabMenuBedrock.selectTab(currentTab);
                tabMenuBedrock.setFocused(tabMenuBedrock.children().get(currentTab));
                cir.setReturnValue(true);
            } else if (super.keyPressed(i, j, k)) {
                cir.setReturnValue(true);
            } else {
                switch(i) {
                    case 257, 335 -> {
                        this.onCreate();
                        cir.setReturnValue(true);
                    }
                    // Setting a return value, even false, cancels the original keyPressed. With
                    // the option off no value is set, so the original method runs.
                    default -> cir.setReturnValue(false);
                }
            }
        }
    }
}
