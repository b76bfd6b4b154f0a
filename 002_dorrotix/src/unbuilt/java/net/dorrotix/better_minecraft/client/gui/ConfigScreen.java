/*
 * Shows a settings screen with two buttons that turn the showBedrockUi option in ModConfig on or
 * off, and a done button. Every button saves the config after acting on it. The parent screen
 * passed to the constructor is kept in lastScreen and handed back to f_96541_.m_91152_ by the done
 * button and by m_7379_. The off button instead passes a new TitleScreen after saving.
 */
package net.dorrotix.better_minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nonnull;

import net.dorrotix.better_minecraft.client.gui.components.BedrockButtonWhite;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;

public final class ConfigScreen extends Screen {
    private OptionsList optionsList;
    public final Screen lastScreen;

    /**
     * Cached once per class load; getInstance returns the same static instance, so the button
     * handlers and this field act on one shared spec.
     */
    private static final ModConfig Config = ModConfig.getInstance();

    public ConfigScreen(Screen parentScreen) {
        super(Component.m_237115_("better_minecraft.configGui.title"));
        lastScreen = parentScreen;
    }

    @Override
    protected void m_7856_() {
        optionsList = new OptionsList(f_96541_, f_96543_, f_96544_, 32, f_96544_ - 32, 25);
        // The toggle buttons share one y position and width 150: on starts 5 right of the midpoint
        // of f_96543_, off starts 155 left of it, leaving a 10-pixel gap. With f_96543_ at 400,
        // off spans 45 to 195 and on spans 205 to 355.
        this.m_142416_(new BedrockButtonWhite(f_96543_ / 2 + 5, f_96544_ / 6 + 48 - 6, 150, 20, Component.m_237115_("better_minecraft.on.button").m_130940_(ChatFormatting.GRAY), button -> {
            ModConfig.getInstance().changeShowBedrockUi(true);
            Config.save();
        }));
        this.m_142416_(new BedrockButtonWhite(f_96543_ / 2 - 155, f_96544_ / 6 + 48 - 6, 150, 20, Component.m_237115_("better_minecraft.off.button").m_130940_(ChatFormatting.GRAY), button -> {
            ModConfig.getInstance().changeShowBedrockUi(false);
            Config.save();
            f_96541_.m_91152_(new TitleScreen());
        }));

        // Placed 27 above f_96544_ and centred with width 200, so with f_96543_ at 400 it spans
        // 100 to 300.
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 100, this.f_96544_ - 27, 200, 20,
                Component.m_237115_("gui.done").m_130940_(ChatFormatting.GRAY),
                button -> {
                    Config.save();
                    this.f_96541_.m_91152_(lastScreen);
                }));
    }

    @Override
    public void m_86412_(@Nonnull PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        this.m_7333_(poseStack);
        this.optionsList.m_86412_(poseStack, mouseX, mouseY, partialTick);
        m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 16777215);

        super.m_86412_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        Config.save();
        // When lastScreen is itself a ConfigScreen, null is passed instead, so this path never
        // reopens a config screen.
        this.f_96541_.m_91152_(lastScreen instanceof ConfigScreen ? null : lastScreen);
    }
}
