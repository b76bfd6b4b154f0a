/*
 * Drives a title menu built from a JSON layout. The constructor hands the base screen a version
 * title and a callback, addMenuButtons, which looks up named layout elements and attaches actions
 * that open other screens or stop the game. Each frame advances an optional fade-in, draws the
 * panorama, then the logo, splash and widgets once visible enough, plus an update badge. A Realms
 * notifications sub-screen receives ticks, clicks, rendering and removal through this screen.
 */
package net.dorrotix.exotelcraft;

import com.mojang.realmsclient.gui.screens.RealmsNotificationsScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.screens.friends.FriendsOverlayScreen;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.options.LanguageSelectScreen;
import net.minecraft.client.gui.screens.options.OnlineOptionsScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MainMenuScreen extends JsonLayoutScreen {
    private static final Identifier editionSprite;
    @Nullable
    private SplashRenderer splash;
    @Nullable
    private RealmsNotificationsScreen realmsNotificationsScreen;
    private float fadeProgress = 1.0f;
    /**
     * fadingIn stays true until more than FADE_IN_TIME milliseconds have passed since
     * fadeStartTime; a fadeStartTime of 0 means the fade clock has not started.
     */
    private boolean fadingIn;
    private long fadeStartTime;
    private final LogoRenderer logoRenderer;
    private boolean wasInitialized = false;

    /**
     * These keep the widgets that later get layout offsets, and menuButton also receives the
     * update badge; each is null when addButton finds no element for its key.
     */
    private ButtonBuilder singleplayerButton;
    private ButtonBuilder optionsButton;
    private ButtonBuilder menuButton;
    private ButtonBuilder quitButton;

    public MainMenuScreen() {
        this(false);
    }

    public MainMenuScreen(boolean fading) {
        this(fading, null);
    }

    public MainMenuScreen(boolean fading, @Nullable LogoRenderer logoRenderer) {
        // The callback casts its screen argument back to MainMenuScreen to reach the private
        // addMenuButtons; createTitleTexts runs here, so the static string table must already be
        // filled.
        super(ModIdentifiers.DEFAULT_ID, createTitleTexts(), screen -> ((MainMenuScreen) screen).addMenuButtons());
        this.fadingIn = fading;
        this.logoRenderer = Objects.requireNonNullElseGet(logoRenderer, () -> new LogoRenderer(false));
    }

    private static Map<String, Component> createTitleTexts() {
        Map<String, Component> texts = new HashMap<>();
        texts.put(stringTable[0], buildVersionComponent());
        return texts;
    }

    private static Component buildVersionComponent() {
        String versionString = "" + SharedConstants.getCurrentVersion().name();

        
        if (Minecraft.getInstance().isDemo()) {
            versionString = versionString + "";
        }

        if (Minecraft.checkModStatus().shouldReportAsModified()) {
            versionString = versionString + I18n.get(stringTable[1]);
        }

        return Component.literal(versionString);
    }

    private void addMenuButtons() {
        if (this.splash == null) {
            this.splash = Minecraft.getInstance().gui.splashManager().getSplash();
        }
        // Creates the mod options on first use, setting gameDirectory before it is handed to
        // ModOptions.
        if (ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);
        }

        singleplayerButton = (ButtonBuilder) addButton(stringTable[2], button -> {
            Minecraft.getInstance().gui.setScreen(new TabbedScreen(this));
        });
        optionsButton = (ButtonBuilder) addButton(stringTable[3], button -> {
            Minecraft.getInstance().gui.setScreen(new OptionsScreen(this, Minecraft.getInstance().options));
        });
        menuButton = (ButtonBuilder) addButton(stringTable[4], button -> {
            Minecraft.getInstance().gui.setScreen(new SettingsScreen(this));
        });
        quitButton = (ButtonBuilder) addButton(stringTable[5], button -> {
            Minecraft.getInstance().stop();
        });
        addButton(stringTable[6], button -> {
            Minecraft.getInstance().gui.setScreen(new LanguageSelectScreen(this, Minecraft.getInstance().options, Minecraft.getInstance().getLanguageManager()));
        });
        addButton(stringTable[7], button -> {
            OnlineOptionsScreen.confirmFriendsListEnabled(this.minecraft, () -> this.minecraft.gui.setScreen(new FriendsOverlayScreen(this)), this);
        });
        addButton(stringTable[8], button -> {
            Minecraft.getInstance().gui.setScreen(new AccessibilityOptionsScreen(this, Minecraft.getInstance().options));
        });

        // The Realms sub-screen is created at most once and only while its option is on; it is
        // resized to the screen each time buttons are rebuilt.
        if (Minecraft.getInstance().options.realmsNotifications().get() && this.realmsNotificationsScreen == null) {
            this.realmsNotificationsScreen = new RealmsNotificationsScreen();
        }
        if (this.isRealmsNotificationsShown()) {
            this.realmsNotificationsScreen.init(this.width, this.height);
        }
        if (!wasInitialized) {
            ModUpdateChecker.scheduleNewsFlagReset();
            wasInitialized = true;
        }

		// With the mod settings enabled and an ExpressionLayout in use, the four kept buttons each
		// get an offset of 20.
		if (ExotelMod.getInstance().config.getSettings().isEnabled()) {
			Layout layout = getLayout();
            if (layout instanceof ExpressionLayout layout1) {
                layout1.setOffset(singleplayerButton, 20);
                layout1.setOffset(optionsButton, 20);
                layout1.setOffset(menuButton, 20);
                layout1.setOffset(quitButton, 20);
			}
		}
    }

    /**
     * Sets the press action only on ButtonBuilder or CustomButton elements; other widget types
     * come back unchanged, and a missing key yields null.
     */
    private AbstractWidget addButton(String key, Consumer<AbstractWidget> action) {
        AbstractWidget btn = getElement(key, AbstractWidget.class);
        if (btn == null) return null;
        if (btn instanceof ButtonBuilder) {
            ((ButtonBuilder) btn).pressAction = action::accept;
        }
        else if (btn instanceof CustomButton) {
            ((CustomButton) btn).pressAction = action::accept;
        }
        return btn;
    }

    /**
     * Both checks are needed: the option can be on before the sub-screen exists, or off while it
     * still exists.
     */
    private boolean isRealmsNotificationsShown() {
        return Minecraft.getInstance().options.realmsNotifications().get() && this.realmsNotificationsScreen != null;
    }

    @Override
    public void tick() {
        super.tick();

        if (this.isRealmsNotificationsShown()) {
            this.realmsNotificationsScreen.tick();
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        float f;
        // The fade clock starts on the first rendered frame, so time before the screen appears
        // does not shorten the fade.
        if (this.fadeStartTime == 0L && this.fadingIn) {
            this.fadeStartTime = Util.getMillis();
        }

        f = 1.0f;
        if (this.fadingIn) {
            // Example: at 1500 ms, g is 0.75, f is 0.5 and fadeProgress clamps to 1; at 500 ms, g
            // is 0.25, f is 0 and fadeProgress is 0.5.
            float g = (float) (Util.getMillis() - this.fadeStartTime) / MainMenuScreen.FADE_IN_TIME;
            if (g > 1.0f) {
                this.fadingIn = false;
                this.fadeProgress = 1.0f;
            } else {
                float h = Mth.clamp(g, 0.0f, 1.0f);
                f = Mth.clampedMap(h, 0.5f, 1.0f, 0.0f, 1.0f);
                this.fadeProgress = Mth.clampedMap(h, 0.0f, 0.5f, 0.0f, 1.0f);
            }
            // On the frame that ends the fade, f is 1.0, so fadeWidgets gets full opacity once
            // before fading stops.
            this.fadeWidgets(f);
        }

        this.extractPanorama(graphics, a);
        // Everything but the panorama needs ceil(f*255) of at least 4, which the mask tests: f of
        // 0.01 gives 3 and skips, 0.02 gives 6 and draws.
        int alpha = Mth.ceil(f * 255.0f) << 24;
        if ((alpha & (0xFC << 24)) != 0) {
            super.extractRenderState(graphics, mouseX, mouseY, a);

            this.logoRenderer.extractRenderState(graphics, this.width, f);
            if (this.splash != null && !this.minecraft.options.hideSplashTexts().get()) {
                this.splash.extractRenderState(graphics, this.width, this.font, f);
            }

            // The badge and tooltip appear only while an update is reported; the tooltip is set
            // again on every such frame.
            if (this.menuButton != null && this.menuButton.visible && ModUpdateChecker.UpdateChecker.hasUpdates()) {
                drawEditionBadge(graphics, this.menuButton);
                this.menuButton.setTooltip(Tooltip.create(Component.translatable(stringTable[9])));
            }

            if (this.isRealmsNotificationsShown() && f >= 1.0f) {
                this.realmsNotificationsScreen.extractRenderState(graphics, mouseX, mouseY, a);
            }
        }

        // This runs even on frames that skip drawing, and clearing the static flag afterwards
        // limits the news check to once until something sets it again.
        if (ModUpdateChecker.newsEnabled) {
            ModUpdateChecker.showNewsIfNeeded();
            ModUpdateChecker.newsEnabled = false;
        }
    }

    public static void drawEditionBadge(GuiGraphicsExtractor graphics, AbstractWidget widget) {
        // The badge is an 8x8 sprite, 4 pixels in from the right edge and centred vertically: a
        // widget at 100, 50 that is 200 wide and 20 high gets it at 288, 56.
        graphics.blitSprite(
                RenderPipelines.GUI_TEXTURED, editionSprite,
                widget.getX() + widget.getWidth() - 8 - 4,
                widget.getY() + widget.getHeight() / 2 - 4,
                8, 8
        );
    }

    /**
     * Left empty; the panorama is drawn from extractRenderState instead.
     */
    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
    }

    @Override
    public boolean mouseClicked(@NotNull MouseButtonEvent event, boolean doubleClick) {
        // The Realms sub-screen only gets clicks that the layout widgets did not handle.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        } else {
            return this.isRealmsNotificationsShown() && this.realmsNotificationsScreen.mouseClicked(event, doubleClick);
        }
    }

    @Override
    public void removed() {
        if (this.realmsNotificationsScreen != null) {
            this.realmsNotificationsScreen.removed();
        }
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    /**
     * The unit is milliseconds, since it divides a difference of Util.getMillis values.
     */
    private static final float FADE_IN_TIME = 2000.0f;
    private static String[] stringTable;

    // Decodes an obfuscated string literal in place.
    private static String decodeString(char[] ca, long xorKey, int addKey) {
        int currentValue = addKey;
        for (int i = 0; i < ca.length; i++) {
            ca[i] ^= currentValue ^ (int) xorKey ^ ~i;
            currentValue = Integer.rotateLeft(currentValue, 3) ^ i * 1850440538;
            xorKey ^= (long) i;
        }
        return new String(ca);
    }

    private static void fillStringTable() {
        stringTable[0] = decodeString("".toCharArray(), 0x1b5377e8a276a9ddL ^ 0xf7adf445fa3d0490L, 787239933);
        stringTable[1] = decodeString("".toCharArray(), 0x6643663da327bbabL ^ 0xf5070d05980179faL, -1808491103);
        stringTable[2] = decodeString("".toCharArray(), 0xd93d6d0f83ff5004L ^ 0x1b10c2227135c652L, -86007812);
        stringTable[3] = decodeString("".toCharArray(), 0xdec545ca2b97d9cfL ^ 0xa16e9e3bb32d7ffL, -1355063878);
        stringTable[4] = decodeString("".toCharArray(), 0x56d46cb74659aba0L ^ 0x51ebf95e11f86d93L, 1956591641);
        stringTable[5] = decodeString("".toCharArray(), 0xdb8a5fcdc79a87d5L ^ 0x125ee7a1dcaf97d8L, 813940274);
        stringTable[6] = decodeString("".toCharArray(), 0x41f61638b7431314L ^ 0x94aa6ff5240788baL, 805136644);
        stringTable[7] = decodeString("".toCharArray(), 0x60f8a78deb27f1b7L ^ 0x7a29dfdb092e0585L, -1238093620);
        stringTable[8] = decodeString("".toCharArray(), 0x8ad31c4f84c49a60L ^ 0x4c5483dc69d03d82L, -341234427);
        stringTable[9] = decodeString("".toCharArray(), 0x18a6c4d40eff21dL ^ 0xfa71ac31abb718d4L, 1841557470);
        stringTable[10] = decodeString("".toCharArray(), 0x6efc01494cc8c702L ^ 0x4caa6aa7354d1268L, -1988872351);
    }

    private static void initStringTable() {
        // Indexes 0 to 9 serve as element and translation keys, and index 10 as the badge sprite
        // path.
        stringTable = new String[11];
        MainMenuScreen.fillStringTable();
    }

    static {
        // The table must be filled before editionSprite reads index 10, and before any constructor
        // reads it through createTitleTexts.
        MainMenuScreen.initStringTable();
        editionSprite = Identifier.withDefaultNamespace(stringTable[10]);
    }
}
