/*
 * Changes the vanilla in-game HUD. It swaps the portal overlay for custom portal blocks and draws
 * an armor bar above the heart rows. It adds a quest banner for players wearing the quest helmet
 * and a grid of world-effect icons in the top-left corner. When shareware mode or high contrast is
 * on, it cancels the vanilla hotbar and effect rendering and draws a compact 256x64 panel with
 * percentage stats inside a dirt frame. The frame's thickness lives in borderSize, which is read
 * and written through the ScrollableHud scroll-amount methods. A flag set at the start of the
 * contextual-bar step of renderHotbarAndDecorations is read by three wrappers further along in
 * that same method.
 */
package net.dorrotix.exotelcraft.mixin.client.gui;

import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.platform.Window;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.DataComponents2;
import net.dorrotix.exotelcraft.ArmorBarRenderer;
import net.dorrotix.exotelcraft.EntityIconRenderer;
import net.dorrotix.exotelcraft.ModMobEffects;
import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.ExotelStats;
import net.dorrotix.exotelcraft.client.gui.ModGuiGraphics;
import net.dorrotix.exotelcraft.ScrollableHud;
import net.dorrotix.exotelcraft.ExoGraphicsRenderer;
import net.dorrotix.exotelcraft.Unlockable;
import net.dorrotix.exotelcraft.QuestPlayer;
import net.dorrotix.exotelcraft.GameClock;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.dorrotix.exotelcraft.SpeedBarRenderer;
import net.minecraft.ChatFormatting;
import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.spectator.SpectatorGui;
import net.minecraft.client.gui.contextualbar.ContextualBarRenderer;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.ARGB;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.Profiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.apache.commons.lang3.tuple.Pair;
import org.joml.Matrix3x2fStack;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Gui.class, priority = 1)
public abstract class GuiMixin implements ScrollableHud {

    /**
     * Drawn only by renderSharewareDirtFrame, which tiles it in 32x32 steps.
     */
    @Unique private static final Identifier dirtTexture = Identifier.withDefaultNamespace("textures/gui/options_background.png");

    /**
     * Shadowed vanilla Gui state: this mixin writes lastHealth, contextualInfoBar and the seed of
     * random, and only reads the rest.
     */
    @Shadow @Final private Minecraft minecraft;
    @Shadow private int lastHealth;
    @Shadow private int displayHealth;
    @Shadow @Final private SpectatorGui spectatorGui;
    @Shadow private int toolHighlightTimer;
    @Shadow private ItemStack lastToolHighlight;
    @Shadow @Final private RandomSource random;
    @Shadow private int tickCount;
    @Shadow @Final private static Identifier EFFECT_BACKGROUND_AMBIENT_SPRITE;
    @Shadow @Final private static Identifier EFFECT_BACKGROUND_SPRITE;
    /**
     * Pairs the contextual state now shown with its renderer; render2 replaces the pair whenever
     * the next state differs from the key.
     */
    @Shadow private Pair<Gui.ContextualInfo, ContextualBarRenderer> contextualInfoBar;
    @Shadow @Final private Map<Gui.ContextualInfo, Supplier<ContextualBarRenderer>> contextualInfoBarRenderers;

    @Shadow
    protected abstract @Nullable Player getCameraPlayer();

    @Shadow
    protected abstract void renderSlot(GuiGraphics guiGraphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack itemStack, int seed);

    @Shadow
    public abstract Font getFont();

    @Shadow
    public abstract int getGuiTicks();

    @Shadow
    protected abstract Gui.ContextualInfo nextContextualInfoState();

    /**
     * Mixin discards a shadow method's body and links calls to Gui's own static method, so this
     * null return is never reached.
     */
    @Shadow
    public static Identifier getMobEffectSprite(Holder<MobEffect> effect) {
        return null;
    }

    /**
     * Cancels vanilla when the level reports isPotato or the player stands inside either custom
     * portal block. Nether portal is the fallback sprite when only isPotato holds. Alpha below 1
     * is raised to the fourth power and mapped into 0.2..1, so 0.5 becomes 0.0625 and then 0.25.
     * The chosen block's particle sprite is stretched over the whole screen.
     */
    @Inject(method = "renderPortalOverlay", at = @At("HEAD"), cancellable = true)
    private void renderPortalOverlay(GuiGraphics guiGraphics, float alpha, CallbackInfo callbackInfo) {
        ModBlockGetter modBlockGetter = (ModBlockGetter) this.minecraft.level;
        if (modBlockGetter.isPotato() || this.minecraft.player.level().getBlockState(this.minecraft.player.blockPosition()).is(ModBlocks.SECONDARY_PORTAL) || this.minecraft.player.level().getBlockState(this.minecraft.player.blockPosition()).is(ModBlocks.PRIMARY_PORTAL)) {
            Block block = Blocks.NETHER_PORTAL;
            if (this.minecraft.player.level().getBlockState(this.minecraft.player.blockPosition()).is(ModBlocks.PRIMARY_PORTAL)) {
                block = ModBlocks.PRIMARY_PORTAL;
            } else if (this.minecraft.player.level().getBlockState(this.minecraft.player.blockPosition()).is(ModBlocks.SECONDARY_PORTAL)) {
                block = ModBlocks.SECONDARY_PORTAL;
            }
            if (alpha < 1.0F) {
                alpha *= alpha;
                alpha *= alpha;
                alpha = alpha * 0.8F + 0.2F;
            }
            int color = ARGB.white(alpha);
            TextureAtlasSprite sprite = this.minecraft.getBlockRenderer().getBlockModelShaper().getParticleIcon(block.defaultBlockState());
            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, 0, 0, guiGraphics.guiWidth(), guiGraphics.guiHeight(), color);
            callbackInfo.cancel();
        }
    }

    @Unique private static final Identifier iconsTexture = Identifier.withDefaultNamespace("textures/gui/icons.png");

    /**
     * Runs where vanilla switches its profiler section to "health" and repeats vanilla's heart-row
     * layout to find the armor bar's y. Rows are ceil((maxHealth + absorption) / 20), so 20 max
     * health with no absorption gives 1 row and topY = guiHeight - 49. At 40 max health, 2 rows of
     * 10 pixels give guiHeight - 59. Rows shrink in height as they grow in number, but never below
     * 3 pixels. The left edge is taken from the window's scaled width, not from guiGraphics.
     */
    @Inject(method = "renderPlayerHealth", at = @At(value = "INVOKE_STRING", target = "Lnet/minecraft/util/profiling/ProfilerFiller;popPush(Ljava/lang/String;)V", args = "ldc=health"))
    public void renderRubyArmorBar(GuiGraphics guiGraphics, CallbackInfo ci) {
        Player player = this.getCameraPlayer();
        if (player != null) {
            int health = Mth.ceil(player.getHealth());
            this.lastHealth = health;
            int shownHealth = this.displayHealth;
            int baseY = guiGraphics.guiHeight() - 39;
            float maxHealth = Math.max((float)player.getAttributeValue(Attributes.MAX_HEALTH), (float)Math.max(shownHealth, health));
            int absorption = Mth.ceil(player.getAbsorptionAmount());
            int rows = Mth.ceil((maxHealth + (float)absorption) / 2.0F / 10.0F);
            int rowHeight = Math.max(10 - (rows - 2), 3);
            int topY = baseY - (rows - 1) * rowHeight - 10;
            int playerArmorValue = player.getArmorValue();
            int left = Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2 - 91;
            ArmorBarRenderer.drawSprites(guiGraphics, playerArmorValue, left, topY);
        }
    }

    /**
     * renderContent runs on every call with the partial tick fixed at 1, and before the cancel
     * check, so the quest banner shows in both modes.
     */
    @Inject(method = "renderHotbarAndDecorations", at = @At("HEAD"), cancellable = true)
    public void renderSharewareHotbarAndDecorations(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo callbackInfo) {

        this.renderContent(guiGraphics, 1f);
        if(ExotelMod.getInstance().sharewareMode || ExotelMod.getInstance().config.getHighContrast().get()) {
            this.render2(guiGraphics, deltaTracker);
            callbackInfo.cancel();
        }
    }

    /**
     * Follows vanilla's hotbar-and-decorations order: the hotbar, then stats if the game mode can
     * hurt the player, then the contextual bar, then the item name or spectator action. These
     * contextual-bar calls are outside renderHotbarAndDecorations, so the shazboot wrappers never
     * suppress them.
     */
    @Override
    public void render2(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        if (this.minecraft.gameMode.getPlayerMode() == GameType.SPECTATOR) {
            this.spectatorGui.renderHotbar(guiGraphics);
        } else {
            this.renderSharewareHotbar(guiGraphics, deltaTracker);
        }

        if (this.minecraft.gameMode.canHurtPlayer()) {
            this.renderSharewarePlayerStats(guiGraphics);
        }

        // A fresh renderer comes from the supplier map on each state change; a state with no entry
        // in the map would fail at get().
        if (this.nextContextualInfoState() != this.contextualInfoBar.getKey()) {
            this.contextualInfoBar = Pair.of(this.nextContextualInfoState(), this.contextualInfoBarRenderers.get(this.nextContextualInfoState()).get());
        }

        this.contextualInfoBar.getValue().renderBackground(guiGraphics, deltaTracker);
        this.contextualInfoBar.getValue().render(guiGraphics, deltaTracker);
        if (this.minecraft.gameMode.getPlayerMode() != GameType.SPECTATOR) {
            this.renderSharewareSelectedItemName(guiGraphics);
        } else if (this.minecraft.player.isSpectator()) {
            this.spectatorGui.renderAction(guiGraphics);
        }
    }

    /**
     * World-effect icons are drawn on every call; only the shareware or high-contrast path cancels
     * vanilla, and it cancels even when the player has no effects.
     */
    @Inject(method = "renderEffects", at = @At("HEAD"), cancellable = true)
    private void renderSharewareEffects(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo callbackInfo) {
        this.renderActiveWorldEffects(guiGraphics, deltaTracker);
        if(ExotelMod.getInstance().sharewareMode || ExotelMod.getInstance().config.getHighContrast().get()) {
            Collection<MobEffectInstance> activeEffects = this.minecraft.player.getActiveEffects();
            if (!activeEffects.isEmpty() && (this.minecraft.screen == null || !this.minecraft.screen.showsActiveEffects())) {
                int beneficialCount = 0;
                int harmfulCount = 0;

                // Sorted in reverse natural order; beneficial effects fill a row at y 16, and
                // harmful ones a row 26 pixels lower. Each row counts its own members leftward
                // from the right edge in 25-pixel steps, so the second beneficial icon sits at
                // guiWidth - 50.
                for (MobEffectInstance effect : Ordering.natural().reverse().sortedCopy(activeEffects)) {
                    Holder<MobEffect> holder = effect.getEffect();
                    if (effect.showIcon()) {
                        int x = guiGraphics.guiWidth();
                        int y = 1;

                        y += 15;
                        if (holder.value().isBeneficial()) {
                            beneficialCount++;
                            x -= 25 * beneficialCount;
                        } else {
                            harmfulCount++;
                            x -= 25 * harmfulCount;
                            y += 26;
                        }

                        float alpha = 1.0F;
                        if (effect.isAmbient()) {
                            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, EFFECT_BACKGROUND_AMBIENT_SPRITE, x, y, 24, 24);
                        } else {
                            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, EFFECT_BACKGROUND_SPRITE, x, y, 24, 24);
                            // In the last 200 ticks the icon blinks. At duration 100, blinkLevel
                            // is 5, the base term clamps to 0.5, and cos(20 pi) = 1 times 0.125
                            // adds 0.125, giving alpha 0.625. The background stays fully opaque.
                            if (effect.endsWithin(200)) {
                                int duration = effect.getDuration();
                                int blinkLevel = 10 - duration / 20;
                                alpha = Mth.clamp(duration / 10.0F / 5.0F * 0.5F, 0.0F, 0.5F) + Mth.cos(duration * (float) Math.PI / 5.0F) * Mth.clamp(blinkLevel / 10.0F * 0.25F, 0.0F, 0.25F);
                            }
                        }

                        guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, getMobEffectSprite(holder), x + 3, y + 3, 18, 18, ARGB.white(alpha));
                    }
                }
            }
            callbackInfo.cancel();
        }
    }

    @Unique private static final Identifier widgetsTexture = Identifier.withDefaultNamespace("textures/gui/widgets.png");
    /**
     * One sheet holds the panel's back layer at v 64, its front layer at v 0 and the food strip at
     * v 128.
     */
    @Unique private static final Identifier hotbarTexture = Identifier.withDefaultNamespace("textures/gui/hotbar.png");

    /**
     * The 256x64 panel sits centered on the bottom edge. The player model is drawn between the
     * back and front layers so the front layer covers it. The model's yaw steps through -20, 0,
     * 20, 0 every 2000 GameClock ticks, and the model is skipped while the entity render
     * dispatcher has no camera.
     */
    @Unique
    public void renderSharewareHotbar(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        ExoGraphicsRenderer guiGraphicsMore = (ExoGraphicsRenderer) guiGraphics;
        Player player = this.getCameraPlayer();
        if (player != null) {
            int centerX = guiGraphics.guiWidth() / 2;
            int left = centerX - 128;
            int top = guiGraphics.guiHeight() - 64;
            guiGraphicsMore.blitTexture(hotbarTexture, left, top, 0, 64, 256, 64);
            int frame = (int)(GameClock.getTicks() / 2000L % 4);
            float[] yaws = {-20.0F, 0.0F, 20.0F, 0.0F};
            if(this.minecraft.getEntityRenderDispatcher().camera != null) {
                EntityIconRenderer.renderEntityIcon(guiGraphics, left + 128, top + 135, 64, yaws[frame], 0.0F, player);
            }
            guiGraphicsMore.blitTexture(hotbarTexture, left, top, 0, 0, 256, 64);
            // Hotbar slot i sits in a 3x3 grid at column i % 3 and row i / 3, 20 pixels apart from
            // x offset 194; slot 5 is column 2, row 1.
            int selectedCol = player.getInventory().getSelectedSlot() % 3;
            int selectedRow = player.getInventory().getSelectedSlot() / 3;
            guiGraphicsMore.blitTexture(widgetsTexture, left + 194 + selectedCol * 20 - 1, top + 2 + selectedRow * 20 - 1, 0, 22, 24, 22);
            int slotNumber = 1;
            for (int index = 0; index < 9; index++) {
                int slotX = left + 194 + ((index) % 3) * 20 + 2;
                int slotY = top + 2 + ((index) / 3) * 20 + 2;
                // Only inventory indices 0 to 8 are drawn, each with a seed of 1 to 9.
                this.renderSlot(guiGraphics, slotX, slotY, deltaTracker, player, player.getInventory().getItem(index), slotNumber++);
            }
            if (this.minecraft.options.attackIndicator().get() == AttackIndicatorStatus.HOTBAR) {
                float attackStrength = this.minecraft.player.getAttackStrengthScale(0.0F);
                if (attackStrength < 1.0F) {
                    int slotY = top + 2 + selectedRow * 20;
                    int slotX = left + 194 + selectedCol * 22;
                    // The cooldown fill grows upward from the bottom: strength 0.5 gives 9 pixels,
                    // drawn at slotY + 9 from v 103.
                    int filledHeight = (int)(attackStrength * 19.0F);
                    guiGraphicsMore.blitTexture(iconsTexture, slotX, slotY, 0, 94, 18, 18);
                    guiGraphicsMore.blitTexture(iconsTexture, slotX, slotY + 18 - filledHeight, 18, 112 - filledHeight, 18, filledHeight);
                }
            }
        }
    }

    /**
     * Mirrors vanilla's fading tool name, placed 84 pixels above the bottom so it clears the
     * 64-pixel panel.
     */
    @Unique
    public void renderSharewareSelectedItemName(GuiGraphics guiGraphics) {
        ProfilerFiller profilerFiller = Profiler.get();
        profilerFiller.push("selectedItemName");
        if (this.toolHighlightTimer > 0 && !this.lastToolHighlight.isEmpty()) {
            MutableComponent highlightName = Component.empty().append(this.lastToolHighlight.getHoverName()).withStyle(this.lastToolHighlight.getRarity().color());
            if (this.lastToolHighlight.has(DataComponents.CUSTOM_NAME)) {
                highlightName.withStyle(ChatFormatting.ITALIC);
            }

            int textWidth = this.getFont().width(highlightName);
            int x = (guiGraphics.guiWidth() - textWidth) / 2;
            int y = guiGraphics.guiHeight() - 84;
            // Each timer tick is worth 25.6 alpha: 10 ticks gives 256, which is capped to 255, and
            // 5 ticks gives 128. A timer of 0 has already been excluded above.
            int alpha = (int)(this.toolHighlightTimer * 256.0F / 10.0F);
            if (alpha > 255) {
                alpha = 255;
            }

            if (alpha > 0) {
                guiGraphics.drawStringWithBackdrop(this.getFont(), highlightName, x, y, textWidth, ARGB.color(alpha, -1));
            }
        }

        profilerFiller.pop();
    }

    /**
     * Replaces hearts, armor and hunger icons with text and a strip inside the panel. Bubbles are
     * still drawn as icons right-aligned to centerX + 91.
     */
    @Unique
    private void renderSharewarePlayerStats(GuiGraphics guiGraphics) {
        ProfilerFiller profilerFiller = Profiler.get();
        ExoGraphicsRenderer guiGraphicsMore = (ExoGraphicsRenderer) guiGraphics;
        Font font = this.minecraft.font;
        Player player = this.getCameraPlayer();
        if (player != null) {
            int health = Mth.ceil(player.getHealth());
            this.random.setSeed(this.tickCount * 312871L);
            FoodData foodData = player.getFoodData();
            int food = foodData.getFoodLevel();
            int centerX = guiGraphics.guiWidth() / 2;
            int leftX = centerX - 91;
            int rightX = centerX + 91;
            int baseY = guiGraphics.guiHeight() - 74;
            int absorption = Mth.ceil(player.getAbsorptionAmount());
            profilerFiller.push("armor");
            int armor = player.getArmorValue();
            // Armor is a share of 20 points padded to two digits: 10 points shows "50%" and 1
            // point shows "05%". The text is right-aligned in a 23-pixel column at left + 25.
            String armorText = String.format("%02d%%", armor * 100 / 20);
            int armorTextWidth = font.width(armorText);
            int left = centerX - 128;
            int top = guiGraphics.guiHeight() - 64;
            guiGraphics.drawString(font, armorText, left + 25 + (23 - armorTextWidth), top + 41, 0xFFFFFFFF);

            profilerFiller.popPush("health");
            float maxHealth = (float)player.getMaxHealth();
            // Absorption counts toward the percentage, so 15 health plus 4 absorption out of 20
            // shows "95%" and can pass 100. The text is yellow while absorption is above zero and
            // red otherwise.
            String healthText = String.format("%02.0f%%", (float)(health + absorption) / maxHealth * 100);
            int healthTextWidth = font.width(healthText);
            guiGraphics.drawString(font, healthText, left + 25 + (23 - healthTextWidth), top + 8, absorption > 0 ? 0xFFFFFF00 : 0xFFFF0000);

            int airY = baseY - 10;
            profilerFiller.popPush("food");
            // The food strip scales linearly from the 32-pixel sheet: food 10 gives 16 and a full
            // 20 gives 32.
            int foodWidth = (32 * food) / 20;
            guiGraphicsMore.blitTexture(hotbarTexture, left + 161, top + 14, 0, 128, 32, foodWidth);
            // The bubbles sit at baseY - 20, which is guiHeight - 94.
            airY -= 10;

            profilerFiller.popPush("air");
            int maxAir = player.getMaxAirSupply();
            int air = Math.min(player.getAirSupply(), maxAir);
            if (player.isEyeInFluid(FluidTags.WATER) || air < maxAir) {
                // Same bubble maths as vanilla. With 300 max air, 150 air gives 5 full and 0
                // popping bubbles, while 151 air gives 5 full plus 1 popping. Bubbles are laid out
                // right to left, 8 pixels apart.
                int bubbles = Mth.ceil((double)(air - 2) * 10.0 / (double)maxAir);
                int popped = Mth.ceil((double)air * 10.0 / (double)maxAir) - bubbles;
                for (int bubble = 0; bubble < bubbles + popped; bubble++) {
                    if (bubble < bubbles) {
                        guiGraphicsMore.blitTexture(iconsTexture, rightX - bubble * 8 - 9, airY, 16, 18, 9, 9);
                    } else {
                        guiGraphicsMore.blitTexture(iconsTexture, rightX - bubble * 8 - 9, airY, 25, 18, 9, 9);
                    }
                }
            }
            profilerFiller.pop();
        }
    }

    /**
     * The cached banner text: rebuilt when it is null or the player's quest key changes, and reset
     * to null when the helmet comes off so wearing it again rebuilds and replays it.
     */
    @Unique private ModGuiGraphics.DrawString questHighlight = null;
    @Unique private String questKey = "";

    /**
     * Does nothing unless the quest helmet is worn. The text is a translation of the quest key
     * with the player name, jump key and use key as arguments, wrapped to the screen width minus
     * 72.
     */
    @Override
    public void renderContent(GuiGraphics guiGraphics, float partialTick) {
        ItemStack headStack = this.minecraft.player.getItemBySlot(EquipmentSlot.HEAD);
        if (!headStack.is(ModItems.QUEST_HELMET)) {
            questHighlight = null;
            return;
        }
        float ticks = getGuiTicks() + partialTick;
        Matrix3x2fStack matrix3x2fStack = guiGraphics.pose();
        Font font = this.getFont();
        ItemStack questStack = new ItemStack(ModItems.QUEST_HELMET);
        questStack.set(DataComponents2.boolFlag, true);
        QuestPlayer playerMore = (QuestPlayer) this.minecraft.player;
        if (questHighlight == null || !questKey.equals(playerMore.getQuestKey())) {
            ExoGraphicsRenderer guiGraphicsMore = (ExoGraphicsRenderer) guiGraphics;
            questKey = playerMore.getQuestKey();
            MutableComponent component = Component.translatable(questKey,
                    this.minecraft.player.getDisplayName(),
                    this.minecraft.options.keyJump.getTranslatedKeyMessage(),
                    this.minecraft.options.keyUse.getTranslatedKeyMessage());
            questHighlight = guiGraphicsMore.createDrawString(ticks, 2.0, font, component.getString(), -1, guiGraphics.guiWidth() - 72);
        }

        // While the completed flag in entity data is set, a stats request is sent on every call.
        // The centered line at y 48 then formats the client's current zombie-distance stat.
        if(this.minecraft.player.getEntityData().get(playerMore.getDataPotatoQuestCompleted())) {
            this.minecraft.getConnection().send(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.REQUEST_STATS));
            String timeText = Stats.CUSTOM.get(ExotelStats.ZOMBIE_DISTANCE).format(this.minecraft.player.getStats().getValue(Stats.CUSTOM.get(ExotelStats.ZOMBIE_DISTANCE)));
            matrix3x2fStack.pushMatrix();
            guiGraphics.drawCenteredString(font, Component.translatable("stat.minecraft.potato_quest_time_format", timeText), guiGraphics.guiWidth() / 2, 48, 0xFFFFFFFF);
            matrix3x2fStack.popMatrix();
        }

        // After 200 GUI ticks past the banner's last tick, nothing more is drawn; this check needs
        // questHighlight to have been set by the block above.
        if (ticks - questHighlight.getLastTick() > 200) {
            return;
        }

        // A translucent black band covers the top 32 pixels and fades to clear by y 64.
        guiGraphics.fill(0, 0, guiGraphics.guiWidth(), 32, 0x40000000);
        guiGraphics.fillGradient(0, 32, guiGraphics.guiWidth(), 64, 0x40000000, 0);
        matrix3x2fStack.pushMatrix();
        matrix3x2fStack.translate(-4, -12);
        matrix3x2fStack.scale(4, 4);
        // The helmet icon is drawn at 4x scale and rocks up to 20 degrees about its center, 8,8 in
        // item space. The swing repeats about every 31 ticks, the period of sin(t / 5).
        matrix3x2fStack.rotateAbout(Mth.sin((tickCount + partialTick) / 5f) * 20 * Mth.DEG_TO_RAD, 8, 8);
        guiGraphics.renderItem(questStack, 0, 0);
        matrix3x2fStack.popMatrix();
        matrix3x2fStack.pushMatrix();
        // Text is drawn at 72,16; a true return plays a flute note at a random pitch between 1.25
        // and 1.75.
        if (questHighlight.draw(guiGraphics, ticks, 72, 16)) {
            this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_FLUTE, Mth.randomBetween(this.minecraft.player.getRandom(), 1.25f, 1.75f)));
        }
        matrix3x2fStack.popMatrix();
    }

    /**
     * Vanilla food icons are skipped only when the player's effective entity is not a Player and
     * the mod's hideTransformedFood flag is on.
     */
    @Inject(method = "renderFood", at = @At("HEAD"), cancellable = true)
    private void renderFoodMixin(GuiGraphics guiGraphics, Player player, int x, int y, CallbackInfo callbackInfo) {
        TransformableEntity livingEntityMore = (TransformableEntity) player;
        if(!(livingEntityMore.effectiveEntity() instanceof Player) && ExotelMod.getInstance().hideTransformedFood) {
            callbackInfo.cancel();
        }
    }

    /**
     * Runs at the head of Gui.render, so the dirt frame is drawn first and every later HUD element
     * draws over it.
     */
    @Inject(method = "render", at = @At("HEAD"))
    public void renderMixin2(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo callbackInfo) {
        if(ExotelMod.getInstance().sharewareMode || ExotelMod.getInstance().config.getHighContrast().get()) {
            this.renderSharewareDirtFrame(guiGraphics);
        }
    }

    /**
     * Four strips frame the screen: a top strip 10 pixels taller than the border, then bottom,
     * left and right strips. Border 10 gives a 20-pixel top, a bottom starting at height - 10, and
     * sides from y 20 down to height - 10. Each strip's texture offset equals its screen position,
     * so the 32x32 tiles line up across strips. A fractional borderSize is truncated.
     */
    @Unique
    private void renderSharewareDirtFrame(GuiGraphics guiGraphics) {
        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();

        int borderSize = (int) this.borderSize;
        int topBorderHeight = (int) (10.0 + borderSize);

        int innerX2 = screenWidth - borderSize;
        int innerY2 = screenHeight - borderSize;

        Identifier dirtTexture = GuiMixin.dirtTexture;
        int tileWidth = 32;
        int tileHeight = 32;
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, dirtTexture,
                0, 0, 0.0F, 0.0F, screenWidth, topBorderHeight, tileWidth, tileHeight);

        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, dirtTexture,
                0, innerY2, 0.0F, (float) innerY2, screenWidth, borderSize, tileWidth, tileHeight);

        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, dirtTexture,
                0, topBorderHeight, 0.0F, (float) topBorderHeight, borderSize, innerY2 - topBorderHeight, tileWidth, tileHeight);

        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, dirtTexture,
                innerX2, topBorderHeight, (float) innerX2, (float) topBorderHeight, borderSize, innerY2 - topBorderHeight, tileWidth, tileHeight);
    }

    /**
     * The HUD scroll amount is the dirt-frame thickness itself; setScrollAmount stores any value
     * without clamping.
     */
    @Override
    public double getScrollAmount() {
        return this.borderSize;
    }

    @Override
    public void setScrollAmount(double size) {
        this.borderSize = size;
    }

    /**
     * Draws the level's active Unlockable effects as item icons in rows of 10, starting near the
     * top-left corner. It returns early on a null or empty list.
     */
    @Unique
    private void renderActiveWorldEffects(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {

        List<Unlockable> effects = ((GridDimension) this.minecraft.level).getActiveEffects();

        if(effects == null) return;
        if(effects.isEmpty()) return;

        int mouseX;
        int mouseY;

        // Hover tooltips work only while chat is open. Otherwise the mouse sits at
        // Integer.MIN_VALUE, which can never reach x or y, since both are at least 1.
        if((Object) this.minecraft.screen instanceof ChatScreen) {
            Window window = this.minecraft.getWindow();
            mouseX = Mth.floor(this.minecraft.mouseHandler.getScaledXPos(window));
            mouseY = Mth.floor(this.minecraft.mouseHandler.getScaledYPos(window));
        } else {
            mouseX = Integer.MIN_VALUE;
            mouseY = Integer.MIN_VALUE;
        }

        List<Runnable> tasks = Lists.newArrayListWithExpectedSize(effects.size());
        int index = 0;
        // The row count includes effects with no item model, while index counts only drawn ones,
        // so the row step can be smaller than the drawn rows need.
        int rows = Mth.ceil((float) effects.size() / 10.0f);
        int columns = 10;

        for (Unlockable worldEffect : effects) {
            if(worldEffect.getItemModel() != null) {
                int x = 1;
                int y = 1;

                if (this.minecraft.isDemo()) {
                    y += 15;
                }

                int row = Mth.floor(index / 10.0f);
                x += 25 * (index % 10);

                // Past 3 rows, the rows are squeezed into 50 pixels: 5 rows step 10 pixels apart,
                // so backgrounds overlap.
                if (rows > 3) {
                    y += (int) (50.0f / rows * row);
                } else {
                    y += 25 * row;
                }

                guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, EFFECT_BACKGROUND_SPRITE, x, y, 24, 24);

                int rowY = y;
                int finalX = x;

                // Item renders are deferred until every background is drawn, so overlapping rows
                // never cover an earlier icon.
                tasks.add(() -> guiGraphics.renderFakeItem(ExotelBiomeModifiers.createTraitItem(worldEffect, false), finalX + 4, rowY + 4));

                if (mouseX >= x && mouseY >= y && mouseX < x + 24 && mouseY < y + 24) {
                    guiGraphics.setComponentTooltipForNextFrame(this.minecraft.font,
                            List.of(worldEffect.getName(),
                                    worldEffect.getDescription().copy().withStyle(ChatFormatting.GRAY)
                            ),
                            (int) this.minecraft.mouseHandler.getScaledXPos(this.minecraft.getWindow()),
                            (int) this.minecraft.mouseHandler.getScaledYPos(this.minecraft.getWindow())
                    );
                }

                index++;
            }
        }

        tasks.forEach(Runnable::run);
    }


    /**
     * Dirt-frame thickness in GUI pixels, starting at 10; ScrollableHud callers change it at
     * runtime.
     */
    @Unique public double borderSize = 10.0;

    /**
     * Created once the Gui constructor returns.
     */
    @Unique private SpeedBarRenderer contextualBar;
    /**
     * Set on each pass of renderHotbarAndDecorations that reaches the contextual-bar step, and
     * read by the three wrappers below in that same pass.
     */
    @Unique private boolean shazbootActive;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void shazboot_onInit(Minecraft minecraft, CallbackInfo ci) {
        this.contextualBar = new SpeedBarRenderer(minecraft);
    }

    @Inject(method = "renderHotbarAndDecorations",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/Gui;nextContextualInfoState()Lnet/minecraft/client/gui/Gui$ContextualInfo;"))
    private void shazboot_render(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // Active only with a player not riding a jumpable vehicle, holding the safe-fall effect
        // and pressing jump. Otherwise the flag stays false and vanilla draws its bar.
        shazbootActive = minecraft.player != null
                && minecraft.player.jumpableVehicle() == null
                && minecraft.player.hasEffect(ModMobEffects.SAFE_FALL)
                && minecraft.player.input.keyPresses.jump();
        if (shazbootActive) {
            contextualBar.renderBackground(guiGraphics, deltaTracker);
            contextualBar.render(guiGraphics, deltaTracker);
        }
    }

    // While the custom bar is shown, the vanilla contextual bar is suppressed
    @WrapOperation(method = "renderHotbarAndDecorations",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/contextualbar/ContextualBarRenderer;renderBackground(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V"))
    private void shazboot_wrapRenderBackground(ContextualBarRenderer instance, GuiGraphics guiGraphics, DeltaTracker deltaTracker,
                                               Operation<Void> original) {
        if (!shazbootActive) {
            original.call(instance, guiGraphics, deltaTracker);
        }
    }

    /**
     * The experience level number is hidden along with the bar; this call has no receiver, so the
     * wrapper gets no instance argument.
     */
    @WrapOperation(method = "renderHotbarAndDecorations",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/contextualbar/ContextualBarRenderer;renderExperienceLevel(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;I)V"))
    private void shazboot_wrapRenderExperienceLevel(GuiGraphics guiGraphics, Font font, int level, Operation<Void> original) {
        if (!shazbootActive) {
            original.call(guiGraphics, font, level);
        }
    }

    @WrapOperation(method = "renderHotbarAndDecorations",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/contextualbar/ContextualBarRenderer;render(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V"))
    private void shazboot_wrapRender(ContextualBarRenderer instance, GuiGraphics guiGraphics, DeltaTracker deltaTracker,
                                     Operation<Void> original) {
        if (!shazbootActive) {
            original.call(instance, guiGraphics, deltaTracker);
        }
    }
}
