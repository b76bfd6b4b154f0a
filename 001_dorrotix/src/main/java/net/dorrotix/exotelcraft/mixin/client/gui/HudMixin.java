/*
 * Mixin on the game's Hud that adds to and, in some modes, replaces HUD drawing. When shareware
 * mode or the high-contrast setting is on, the hotbar and effect injections cancel the vanilla
 * drawing: a 256-pixel panel with a player preview, a 3x3 slot grid and percentage readouts is
 * drawn instead, and a dirt frame is laid around the screen. In every mode it also draws a quest
 * dialogue banner, world-effect icons, an armor bar above the hearts, a speed bar that hides the
 * contextual bar, an eight-slot herdcraft hotbar, scaled or shaking overlay messages and map
 * markers projected into the world. State is shared across calls: the dialogue and quest key
 * persist between frames, shazboot_shouldRender is written by one injection and read by three
 * wrappers, and every plain setOverlayMessage call clears the overlay scale and mega flags.
 */
package net.dorrotix.exotelcraft.mixin.client.gui;

import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.platform.Window;
import com.mojang.datafixers.util.Pair;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.dorrotix.exotelcraft.Unlockable;
import net.dorrotix.exotelcraft.GameClock;
import net.dorrotix.exotelcraft.ExotelBiomeModifiers;
import net.dorrotix.exotelcraft.GridDimension;
import net.dorrotix.exotelcraft.ClientMapManager;
import net.dorrotix.exotelcraft.ModBlockGetter;
import net.dorrotix.exotelcraft.more.GameRendererMore;
import net.dorrotix.exotelcraft.ModBlocks;
import net.dorrotix.exotelcraft.ModBlocks2;
import net.dorrotix.exotelcraft.ModDataComponents;
import net.dorrotix.exotelcraft.DataComponents2;
import net.dorrotix.exotelcraft.ModItems;
import net.dorrotix.exotelcraft.TransformableEntity;
import net.dorrotix.exotelcraft.ModMobEffects;
import net.dorrotix.exotelcraft.client.gui.ModGuiGraphics2;
import net.dorrotix.exotelcraft.client.map.CustomMapMarker2;
import net.dorrotix.exotelcraft.PlayerExtensions;
import net.dorrotix.exotelcraft.GuiGraphicsExtension;
import net.dorrotix.exotelcraft.ExotelStats;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.InventoryPlayerRenderer;
import net.dorrotix.exotelcraft.ArmorRenderer;
import net.dorrotix.exotelcraft.SpeedContextualBar;
import net.dorrotix.exotelcraft.CustomMapScreen;
import net.minecraft.ChatFormatting;
import net.minecraft.client.AttackIndicatorStatus;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.components.spectator.SpectatorGui;
import net.minecraft.client.gui.contextualbar.ContextualBar;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.data.AtlasIds;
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
import net.minecraft.util.Util;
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
import net.minecraft.world.level.saveddata.maps.MapDecorationTypes;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3x2fStack;
import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Hud.class, priority = 1)
public abstract class HudMixin implements GameRendererMore {
	/**
	 * Texture used only by renderSharewareDirtFrame for the four border strips.
	 */
	@Unique  private static final Identifier BACKGROUND_LOCATION = Identifier.withDefaultNamespace("textures/gui/options_background.png");

	/**
	 * Shadowed fields alias the Hud's own private fields, so a write such as lastHealth in
	 * renderRubyArmorBar changes the vanilla state directly.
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

	@Shadow @Nullable protected abstract Player getCameraPlayer();

	@Shadow protected abstract void extractSlot(GuiGraphicsExtractor graphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed);

	@Shadow public abstract Font getFont();

	@Shadow public abstract int getGuiTicks();

	@Shadow public abstract void setOverlayMessage(Component message, boolean animate);

	/**
	 * Mixin discards a shadow method's body and links calls to the target's own static method, so
	 * this null return is never executed.
	 */
	@Shadow public static Identifier getMobEffectSprite(Holder<MobEffect> effect) {
		return null;
	}

	/**
	 * Holds the contextual state together with the bar built for it;
	 * renderSharewareHotbarAndDecorations replaces it only when the state changes, so the same bar
	 * object is reused from frame to frame.
	 */
	@Shadow private Pair<Hud.ContextualInfo, ContextualBar> contextualInfoBar;

	@Shadow protected abstract Hud.ContextualInfo nextContextualInfoState();

	@Shadow @Final private Map<Hud.ContextualInfo, Supplier<ContextualBar>> contextualInfoBars;

	/**
	 * Takes over the portal overlay when the level reports isPotato or the player stands inside
	 * immovableGlass or portalBlock; otherwise vanilla draws its own overlay. NETHER_PORTAL stays
	 * the sprite only when isPotato is true and the player is in neither block.
	 */
	@Inject(method = "extractPortalOverlay", at = @At("HEAD"), cancellable = true)
	private void extractPortalOverlay(GuiGraphicsExtractor guiGraphics, float alpha, CallbackInfo ci) {
		if(((ModBlockGetter)minecraft.level).isPotato() || minecraft.player.level().getBlockState(minecraft.player.blockPosition()).is(ModBlocks2.immovableGlass) || minecraft.player.level().getBlockState(minecraft.player.blockPosition()).is(ModBlocks.portalBlock)) {
			Block b = Blocks.NETHER_PORTAL;
			if(minecraft.player.level().getBlockState(minecraft.player.blockPosition()).is(ModBlocks.portalBlock)) {
				b = ModBlocks.portalBlock;
			} else if(minecraft.player.level().getBlockState(minecraft.player.blockPosition()).is(ModBlocks2.immovableGlass)) {
				b = ModBlocks2.immovableGlass;
			}

			// Eases fades below full strength into the range 0.2 to 1 as a^4 * 0.8 + 0.2; for
			// alpha 0.5 this gives 0.0625 * 0.8 + 0.2 = 0.25, and alpha 0 still draws at 0.2.
			if (alpha < 1.0F) {
				alpha *= alpha;
				alpha = alpha * alpha * 0.8F + 0.2F;
			}

			int i = ARGB.white(alpha);
			// The block's particle sprite is stretched over the whole GUI, with white tinted by
			// the eased alpha.
			TextureAtlasSprite textureatlassprite = this.minecraft.getModelManager().getBlockStateModelSet().getParticleMaterial(b.defaultBlockState()).sprite();
			guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, textureatlassprite, 0, 0, guiGraphics.guiWidth(), guiGraphics.guiHeight(), i);
			ci.cancel();
		}
	}

	/**
	 * Runs where extractPlayerHealth switches its profiler section to "health". It repeats the
	 * heart row layout to find the y just above the top heart row, then draws the armor bar there.
	 */
	@Inject(method = "extractPlayerHealth", at =@At( value = "INVOKE_STRING", target = "Lnet/minecraft/util/profiling/ProfilerFiller;popPush(Ljava/lang/String;)V", args = "ldc=health"))
	public void renderRubyArmorBar(GuiGraphicsExtractor graphics, CallbackInfo ci) {
		Player player = getCameraPlayer();
		if (player != null) {

			int health = Mth.ceil(player.getHealth());
			this.lastHealth = health;
			int last = this.displayHealth;

			int i2 = graphics.guiHeight() - 39;
			// Rows are sized for the largest of the max-health attribute, the displayed health and
			// the current health, so a displayed value above the maximum still gets rows.
			float maxHealth = Math.max((float) player.getAttributeValue(Attributes.MAX_HEALTH), Math.max(last, health));
			int absorb = Mth.ceil(player.getAbsorptionAmount());

			// Each row holds ten hearts of 2 health. For 20 max health and no absorption: rows 1,
			// spacing 10, y = guiHeight - 49. For 40 health: rows 2, y = guiHeight - 59. At 12 or
			// more rows the spacing bottoms out at 3.
			int rows = Mth.ceil((maxHealth + absorb) / 2.0F / 10.0F);
			int spacing = Math.max(10 - (rows - 2), 3);

			int zOffset = i2 - (rows - 1) * spacing - 10;
			// Half the scaled width minus 91 is the left edge of the 182-pixel hotbar.
			ArmorRenderer.renderArmor(graphics, player.getArmorValue(), Minecraft.getInstance().getWindow().getGuiScaledWidth() / 2 - 91, zOffset);
		}
	}

	/**
	 * Fires at the start of every hotbar pass, so the mission dialogue is drawn in all modes. In
	 * shareware or high-contrast mode the vanilla body is cancelled, which also skips the shazboot
	 * injections and wrappers placed inside it.
	 */
	@Inject(method = "extractHotbarAndDecorations", at = @At("HEAD"), cancellable = true)
	public void renderSharewareHotbarAndDecorations(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		renderMissionDialogue(graphics, 1);
		if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get()) {
			renderSharewareHotbarAndDecorations(graphics, deltaTracker);
			ci.cancel();
		}
	}

	@Override
	public void renderSharewareHotbarAndDecorations(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		if (this.minecraft.gameMode.getPlayerMode() == GameType.SPECTATOR) {
			this.spectatorGui.extractHotbar(graphics);
		} else {
			renderSharewareHotbar(graphics, deltaTracker);
		}

		if (this.minecraft.gameMode.canHurtPlayer()) {
			renderSharewarePlayerStats(graphics);
		}

		// The bar supplier runs only on a state change; nextContextualInfoState is re-queried for
		// each use, not cached.
		if (this.nextContextualInfoState() != this.contextualInfoBar.getFirst()) {
			this.contextualInfoBar = Pair.of(this.nextContextualInfoState(), this.contextualInfoBars.get(this.nextContextualInfoState()).get());
		}

		this.contextualInfoBar.getSecond().extractBackground(graphics, deltaTracker);
		this.contextualInfoBar.getSecond().extractRenderState(graphics, deltaTracker);

		// Outside spectator mode only the item name is drawn. The spectator action needs both
		// spectator mode and a spectating player.
		if (this.minecraft.gameMode.getPlayerMode() != GameType.SPECTATOR) {
			renderSharewareSelectedItemName(graphics);
			return;
		}
		if (this.minecraft.player.isSpectator()) {
			this.spectatorGui.extractAction(graphics);
		}
	}

	/**
	 * World effects are drawn first in every mode. In shareware or high-contrast mode the vanilla
	 * effect icons are then redrawn at the top right and vanilla is cancelled, even when no
	 * effects are active.
	 */
	@Inject(method = "extractEffects", at = @At("HEAD"), cancellable = true)
	private void renderSharewareEffects(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		renderActiveWorldEffects(graphics, deltaTracker);
		if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get()) {
			Collection<MobEffectInstance> collection = this.minecraft.player.getActiveEffects();
			// Skips the icons while an open screen shows the effects itself.
			if (!collection.isEmpty() && (this.minecraft.gui.screen() == null || !this.minecraft.gui.screen().showsActiveEffects())) {
				int p = 0;
				int r = 0;

				for (MobEffectInstance mobEffectInstance : Ordering.natural().reverse().sortedCopy(collection)) {
					Holder<MobEffect> holder = mobEffectInstance.getEffect();
					if (mobEffectInstance.showIcon()) {
						int u = graphics.guiWidth();
						int v = 1;
						// v always ends at 16. Harmful effects add 26 and sit in a second row at
						// 42.
						v = v + 15;

						int t;
						// Beneficial and harmful effects keep separate counters and fill leftward
						// 25 pixels apart; with guiWidth 320 the first two beneficial icons sit at
						// x 295 and 270.
						if (holder.value().isBeneficial()) {
							p++;
							t = u - p * 25;
						} else {
							r++;
							t = u - r * 25;
							v = v + 26;
						}

						float x = 1.0F;
						if (mobEffectInstance.isAmbient()) {
							graphics.blitSprite(RenderPipelines.GUI_TEXTURED, EFFECT_BACKGROUND_AMBIENT_SPRITE, t, v, 24, 24);
						} else {
							graphics.blitSprite(RenderPipelines.GUI_TEXTURED, EFFECT_BACKGROUND_SPRITE, t, v, 24, 24);
							// In the last 200 ticks the icon blinks. The alpha is
							// min(duration/100, 0.5) plus cos(duration*pi/5) times min((10 -
							// duration/20)/40, 0.25), a 10-tick cycle that deepens as time runs
							// out. At 100 ticks left: 0.5 + 1 * 0.125 = 0.625. At 10 ticks: 0.1 +
							// 0.25 = 0.35.
							if (mobEffectInstance.endsWithin(200)) {
								int y = mobEffectInstance.getDuration();
								int z = 10 - y / 20;
								x = Mth.clamp((float)y / 10.0F / 5.0F * 0.5F, 0.0F, 0.5F)
										+ Mth.cos((float)y * (float) Math.PI / 5.0F) * Mth.clamp((float)z / 10.0F * 0.25F, 0.0F, 0.25F);
							}
						}

						// The effect sprite is inset 3 pixels inside its 24-pixel background, and
						// only the sprite takes the blink alpha.
						graphics.blitSprite(RenderPipelines.GUI_TEXTURED, getMobEffectSprite(holder), t + 3, v + 3, 18, 18, ARGB.white(x));
					}
				}
			}
			ci.cancel();
		}
	}

	@Unique private static final Identifier ICONS_TEXTURE = Identifier.withDefaultNamespace("textures/gui/icons.png");
	@Unique private static final Identifier WIDGETS_TEXTURE = Identifier.withDefaultNamespace("textures/gui/widgets.png");
	@Unique private static final Identifier HOTBAR_TEXTURE = Identifier.withDefaultNamespace("textures/gui/hotbar.png");

	/**
	 * Draws a 256x64 panel centred at the bottom in three layers: the panel background (texture v
	 * 64), then the player preview, then the foreground (v 0) over the model. The nine hotbar
	 * slots sit in a 3x3 grid starting 194 pixels in, 20 pixels apart.
	 */
	@Unique
	public void renderSharewareHotbar(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		GuiGraphicsExtension pp_ = (GuiGraphicsExtension) graphics;
		Player player = getCameraPlayer();
		if (player != null) {

			int left = graphics.guiWidth()/2 - 128;
			int right = graphics.guiHeight() - 64;
			pp_.blit(HOTBAR_TEXTURE, left, right, 0, 64,256, 64);

			// the player preview turns to a new angle every two seconds
			int i2 = (int) ((GameClock.getTicks() / 2000) % 4);
			// The clock-derived index picks a yaw in the cycle -20, 0, 20, 0.
			float[] rots = {-20, 0, 20, 0};
			// The preview is skipped while the entity render dispatcher has no camera.
			if(minecraft.getEntityRenderDispatcher().camera != null) {
				InventoryPlayerRenderer.renderPlayer(graphics, left + 128, right + 135, 64, rots[i2], 0, player);
			}

			pp_.blit(HOTBAR_TEXTURE, left, right, 0, 0,256, 64);

			// Column and row of the selected slot; slot 5 gives column 2, row 1, so the highlight
			// is drawn at left+233, right+21.
			int selected = player.getInventory().getSelectedSlot() % 3;
			int selected2 = player.getInventory().getSelectedSlot() / 3;
			pp_.blit(WIDGETS_TEXTURE, left + 194 + (selected * 20) - 1 , right + 2 + (selected2 * 20) - 1,0, 22,24, 22);

			// The seed passed to extractSlot counts up from 1, one per slot.
			int i1 = 1;
			for(int i = 0; i < 9; i++) {
				this.extractSlot(graphics, left + 194 + (i % 3) * 20 + 2, right + 2 + (i / 3) * 20 + 2, deltaTracker, player, player.getInventory().getItem(i), i1++);
			}

			if (this.minecraft.options.attackIndicator().get() == AttackIndicatorStatus.HOTBAR) {
				float f = this.minecraft.player.getAttackStrengthScale(0.0F);
				// The cooldown meter fills upward as attack strength recovers. At strength 0.5, j3
				// = 9, so the bottom 9 of the 18 pixels of the second sprite are drawn over the
				// empty one.
				if (f < 1.0F) {
					int top = right + 2 + (selected2) * 20;
					int i3 = left + 194 + selected * 22;
					int j3 = (int)(f * 19.0F);
					pp_.blit(ICONS_TEXTURE, i3, top, 0, 94,18, 18);
					pp_.blit(ICONS_TEXTURE, i3, top + 18 - j3, 18, 112 - j3,18, j3);
				}
			}
		}
	}

	@Unique
	public void renderSharewareSelectedItemName(GuiGraphicsExtractor graphics) {
		ProfilerFiller profilerFiller = Profiler.get();
		profilerFiller.push("selectedItemName");

		if (this.toolHighlightTimer > 0 && !this.lastToolHighlight.isEmpty()) {
			MutableComponent mutableComponent = Component.empty().append(this.lastToolHighlight.getHoverName()).withStyle(this.lastToolHighlight.getRarity().color());
			if (this.lastToolHighlight.has(DataComponents.CUSTOM_NAME)) {
				// Items with a custom name get italics on top of their rarity colour.
				mutableComponent.withStyle(ChatFormatting.ITALIC);
			}

			int i = this.getFont().width(mutableComponent);
			int j = (graphics.guiWidth() - i) / 2;
			int k = graphics.guiHeight() - 84;

			int l = (int)(this.toolHighlightTimer * 256.0F / 10.0F);
			if (l > 255) {
				l = 255;
			}

			if (l > 0) {
				int m = ARGB.color(l, -1);
				graphics.textWithBackdrop(this.getFont(), mutableComponent, j, k, i, m);
			}
		}

		profilerFiller.pop();
	}

	@Unique
	private void renderSharewarePlayerStats(GuiGraphicsExtractor graphics) {
		ProfilerFiller profilerFiller = Profiler.get();
		GuiGraphicsExtension pp_ = (GuiGraphicsExtension) graphics;
		Font font = this.minecraft.font;
		Player player = this.getCameraPlayer();
		if (player != null) {
			int i = Mth.ceil(player.getHealth());
			this.random.setSeed(this.tickCount * 312871L);
			FoodData foodData = player.getFoodData();
			int j = foodData.getFoodLevel();
			int l2 = graphics.guiWidth() / 2;

			int m2 = l2 + 91;
			int n2 = graphics.guiHeight() - 74;

			int p2 = Mth.ceil(player.getAbsorptionAmount());

			profilerFiller.push("armor");
			int k = player.getArmorValue();
			// Armor is taken out of 20 points and zero-padded: 10 points gives "50%", 0 gives
			// "00%".
			String s1 = String.format("%02d%%", k * 100/20);

			int q2 = font.width(s1);
			int left = l2 - 128;
			int right = graphics.guiHeight() - 64;

			// Text is right-aligned in a 23-pixel field that starts 25 pixels into the panel.
			graphics.text(font, s1, left + 25 + (23 - q2), right + 41, -1);

			profilerFiller.popPush("health");

			// Health counts absorption against max health, so 15 health plus 4 absorption out of
			// 20 gives "95%" and can pass 100%. The colour -256 (opaque yellow) marks absorption,
			// and -65536 (opaque red) is used otherwise.
			float maxHealth = (float)(i + p2) / player.getMaxHealth();
			s1 = String.format("%02.0f%%", maxHealth * 100);

			graphics.text(font, s1, left + 25 + (23 - font.width(s1)), right + 8, p2 > 0 ? -256 : -65536);

			// n2 starts at guiHeight - 74 and moves up 10 twice, so the bubbles sit at guiHeight -
			// 94 and run leftward from the centre plus 91.
			n2 -= 10;

			profilerFiller.popPush("food");

			// Food level scaled to the 32-pixel strip height: food 20 draws 32 rows, food 10 draws
			// 16.
			int g = (j << 5) / 20;
			pp_.blit(HOTBAR_TEXTURE, left + 161, right + 14, 0, 128, 32, g);

			n2 -= 10;

			profilerFiller.popPush("air");

			int v2 = player.getMaxAirSupply();
			int w = Math.min(player.getAirSupply(), v2);
			// Bubbles show underwater or whenever air is below maximum. With max 300 and air 31: x
			// = ceil(29/30) = 1 bubble from the u 16 sprite, then y = ceil(31/30) - 1 = 1 bubble
			// from the u 25 sprite.
			if (player.isEyeInFluid(FluidTags.WATER) || w < v2) {
				int x = Mth.ceil((double)(w - 2) * 10.0 / (double)v2);
				int y = Mth.ceil((double)w * 10.0 / (double)v2) - x;

				for (int z = 0; z < x + y; z++) {
					if (z < x) {
						pp_.blit(ICONS_TEXTURE, m2 - z * 8 - 9, n2, 16, 18,9, 9);
					} else {
						pp_.blit(ICONS_TEXTURE, m2 - z * 8 - 9, n2, 25, 18,9, 9);
					}
				}
			}

			profilerFiller.pop();
		}
	}

	/**
	 * The typing text persists across frames. It is rebuilt when null or when the player's quest
	 * key changes, and cleared whenever the helmet is off, so putting the helmet back on restarts
	 * the typing.
	 */
	@Unique private ModGuiGraphics2.TypingText dialogue = null;
	@Unique private String questKey = "";

	@Override
	public void renderMissionDialogue(GuiGraphicsExtractor graphics, float partial) {
		if(!minecraft.player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.QUEST_HELMET)) {
			dialogue = null;
			return;
		}
		float tickProgress = getGuiTicks() + partial;

		Matrix3x2fStack pose = graphics.pose();
		Font font = getFont();
		ItemStack stackHelmet = new ItemStack(ModItems.QUEST_HELMET);
		stackHelmet.set(DataComponents2.boolFlag, true);
		PlayerExtensions pl = ((PlayerExtensions) minecraft.player);

		if(dialogue == null || !questKey.equals(pl.getQuestKey())) {
			GuiGraphicsExtension pp_ = (GuiGraphicsExtension) graphics;
			questKey = pl.getQuestKey();
			// The translation receives the player's name and the jump and use key labels as format
			// arguments.
			dialogue = pp_.beginString(tickProgress, 2, font, Component.translatable(questKey,
					minecraft.player.getDisplayName(),
					minecraft.options.keyJump.getTranslatedKeyMessage(),
					minecraft.options.keyUse.getTranslatedKeyMessage()
			).getString(), -1, graphics.guiWidth() - 72);
		}

		// While the quest-completed flag is set, a stats request is sent on every frame, and the
		// ZOMBIE_DISTANCE value is read from the client's stats copy. Since this comes before the
		// 200-tick check, the line keeps showing after the banner ends.
		if((boolean)minecraft.player.getEntityData().get(pl.getDataPotatoQuestCompleted())) {
			minecraft.getConnection().send(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.REQUEST_STATS));
			String text = Stats.CUSTOM.get(ExotelStats.ZOMBIE_DISTANCE).format(minecraft.player.getStats().getValue(Stats.CUSTOM.get(ExotelStats.ZOMBIE_DISTANCE)));
			pose.pushMatrix();
			graphics.centeredText(font, Component.translatable("stat.minecraft.potato_quest_time_format", text), graphics.guiWidth() / 2, 48, -1);
			pose.popMatrix();
		}

		// The banner, icon and typing stop 200 ticks after the dialogue started.
		if(tickProgress - dialogue.getStartTime() > 200) {
			return;
		}

		// 1073741824 is 0x40000000: black at quarter alpha across the top 32 pixels, then fading
		// to transparent over the next 32.
		graphics.fill(0, 0, graphics.guiWidth(), 32, 1073741824);
		graphics.fillGradient(0, 32, graphics.guiWidth(), 64, 1073741824, 0);

		pose.pushMatrix();
		pose.translate(-4, -12);
		pose.scale(4, 4);
		// The helmet is drawn at four times size and rocks up to 20 degrees around its centre (8,8
		// of the 16-pixel item), one swing every 10*pi ticks.
		pose.rotateAbout(Mth.sin((tickCount + partial) / 5f) * 20 * Mth.DEG_TO_RAD, 8, 8);
		graphics.item(stackHelmet, 0, 0);
		pose.popMatrix();

		pose.pushMatrix();
		// A flute note with a random pitch between 1.25 and 1.75 plays whenever advance returns
		// true.
		if(dialogue.advance(graphics, tickProgress, 72, 16)){
			minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_FLUTE, Mth.randomBetween(minecraft.player.getRandom(), 1.25f, 1.75f)));
		}
		pose.popMatrix();
	}

	/**
	 * For a player whose effective entity is not a Player, the vanilla food bar is cancelled when
	 * hideTransformedFood is set and drawn normally when it is not. Untransformed players are
	 * never affected.
	 */
	@Inject(method = "extractFood", at = @At("HEAD"), cancellable = true)
	private void renderFoodMixin(GuiGraphicsExtractor guiGraphics, Player player, int top, int right, CallbackInfo ci) {
		if(!(((TransformableEntity)player).effectiveEntity() instanceof Player)) {
			if (!ExotelMod.getInstance().hideTransformedFood) return;
			ci.cancel();
		}
	}

	/**
	 * Injected at the start of extractRenderState, so the dirt frame is drawn before every other
	 * HUD layer.
	 */
	@Inject(method = "extractRenderState", at = @At("HEAD"))
	public void renderMixin2(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker, CallbackInfo ci) {
		if(ExotelMod.getInstance().sharewareMode || (Boolean) ExotelMod.getInstance().config.getHighContrast().get())
			renderSharewareDirtFrame(graphics);
	}

	@Unique
	private void renderSharewareDirtFrame(GuiGraphicsExtractor graphics) {
		int screenWidth = graphics.guiWidth();
		int screenHeight = graphics.guiHeight();
		int dirtThickness = (int) dirtScreenSize;
		int sidePadding = 10;
		int totalDirtLength = dirtThickness + sidePadding;
		int horizontalDirtWidth = screenWidth - (dirtThickness * 2);
		int verticalDirtHeight = screenHeight - (dirtThickness * 2);

		Identifier texture = BACKGROUND_LOCATION;
		graphics.blit(RenderPipelines.GUI_TEXTURED,texture, 0, 0, 0, 0, screenWidth, totalDirtLength, 32, 32);
		graphics.blit(RenderPipelines.GUI_TEXTURED,texture, 0, verticalDirtHeight + dirtThickness, 0, verticalDirtHeight + dirtThickness, screenWidth, dirtThickness, 32, 32);
		graphics.blit(RenderPipelines.GUI_TEXTURED,texture, 0, totalDirtLength, 0, totalDirtLength, dirtThickness, verticalDirtHeight - sidePadding, 32, 32);
		graphics.blit(RenderPipelines.GUI_TEXTURED,texture, horizontalDirtWidth + dirtThickness, totalDirtLength, horizontalDirtWidth + dirtThickness, totalDirtLength, dirtThickness, verticalDirtHeight - sidePadding, 32, 32);
	}

	/**
	 * Size is stored as a double but truncated to whole pixels when the frame is drawn.
	 */
	@Override
	public double getDirtScreenSize() {
		return dirtScreenSize;
	}

	@Override
	public void setDirtScreenSize(double dirtScreenSize) {
		this.dirtScreenSize = dirtScreenSize;
	}

	@Unique public double dirtScreenSize = 10;

	/**
	 * Draws the level's active world effects at the top left, ten per row in 25-pixel columns,
	 * with a hover tooltip while chat is open. Entries without an item model are skipped and do
	 * not take a slot, but maxRows still counts them.
	 */
	@Unique
	private void renderActiveWorldEffects(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		List<Unlockable> effects = ((GridDimension)minecraft.level).getActiveEffects();
		if(effects == null || effects.isEmpty()) return;

		// tooltips only react to the mouse while the chat screen is open
		int mouseX = Integer.MIN_VALUE, mouseY = Integer.MIN_VALUE;
		if(minecraft.gui.screen() instanceof ChatScreen) {
			Window window = this.minecraft.getWindow();
			mouseX = Mth.floor(minecraft.mouseHandler.getScaledXPos(window));
			mouseY = Mth.floor(minecraft.mouseHandler.getScaledYPos(window));
		}

		List<Runnable> postIconRenderTasks = Lists.newArrayListWithExpectedSize(effects.size());
		int i = 0;
		int maxRows = Mth.ceil(effects.size() / 10F);

		for (Unlockable effect : effects) {
			if(effect.getItemModel() == null) continue;
			int u = 1;
			if (minecraft.isDemo()) {
				u += 15;
			}

			int row = Mth.floor(i / 10f);
			int col = i % 10;

			int x = 1 + 25 * col;
			int y;
			// Up to three rows sit 25 pixels apart. Beyond that the rows are packed into 50
			// pixels; 45 effects give 5 rows spaced 10 pixels.
			if (maxRows > 3) {
				y = u + (int) (50.0F / maxRows * row);
			} else {
				y = u + 25 * row;
			}

			graphics.blitSprite(RenderPipelines.GUI_TEXTURED, EFFECT_BACKGROUND_SPRITE, x, y, 24, 24);

			// Item icons are queued and drawn after every background, so an overlapping packed row
			// cannot cover an icon.
			postIconRenderTasks.add(() -> graphics.fakeItem(ExotelBiomeModifiers.createTraitItem(effect, false), x + 4, y + 4));

			// Outside chat the mouse stays at Integer.MIN_VALUE, which fails this test for every
			// icon.
			if(mouseX >= x && mouseY >= y && mouseX < x + 24 && mouseY < y + 24) {
				graphics.setComponentTooltipForNextFrame(minecraft.font, List.of(effect.getName(), effect.getDescription().copy().withStyle(ChatFormatting.GRAY)), (int) minecraft.mouseHandler.getScaledXPos(minecraft.getWindow()), (int) minecraft.mouseHandler.getScaledYPos(minecraft.getWindow()));
			}
			i++;
		}

		postIconRenderTasks.forEach(Runnable::run);
	}

	/**
	 * The speed bar is built once, when the Hud's constructor returns. The flag holds the result
	 * of the latest shazboot_render call and is read by the three wrappers below.
	 */
	@Unique private SpeedContextualBar shazboot_renderer;
	@Unique private boolean shazboot_shouldRender;

	@Inject(method = "<init>", at = @At("RETURN"))
	private void shazboot_onInit(Minecraft minecraft, CallbackInfo ci) {
		shazboot_renderer = new SpeedContextualBar(minecraft);
	}

	@Inject(method = "extractHotbarAndDecorations", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/Hud;nextContextualInfoState()Lnet/minecraft/client/gui/Hud$ContextualInfo;"))
	private void shazboot_render(GuiGraphicsExtractor gui, DeltaTracker deltaTracker, CallbackInfo ci) {
		// The speed bar is shown only when a player exists, is not on a jumpable vehicle, has
		// SAFE_FALL and holds jump.
		this.shazboot_shouldRender = this.minecraft.player != null && this.minecraft.player.jumpableVehicle() == null &&
				this.minecraft.player.hasEffect(ModMobEffects.SAFE_FALL) && this.minecraft.player.input.keyPresses.jump();

		if(this.shazboot_shouldRender) {
			this.shazboot_renderer.extractBackground(gui, deltaTracker);
			this.shazboot_renderer.extractRenderState(gui, deltaTracker);
		}
	}

	/**
	 * While the speed bar shows, the vanilla contextual bar's background, experience level and
	 * body are all skipped, so only the speed bar is drawn there.
	 */
	@WrapOperation(method = "extractHotbarAndDecorations", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/contextualbar/ContextualBar;extractBackground(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V"))
	private void shazboot_wrapRenderBackground(ContextualBar instance, GuiGraphicsExtractor gui, DeltaTracker deltaTracker, Operation<Void> original) {
		if(!this.shazboot_shouldRender) {
			original.call(instance, gui, deltaTracker);
		}
	}

	@WrapOperation(method = "extractHotbarAndDecorations", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/contextualbar/ContextualBar;extractExperienceLevel(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/gui/Font;I)V"))
	private void shazboot_wrapRenderExperienceLevel(GuiGraphicsExtractor gui, Font font, int x, Operation<Void> original) {
		if(!this.shazboot_shouldRender) {
			original.call(gui, font, x);
		}
	}

	@WrapOperation(method = "extractHotbarAndDecorations", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/contextualbar/ContextualBar;extractRenderState(Lnet/minecraft/client/gui/GuiGraphicsExtractor;Lnet/minecraft/client/DeltaTracker;)V"))
	private void shazboot_wrapRender(ContextualBar instance, GuiGraphicsExtractor gui, DeltaTracker deltaTracker, Operation<Void> original) {
		if(!this.shazboot_shouldRender) {
			original.call(instance, gui, deltaTracker);
		}
	}

    @Unique
    private static final Identifier HOTBAR_HERDCRAFT_SPRITE = Identifier.withDefaultNamespace("hud/hotbar_herdcraft");

    /**
     * Only in herdcraft mode: the hotbar and selection sprites move 10 pixels, and the hotbar
     * sprite is swapped for the herdcraft one. Every other sprite in extractItemHotbar passes
     * through unchanged.
     */
    @WrapOperation(method = "extractItemHotbar", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blitSprite(Lcom/mojang/renderpearl/api/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIII)V"))
    private void offsetMainHotbarSprites(GuiGraphicsExtractor instance, RenderPipeline pipeline, Identifier identifier, int i, int j, int k, int l, Operation<Void> original) {
        if(ExotelMod.getInstance().herdcraftMode) {
            // the shortened hotbar is shifted right to stay centered
            if (identifier.equals(HOTBAR_SPRITE) || identifier.equals(HOTBAR_SELECTION_SPRITE)) {
                i += 10;
            }
            if (identifier.equals(HOTBAR_SPRITE)) {
                original.call(instance, pipeline, HOTBAR_HERDCRAFT_SPRITE, i, j, k, l);
            } else {
                original.call(instance, pipeline, identifier, i, j, k, l);
            }
        } else {
            original.call(instance, pipeline, identifier, i, j, k, l);
        }
    }

    @Shadow
    @Final
    private static Identifier HOTBAR_SPRITE;

    @Shadow
    @Final
    private static Identifier HOTBAR_SELECTION_SPRITE;

    /**
     * Every int constant 9 in extractItemHotbar becomes 8 in herdcraft mode.
     */
    @ModifyExpressionValue(method = "extractItemHotbar", at = @At(value = "CONSTANT", args = "intValue=9"))
    private int modifyHotbarSlotCount(int original) {
        if (ExotelMod.getInstance().herdcraftMode) {
            return 8;
        }
        return original;
    }

    /**
     * Changing the constant 90 to 80 moves items by the same 10 pixels as the sprites.
     */
    @ModifyExpressionValue(method = "extractItemHotbar", at = @At(value = "CONSTANT", args = "intValue=90"))
    private int modifyHotbarSlotOffset(int original) {
        if (ExotelMod.getInstance().herdcraftMode) {
            return 80;
        }
        return original;
    }

    @Shadow private @Nullable Component overlayMessageString;
    /**
     * Both values return to the defaults on any plain setOverlayMessage call, so custom values
     * survive only when set through exotelcraft$setOverlayMessage.
     */
    @Unique private float overlayScale = 1.0F;
    @Unique private boolean overlayMega = false;

    @Override
    public void exotelcraft$setOverlayMessage(Component message, float scale, boolean mega) {
        // Must run before the assignments: the HEAD injection on setOverlayMessage resets scale
        // and mega, and setting them first would lose them.
        this.setOverlayMessage(message, false);
        this.overlayScale = scale;
        this.overlayMega = mega;
    }

    @Inject(method = "setOverlayMessage", at = @At("HEAD"))
    private void resetOverlayMessageProps(Component message, boolean animate, CallbackInfo ci) {
        this.overlayScale = 1.0F;
        this.overlayMega = false;
    }

    @Inject(method = "extractOverlayMessage", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;textWithBackdrop(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/Component;IIII)V"))
    private void applyOverlayMessageTransforms(GuiGraphicsExtractor guiGraphicsExtractor, DeltaTracker deltaTracker, CallbackInfo ci) {
        float size = this.overlayScale;
        if (size == 1.0F && !overlayMega) {
            return;
        }

        if (overlayMega) {
            // Mega text is moved from its usual line to mid-screen: at height 240 it moves by 120
            // - 172 = -52.
            float final_position = guiGraphicsExtractor.guiHeight() - 68;
            float disp = guiGraphicsExtractor.guiHeight() * 0.5F;
            guiGraphicsExtractor.pose().translate(0, disp - final_position);
        }

        int ox = 0, oy = 0;
        // For sizes above 1 the text shakes, unless the hide-lightning-flash option is on. Size 3
        // gives periods of about 833 and 417 ms and an amplitude of 1.44, which truncates to at
        // most 1 pixel; at size 2 the amplitude is 0.64, so ox and oy stay 0.
        if (size > 1.0F && !this.minecraft.options.hideLightningFlash().get()) {
            float freq = 3000f / (size * size * 0.4f);
            float freq2 = 1500f / (size * size * 0.4f);
            float amp = 0.4f * size;
            ox = (int) (Mth.sin(Util.getMillis()%freq/freq*Mth.TWO_PI)*amp*amp);
            oy = (int) (Mth.sin(Util.getMillis()%freq2/freq2*Mth.TWO_PI)*amp*amp);
        }
        if(overlayMega) {
            int width = this.getFont().width(this.overlayMessageString);
            // Mega text is fitted to its width: for a 68-pixel message the factor is (1.8 - |sin|
            // * 0.1) * 100 / 100 * 2, pulsing between 3.4 and 3.6 twice a second.
            size *= ((1.8f - Mth.abs(Mth.sin(Util.getMillis()%1000/(float)1000*Mth.TWO_PI) * 0.1f))*100)/((width+32))*2;
        }
        if (size != 1.0F) {
            guiGraphicsExtractor.pose().scale(size, size);
        }
        if (ox != 0 || oy != 0) {
            guiGraphicsExtractor.pose().translate(ox, oy);
        }
    }

    @Inject(
            method = "extractCameraOverlays",
            at = @At("TAIL")
    )
    public void extractCameraOverlays(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        // Markers are drawn at the end of the camera overlays, only when the camera player carries
        // MAP_ITEM or is in creative or spectator mode.
        if(getCameraPlayer() != null && (getCameraPlayer().getInventory().hasAnyOf(Set.of(ModItems.MAP_ITEM)) || getCameraPlayer().isCreative() || getCameraPlayer().isSpectator()))
            extractWorldMarkers(guiGraphics, deltaTracker);
    }

    @Unique
    private void extractWorldMarkers(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker) {
        if (ClientMapManager.instance == null || minecraft.player == null) return;

        Camera camera = this.minecraft.gameRenderer.mainCamera();
        Vec3 camPos = camera.position();
        Matrix4f projectionMatrix = camera.getViewRotationProjectionMatrix(new Matrix4f());

        for(CustomMapMarker2 marker : ClientMapManager.instance.getMarkers()) {
            if(!marker.showInWorld() || !marker.dimension().equals(minecraft.player.level().dimension())) continue;

            double markerY = marker.y() + 1.5D;
            // Coordinates are made relative to the camera before the view-rotation-projection
            // matrix is applied; the anchor is 1.5 blocks above the marker.
            Vector4f worldPos = new Vector4f(
                    (float) (marker.x() - camPos.x),
                    (float) (markerY - camPos.y),
                    (float) (marker.z() - camPos.z),
                    1.0f
            );

            projectionMatrix.transform(worldPos);

            // A w of zero or below means the point lies behind the camera.
            if (worldPos.w <= 0) continue;

            float ndcX = worldPos.x / worldPos.w;
            float ndcY = worldPos.y / worldPos.w;
            // Points up to 20% past the screen edge are kept, so icons slide off instead of
            // vanishing at the border.
            if (ndcX < -1.2f || ndcX > 1.2f || ndcY < -1.2f || ndcY > 1.2f) continue;

            float xPos = (ndcX + 1.0f) / 2.0f * guiGraphics.guiWidth();
            // Screen y is flipped, because NDC y grows upward.
            float yPos = (1.0f - ndcY) / 2.0f * guiGraphics.guiHeight();

            // Distance uses the marker's own y, not the raised anchor.
            double dist = Math.sqrt(Math.pow(marker.x() - camPos.x, 2) + Math.pow(marker.y() - camPos.y, 2) + Math.pow(marker.z() - camPos.z, 2));
            // Scale grows with distance but is clamped: 15 blocks gives 0.6, 20 gives 0.667, 30 or
            // more gives 0.75.
            float scale = (float) Mth.clamp(dist / 30.0, 0.6, 0.75);
            Component distanceText = Component.translatable("exotelcraft.marker.distance.blocks", ((int) dist));

            guiGraphics.pose().pushMatrix();
            guiGraphics.pose().translate(xPos, yPos);
            guiGraphics.pose().scale(scale, scale);
            // Without its own icon a marker uses the banner icon for its colour, falling back to
            // the white banner.
            Identifier icon = marker.icon() != null ? marker.icon() : CustomMapScreen.bannerIcons.getOrDefault(marker.color(), MapDecorationTypes.WHITE_BANNER.value().assetId());
            TextureAtlasSprite sprite = minecraft.getAtlasManager().getAtlasOrThrow(AtlasIds.MAP_DECORATIONS).getSprite(icon);

            guiGraphics.pose().pushMatrix();
            // The 8x8 sprite is doubled and offset by -4, so it is centred as 16x16 on the marker
            // point.
            guiGraphics.pose().scale(2, 2);
            guiGraphics.pose().translate(-4, -4);
            guiGraphics.blitSprite(RenderPipelines.GUI_TEXTURED, sprite, 0, 0, 8, 8);
            guiGraphics.pose().popMatrix();

            // An empty name shows "M"; otherwise the name's first character is upper-cased.
            String letter = marker.name().isEmpty() ? "M" : marker.name().substring(0, 1).toUpperCase();
            int width = this.getFont().width(letter);
            guiGraphics.textWithBackdrop(this.getFont(), Component.literal(letter), -width/2, -4, width, -1);
            width = this.getFont().width(distanceText);
            guiGraphics.textWithBackdrop(this.getFont(), distanceText, -width/2, 12, width, -1);

            guiGraphics.pose().popMatrix();
        }
    }
}
