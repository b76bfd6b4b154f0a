/*
 * When the config's getHideGui flag is set, replaces the vanilla world-creation screen with a
 * layout of its own: a left preset list acting as a tab bar, five tab panels switched through a
 * DigitNavigableRow, a create button, a back button and a drawn title bar. The tab bar callbacks,
 * the Shift+arrow key handling and selectedTab must stay in step, so each path updates all three
 * together. Independently of that flag, init seeds game rules and the world preset from config
 * once per screen instance. On NeoForge, onCreate is intercepted so creation with certain settings
 * is held back behind a reset dialog.
 */
package net.dorrotix.exotelcraft.mixin.client.gui.screens.worldselection;

import com.mojang.datafixers.util.Pair;

import java.nio.file.Path;
import java.util.Optional;

import net.dorrotix.exotelcraft.DataPacksTab;
import net.dorrotix.exotelcraft.MoreWorldOptionsTab;
import net.dorrotix.exotelcraft.DigitNavigableRow;
import net.dorrotix.exotelcraft.ResourceIds;
import net.dorrotix.exotelcraft.CustomButton;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.TabManager;
import net.dorrotix.exotelcraft.ExotelcraftGameRules;
import net.dorrotix.exotelcraft.DialogScreens;
import net.dorrotix.exotelcraft.DataPackScreenTab;
import net.dorrotix.exotelcraft.PlatformBridge;
import net.dorrotix.exotelcraft.GameRulesTab;
import net.dorrotix.exotelcraft.WorldPresets3;
import net.dorrotix.exotelcraft.DialogScreen;
import net.dorrotix.exotelcraft.PresetSelectionList;
import net.dorrotix.exotelcraft.ImageButton2;
import net.dorrotix.exotelcraft.WorldTweaksScreen;
import net.dorrotix.exotelcraft.GeneratorPreset;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.presets.WorldPreset;
import net.minecraft.world.level.levelgen.presets.WorldPresets;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.lwjgl.glfw.GLFW;

@Mixin(CreateWorldScreen.class)
public abstract class CreateWorldScreenMixin extends Screen {
	@Unique private final Identifier generalIcon = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/general.png");
	@Unique private final Identifier advancedIcon = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/advanced.png");
	@Unique private final Identifier cheatsIcon = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/cheats.png");
	@Unique private final Identifier dataPacksIcon = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/data_packs.png");
	@Unique private final Identifier experimentsIcon = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/experiments.png");
	@Unique private final Identifier backIcon = Identifier.fromNamespaceAndPath("exotelcraft", "textures/gui/bedrock_ui/icons/arrow_back.png");

	/**
	 * TabManager receives callbacks for adding and removing widgets, so the tab panels it switches
	 * register with and leave this screen's widget list.
	 */
	@Unique private final TabManager widgetManager = new TabManager(this::addRenderableWidgetExotelcraft, widget -> removeWidget(widget));

	@Unique private DigitNavigableRow tabNavigator;
	@Unique private @Nullable PresetSelectionList tabBar;
	/**
	 * Index of the active tab, 0 to 4, matching both the order of the tabBar presets and the order
	 * of the choices given to tabNavigator.
	 */
	@Unique private int selectedTab = 0;

	@Unique private int tabBarWidth;
	@Unique private int contentWidth;

	@Unique private @Nullable GridLayout bottomLayout;
	@Unique private CustomButton createButton;
	/**
	 * Guards setAprilFoolsGamerulesAndFeatures so it runs once per screen instance, even though
	 * two init injectors and every resize call into it.
	 */
	@Unique private boolean aprilFoolsApplied = false;

	@Unique protected final Component bigLabel = Component.translatable("createWorld.big");

	@Shadow @Final public WorldCreationUiState uiState;

	protected CreateWorldScreenMixin(Component title) {
		super(title);
	}

	@Override
	public void tick() {
		// The custom layout needs the tab manager refreshed every tick, and only while the flag is
		// on.
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			widgetManager.updateSelectedTab();
		}
		super.tick();
	}

	/**
	 * Runs at the head of vanilla init and cancels it, so with the flag on none of the vanilla
	 * widgets are built.
	 */
	@Inject(method = "init", at = @At("HEAD"), cancellable = true)
	protected void init(CallbackInfo ci) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			setAprilFoolsGamerulesAndFeatures();

			// Splits the width one third to the tab bar and two thirds to the content, so 480
			// pixels gives tabBarWidth 160 and contentWidth 320.
			this.tabBarWidth = this.width/3;
			this.contentWidth = (int) (this.width / 1.5);
			this.tabBar = new PresetSelectionList(this.minecraft, this.uiState, null, tabBarWidth, height, 20, Component.empty(), height/2);

			this.addRenderableWidgetExotelcraft(this.tabBar);

			// Only the PackRepository half of this pair is used, and only by the experiments tab.
			Pair<Path, PackRepository> pair = this.getDataPackSelectionSettings(this.uiState.getSettings().dataConfiguration());

			WorldTweaksScreen mainTab = new WorldTweaksScreen(this.minecraft, (CreateWorldScreen)(Object)this, this.uiState, this.font, this.contentWidth, 0);
			MoreWorldOptionsTab expTab = new MoreWorldOptionsTab(this.minecraft, (CreateWorldScreen)(Object)this, this.uiState, this.font, this.contentWidth, 0);
			GameRulesTab gamerulesTab = new GameRulesTab(this.minecraft, (CreateWorldScreen)(Object)this, this.uiState, this.font, this.contentWidth, 0);
			DataPackScreenTab packsTab = new DataPackScreenTab(this.minecraft, (CreateWorldScreen)(Object)this, this.uiState, this.font, this.contentWidth, 0);
			DataPacksTab experimentsTab = new DataPacksTab(this.minecraft, (CreateWorldScreen)(Object)this, this.uiState, this.font, this.contentWidth, 0, pair.getSecond());

			// The order of choices here sets the index that each tab bar preset below passes to
			// selectIndex.
			this.tabNavigator = DigitNavigableRow.builder(this.widgetManager, this.tabBarWidth, 0)
				.addChoices(mainTab, expTab, gamerulesTab, packsTab, experimentsTab)
				.build();
			this.addRenderableWidgetExotelcraft(this.tabNavigator);

			this.tabBar.addPreset(minecraft, tabBar, Component.translatable("stat.generalButton"), generalIcon, () -> {
				this.tabNavigator.selectIndex(0, true);
				selectedTab = 0;
			});

			this.tabBar.addPreset(minecraft, tabBar, Component.translatable("tab.world.advanced"), advancedIcon, () -> {
				this.tabNavigator.selectIndex(1, true);
				selectedTab = 1;
			});

			this.tabBar.addPreset(minecraft, tabBar, Component.translatable("tab.world.cheats"), cheatsIcon, () -> {
				this.tabNavigator.selectIndex(2, true);
				selectedTab = 2;
			});

			this.tabBar.addPreset(minecraft, tabBar, Component.translatable("selectWorld.dataPacks"), dataPacksIcon, () -> {
				this.tabNavigator.selectIndex(3, true);
				selectedTab = 3;
			});

			this.tabBar.addPreset(minecraft, tabBar, Component.translatable("selectWorld.experiments"), experimentsIcon, () -> {
				this.tabNavigator.selectIndex(4, true);
				selectedTab = 4;
			});

			// Restores the highlight to selectedTab, which survives a rebuild of the widgets on
			// resize.
			this.tabBar.focusEntry(selectedTab);

			this.bottomLayout = new GridLayout().columnSpacing(8);
			GridLayout.RowHelper rowHelper = this.bottomLayout.createRowHelper(2);
			rowHelper.newCellSettings().paddingLeft(this.contentWidth);
			// Every widget in the bottom layout goes into tab order group 1 and is registered with
			// the screen.
			this.bottomLayout.visitWidgets(abstractWidget -> {
				abstractWidget.setTabOrderGroup(1);
				this.addRenderableWidgetExotelcraft(abstractWidget);
			});

			// The false argument is passed here, unlike the preset callbacks, which pass true when
			// the user clicks.
			this.tabNavigator.selectIndex(selectedTab, false);

			// Places the button relative to the preview area reported by the tab bar, 75 pixels
			// below its height.
			int buttonPositionX = tabBar.previewWidth;
			int buttonPositionY = tabBar.previewHeight + 75;
			int buttonWidth = 128;
			createButton = CustomButton.builder(ResourceIds.TODO_LOCATION_C, Component.translatable("selectWorld.create.big").withStyle(ChatFormatting.BOLD), button -> onCreate())
					.setBounds(buttonPositionX, buttonPositionY, buttonWidth, 20)
					.build();

			createButton.setAlpha(1.0f);
			createButton.textShadow = true;

			this.addRenderableWidgetExotelcraft(createButton);

			this.addRenderableWidgetExotelcraft(new ImageButton2(1, 2, 15, 15, 0, 0, 15, backIcon, 24, 48, (onPress) -> popScreen(), Component.translatable("menu.back")));

			// Fires the uiState change callbacks once, after all tabs exist.
			this.uiState.onChanged();

			// Must run after tabNavigator and bottomLayout are assigned, because it does nothing
			// while either is null.
			repositionElementsBedrock();

			ci.cancel();
		}
	}

	@Unique
	public void repositionElementsBedrock() {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			// Centers the bottom layout in a 36-pixel strip at the bottom of the content column,
			// then gives the tab manager the rectangle between the bottom of the navigator and the
			// top of that layout.
			if (this.tabNavigator != null && this.bottomLayout != null) {
				this.tabNavigator.layoutEntries();
				this.bottomLayout.arrangeElements();
				FrameLayout.centerInRectangle(this.bottomLayout, 0, this.height - 36, this.contentWidth, 36);
				int i = this.tabNavigator.getRectangle().bottom();
				ScreenRectangle screenRectangle = new ScreenRectangle(0, i, this.contentWidth, this.bottomLayout.getY() - i);
				this.widgetManager.setTabArea(screenRectangle);
			}
		}
	}

	@Inject(method = "render", at = @At("HEAD"), cancellable = true)
	public void renderMixin(GuiGraphics guiGraphics, int mouseX, int mouseY, float deltaTick, CallbackInfo ci) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			// Draws the bar first and the title last, so the title sits on top of the bar and of
			// every widget; cancelling skips the vanilla render.
			renderBar(guiGraphics);

			for (Renderable renderable1 : this.renderables) {
				renderable1.render(guiGraphics, mouseX, mouseY, deltaTick);
			}

			// Centers a line of text vertically in the 22-pixel bar drawn by renderBar, so a
			// lineHeight of 9 gives y = (22 - 9) / 2 = 6.
			drawTopCenteredString(guiGraphics, this.font, this.title, this.width / 2, (22-this.font.lineHeight)/2, 0xFF000000);

			ci.cancel();
		}
	}

	@Inject(method = "renderMenuBackground", at = @At("HEAD"), cancellable = true)
	public void renderMenuBackgroundMixin(GuiGraphics guiGraphics, CallbackInfo ci) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			// Uses the background from Screen in place of the override in CreateWorldScreen.
			super.renderMenuBackground(guiGraphics);
			ci.cancel();
		}
	}

	@Override
	public void resize(int i, int j) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			// After the base resize, the widgets are cleared and init is called again, so the
			// custom layout is rebuilt for the new size.
			super.resize(i, j);
			this.clearWidgets();
			init();
			this.repositionElements();
		}
		else {
			super.resize(i, j);
		}
	}

	@Unique
	@Deprecated
	protected void renderBar(GuiGraphics guiGraphics) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			// Paints four stacked strips across the full width, rows 0 to 21, which form the title
			// bar.
			guiGraphics.fill(0, 0, this.width, 18, 0xFFE6E8EB);
			guiGraphics.fill(0, 18, this.width, 19, 0xFFEBEDEF);
			guiGraphics.fill(0, 19, this.width, 21, 0xFFB1B2B5);
			guiGraphics.fill(0, 21, this.width, 22, 0x49000000);
		}
	}

	@Unique
	public void drawTopCenteredString(GuiGraphics guiGraphics, Font font, Component component, int x, int y, int color) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			// Takes the resolved text and uppercases it, then rebuilds it as a component to be
			// drawn in bold; subtracting half the measured width makes x the horizontal center.
			String string = component.getString().toUpperCase();
			MutableComponent toUpper = Component.translatable(string).copy();
			guiGraphics.drawString(font, toUpper.withStyle(ChatFormatting.BOLD), x - font.width(toUpper) / 2, y, color, false);
		}
	}

	@Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
	public void keyPressed(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
		if (ExotelMod.getInstance().config.getHideGui().get()) {
			// Shift + down/up arrow moves between tabs
			if (keyEvent.hasShiftDown()) {
				switch (keyEvent.key()) {
					case GLFW.GLFW_KEY_DOWN -> {
						// At the last tab, for example selectedTab 4 with five entries, 5 > 5
						// fails, so nothing moves but the key is still consumed.
						if (tabBar.children().size() > selectedTab + 1) {
							selectedTab++;
							tabNavigator.selectIndex(selectedTab, true);
							tabBar.focusEntry(selectedTab);
							tabBar.setFocused(tabBar.children().get(selectedTab));
						}
						cir.setReturnValue(true);
						return;
					}
					case GLFW.GLFW_KEY_UP -> {
						if (selectedTab != 0) {
							selectedTab--;
							tabNavigator.selectIndex(selectedTab, true);
							tabBar.focusEntry(selectedTab);
							tabBar.setFocused(tabBar.children().get(selectedTab));
						}
						cir.setReturnValue(true);
						return;
					}
				}
			}

			// Left/right arrow keeps the current tab selected and focused
			if (keyEvent.key() == 263 || keyEvent.key() == 262) {
				// The base screen handles the key first, and the tab selection and focus are then
				// put back so it can't drift to another entry.
				super.keyPressed(keyEvent);

				tabNavigator.selectIndex(selectedTab, false);
				tabBar.focusEntry(selectedTab);
				tabBar.setFocused(tabBar.children().get(selectedTab));

				cir.setReturnValue(true);
			}
			else {
				// Keys the base screen doesn't handle return false, except codes 257 and 335,
				// which start world creation.
				if (super.keyPressed(keyEvent)) {
					cir.setReturnValue(true);
				}
				else if (keyEvent.key() != 257 && keyEvent.key() != 335) {
					cir.setReturnValue(false);
				}
				else {
					this.onCreate();
					cir.setReturnValue(true);
				}
			}
		}
	}

	@Unique
	protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidgetExotelcraft(T guiEventListener) {
		// Exposes the protected addRenderableWidget under a name of its own, for the TabManager
		// callback and for each widget added in init.
		return super.addRenderableWidget(guiEventListener);
	}

	/**
	 * Shadow stubs: Mixin binds these to the real target methods, so their placeholder bodies
	 * never run.
	 */
	@Shadow public void popScreen() {}
	@Shadow public final void onCreate() {}
	@Shadow private Pair<Path, PackRepository> getDataPackSelectionSettings(WorldDataConfiguration worldDataConfiguration) {return null;}

	/**
	 * Has no flag check, so the seeding below also happens when the vanilla layout is in use.
	 */
	@Inject(method = "init", at = @At("HEAD"))
	private void initMixin(CallbackInfo ci) {
		setAprilFoolsGamerulesAndFeatures();
	}

	@Unique
	private void setAprilFoolsGamerulesAndFeatures() {
		if (this.aprilFoolsApplied) return;
		this.aprilFoolsApplied = true;
		// The rules object is changed in place and then handed back through setGameRules, and each
		// block that applies fires onChanged. The three config checks are independent, so any mix
		// of them can apply.
		GameRules rules = this.uiState.getGameRules();
		if (ExotelMod.getInstance().config.disableBlockDrops().get()) {
			rules.set(ExotelcraftGameRules.miscBooleanRuleF, true, null);
			this.uiState.setGameRules(rules);
			this.uiState.onChanged();
		}

		if (ExotelMod.getInstance().config.orbsContainXP().get()) {
			rules.set(ExotelcraftGameRules.miscBooleanRuleG, true, null);
			this.uiState.setGameRules(rules);
			this.uiState.setBonusChest(true);
			this.uiState.onChanged();
		}

		if (ExotelMod.isConfigActive()) {
			rules.set(ExotelcraftGameRules.miscBooleanRuleE, true, null);
			setWorldPreset(WorldPresets3.worldPresetKey);
			this.uiState.setGameRules(rules);
			this.uiState.onChanged();
		}
	}

	@Unique
	private void setWorldPreset(ResourceKey<WorldPreset> key) {
		// Falls back to the first normal preset when the key is null or isn't registered in the
		// current worldgen registries.
		WorldCreationUiState.WorldTypeEntry worldTypeEntry = findPreset(uiState.getSettings(), Optional.ofNullable(key))
				.map(WorldCreationUiState.WorldTypeEntry::new)
				.orElse(uiState.getNormalPresetList().getFirst());
		uiState.setWorldType(worldTypeEntry);
	}

	@Unique
	private static Optional<Holder<WorldPreset>> findPreset(WorldCreationContext context, Optional<ResourceKey<WorldPreset>> key) {
		// lookupOrThrow throws if there is no world preset registry, while get yields an empty
		// Optional for a key that is not registered.
		return key.flatMap(
				worldPresetResourceKey -> context.worldgenLoadContext()
						.lookupOrThrow(Registries.WORLD_PRESET)
						.get(worldPresetResourceKey)
		);
	}

	@Inject(method = "onCreate", at = @At("HEAD"), cancellable = true)
	private void onCreateMixin(CallbackInfo ci) {
		// Only on NeoForge is world creation held back when the WorldPresets3 preset is selected
		// or miscBooleanRuleE is on. Cancelling stops creation and opens a dialog that lists each
		// condition that applies.
		if (PlatformBridge.PLATFORM_TYPE == GeneratorPreset.NEOFORGE) {
			boolean hubPresetSet = this.uiState.getWorldType().preset() != null && this.uiState.getWorldType().preset().is(WorldPresets3.worldPresetKey);
			boolean craftminePresetSet = this.uiState.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleE);
			if (hubPresetSet || craftminePresetSet) {
				ci.cancel();
				Component title          = Component.translatable("options.not_available_on_neoforge").withStyle(ChatFormatting.YELLOW);
				MutableComponent message = Component.translatable("gui.createWorld.neoforge_restriction.message");
				message.append("\n\n").append(Component.translatable("gui.createWorld.neoforge_restriction.instruction").withStyle(ChatFormatting.GRAY));
				if (craftminePresetSet) message.append("\n- ").append(Component.translatable("gui.createWorld.neoforge_restriction.craftmine").withStyle(ChatFormatting.YELLOW));
				if (hubPresetSet) message.append("\n- ").append(Component.translatable("gui.createWorld.neoforge_restriction.hub").withStyle(ChatFormatting.YELLOW));
				Component yesButton      = Component.translatable("gui.createWorld.neoforge_restriction.reset_and_create");
				Component noButton       = Component.translatable("controls.reset");
				Component cancelButton   = CommonComponents.GUI_CANCEL;

				// Clears only what caused the block: the rule is turned off, and the preset is
				// swapped for the normal one only if it is the one that matched.
				Runnable resetLogic = () -> {
					if (this.uiState.getGameRules().get(ExotelcraftGameRules.miscBooleanRuleE)) {
						this.uiState.getGameRules().set(ExotelcraftGameRules.miscBooleanRuleE, false, null);
					}
					if (this.uiState.getWorldType().preset() != null && this.uiState.getWorldType().preset().is(WorldPresets3.worldPresetKey))
						setWorldPreset(WorldPresets.NORMAL);
					this.uiState.onChanged();
				};

				DialogScreen popup = DialogScreens.createThreeButtonDialog(
						this,
						title,
						message,
						yesButton,
						noButton,
						cancelButton,
						(p) -> { resetLogic.run(); p.onClose(); this.onCreate(); },
						(p) -> { resetLogic.run(); p.onClose(); },
						(DialogScreen::onClose)
				);

				Minecraft.getInstance().setScreen(popup);
			}
		}
	}
}
