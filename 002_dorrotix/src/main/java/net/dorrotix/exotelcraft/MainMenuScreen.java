/*
 * Builds the title screen from a layout picked by screenId and gives its buttons their actions in
 * initWidgets, which the parent class reaches through the callback passed to its constructor. Each
 * frame, render fades the widgets in over two seconds and draws the panorama, the layout, the logo
 * and the splash. It then draws the mod-update marker and Realms notifications, and opens a
 * pending update screen. Static initialization fills a string table first, then derives screenId
 * and the icon id from it. The version label is built through lazily linked concatenation call
 * sites whose results, or failures, are cached in Linkage slots. Tick, click and removal are
 * forwarded to the Realms notifications only while the option is on and an instance exists.
 */
package net.dorrotix.exotelcraft;

import com.mojang.realmsclient.gui.screens.RealmsNotificationsScreen;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.SplashRenderer;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.CreditsAndAttributionScreen;
import net.minecraft.client.gui.screens.options.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.options.LanguageSelectScreen;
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

/**
 * Main menu screen built on {@link LayoutScreen}. Keeps the panorama, logo, splash text,
 * version label and Realms notifications of a title screen.
 */
public class MainMenuScreen extends LayoutScreen {
    /**
     * Assigned in the static block, after the string table is filled, because its namespace and
     * path come from entries 1 and 0.
     */
    private static final Identifier screenId;

    /**
     * Either the renderer handed to the constructor or a fresh LogoRenderer(false); never null
     * after construction.
     */
    private final LogoRenderer logoRenderer;

    // Widget handles kept for tooltips and repositioning
    private CustomButton singleplayerButton;
    private CustomButton optionsButton;
    private CustomButton modsButton;
    private CustomButton quitButton;

    /**
     * Created lazily in initWidgets and kept across later calls, so the same instance is
     * re-initialized rather than replaced.
     */
    @Nullable
    private RealmsNotificationsScreen realmsNotifications;

    /**
     * Cleared by render once two seconds have passed; a screen built with false renders at full
     * opacity from the first frame.
     */
    private boolean fadingIn;
    /**
     * Zero means the fade clock has not started; the first frame rendered while fading sets it.
     */
    private long fadeStartTime;
    private float logoAlpha = 1.0f;
    /**
     * Chosen once in initWidgets and kept, so later calls do not swap the splash text.
     */
    @Nullable
    private SplashRenderer splashRenderer;
    /**
     * Guards the update scheduling so it happens only on the first initWidgets call for this
     * instance.
     */
    private boolean wasInitialized = false;

    public MainMenuScreen(boolean fadingIn) {
        this(fadingIn, null);
    }

    public MainMenuScreen() {
        this(false);
    }

    /**
     * The other two constructors delegate here, with no logo renderer and, for the no-argument
     * form, no fade.
     */
    public MainMenuScreen(boolean fadingIn, @Nullable LogoRenderer logoRenderer) {
        // The callback takes the screen as an argument and casts it, because a lambda cannot
        // capture this before super returns; buildVersionMap is static and so can run here.
        super(screenId, buildVersionMap(), screen -> ((MainMenuScreen) screen).initWidgets());
        this.fadingIn = fadingIn;
        // The supplier runs only when logoRenderer is null, so a passed renderer is reused as is.
        this.logoRenderer = Objects.requireNonNullElseGet(logoRenderer, () -> new LogoRenderer(false));
    }

    /**
     * Yields a single entry keyed by string table entry 9, mapping to the version label; it
     * becomes the second constructor argument of LayoutScreen.
     */
    private static Map<String, net.minecraft.network.chat.Component> buildVersionMap() {
        Map<String, net.minecraft.network.chat.Component> components = new HashMap<>();
        components.put(encryptedStrings[9], buildVersionComponent());
        return components;
    }

    /**
     * Starts from the game version name, then appends either the demo text or a version-type
     * suffix, and finally a translated marker when the client reports itself as modified.
     */
    private static net.minecraft.network.chat.Component buildVersionComponent() {
        String version = concatVersionName(SharedConstants.getCurrentVersion().name());
        Minecraft minecraft = Minecraft.getInstance();
        // Demo builds take the concatDemo path instead of the version-type suffix, so they show no
        // version type.
        if (minecraft.isDemo()) {
            version = concatDemo(version);
        } else {
            // A version type equal, ignoring case, to entry 7 gets the fixed suffix at entry 6;
            // any other type goes through concatVersionType with the type as the argument.
            version = version + (encryptedStrings[7].equalsIgnoreCase(minecraft.getVersionType()) ? encryptedStrings[6] : concatVersionType(minecraft.getVersionType()));
        }

        // The marker is appended after the demo or type suffix, so it always ends the label when
        // present.
        if (Minecraft.checkModStatus().shouldReportAsModified()) {
            version = version + I18n.get(encryptedStrings[8], new Object[0]);
        }

        return net.minecraft.network.chat.Component.literal(version);
    }

    // The concat helpers below lazily link their string-concatenation call sites, as invokedynamic would.
    private static String concatVersionName(String value) {
        // Slot 0 holds the linked call site; slot 1 holds its bootstrap handle.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // Links the site once by running the bootstrap with a lookup, name, the
                // (String)String type and a recipe; Linkage.site checks the result before it is
                // cached.
                linked = Linkage.keep(0,
                        Linkage.site(versionNameBootstrap(), MethodHandles.lookup(), "", concatType(),
                        ""), null);
            } catch (LinkageError error) {
                // A link failure is cached, so later calls rethrow the same error from get()
                // instead of retrying.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's own type to be exactly (String)String, which the cast
            // and the single String argument supply; changing either makes it throw
            // WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves the static bootstrap method once and caches either the handle or the error in slot
     * 1; reflective exceptions are first turned into the matching LinkageError by Linkage.failure.
     */
    private static MethodHandle versionNameBootstrap() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(MainMenuScreen.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * The standard bootstrap shape for indy-style linking: lookup, name, call type and one extra
     * String argument, returning a CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The call type shared by all three concatenation sites: one String in, one String out.
     */
    private static MethodType concatType() {
        Class<?>[] parameters = {String.class};
        return MethodType.methodType(String.class, parameters);
    }

    private static String concatDemo(String value) {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(demoBootstrap(), MethodHandles.lookup(), "", concatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle demoBootstrap() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3, MethodHandles.lookup().findStatic(MainMenuScreen.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(3, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static String concatVersionType(String value) {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(versionTypeBootstrap(), MethodHandles.lookup(), "", concatType(),
                        ""), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    private static MethodHandle versionTypeBootstrap() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5, MethodHandles.lookup().findStatic(MainMenuScreen.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(5, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static CallSite concatBootstrapWithString5(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = encryptedStrings[5];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static CallSite concatBootstrapWithString4(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = encryptedStrings[4];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static CallSite concatBootstrapWithString3(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
        try {
            Object[] constants = new Object[1];
            constants[0] = encryptedStrings[3];
            return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave without a throws clause; the
     * RuntimeException return type only lets callers write throw so the compiler sees the path
     * end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Its initializer must stay above the static block, since static initializers run in textual
     * order and the block writes into this array.
     */
    private static final String[] encryptedStrings = new String[19];

    static {
        // Must run before any field that reads the table; screenId below and
        // realmsNotificationIcon further down both depend on it.
        initEncryptedStrings();
        screenId = Identifier.fromNamespaceAndPath(encryptedStrings[1], encryptedStrings[0]);
    }

    /**
     * Decodes an obfuscated string in place with a rolling XOR mask derived from the key and seed.
     *
     * @param encryptedChars The encoded character array
     * @param key The decoding key
     * @param iv The seed, rotated after every character
     * @return The decoded string
     */
    private static String decryptString(char[] encryptedChars, long key, int iv) {
        // The mask starts from the seed and is rebuilt for every character from the key, the
        // index, the array length and the current seed.
        int m = (-178881967 ^ 0x9910be32) ^ iv;
        for (int i = 0; i < encryptedChars.length; i++) {
            int b = (int) key ^ m ^ ~i;
            int t = iv - i * encryptedChars.length;
            m = i + (~((b ^ t) - 1) * iv & ~i);
            char c = encryptedChars[i];
            // The expression equals c ^ m, and the char cast keeps only the low 16 bits of the
            // mask; the array passed in is overwritten.
            encryptedChars[i] = (char) (c & ~m | m & ~c);

            // The shift stays within 0 to 255; rotateLeft uses only its low five bits, so the seed
            // rotates by i mod 32, while the whole shift value changes the key's low byte.
            int shift = i & 255;
            iv = Integer.rotateLeft(iv, shift);
            key ^= shift;
        }
        return new String(encryptedChars);
    }

    private static void initEncryptedStrings() {
        encryptedStrings[0] = decryptString("".toCharArray(), 0xdfd6cd9e02bd0165L ^ 0xdfd6cd9e02bd08acL, -129010597 ^ 0x38a63ef3);
        encryptedStrings[1] = decryptString("".toCharArray(), 0x461b079e2cd8bc49L ^ 0x461b079e2cd861aeL, -2133287163 ^ 573526613);
        encryptedStrings[2] = decryptString("".toCharArray(), 0x14ceb83226f79072L ^ 0x14ceb83226f7c84eL, 874341773 ^ 1387612433);
        encryptedStrings[3] = decryptString("".toCharArray(), 0x2071c6ff51668a6dL ^ 0x2071c6ff5167bcefL, 1038156494 ^ -1040288839);
        encryptedStrings[4] = decryptString("".toCharArray(), 0x7c12fdc9ce5eb11eL ^ 0x7c12fdc9ce5fe7e1L, -802384078 ^ 0x50e9af17);
        encryptedStrings[5] = decryptString("".toCharArray(), 0x8b5767d1dc48e78cL ^ 0x8b5767d1dc49c101L, -882369527 ^ 0xe51f1408);
        encryptedStrings[6] = decryptString("".toCharArray(), 0x9eef37b1a69ae89fL ^ 0x9eef37b1a69a2d5aL, -2107396315 ^ 40244438);
        encryptedStrings[7] = decryptString("".toCharArray(), 0x60f06528436a383fL ^ 0x60f06528436a4f08L, -1733777179 ^ 0xaa73fca4);
        encryptedStrings[8] = decryptString("".toCharArray(), 0xa5af877def61389dL ^ 0xa5af877def602efaL, 586266228 ^ 0xf91f73e7);
        encryptedStrings[9] = decryptString("".toCharArray(), 0x49316f7d9faa9851L ^ 0x49316f7d9fab940aL, 55360494 ^ 0xe7b011f7);
        encryptedStrings[10] = decryptString("".toCharArray(), 0x99e25341a41bc19L ^ 0x99e25341a408cf8L, 18831858 ^ -253919550);
        encryptedStrings[11] = decryptString("".toCharArray(), 0xdbc6f1d09ec2f6e9L ^ 0xdbc6f1d09ec29650L, 1731776512 ^ -557389071);
        encryptedStrings[12] = decryptString("".toCharArray(), 0xcc8b2383ffcbe6a6L ^ 0xcc8b2383ffcb31d7L, 1695439290 ^ 0x69e94118);
        encryptedStrings[13] = decryptString("".toCharArray(), 0xfbd01fb4e5ac83d8L ^ 0xfbd01fb4e5ac24a2L, 1582947468 ^ -1853254530);
        encryptedStrings[14] = decryptString("".toCharArray(), 0x1fd909bd158c6938L ^ 0x1fd909bd158d6b02L, -758904994 ^ -1327861706);
        encryptedStrings[15] = decryptString("".toCharArray(), 0xfd85ad060d8f7736L ^ 0xfd85ad060d8feba0L, 1093444812 ^ 0x7574c418);
        encryptedStrings[16] = decryptString("".toCharArray(), 0x7156b0f2ca1909bfL ^ 0x7156b0f2ca19c07bL, -2136878816 ^ 0xb77e89df);
        encryptedStrings[17] = decryptString("".toCharArray(), 0x4e79af89c4e8a11aL ^ 0x4e79af89c4e8bdffL, -52652699 ^ -1914274577);
        encryptedStrings[18] = decryptString("".toCharArray(), 0xe5cb0a79c1de1ff1L ^ 0xe5cb0a79c1de20dcL, 16668869 ^ 1267316305);
    }

    // Applies the fade-in alpha to every widget on the screen.
    private void fadeWidgets(float alpha) {
        // Only AbstractWidget children take the alpha; other listeners are left untouched.
        for (GuiEventListener listener : this.children()) {
            if (listener instanceof AbstractWidget widget) {
                widget.setAlpha(alpha);
            }
        }
    }

    /**
     * Escape leaves the title screen open.
     */
    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    /**
     * Disables the default background - panorama is rendered separately.
     */
    @Override
    public void renderBackground(GuiGraphics context, int mouseX, int mouseY, float a) {
    }

    @Override
    public void render(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // Starting the clock on the first rendered frame, not in the constructor, keeps time spent
        // before display out of the fade.
        if (this.fadeStartTime == 0L && this.fadingIn) {
            this.fadeStartTime = Util.getMillis();
        }

        float fadeProgress = 1.0f;
        if (this.fadingIn) {
            // Fraction of the two-second fade, for example 1500 ms elapsed gives 0.75.
            float f = (float) (Util.getMillis() - this.fadeStartTime) / 2000.0F;
            if (f > 1.0F) {
                this.fadingIn = false;
                this.logoAlpha = 1.0F;
            } else {
                // The first half raises logoAlpha from 0 to 1 while widgets stay invisible; the
                // second half raises fadeProgress, so f of 0.75 gives fadeProgress 0.5 and
                // logoAlpha 1.
                f = Mth.clamp(f, 0.0F, 1.0F);
                // Once the fade is over, fadingIn is false, fadeProgress stays 1 and fadeWidgets
                // runs once more, restoring full opacity for that frame.
                fadeProgress = Mth.clampedMap(f, 0.5F, 1.0F, 0.0F, 1.0F);
                this.logoAlpha = Mth.clampedMap(f, 0.0F, 0.5F, 0.0F, 1.0F);
            }

            this.fadeWidgets(fadeProgress);
        }

        this.renderPanorama(context, delta);
        // Alpha in the top byte of an ARGB int; fadeProgress 0.5 gives ceil(127.5) = 128, so
        // 0x80000000.
        int textAlpha = Mth.ceil(fadeProgress * 255.0F) << 24;

        // The mask 0xFC000000 keeps the top six bits, so drawing starts only once the alpha byte
        // reaches 4, that is fadeProgress above about 0.012; before that only the panorama is
        // shown.
        if ((textAlpha & -67108864) != 0) {
            super.render(context, mouseX, mouseY, delta);
            this.logoRenderer.renderLogo(context, this.width, fadeProgress);
            // The splash gets the same packed alpha as the text and is skipped when the
            // hide-splash option is on.
            if (this.splashRenderer != null && !this.minecraft.options.hideSplashTexts().get()) {
                this.splashRenderer.render(context, this.width, this.font, textAlpha);
            }

            // While updates are pending the marker is drawn and the tooltip set again on every
            // frame.
            if (modsButton != null && modsButton.visible) {
                if (ModUpdateService.ModUpdateChecker.hasPendingUpdates()) {
                    renderRealmsIcon(context, modsButton);
                    modsButton.setTooltip(Tooltip.create(Component.translatable(encryptedStrings[18])));
                }
            }

            // Notifications appear only after the fade has fully finished, never partly faded.
            if (this.isRealmsNotificationShown() && fadeProgress >= 1.0F) {
                this.realmsNotifications.render(context, mouseX, mouseY, delta);
            }
        }

        // The flag is cleared right after the call, so the update check runs once each time the
        // flag is set.
        if (ModUpdateService.delayElapsed) {
            ModUpdateService.showUpdateScreenIfNeeded();
            ModUpdateService.delayElapsed = false;
        }
    }

    @Override
    public void tick() {
        super.tick();

        if (this.isRealmsNotificationShown()) {
            this.realmsNotifications.tick();
        }
    }

    /**
     * Draws an 8x8 sprite 4 px inside the button's right edge and centred vertically; a button at
     * (100, 50) sized 200x20 gets it at (288, 56).
     */
    public static void renderRealmsIcon(GuiGraphics context, AbstractWidget button) {
        context.blitSprite(RenderPipelines.GUI_TEXTURED, realmsNotificationIcon, button.getX() + button.getWidth() - 8 - 4, button.getY() + button.getHeight() / 2 - 4, 8, 8);
    }

    /**
     * Looks up the layout's buttons by id and attaches their actions.
     */
    private void initWidgets() {
        // Keeps an already chosen splash when initWidgets runs again.
        if (this.splashRenderer == null) {
            this.splashRenderer = Minecraft.getInstance().getSplashManager().getSplash();
        }

        // Creates the mod config on first use, recording the game directory before constructing
        // ModOptions, which receives it.
        if(ExotelMod.getInstance().config == null) {
            ExotelMod.getInstance().gameDirectory = Minecraft.getInstance().gameDirectory;
            ExotelMod.getInstance().config = new ModOptions(ExotelMod.getInstance(), ExotelMod.getInstance().gameDirectory);
        }

        // The casts require each of these four ids to resolve to a CustomButton or to nothing; an
        // element of any other widget type would make the cast throw.
        this.singleplayerButton = (CustomButton) this.createButton(encryptedStrings[11], button -> {
            Minecraft.getInstance().setScreen(new TabbedScreen(this));
        });

        this.optionsButton = (CustomButton) this.createButton(encryptedStrings[17], button -> {
            Minecraft.getInstance().setScreen(new OptionsScreen(this, Minecraft.getInstance().options));
        });

        this.modsButton = (CustomButton) this.createButton(encryptedStrings[10], button -> {
            Minecraft.getInstance().setScreen(new TabbedNewsScreen(this));
        });

        this.quitButton = (CustomButton) this.createButton(encryptedStrings[16], button -> {
            Minecraft.getInstance().stop();
        });

        this.createButton(encryptedStrings[15], button -> {
            Minecraft.getInstance().setScreen(new ExoteltMenuScreen(this, ExotelMod.getInstance().config));
        });

        this.createButton(encryptedStrings[12], button -> {
            Minecraft.getInstance().setScreen(new LanguageSelectScreen(this, Minecraft.getInstance().options, Minecraft.getInstance().getLanguageManager()));
        });

        this.createButton(encryptedStrings[13], button -> {
            Minecraft.getInstance().setScreen(new AccessibilityOptionsScreen(this, Minecraft.getInstance().options));
        });

        this.createButton(encryptedStrings[14], button -> {
            this.minecraft.setScreen(new CreditsAndAttributionScreen(this));
        });

        // Only creates the instance; with the option off an existing instance is kept but not
        // used.
        if (Minecraft.getInstance().options.realmsNotifications().get() && this.realmsNotifications == null) {
            this.realmsNotifications = new RealmsNotificationsScreen();
        }

        // Sizes the notifications to the current screen dimensions on every call.
        if (this.isRealmsNotificationShown()) {
            this.realmsNotifications.init(this.width, this.height);
        }

        // Later initWidgets calls on the same instance do not schedule the update check again.
        if (!wasInitialized) {
            ModUpdateService.scheduleDelayElapsed();
            wasInitialized = true;
        }

        var config = ExotelMod.getInstance().config;

        // With this config flag on and an ExpressionLayout as root, the four main buttons are
        // offset by 20.
        if(config.getInvertMouse().get()) {
            if (getRootLayout() instanceof ExpressionLayout exprPanel) {
                exprPanel.setOffset(this.singleplayerButton, 20);
                exprPanel.setOffset(this.optionsButton, 20);
                exprPanel.setOffset(this.modsButton, 20);
                exprPanel.setOffset(this.quitButton, 20);
            }
        }
    }

    /**
     * Finds the layout element by id and stores the action on whichever press field its type has;
     * other widget types are returned without an action.
     */
    private AbstractWidget createButton(String id, Consumer<AbstractWidget> onPress) {
        AbstractWidget abstractButton = this.getElement(id, AbstractWidget.class);
        // A missing id yields null, so the callers' handle fields may stay null.
        if (abstractButton == null) {
            return null;
        } else {
            // Both branches adapt the Consumer through a method reference, as the two button types
            // expect their own callback types.
            if (abstractButton instanceof CustomButton rxButton) {
                rxButton.pressAction = onPress::accept;
            } else if (abstractButton instanceof ConfigurableButton button) {
                button.onPress = onPress::accept;
            }
            return abstractButton;
        }
    }

    /**
     * Cleans up any resources when the screen is closed.
     */
    @Override
    public void removed() {
        // Forwards removal but keeps the field, so a later initWidgets reuses the same instance.
        if (this.realmsNotifications != null) {
            this.realmsNotifications.removed();
        }
    }

    @Override
    public boolean mouseClicked(@NotNull MouseButtonEvent event, boolean doubleClick) {
        // Layout widgets get the click first; the notifications see it only when nothing else
        // consumed it.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        } else {
            return isRealmsNotificationShown() ? this.realmsNotifications.mouseClicked(event, doubleClick) : false;
        }
    }

    /**
     * Checks if Realms notifications should be shown.
     */
    private boolean isRealmsNotificationShown() {
        // Reads the option on every call, so switching it off hides notifications at once without
        // discarding the instance.
        return Minecraft.getInstance().options.realmsNotifications().get() && this.realmsNotifications != null;
    }

    /**
     * Declared after the static block, so the table entry it reads is already filled when it
     * initializes.
     */
    private final static Identifier realmsNotificationIcon = Identifier.withDefaultNamespace(encryptedStrings[2]);

    /**
     * Caches one linking result per slot, either a value or the LinkageError it caused, so each
     * call site or handle is resolved at most once.
     */
    private static final class Linkage {
        /**
         * Six slots in pairs: 0 and 1 for the version name, 2 and 3 for demo, 4 and 5 for version
         * type; the even slots hold call sites, the odd slots bootstrap handles.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet keeps the first stored entry when threads race, and the re-read returns
         * that winning entry, so all callers share one result.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is rethrown on each call rather than linking being retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Expects arguments as lookup, name, call type and extra bootstrap arguments; the result
         * must be a CallSite whose target type equals the requested type at index 2.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // Catches a bootstrap that returns a site of the wrong shape before invokeExact
                // would fail on it.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires a bootstrap whose first parameter is a Lookup and which takes at least two
         * parameters; the identity handle on the class at index 2 then checks or converts the
         * produced value to that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // Errors pass unchanged; any other throwable is wrapped in BootstrapMethodError,
                // the same rule as in site.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps reflective exceptions to their linkage counterparts, for example
         * NoSuchMethodException to NoSuchMethodError and IllegalAccessException to
         * IllegalAccessError; types not listed become IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            // A cause that is already a LinkageError is returned as is, without wrapping.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The cause is the exception's own cause when it has one, otherwise the exception
            // itself, so the original problem stays in the stack trace.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows any Throwable from invokeExact unchanged, checked ones included; the return
         * type exists only so callers can write throw.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
