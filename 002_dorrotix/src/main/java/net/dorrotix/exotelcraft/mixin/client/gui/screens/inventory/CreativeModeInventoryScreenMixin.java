package net.dorrotix.exotelcraft.mixin.client.gui.screens.inventory;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import net.dorrotix.exotelcraft.EntityIconRenderer;
import net.dorrotix.exotelcraft.CustomButton;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.CreativeTabLayout;
import net.dorrotix.exotelcraft.ModIdentifiers2;
import net.dorrotix.exotelcraft.PlatformBridge;
import net.dorrotix.exotelcraft.ComponentLoader;
import net.minecraft.client.gui.GuiGraphics;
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

@SuppressWarnings({"unused", "DataFlowIssue", "UnreachableCode"})
@Mixin(value = CreativeModeInventoryScreen.class, priority = 1)
public abstract class CreativeModeInventoryScreenMixin extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    @Shadow private static CreativeModeTab selectedTab;

    public CreativeModeInventoryScreenMixin(CreativeModeInventoryScreen.ItemPickerMenu abstractContainerMenu, Inventory inventory, Component component) {
        super(abstractContainerMenu, inventory, component);
    }

    // These stay null until init runs the paging setup, which it skips on the fabric item group or
    // NeoForge platforms; updatePageButtons checks for this.
    @Unique private CustomButton nextPageButton;
    @Unique private CustomButton prevPageButton;

    @Shadow
    protected abstract void selectTab(CreativeModeTab arg);

    @Shadow
    protected abstract boolean canScroll();

    @Shadow
    protected abstract void renderTabButton(GuiGraphics guiGraphics, int i, int j, CreativeModeTab creativeModeTab);

    @Shadow private EditBox searchBox;



    // Being static, the page survives closing and reopening the screen, but init resets it from
    // the selected tab's page.
    @Unique private static int currentPage = 0;

    @Shadow
    protected abstract boolean insideScrollbar(double mouseX, double mouseY);

    @Shadow @Final private static Identifier SCROLLER_SPRITE;

    @Shadow @Final private static Identifier SCROLLER_DISABLED_SPRITE;

    @Shadow private float scrollOffs;

    @Shadow private boolean scrolling;

    // Unselected tabs are drawn before the background and the selected tab after it, so the
    // selected one overlaps the background. The vanilla method is then cancelled.
    @Inject(method = "renderBg", at = @At("HEAD"), cancellable = true)
    protected void renderBg(GuiGraphics guiGraphics, float f, int i, int j, CallbackInfo info) {
        // Either the instance field or the config value turns on the replaced drawing.
        if (ExotelMod.getInstance().legacyCreativeInventory || (boolean) ExotelMod.getInstance().config.legacyCreativeInventory().get()) {
            for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
                if (tab != selectedTab) {
                    this.renderTabButton(guiGraphics, i, j, tab);
                }
            }

            // The background is taken from a 256 by 256 texture at the image's size, starting at
            // its top-left corner.
            guiGraphics.blit(RenderPipelines.GUI_TEXTURED, selectedTab.getBackgroundTexture(), this.leftPos, this.topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
            if (this.insideScrollbar(i, j) && canScroll()) guiGraphics.requestCursor(this.scrolling ? CursorTypes.RESIZE_NS : CursorTypes.POINTING_HAND);

            this.searchBox.render(guiGraphics, i, j, f);
            int l = this.leftPos + 175;
            int k = this.topPos + 18;
            int m = k + 112;
            if (selectedTab.canScroll()) {
                Identifier sprite = this.canScroll() ? SCROLLER_SPRITE : SCROLLER_DISABLED_SPRITE;
                // m - k - 17 is 95, so at scrollOffs 0.5 the thumb is drawn (int)47.5 = 47 pixels
                // below topPos + 18.
                guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, l, k + (int)((float)(m - k - 17) * this.scrollOffs), 12, 15);
            }

            this.renderTabButton(guiGraphics, i, j, selectedTab);
            // The player figure appears only on the inventory tab. The two float arguments are the
            // mouse's offset from the point 88 right and 15 down from the screen corner.
            if (selectedTab.getType() == CreativeModeTab.Type.INVENTORY) EntityIconRenderer.renderEntityIcon(guiGraphics, this.leftPos + 88, this.topPos + 45, 20, (float)(this.leftPos + 88) - i, (float)(this.topPos + 45 - 30) - j, this.minecraft.player);
            info.cancel();
        }
    }

    // ordinal = 2 wraps the third NonNullList.add call in selectTab. Only SlotWrapper instances
    // are repositioned; anything else falls through to the original add.
    @WrapOperation(method = "selectTab", at = @At(value = "INVOKE", target = "Lnet/minecraft/core/NonNullList;add(Ljava/lang/Object;)Z", ordinal = 2))
    private boolean addSlotMixin(NonNullList<Slot> instance, Object o, Operation<Boolean> original) {
        if (ExotelMod.isRuleActive(null) && o instanceof CreativeModeInventoryScreen.SlotWrapper slotWrapper) {
            Slot slot = slotWrapper.target;
            int i = slot.index;
            int j, k;

            // Indices 10 to 13 form a two-by-two grid in which row sets x and col sets y. For
            // example, index 12 gives armorIndex 2, row 1 and col 0, so x is 108 and y is 6.
            if (i >= 10 && i < 14) {
                int armorIndex = i - 10;
                int row = armorIndex / 2;
                int col = armorIndex % 2;
                j = 54 + row * 54;
                k = 6 + col * 27;
            } else if (i >= 0 && i < 10) {
                j = -2000;
                k = -2000;
            } else if (i == 50) {
                j = 35;
                k = 20;
            } else {
                int invIndex = i - 14;
                int col = invIndex % 9;
                int row = invIndex / 9;
                j = 9 + col * 18;
                if (i >= 41) {
                    k = 112;
                } else {
                    k = 54 + row * 18;
                }
            }

            // The copy keeps the wrapped slot and its index but takes the computed x and y.
            CreativeModeInventoryScreen.SlotWrapper newSlot = new CreativeModeInventoryScreen.SlotWrapper(slot, i, j, k);

            return instance.add(newSlot);
        }
        return original.call(instance, o);
    }
    // On the first page every non-category tab is visible. A category tab is visible only on the
    // page that CreativeTabLayout assigns to it.
    @Unique
    private boolean isTabVisible(CreativeModeTab tab) {
        // Non-category tabs (hotbar, search, inventory) are only shown on the first page
        if (tab.getType() != CreativeModeTab.Type.CATEGORY) {
            return currentPage == 0;
        }

        // Check if tab belongs to current page
        return CreativeTabLayout.getPage(tab) == currentPage;
    }

    @Unique
    private void switchToPage(int page) {
        // Out-of-range pages are ignored, so the buttons and keys cannot move past either end.
        if (page < 0 || page >= CreativeTabLayout.getPageCount()) return;

        // currentPage must change before the tab search, because isTabVisible filters against it.
        // The search picks the lowest row in enum order, then the lowest column. If no tab
        // qualifies, nothing is selected but the page still changes.
        currentPage = page;

        // Select first visible tab on new page
        CreativeModeTabs.allTabs().stream()
                .filter(this::isTabVisible)
                .filter(CreativeModeTab::shouldDisplay)
                .min(Comparator.comparing(CreativeModeTab::row).thenComparingInt(CreativeModeTab::column))
                .ifPresent(this::selectTab);

        // selectTab also triggers selectTabMixin, which sets currentPage to the chosen tab's page,
        // so the buttons are updated after that.
        updatePageButtons();
    }

    @Unique
    private void updatePageButtons() {
        // Skips until both buttons exist.
        if (prevPageButton == null || nextPageButton == null) return;

        prevPageButton.active = currentPage > 0;
        nextPageButton.active = currentPage <CreativeTabLayout.getPageCount() - 1;

        // With a single page the buttons are hidden, though they remain added as widgets.
        boolean visible = CreativeTabLayout.getPageCount() > 1;
        prevPageButton.visible = visible;
        nextPageButton.visible = visible;
    }

    // Filters the tab list inside render, mouseClicked and mouseReleased, so tabs on other pages
    // are neither drawn nor clickable there. On the fabric item group or NeoForge platforms the
    // list passes through unchanged.
    @WrapOperation(method = {"render", "mouseClicked", "mouseReleased"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/CreativeModeTabs;tabs()Ljava/util/List;"))
    private List<CreativeModeTab> renderAndMouseClickedMixin(Operation<List<CreativeModeTab>> original) {
        if (!PlatformBridge.PLATFORM_IMPL.hasEntry("fabric-item-group-api-v1") && !PlatformBridge.PLATFORM_IMPL.getName2().equals("NeoForge")) {
            List<CreativeModeTab> tabs = original.call();
            return tabs.stream().filter(this::isTabVisible).collect(Collectors.toList());
        }
        return original.call();
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void initMixin(CallbackInfo ci) {
        if (PlatformBridge.PLATFORM_IMPL.hasEntry("fabric-item-group-api-v1") || PlatformBridge.PLATFORM_IMPL.getName2().equals("NeoForge")) return;
        // When the screen opens, the page follows the currently selected tab.
        currentPage = CreativeTabLayout.getPage(selectedTab);

        // The previous button sits at leftPos + 170 and the next one 11 pixels to its right, both
        // 4 below the top. Each is 10 wide, which leaves a one-pixel gap.
        int buttonY = this.topPos + 4;
        int buttonX = this.leftPos + 170;

        prevPageButton = ComponentLoader.getComponent(ModIdentifiers2.identifier2);
        prevPageButton.setMessage(Component.literal("<"));
        prevPageButton.setPosition(buttonX, buttonY);
        prevPageButton.setSize(10,12);
        // The action reads currentPage at click time, not when the lambda was created.
        prevPageButton.pressAction = (btn) -> switchToPage(currentPage - 1);
        prevPageButton.customClick = true;
        addRenderableWidget(prevPageButton);

        nextPageButton = ComponentLoader.getComponent(ModIdentifiers2.identifier2);
        nextPageButton.setMessage(Component.literal(">"));
        nextPageButton.setPosition(buttonX + 11, buttonY);
        nextPageButton.setSize(10,12);
        nextPageButton.pressAction = (btn) -> switchToPage(currentPage + 1);
        nextPageButton.customClick = true;
        addRenderableWidget(nextPageButton);

        updatePageButtons();
    }

    // Hidden tabs skip drawing entirely. This also covers the legacy renderBg, which calls
    // renderTabButton for every tab.
    @Inject(method = "renderTabButton", at = @At("HEAD"), cancellable = true)
    private void renderTabButtonMixin(GuiGraphics guiGraphics, int mouseX, int mouseY, CreativeModeTab creativeModeTab, CallbackInfo ci) {
        if (PlatformBridge.PLATFORM_IMPL.hasEntry("fabric-item-group-api-v1") || PlatformBridge.PLATFORM_IMPL.getName2().equals("NeoForge")) return;
        if (!isTabVisible(creativeModeTab)) ci.cancel();
    }

    // This runs before the vanilla selection, so any selectTab call, whether from a click or from
    // switchToPage, moves the page to that tab's page.
    @Inject(method = "selectTab", at = @At("HEAD"))
    private void selectTabMixin(CreativeModeTab creativeModeTab, CallbackInfo ci) {
        if (PlatformBridge.PLATFORM_IMPL.hasEntry("fabric-item-group-api-v1") || PlatformBridge.PLATFORM_IMPL.getName2().equals("NeoForge")) return;
        int newPage = CreativeTabLayout.getPage(creativeModeTab);
        if (newPage != currentPage) {
            currentPage = newPage;
            updatePageButtons();
        }
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void keyPressedMixin(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        if (PlatformBridge.PLATFORM_IMPL.hasEntry("fabric-item-group-api-v1") || PlatformBridge.PLATFORM_IMPL.getName2().equals("NeoForge")) return;
        // With a single page both keys fall through to the normal handling.
        if (CreativeTabLayout.getPageCount() > 1) {
            // Page navigation: Page Up = previous, Page Down = next
            if (keyEvent.key() == 266) { // Page Up
                switchToPage(currentPage - 1);
                // Returning true consumes the key even when switchToPage ignores the move, as with
                // Page Up on page 0.
                cir.setReturnValue(true);
            } else if (keyEvent.key() == 267) { // Page Down
                switchToPage(currentPage + 1);
                cir.setReturnValue(true);
            }
        }
    }
}
