// Stand-in for Minecraft's AbstractContainerScreen: only the members this mod uses.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    public static final Identifier INVENTORY_LOCATION = Identifier.withDefaultNamespace("textures/gui/container/inventory.png");
    protected int imageWidth;
    protected int imageHeight;
    protected int titleLabelX;
    protected int titleLabelY;
    protected int inventoryLabelX;
    protected int inventoryLabelY;
    protected final T menu;
    protected final Component playerInventoryTitle;
    protected int leftPos;
    protected int topPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) { this(menu, playerInventory, title, 176, 166); }

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.playerInventoryTitle = playerInventory.getDisplayName();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.titleLabelX = 8;
        this.titleLabelY = 6;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    @Override
    public T getMenu() { return this.menu; }

    public int getGuiLeft() { return this.leftPos; }
    public int getGuiTop() { return this.topPos; }

    protected void containerTick() {}

    protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        double relX = mouseX - this.leftPos;
        double relY = mouseY - this.topPos;
        return relX >= x - 1 && relX < x + width + 1 && relY >= y - 1 && relY < y + height + 1;
    }

    protected boolean isHovering(Slot slot, double mouseX, double mouseY) { return this.isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY); }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int left, int top) {
        return mouseX < left || mouseY < top || mouseX >= left + this.imageWidth || mouseY >= top + this.imageHeight;
    }

    /**
     * Both overloads are empty here, so slot clicks have no effect, while Minecraft's screen
     * passes the click on to the game mode.
     */
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ClickType clickType) {}
    protected void slotClicked(Slot slot, int slotId, int mouseButton, ContainerInput input) {}

    /**
     * These render and extract hooks are empty in this stub and render is not overridden, so no
     * background, labels, slots, items or tooltips appear; Minecraft's screen draws each of them.
     */
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {}
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {}
    protected void renderSlot(GuiGraphics graphics, Slot slot, int mouseX, int mouseY) {}
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {}
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {}
    protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot, int mouseX, int mouseY) {}
}
