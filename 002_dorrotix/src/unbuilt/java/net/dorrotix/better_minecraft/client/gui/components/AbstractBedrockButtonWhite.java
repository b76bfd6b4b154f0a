/*
 * Client-side base for white buttons that route both mouse clicks and accepted key presses into
 * one abstract onPress, so subclasses supply only the action.
 */
package net.dorrotix.better_minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public abstract class AbstractBedrockButtonWhite extends AbstractModWidgetWhite {
    public AbstractBedrockButtonWhite(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    @Override
    public void onClick(double mouseX, double mouseY) {
        this.onPress();
    }

    /**
     * Returns true only when the button is active and visible and one of the listed keys was
     * pressed. In that case it plays the press sound before running onPress.
     */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (this.active && this.visible) {
            // Only Enter, Space and keypad Enter activate the button
            if (keyCode != 257 && keyCode != 32 && keyCode != 335) {
                return false;
            } else {
                this.playDownSound(Minecraft.m_91087_().m_91106_());
                this.onPress();
                return true;
            }
        } else {
            return false;
        }
    }
}
