// Stand-in for Minecraft's Gui: only the members this mod uses.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Overlay;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public final Hud hud = new Hud();
    private final ToastManager toastManager = new ToastManager();
    private final ChatComponent chat = new ChatComponent();
    private final BossHealthOverlay bossOverlay = new BossHealthOverlay();
    private Screen screen;
    private Overlay overlay;

    public void setScreen(Screen screen) { this.screen = screen; }
    public Screen screen() { return this.screen; }
    public Overlay overlay() { return this.overlay; }
    public ToastManager toastManager() { return this.toastManager; }
    public ChatComponent getChat() { return this.chat; }
    public BossHealthOverlay getBossOverlay() { return this.bossOverlay; }

    public enum ContextualInfo {
    }
}
