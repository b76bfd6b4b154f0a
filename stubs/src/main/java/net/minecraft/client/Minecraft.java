// Stand-in for Minecraft's Minecraft: only the members this mod uses.
package net.minecraft.client;

import net.minecraft.world.level.validation.DirectoryValidator;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.util.ModCheck;
import com.mojang.blaze3d.platform.Window;
import com.mojang.datafixers.DataFixer;
import java.io.File;
import java.util.concurrent.CompletableFuture;
import net.minecraft.CrashReport;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.components.toasts.ToastManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.WorldOpenFlows;
import net.minecraft.client.input.TextInputManager;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.chat.report.ReportingContext;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.ShaderManager;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.SplashManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.sprite.AtlasManager;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.PacketProcessor;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.storage.LevelStorageSource;

public class Minecraft extends BlockableEventLoop<Runnable> {
    /**
     * Built eagerly when the class loads, whereas Minecraft sets its instance when the client is
     * constructed at startup.
     */
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    public Font font;
    public final Gui gui = new Gui();
    public Options options;
    public GameRenderer gameRenderer;
    public LevelRenderer levelRenderer;
    public LevelExtractor levelExtractor;
    public final MouseHandler mouseHandler = new MouseHandler();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public MultiPlayerGameMode gameMode;
    public ParticleEngine particleEngine;
    public Screen screen;
    public File gameDirectory = new File(".");
    public int clientTickCount;

    private Minecraft() { super("Client"); }

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Always reports unmodified here, unlike Minecraft, which inspects the client brand.
     */
    public static ModCheck checkModStatus() { return new ModCheck(false); }
    /**
     * This and most getters below return null, where Minecraft returns the running client's
     * objects.
     */
    public PacketProcessor packetProcessor() { return null; }
    public ClientPacketListener getConnection() { return null; }
    public ServerData getCurrentServer() { return null; }
    public IntegratedServer getSingleplayerServer() { return null; }
    public Entity getCameraEntity() { return null; }
    public Window getWindow() { return null; }
    public DeltaTracker getDeltaTracker() { return null; }
    public TextureManager getTextureManager() { return null; }
    public SoundManager getSoundManager() { return null; }
    public MusicManager getMusicManager() { return null; }
    public ToastManager getToastManager() { return this.gui.toastManager(); }
    public BlockRenderDispatcher getBlockRenderer() { return null; }
    public BlockColors getBlockColors() { return null; }
    public ModelManager getModelManager() { return null; }
    public AtlasManager getAtlasManager() { return null; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return null; }
    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() { return null; }
    public ItemModelResolver getItemModelResolver() { return null; }
    public LevelStorageSource getLevelSource() { return null; }
    public DataFixer getFixerUpper() { return null; }
    public ResourceManager getResourceManager() { return null; }
    public ReportingContext getReportingContext() { return null; }
    public RenderBuffers renderBuffers() { return null; }
    public ShaderManager getShaderManager() { return null; }
    public SplashManager getSplashManager() { return null; }
    public LanguageManager getLanguageManager() { return null; }
    public DirectoryValidator directoryValidator() { return new DirectoryValidator(); }
    public GameNarrator getNarrator() { return null; }
    public User getUser() { return null; }
    public InputType getLastInputType() { return InputType.NONE; }
    public TextInputManager textInputManager() { return null; }
    public WorldOpenFlows createWorldOpenFlows() { return null; }
    /**
     * This and the boolean queries below return fixed values here, where Minecraft reads them from
     * the session, input state or launch settings.
     */
    public String getVersionType() { return ""; }
    public boolean isDemo() { return false; }
    public boolean isSingleplayer() { return false; }
    public boolean allowsMultiplayer() { return false; }
    public boolean isEnforceUnicode() { return false; }
    public boolean hasAltDown() { return false; }
    /**
     * Only stores the screen, unlike Minecraft, which also removes the old screen and initialises
     * the new one.
     */
    public void setScreen(Screen screen) { this.screen = screen; }
    public void setScreenAndShow(Screen screen) { this.screen = screen; }
    public void openScreen(Screen screen) { this.screen = screen; }
    /**
     * Completes at once here, while Minecraft reloads resource packs asynchronously.
     */
    public CompletableFuture<Void> reloadResourcePacks() { return CompletableFuture.completedFuture(null); }
    public void close() {}
    public void stop() {}
    public void disconnectWithSavingScreen() {}
    public void delayCrash(CrashReport report) {}
    public void onTextInputFocusChange(GuiEventListener listener, boolean focused) {}
}
