package net.dorrotix.better_minecraft.client.gui.screens;

import com.google.common.util.concurrent.Runnables;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;
import com.mojang.realmsclient.RealmsMainScreen;
import com.mojang.realmsclient.client.RealmsClient;
import com.mojang.realmsclient.exception.RealmsServiceException;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;

import net.dorrotix.better_minecraft.client.gui.ConfigScreen;
import net.dorrotix.better_minecraft.client.gui.components.BedrockButtonWhite;
import net.minecraft.ChatFormatting;
import net.minecraft.SharedConstants;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.MultiLineLabel;
import net.minecraft.client.gui.components.PlainTextButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.screens.AccessibilityOptionsScreen;
import net.minecraft.client.gui.screens.LanguageSelectScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.WinScreen;
import net.minecraft.client.gui.screens.multiplayer.Realms32bitWarningScreen;
import net.minecraft.client.renderer.CubeMap;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.PanoramaRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.ModListScreen;
import net.minecraftforge.internal.BrandingControl;

import org.slf4j.Logger;

@OnlyIn(Dist.CLIENT)
public class BedrockTitleScreen extends Screen {
    private float xMouse;
    private float yMouse;
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String DEMO_LEVEL_ID = "Demo_World";
    public static final Component COPYRIGHT_TEXT = Component.m_237113_("Copyright Mojang AB. Do not distribute!");
    public static final CubeMap CUBE_MAP = new CubeMap(new ResourceLocation("better_minecraft:textures/gui/title/background/panorama"));
    private static final ResourceLocation PANORAMA_OVERLAY = new ResourceLocation("textures/gui/title/background/panorama_overlay.png");
    private static final ResourceLocation EXOTEL_PORTAL_TEXTURE = new ResourceLocation("better_minecraft:textures/gui/portal_bedrock.png");
    private static final ResourceLocation LANG_TEXTURE = new ResourceLocation("better_minecraft:textures/gui/bedrock_ui/icons/lang.png");
    private static final ResourceLocation ASC_TEXTURE = new ResourceLocation("better_minecraft:textures/gui/bedrock_ui/icons/dostepnosc.png");
    private final boolean minceraftEasterEgg;
    @Nullable
    private String splash;
    private Button resetDemoButton;
    private static final ResourceLocation MINECRAFT_LOGO = new ResourceLocation("better_minecraft:textures/gui/bedrock_ui/title.png");
    private static final ResourceLocation MINECRAFT_EDITION = new ResourceLocation("better_minecraft:textures/gui/bedrock_ui/edition.png");
    private Screen realmsNotificationsScreen;
    private final PanoramaRenderer panorama = new PanoramaRenderer(CUBE_MAP);
    private final boolean fading;

    private long fadeInStart;
    @Nullable
    private Warning32Bit warning32Bit;

    public BedrockTitleScreen() {
        this(false);
    }

    public BedrockTitleScreen(boolean p_96732_) {
        super(Component.m_237115_("narrator.screen.title"));
        this.fading = p_96732_;
        // The easter egg is chosen once per screen instance, with a chance of 1.0E-4 (one in ten
        // thousand), and picks the spliced logo layout in m_86412_.
        this.minceraftEasterEgg = new java.util.Random().nextFloat() < 1.0E-4D;
        this.realmsClient = RealmsClient.m_87169_();
    }

    private RealmsClient realmsClient;
    private boolean realms32bitWarningShown = false;

    private void showRealms32BitWarningIfNeeded() {
        try {
            // getNow(false) returns false while the lookup is still pending, so this check never
            // blocks the render thread; the flag stops the warning screen from being opened more
            // than once.
            if (this.warning32Bit != null && !Minecraft.m_91087_().f_91066_.f_210816_ && !realms32bitWarningShown
                    && this.warning32Bit.realmsSubscriptionFuture.getNow(false).booleanValue()) {
                realms32bitWarningShown = true;
                Minecraft.m_91087_().m_91152_(new Realms32bitWarningScreen(this));
            }
        } catch (CompletionException e) {
            LOGGER.warn("Failed to retrieve realms subscriptions", e);
            realms32bitWarningShown = true;
        }
    }
    /**
     * Loads the logo, edition image, overlay and cube map textures on the given executor; the
     * combined future completes only when all four have finished.
     */
    public static CompletableFuture<Void> preloadResources(TextureManager p_220243_, Executor p_220244_) {
        return CompletableFuture.allOf(p_220243_.m_118501_(MINECRAFT_LOGO, p_220244_), p_220243_.m_118501_(MINECRAFT_EDITION, p_220244_),p_220243_.m_118501_(PANORAMA_OVERLAY, p_220244_), CUBE_MAP.m_108854_(p_220243_, p_220244_));
    }

    public boolean m_7043_() {
        return false;
    }

    public boolean m_6913_() {
        return false;
    }
    @Override
    protected void m_7856_() {
        // The splash is kept across re-inits so resizing the window does not pick a new one.
        if (this.splash == null) {
            this.splash = Minecraft.m_91087_().m_91310_().m_118867_();
        }
        int j = this.f_96547_.m_92852_(COPYRIGHT_TEXT);
        int k = this.f_96543_ - j - 2;
        int i = 24;
        // Equals height/4 + 48, so the warning label sits at height/4 + 24; height 240 gives y =
        // 84.
        int l = this.f_96544_ / 4 + 48;
        Button modbutton = null;
        // The three white buttons share x = width/2 - 65 and width 131, and step down 28 px (91,
        // 119, 147) so they keep a 20 px height with an 8 px gap.
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 65, 91 + this.topPos / 2, 131, 20, Component.m_237115_("menu.play").m_130940_(ChatFormatting.GRAY), (p_211816_) -> {
            Minecraft.m_91087_().m_91152_(new BedrockSelectWorldScreen(this));
        }));
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 65, 119 + this.topPos / 2, 131, 20, Component.m_237115_("menu.options").m_130940_(ChatFormatting.GRAY), (p_211812_) -> {
            Minecraft.m_91087_().m_91152_(new OptionsScreen(this, Minecraft.m_91087_().f_91066_));
        }));
        this.m_142416_(new BedrockButtonWhite(this.f_96543_ / 2 - 65, 147 + this.topPos / 2, 131, 20, Component.m_237115_("fml.menu.mods").m_130940_(ChatFormatting.GRAY), (p_211824_) -> {
            Minecraft.m_91087_().m_91152_(new ModListScreen(this));
        }));

        // The icon buttons sit 24 px apart on the same row as the third white button (x offsets
        // -174, -150, -126). Each one uses texture offset 0,0, a hover y-shift of 20 and a 32x64
        // texture.
        this.m_142416_(new ImageButton(this.f_96543_ / 2 - 150, 147, 20, 20, 0, 0, 20, EXOTEL_PORTAL_TEXTURE, 32, 64, (button) -> {
            Minecraft.m_91087_().m_91152_(new ConfigScreen(this));
        },Component.m_237115_("better_minecraft.configGui.title")));

        this.m_142416_(new ImageButton(this.f_96543_ / 2 - 174, 147, 20, 20, 0, 0, 20, LANG_TEXTURE, 32, 64, (button) -> {
            Minecraft.m_91087_().m_91152_(new LanguageSelectScreen(this, Minecraft.m_91087_().f_91066_, Minecraft.m_91087_().m_91102_()));
        },Component.m_237115_("narrator.button.language")));

        this.m_142416_(new ImageButton(this.f_96543_ / 2 - 126, 147, 20, 20, 0, 0, 20, ASC_TEXTURE, 32, 64, (button) -> {
            Minecraft.m_91087_().m_91152_(new AccessibilityOptionsScreen(this, Minecraft.m_91087_().f_91066_));
        },Component.m_237115_("narrator.button.accessibility")));

        this.m_142416_(new PlainTextButton(k, this.f_96544_ - 10, j, 10, COPYRIGHT_TEXT, (p_211820_) -> {
            Minecraft.m_91087_().m_91152_(new WinScreen(false, Runnables.doNothing()));
        }, this.f_96547_));
        Minecraft.m_91087_().m_91372_(false);

        if (!Minecraft.m_91087_().m_91103_()) {
            // Reusing the existing future means the Realms lookup runs once per screen instance,
            // even when m_7856_ runs again on resize.
            CompletableFuture<Boolean> realmsSubscriptionFuture = this.warning32Bit != null
                    ? this.warning32Bit.realmsSubscriptionFuture
                    : CompletableFuture.supplyAsync(this::hasRealmsSubscription, Util.m_183991_());
            this.warning32Bit = new BedrockTitleScreen.Warning32Bit(MultiLineLabel.m_94345_(this.f_96547_,
                    Component.m_237115_("title.32bit.deprecation"), 350, 2), this.f_96543_ / 2, l - 24,
                    realmsSubscriptionFuture
            );
        }

    }

    /**
     * True only if at least one server has a non-null f_87479_ that equals the current user's
     * m_92545_ and also has f_87482_ false. A RealmsServiceException from the client is treated as
     * no subscription.
     */
    private boolean hasRealmsSubscription() {
        try {
            return realmsClient.m_87235_().f_87573_.stream().anyMatch(server ->
            {
                return server.f_87479_ != null
                        && !server.f_87482_
                        && server.f_87479_.equals(Minecraft.m_91087_().m_91094_().m_92545_());
            });
        } catch (RealmsServiceException e) {
            return false;
        }
    }

    private void createNormalMenuOptions(int p_96778_, int p_96779_) {
    }



    public Font getFontRenderer()
    {
        return f_96547_;
    }

    private void realmsButtonClicked() {
        Minecraft.m_91087_().m_91152_(new RealmsMainScreen(this));
    }

    public void m_86412_(PoseStack p_96757_, int p_96758_, int p_96759_, float p_96760_) {
        // The fade clock starts on the first rendered frame rather than at construction, so time
        // spent before the screen is shown does not shorten the fade.
        if (this.fadeInStart == 0L && this.fading) {
            this.fadeInStart = Util.m_137550_();
        }
        this.xMouse = (float)p_96758_;
        this.yMouse = (float)p_96759_;
        // Seconds since the fade started. Without fading it is fixed at 1, which fully shows the
        // panorama overlay.
        float f = this.fading ? (float)(Util.m_137550_() - this.fadeInStart) / 1000.0F : 1.0F;
        this.panorama.m_110003_(p_96760_, Mth.m_14036_(f, 0.0F, 1.0F));
        int j = 274;
        int i = this.f_96543_ / 2 - 137;
        int k = 30;
        int left = this.leftPos ;
        int top = this.topPos;
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        RenderSystem.m_157456_(0, PANORAMA_OVERLAY);
        RenderSystem.m_69478_();
        RenderSystem.m_69408_(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, this.fading ? (float)Mth.m_14167_(Mth.m_14036_(f, 0.0F, 1.0F)) : 1.0F);
        m_93160_(p_96757_, 0, 0, this.f_96543_, this.f_96544_, 0.0F, 0.0F, 16, 128, 16, 128);
        // The second phase lags the overlay by one second. At 1500 ms, f = 1.5, the overlay is
        // clamped to full, and f1 = 0.5.
        float f1 = this.fading ? Mth.m_14036_(f - 1.0F, 0.0F, 1.0F) : 1.0F;
        // The foreground alpha is placed in the top byte so it can be OR-ed into text colours, as
        // with 16777215 | l for white.
        int l = Mth.m_14167_(f1 * 255.0F) << 24;
        // The mask keeps the top six bits, so the foreground (logo, branding, widgets) is drawn
        // only once its alpha byte reaches 4. Until then the screen shows just the panorama and
        // overlay.
        if ((l & -67108864) != 0) {
            RenderSystem.m_157427_(GameRenderer::m_172817_);
            RenderSystem.m_157456_(0, MINECRAFT_LOGO);
            RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, f1);

            if (this.minceraftEasterEgg) {
                // The spliced variant assembles the first 155 px from pieces copied out of the
                // same texture row in a different order; the second half is the same as the normal
                // logo.
                m_93101_(i, 30, (p_168480_, p_168481_) -> {
                    m_93228_(p_96757_, p_168480_.intValue() + 0, p_168481_, 0, 0, 99, 44);
                    m_93228_(p_96757_, p_168480_.intValue() + 99, p_168481_, 129, 0, 27, 44);
                    m_93228_(p_96757_, p_168480_.intValue() + 99 + 26, p_168481_, 126, 0, 3, 44);
                    m_93228_(p_96757_, p_168480_.intValue() + 99 + 26 + 3, p_168481_, 99, 0, 26, 44);
                    m_93228_(p_96757_, p_168480_.intValue() + 155, p_168481_, 0, 45, 155, 44);
                });
            } else {
                m_93101_(i, 30, (p_168160_, p_168161_) -> {
                    m_93228_(p_96757_, p_168160_.intValue() + 0, p_168161_, 0, 0, 155, 44);
                    m_93228_(p_96757_, p_168160_.intValue() + 155, p_168161_, 0, 45, 155, 44);
                });
            }

            RenderSystem.m_157456_(0, MINECRAFT_EDITION);
            m_93133_(p_96757_, i + 88, 67, 0.0F, 0.0F, 98, 14, 128, 16);
            // The label is drawn twice: first a backdrop using colour 1428160512, then the text in
            // white with the current fade alpha.
            if (this.warning32Bit != null) {
                this.warning32Bit.label.m_207298_(p_96757_, this.warning32Bit.x, this.warning32Bit.y, 9, 2, 1428160512);
                this.warning32Bit.label.m_6514_(p_96757_, this.warning32Bit.x, this.warning32Bit.y, 9, 16777215 | l);
            }

            String s = "Minecraft " + SharedConstants.m_183709_().getName();
            if (Minecraft.m_91087_().m_91402_()) {
                s = s + " Demo";
            } else {
                s = s + ("release".equalsIgnoreCase(Minecraft.m_91087_().m_91389_()) ? "" : "/" + Minecraft.m_91087_().m_91389_());
            }

            if (Minecraft.m_193589_().m_184597_()) {
                s = s + I18n.m_118938_("menu.modded");
            }
            // Branding lines stack upward from the bottom-left, each one font line height plus 1
            // px above the previous one.
            BrandingControl.forEachLine(true, true, (brdline, brd) -> m_93236_(p_96757_, this.f_96547_, brd, 2, this.f_96544_ - (10 + brdline * (this.f_96547_.f_92714_ + 1)), 16777215 | l));

            BrandingControl.forEachAboveCopyrightLine((brdline, brd) -> m_93236_(p_96757_, this.f_96547_, brd, this.f_96543_ - this.f_96547_.m_92895_(brd), this.f_96544_ - (10 + (brdline + 1) * (this.f_96547_.f_92714_ + 1)), 16777215 | l));

            // Each widget's alpha is set to the fade value every frame before super draws them, so
            // buttons fade in together with the logo.
            for(GuiEventListener guieventlistener : this.m_6702_()) {
                if (guieventlistener instanceof AbstractWidget) {
                    ((AbstractWidget)guieventlistener).m_93650_(f1);
                }
            }

            super.m_86412_(p_96757_, p_96758_, p_96759_, p_96760_);
        }
    }
    public boolean m_6375_(double p_96737_, double p_96738_, int p_96739_) {
        if (super.m_6375_(p_96737_, p_96738_, p_96739_)) {
            return true;
        } else {
            return true;
        }
    }

    public void m_7861_() {
        // Ticks the notifications screen only when it has been set.
        if (this.realmsNotificationsScreen != null) {
            this.realmsNotificationsScreen.m_7861_();
        }

    }

    private void confirmDemo(boolean p_96763_) {
        if (p_96763_) {
            // When the prompt is confirmed, the Demo_World save is deleted; try-with-resources
            // closes the storage access on both success and failure.
            try (LevelStorageSource.LevelStorageAccess levelstoragesource$levelstorageaccess = Minecraft.m_91087_().m_91392_().m_78260_("Demo_World")) {
                levelstoragesource$levelstorageaccess.m_78311_();
            } catch (IOException ioexception) {
                // A failed delete shows a system toast and is logged, and control still falls
                // through to reopen this screen.
                SystemToast.m_94866_(Minecraft.m_91087_(), "Demo_World");
                LOGGER.warn("Failed to delete demo world", (Throwable)ioexception);
            }
        }

        // Runs for both answers, so cancelling the prompt also returns to the title screen.
        Minecraft.m_91087_().m_91152_(this);
    }

    @OnlyIn(Dist.CLIENT)
    static record Warning32Bit(MultiLineLabel label, int x, int y, CompletableFuture<Boolean> realmsSubscriptionFuture) {
    }

    private int leftPos, topPos;
}
