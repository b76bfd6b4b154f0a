package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// An options sub-screen: a list of ModOptions rows under the title; closing returns to the parent and saves the options
public class ChildScreen extends Screen {
    protected final Screen parent;
    protected final ModOptions config;

    public ChildScreen(Screen parent, ModOptions config, Component title) {
        super(title);
        this.parent = parent;
        this.config = config;
    }

    protected void renderContent(GuiGraphics graphics, WidgetRowList list, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        list.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, 15, 0xFFFFFFFF);
    }

    @Override
    public void removed() {
        this.config.save();
    }

    @Override
    public void onClose() {
        this.minecraft.setScreen(this.parent);
    }
}
