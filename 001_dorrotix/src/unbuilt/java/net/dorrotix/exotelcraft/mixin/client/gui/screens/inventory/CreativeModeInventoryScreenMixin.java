/*
 * Extends the creative inventory screen in two independent ways. First, under
 * legacyCreativeInventory or an enabled config setting, the background is replaced by a version
 * that draws the tabs, the selected tab's texture, the search box, the scrollbar and, on the
 * inventory tab, the player model. When isRuleActive(null) holds, the inventory tab's slots are
 * also repositioned. Second, unless the fabric creative tab API is loaded or the loader is
 * NeoForge, tabs are split into pages from CreativeTabLayout. A static currentPage filters which
 * tabs are listed, drawn and clicked, two small buttons and two keys move between pages, and
 * selecting a tab moves to that tab's page.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.dorrotix.exotelcraft.AbstractActionWidget;
import net.dorrotix.exotelcraft.ButtonBuilder;
import net.dorrotix.exotelcraft.ComponentFactory;
import net.dorrotix.exotelcraft.CreativeTabLayout;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.InventoryPlayerRenderer;
import net.dorrotix.exotelcraft.ModIdentifiers2;
import net.dorrotix.exotelcraft.PlatformBootstrap;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CreativeModeInventoryScreen.class,priority = 1)
public abstract class CreativeModeInventoryScreenMixin extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {

    @Shadow private static CreativeModeTab selectedTab;
    @Shadow private EditBox searchBox;
    @Shadow protected abstract void selectTab(CreativeModeTab tab);
    @Shadow @Final private static Identifier SCROLLER_SPRITE;
    @Shadow @Final private static Identifier SCROLLER_DISABLED_SPRITE;
    @Shadow private float scrollOffs;
    @Shadow protected abstract boolean canScroll();
    @Shadow private boolean scrolling;
    @Shadow protected abstract void extractTabButton(GuiGraphicsExtractor guiGraphics, int i, int j, CreativeModeTab creativeModeTab);
    @Shadow protected abstract boolean insideScrollbar(double d, double e);
    /**
     * Static like selectedTab, so it outlives a single screen; initMixin resyncs it to the
     * selected tab's page on every init.
     */
    @Unique
    private static int currentPage = 0;
    /**
     * Created in initMixin only when paging applies; otherwise they stay null, which
     * updatePageButtons checks before touching them.
     */
    @Unique
    private ButtonBuilder nextPageButton, prevPageButton;
    public CreativeModeInventoryScreenMixin(CreativeModeInventoryScreen.ItemPickerMenu itemPickerMenu, Inventory inventory, Component component) {
        super(itemPickerMenu, inventory, component);
    }

    @Inject(method = "extractBackground", at = @At("HEAD"),cancellable = true)
    protected void renderBg(GuiGraphicsExtractor guiGraphics, int i, int j, float f, CallbackInfo ci) {
        // Either flag enables the replacement; the cancel at the end stops the vanilla background
        // from also being drawn.
        if(ExotelMod.getInstance().legacyCreativeInventory || ExotelMod.getInstance().config.getSettings().isEnabled()) {
            super.extractBackground(guiGraphics, i, j, f);
            // Unselected tabs are drawn before the panel texture so the panel is drawn over them.
            // The selected tab is drawn after the panel so it stays in front.
            for (CreativeModeTab creativeModeTab : CreativeModeTabs.tabs()) {
                if (creativeModeTab != selectedTab) {
                    this.extractTabButton(guiGraphics, i, j, creativeModeTab);
                }
            }
            guiGraphics.blit(
                    RenderPipelines.GUI_TEXTURED, selectedTab.getBackgroundTexture(), this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256
            );
            if (this.insideScrollbar(i, j) && this.canScroll()) {
                guiGraphics.requestCursor(this.scrolling ? CursorTypes.RESIZE_NS : CursorTypes.POINTING_HAND);
            }

            this.searchBox.extractRenderState(guiGraphics, i, j, f);
            // The scrollbar track starts 175 pixels right of and 18 below the panel corner and is
            // 112 pixels tall.
            int scrollBarLeft = this.leftPos + 175;
            int scrollBarTop = this.topPos + 18;
            int scrollBarBtm = scrollBarTop + 112;
            if (selectedTab.canScroll()) {
                Identifier component = this.canScroll() ? SCROLLER_SPRITE : SCROLLER_DISABLED_SPRITE;
                // The 15-pixel thumb travels over 112 - 17 = 95 pixels. For example, scrollOffs
                // 0.5 places it 47 pixels down, because the int cast truncates 47.5.
                guiGraphics.blitSprite(
                        RenderPipelines.GUI_TEXTURED, component, scrollBarLeft, scrollBarTop + (int) ((scrollBarBtm - scrollBarTop - 17) * this.scrollOffs), 12, 15
                );
            }

            this.extractTabButton(guiGraphics, i, j, selectedTab);
            if (selectedTab.getType() == CreativeModeTab.Type.INVENTORY) {
                // The model is anchored at leftPos + 88, topPos + 45 with size 20. The other two
                // arguments are that anchor minus the mouse position, with a further 30 subtracted
                // vertically.
                InventoryPlayerRenderer.render(guiGraphics, this.leftPos + 88, this.topPos + 45, 20, this.leftPos + 88 - i, this.topPos + 45 - 30 - j, this.minecraft.player);
            }
            ci.cancel();
        }
    }

    /**
     * Wraps the third NonNullList.add call in selectTab. When the rule holds, each SlotWrapper is
     * replaced by a new wrapper for the same slot at a recomputed x and y. Any other object, or
     * the rule being off, goes through the original add.
     */
    @WrapOperation(method = "selectTab", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/NonNullList;add(Ljava/lang/Object;)Z", ordinal = 2))
    private boolean addSlotMixin(NonNullList<Slot> list,Object object, Operation<Boolean> original){
        if(ExotelMod.isRuleActive(null)){
            if(object instanceof CreativeModeInventoryScreen.SlotWrapper slotWrapper){
                int i = slotWrapper.target.index;
                Slot slot = slotWrapper.target;
                int posX;
                int posY;
                // Indexes 10 to 13 form a 2 by 2 grid. For example, index 13 gives ii 3, column 1
                // and row 1, so x = 108 and y = 33.
                if (i >= 10 && i < 14) {
                    int ii = i - 10;
                    int i1 = ii / 2;
                    int i2 = ii % 2;
                    posX = 54 + i1 * 54;
                    posY = 6 + i2 * 27;
                } else if (i >= 0 && i < 10) {
                    // Indexes 0 to 9 are placed at -2000, far outside the panel.
                    posX = -2000;
                    posY = -2000;
                } else if (i == 50) {
                    posX = 35;
                    posY = 20;
                } else {
                    // The remaining indexes fill 9-wide rows counted from 14. For example, index
                    // 23 gives column 0 and row 1, so (9, 72). From 41 on, y is fixed at 112, so
                    // those slots share one row with x still cycling by column.
                    int ii = (i - 14) % 9;
                    int j = (i - 14) / 9;
                    posX = 9 + ii * 18;
                    if (i >= 41) {
                        posY = 112;
                    } else {
                        posY = 54 + j * 18;
                    }
                }
                // The original add is not called on this path; the list receives the replacement
                // wrapper instead.
                return list.add(new CreativeModeInventoryScreen.SlotWrapper(slot,i, posX, posY));
            }
        }

        return original.call(list,object);
    }

    @Unique
    private boolean isTabVisible(CreativeModeTab tab) {
        // Category tabs are visible only on their own page; every other tab type shows only on
        // page 0.
        if (tab.getType() == CreativeModeTab.Type.CATEGORY) {
            int tabPage = CreativeTabLayout.getPage(tab);
            if (tabPage == currentPage) {
                return true;
            } else {
                return false;
            }
        } else {
            if (currentPage == 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Unique
    private void switchToPage(int page) {
        // Out-of-range pages are ignored, so pressing a button or key at either end changes
        // nothing.
        if (page < 0 || page >= CreativeTabLayout.getPageCount()) return;

        currentPage = page;

        // Among the visible tabs that should display, the one first in row order, then by lowest
        // column, is selected. If none qualifies, the selection stays as it was.
        CreativeModeTabs.allTabs().stream()
                .filter(this::isTabVisible)
                .filter(CreativeModeTab::shouldDisplay)
                .min(Comparator.comparing(CreativeModeTab::row).thenComparingInt(CreativeModeTab::column))
                .ifPresent(this::selectTab);

        // Needed even after selectTab: selectTabMixin updates the buttons only when the page
        // differs from currentPage, which is already set here.
        updatePageButtons();
    }

    @Unique
    private void updatePageButtons() {
        if (prevPageButton == null || nextPageButton == null) return;

        // Previous is inactive on the first page and next on the last. For example, with 3 pages
        // on page 2, next goes inactive because 2 < 2 is false. With one page, both buttons are
        // hidden.
        prevPageButton.active = currentPage > 0;
        nextPageButton.active = currentPage < CreativeTabLayout.getPageCount() - 1;
        boolean multiplePages = CreativeTabLayout.getPageCount() > 1;
        prevPageButton.visible = multiplePages;
        nextPageButton.visible = multiplePages;
    }

    @WrapOperation(
            method = {"extractRenderState", "mouseClicked", "mouseReleased"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/CreativeModeTabs;tabs()Ljava/util/List;")
    )
    private List<CreativeModeTab> renderAndMouseClickedMixin(Operation<List<CreativeModeTab>> original) {
        // On those platforms tabs() is returned untouched and paging is off; otherwise only the
        // current page's tabs reach rendering and mouse handling.
        if (PlatformBootstrap.proxy.isModLoaded("fabric-creative-tab-api-v1") || PlatformBootstrap.proxy.getLoaderName().equals("NeoForge")) {
            return original.call();
        } else {
            return original.call().stream()
                    .filter(this::isTabVisible)
                    .collect(Collectors.toList());
        }
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void initMixin(CallbackInfo ci) {
        if (!PlatformBootstrap.proxy.isModLoaded("fabric-creative-tab-api-v1") && !PlatformBootstrap.proxy.getLoaderName().equals("NeoForge")) {
            // The page is synced to the static selectedTab before the buttons are built, so
            // reopening the screen lands on that tab's page.
            currentPage = CreativeTabLayout.getPage(selectedTab);
            int buttonY = this.topPos + 4;

            // Two 10 by 12 buttons at leftPos + 170 and + 181, both 4 pixels below topPos.
            prevPageButton = ComponentFactory.createBedrockButton(ModIdentifiers2.identifier2);
            prevPageButton.setMessage(Component.literal("<"));
            prevPageButton.setPosition(this.leftPos + 170, buttonY);
            prevPageButton.setSize(10, 12);
            // The lambda reads currentPage when pressed, not when created, so one button steps
            // through every page.
            prevPageButton.pressAction = button -> switchToPage(currentPage - 1);
            ((AbstractActionWidget) prevPageButton).activateOnClick = true;
            this.addRenderableWidget(prevPageButton);

            nextPageButton = ComponentFactory.createBedrockButton(ModIdentifiers2.identifier2);
            nextPageButton.setMessage(Component.literal(">"));
            nextPageButton.setPosition(this.leftPos + 181, buttonY);
            nextPageButton.setSize(10, 12);
            nextPageButton.pressAction = button -> switchToPage(currentPage + 1);
            ((AbstractActionWidget) nextPageButton).activateOnClick = true;
            this.addRenderableWidget(nextPageButton);

            // Sets active and visible state once both buttons exist.
            updatePageButtons();
        }
    }

    @Inject(method = "extractTabButton", at = @At("HEAD"), cancellable = true)
    private void renderTabButtonMixin(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, CreativeModeTab tab, CallbackInfo ci) {
        if (!PlatformBootstrap.proxy.isModLoaded("fabric-creative-tab-api-v1") && !PlatformBootstrap.proxy.getLoaderName().equals("NeoForge")) {
            // A hidden tab's drawing is skipped entirely by cancelling at HEAD.
            if (!isTabVisible(tab)) ci.cancel();
        }
    }

    @Inject(method = "selectTab", at = @At("HEAD"))
    private void selectTabMixin(CreativeModeTab tab, CallbackInfo ci) {
        if (!PlatformBootstrap.proxy.isModLoaded("fabric-creative-tab-api-v1") && !PlatformBootstrap.proxy.getLoaderName().equals("NeoForge")) {
            // Runs before vanilla selectTab, so the page and buttons follow the chosen tab however
            // it was selected.
            int newPage = CreativeTabLayout.getPage(tab);
            if (newPage != currentPage) {
                currentPage = newPage;
                updatePageButtons();
            }
        }
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void keyPressedMixin(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        if (!PlatformBootstrap.proxy.isModLoaded("fabric-creative-tab-api-v1") && !PlatformBootstrap.proxy.getLoaderName().equals("NeoForge")) {
            // With one page or fewer, returning without a value lets vanilla handle the key.
            if (CreativeTabLayout.getPageCount() <= 1) return;

            // Page Up / Page Down key codes
            if (event.shortcutKey() == 1073741899) {
                // At the first or last page switchToPage ignores the request, but the key is still
                // reported as handled and vanilla's keyPressed is skipped.
                switchToPage(currentPage - 1);
                cir.setReturnValue(true);
            } else if (event.shortcutKey() == 1073741902) {
                switchToPage(currentPage + 1);
                cir.setReturnValue(true);
            }
        }
    }
}
