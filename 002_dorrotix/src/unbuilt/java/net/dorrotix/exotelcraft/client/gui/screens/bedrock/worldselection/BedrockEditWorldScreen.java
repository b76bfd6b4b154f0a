/*
 * Builds a world-editing screen with a clickable list on the left and a tab navigator on the
 * right. The navigator holds three tabs: a general tab for renaming the world, with game mode and
 * difficulty shown read-only; an advanced tab for the icon, folders, backup, optimize, recreate
 * and delete; and an empty experiments tab. init builds the list, the tabs, the back button and
 * the save button, then repositionTab fits the tab area. Every tab works through the shared
 * levelAccess, and the general tab fills the screen's nameEdit field, which the save action and
 * the advanced tab's initial focus then rely on.
 */
package net.dorrotix.exotelcraft.client.gui.screens.bedrock.worldselection;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.dorrotix.exotelcraft.client.gui.components.BedrockEditBox;
import net.dorrotix.exotelcraft.client.gui.components.BedrockStringWidget;
import net.dorrotix.exotelcraft.client.gui.components.button.OldImageButton;
import net.dorrotix.exotelcraft.client.gui.components.button.green.ButtonGreen;
import net.dorrotix.exotelcraft.client.gui.components.button.red.ButtonRed;
import net.dorrotix.exotelcraft.client.gui.components.button.white.ButtonWhite;
import net.dorrotix.exotelcraft.client.gui.components.button.white.CycleButtonWhite;
import net.dorrotix.exotelcraft.client.gui.components.tab.BedrockTabManager;
import net.dorrotix.exotelcraft.client.gui.components.tab.GridLayoutBedrockTab;
import net.dorrotix.exotelcraft.client.gui.components.tab.type.BedrockWorldTabsNew;
import net.dorrotix.exotelcraft.client.gui.components.widgets.OptionsListWidget;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.BedrockPopups;
import net.dorrotix.exotelcraft.client.gui.screens.bedrock.BedrockTopLabelScreen;
import net.minecraft.ChatFormatting;
import net.minecraft.FileUtil;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutSettings;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.BackupConfirmScreen;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.OptimizeWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.LevelSummary;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class BedrockEditWorldScreen extends BedrockTopLabelScreen {
    protected final BedrockSelectModeScreen lastScreen;
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Component NAME_LABEL = Component.translatable("selectWorld.enterName");
    private static final Component SEED_LABEL = Component.translatable("selectWorld.enterSeed");
    static final Component GAME_MODEL_LABEL = Component.translatable("selectWorld.gameMode");
    private final BooleanConsumer callback;
    private final LevelStorageSource.LevelStorageAccess levelAccess;
    /**
     * Widgets of the tab being shown are added to this screen as renderable widgets, and are
     * removed again when another tab replaces them.
     */
    private final BedrockTabManager tabManager = new BedrockTabManager(widget -> {
        addRenderableWidget(widget);
    }, widget -> removeWidget(widget));
    private BedrockWorldTabsNew navigator;
    @Nullable
    private OptionsListWidget tabMenu;
    /**
     * Index 0 to 2 of the tab shown. It is a field and init never resets it, so a rebuild after a
     * resize keeps the same tab selected.
     */
    private int currentTab = 0;
    @Nullable
    public GridLayout gridLayout;
    private int tabMenuWidth;
    private int navigatorWidth;
    private BedrockEditBox nameEdit;
    private BedrockEditBox seedEdit;
    private ButtonGreen saveButton;

    private final ResourceLocation GENERAL_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/general.png");
    private final ResourceLocation ADVANCED_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/advanced.png");
    private final ResourceLocation EXPERIMENTS_TEXTURE = new ResourceLocation("exotelcraft", "textures/gui/bedrock_ui/icons/experiments.png");

    protected BedrockEditWorldScreen(BooleanConsumer callback, LevelStorageSource.LevelStorageAccess levelAccess, BedrockSelectModeScreen lastScreen) {
        super(Component.translatable("title.edit.world"), lastScreen);
        this.lastScreen = lastScreen;
        this.callback = callback;
        this.levelAccess = levelAccess;
    }

    @Override
    public void tick() {
        tabManager.tickCurrent();
    }

    @Override
    protected void init() {
        disableBackButton = true;
        // The list takes a third of the screen width and the navigator two thirds. For example,
        // width 300 gives tabMenuWidth 100 and navigatorWidth 200.
        tabMenuWidth = width / 3;
        navigatorWidth = (int) (width/1.5);
        tabMenu = new OptionsListWidget(minecraft, null, levelAccess, tabMenuWidth, height, 20, Component.empty(), height/2);
        addRenderableWidget(tabMenu);

        GeneralTab generalTab = null;
        try {
            // The GeneralTab constructor declares IOException, so it is wrapped unchecked here. It
            // must be built before AdvancedTab because AdvancedTab focuses nameEdit, which
            // GeneralTab assigns.
            generalTab = new GeneralTab(minecraft, font, navigatorWidth, 0);
        } catch (IOException x) {throw new RuntimeException(x);}
        AdvancedTab advancedTab = new AdvancedTab(minecraft, font, navigatorWidth, 0);
        ExperimentsTab experimentsTab = new ExperimentsTab(minecraft, font, navigatorWidth, 0);
        // The navigator starts at x = tabMenuWidth, to the right of the list. The tab order 0, 1,
        // 2 matches the indices the three list entries pass to selectTab.
        navigator = BedrockWorldTabsNew.builder(tabManager, tabMenuWidth, 0).addTabs(generalTab, advancedTab, experimentsTab).build();
        addRenderableWidget(navigator);

        // Each list entry switches the navigator to its tab and records the index, so the same tab
        // comes back after init runs again.
        tabMenu.add(minecraft, tabMenu, Component.translatable("stat.generalButton"),
                GENERAL_TEXTURE, () -> {
                    navigator.selectTab(0, true);
                    currentTab = 0;
                });

        tabMenu.add(minecraft, tabMenu, Component.translatable("tab.world.advanced"),
                ADVANCED_TEXTURE, () -> {
                    navigator.selectTab(1, true);
                    currentTab = 1;
                });

        tabMenu.add(minecraft, tabMenu, Component.translatable("selectWorld.experiments"),
                EXPERIMENTS_TEXTURE, () -> {
                    navigator.selectTab(2, true);
                    currentTab = 2;
                });

        // Highlights the list entry for the remembered tab, so the list and the navigator agree
        // once the navigator is set below.
        tabMenu.selectTab(currentTab);

        // repositionTab centres this grid in the bottom 36-pixel strip, and the grid's top edge
        // becomes the lower bound of the tab area.
        gridLayout = new GridLayout().columnSpacing(8);
        GridLayout.RowHelper rowHelper = gridLayout.createRowHelper(2);
        rowHelper.newCellSettings().paddingLeft(navigatorWidth);
        gridLayout.visitWidgets((child) -> {
            child.setTabOrderGroup(1);
            this.addRenderableWidget(child);
        });
        navigator.selectTab(currentTab, false);

        // Returns to the previous screen and then calls onClose, which reports true to the
        // callback.
        addRenderableWidget(new OldImageButton(1, 1, 15, 15, 0, 0, 15, BACK_TEXTURE, 24, 48, (buttons) -> {
            Minecraft.getInstance().setScreen(lastScreen);
            onClose();
        }, Component.translatable("menu.back")));

        // The save button takes its x from the list's texture position and sits 75 pixels below
        // it.
        int buttonPositionX = tabMenu.texturePositionX;
        int buttonPositionY = tabMenu.texturePositionY + 75;
        saveButton = ButtonGreen.builder(Component.translatable("selectWorld.save.big").withStyle(ChatFormatting.BOLD),
                        (button) -> {
                            this.onSave();
                        }).bounds(buttonPositionX, buttonPositionY, 128, 20).build();

        addRenderableWidget(saveButton);

        // Runs last because it needs both navigator and gridLayout to exist.
        repositionTab();
    }

    /**
     * Sizes the area the tab manager draws tabs into. It spans x from 0 to navigatorWidth, and y
     * from the navigator's bottom edge down to the top of the bottom grid.
     */
    public void repositionTab() {
        if (navigator == null || gridLayout == null) return;
        navigator.init();
        gridLayout.arrangeElements();
        // Centres the grid vertically inside the strip from height - 36 to height. For example,
        // with height 240 and a grid 20 high, the grid's y is 204 + 8 = 212.
        FrameLayout.centerInRectangle(gridLayout, 0, this.height - 36, navigatorWidth, 36);
        int i = navigator.getRectangle().bottom();
        // With the navigator bottom at 24 and the grid at y 212, the tab area is 188 pixels high.
        ScreenRectangle screenRectangle = new ScreenRectangle(0, i, navigatorWidth, gridLayout.getY() - i);
        this.tabManager.setTabArea(screenRectangle);
    }

    class GeneralTab extends GridLayoutBedrockTab {
        private static final Component TITLE = Component.translatable("stat.generalButton");
        private Difficulty difficulty;

        /**
         * Every row except the label is padded left by pX and top by pY. The label instead gets 20
         * pixels of top padding, separating it from the navigator.
         */
        GeneralTab(Minecraft minecraft, Font font, final int pX, final int pY) throws IOException {
            super(TITLE, null);

            GridLayout.RowHelper rowHelper = layout.rowSpacing(2).createRowHelper(1);
            LayoutSettings settings = rowHelper.newCellSettings().paddingLeft(pX).paddingTop(pY);

            rowHelper.addChild(new BedrockStringWidget(NAME_LABEL, minecraft.font), 2, rowHelper.newCellSettings().paddingLeft(pX).paddingTop(20));
            BedrockEditWorldScreen.this.nameEdit = rowHelper.addChild(new BedrockEditBox(font, pX, pY, 250, 20, Component.translatable("selectWorld.enterName")), 2, settings);
            // The level name comes from the summary read out of the world's data tag. It falls
            // back to an empty string when no summary is returned.
            LevelSummary levelSummary = BedrockEditWorldScreen.this.levelAccess.getSummary(BedrockEditWorldScreen.this.levelAccess.getDataTag());
            String defName = (levelSummary == null ? "" : levelSummary.getLevelName());
            BedrockEditWorldScreen.this.nameEdit.setValue(defName);
            // Save is enabled only while the trimmed name is non-empty. For example, "  " disables
            // it and " A " enables it.
            BedrockEditWorldScreen.this.nameEdit.setResponder((value) -> {
                BedrockEditWorldScreen.this.saveButton.active = !value.trim().isEmpty();
            });
            CycleButtonWhite<GameType> gameMode = rowHelper.addChild(CycleButtonWhite.builder(GameType::getShortDisplayName).withValues(GameType.values()).create(0, 0, 250, 20, Component.translatable("options.gameMode"), (button, value) -> {}), 2, settings);
            // Game mode and difficulty are filled from the summary's level settings and then made
            // inactive, so they only display the current values.
            gameMode.setValue(levelSummary.getSettings().gameType());
            gameMode.active = false;
            CycleButtonWhite<Difficulty> difficulty = rowHelper.addChild(CycleButtonWhite.builder(Difficulty::getDisplayName).withValues(Difficulty.values()).create(0, 0, 250, 20, Component.translatable("options.difficulty"), (button, value) -> {}), 2, settings);
            difficulty.setValue(levelSummary.getSettings().difficulty());
            difficulty.active = false;
        }
    }

    class AdvancedTab extends GridLayoutBedrockTab {
        private static final Component TITLE = Component.translatable("tab.world.advanced");

        /**
         * Holds world-management actions, each a 250 by 20 button in a single column. The first
         * gets 20 pixels of top padding and the rest use the shared settings.
         */
        AdvancedTab(Minecraft minecraft, Font font, final int pX, final int pY) {
            super(TITLE, null);

            GridLayout.RowHelper rowHelper = layout.rowSpacing(2).createRowHelper(1);
            LayoutSettings settings = rowHelper.newCellSettings().paddingLeft(pX).paddingTop(pY);
            // Deletes the icon file if the access reports one, then disables itself, because there
            // is nothing left to reset.
            ButtonWhite resetIconButton = rowHelper.addChild(ButtonWhite.builder(Component.translatable("selectWorld.edit.resetIcon"), (button) -> {
                        levelAccess.getIconFile().ifPresent((iconFile) -> {
                            FileUtils.deleteQuietly(iconFile.toFile());
                        });
                        button.active = false;
                    })
                    .size(250, 20).build(), 2, rowHelper.newCellSettings().paddingLeft(pX).paddingTop(20));
            rowHelper.addChild(ButtonWhite.builder(Component.translatable("selectWorld.edit.openFolder"), (button) -> {
                        Util.getPlatform().openFile(BedrockEditWorldScreen.this.levelAccess.getLevelPath(LevelResource.ROOT).toFile());
                    })
                    .size(250, 20).build(), 2, settings);
            rowHelper.addChild(ButtonWhite.builder(Component.translatable("selectWorld.edit.backup"), (button) -> {
                                // The callback receives false when the backup was made and true
                                // when it failed.
                                boolean backupCreated = makeBackupAndShowToast(BedrockEditWorldScreen.this.levelAccess);
                                BedrockEditWorldScreen.this.callback.accept(!backupCreated);
                            })
                    .size(250, 20).build(), 2, settings);
            rowHelper.addChild(ButtonWhite.builder(Component.translatable("selectWorld.edit.backupFolder"), (button) -> {
                        LevelStorageSource levelSource = BedrockEditWorldScreen.this.minecraft.getLevelSource();
                        Path backupPath = levelSource.getBackupPath();

                        try {
                            // The backup directory is created first so the platform file opener
                            // has an existing folder to show. A creation failure is rethrown
                            // unchecked.
                            FileUtil.createDirectoriesSafe(backupPath);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        Util.getPlatform().openFile(backupPath.toFile());
                    })
                    .size(250, 20).build(), 2, settings);
            rowHelper.addChild(ButtonWhite.builder(Component.translatable("selectWorld.edit.optimize"), (button) -> {
                                // Cancelling the confirmation returns to this screen. Proceeding
                                // backs up first when asked, and continues to the optimize screen
                                // even if the backup fails, since that only produces a toast. The
                                // eraseCache choice is passed through to the optimize screen.
                                BedrockEditWorldScreen.this.minecraft.setScreen(new BackupConfirmScreen(() -> {
                                    minecraft.setScreen(BedrockEditWorldScreen.this);
                                }, (backup, eraseCache) -> {
                                    if (backup) {
                                        makeBackupAndShowToast(BedrockEditWorldScreen.this.levelAccess);
                                    }

                                    BedrockEditWorldScreen.this.minecraft.setScreen(OptimizeWorldScreen.create(BedrockEditWorldScreen.this.minecraft, BedrockEditWorldScreen.this.callback, BedrockEditWorldScreen.this.minecraft.getFixerUpper(), BedrockEditWorldScreen.this.levelAccess, eraseCache));
                                }, Component.translatable("optimizeWorld.confirm.title"), Component.translatable("optimizeWorld.confirm.description"), true));
                            })
                    .size(250, 20).build(), 2, settings);
            rowHelper.addChild(ButtonWhite.builder(Component.translatable("selectWorld.recreate"), (button) -> {
                        recreateWorld(BedrockEditWorldScreen.this.levelAccess);
                    })
                    .size(250, 20).build(), 2, settings);
            // Opens the delete confirmation. An IOException raised there is rethrown unchecked.
            rowHelper.addChild(ButtonRed.builder(Component.translatable("selectWorld.delete"), (button) -> {
                        try {
                            deleteWorld(BedrockEditWorldScreen.this.levelAccess);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    })
                    .size(250, 20).build(), 2, settings);
            // Enables the icon reset only when the access reports an icon path that is a regular
            // file.
            resetIconButton.active = BedrockEditWorldScreen.this.levelAccess.getIconFile().filter((iconFile) -> {
                return Files.isRegularFile(iconFile);
            }).isPresent();
            setInitialFocus(BedrockEditWorldScreen.this.nameEdit);
        }
    }

    class ExperimentsTab extends GridLayoutBedrockTab {
        private static final Component TITLE = Component.translatable("selectWorld.experiments");

        /**
         * Adds no widgets, so selecting this tab shows an empty area.
         */
        ExperimentsTab(Minecraft minecraft, Font font, final int pX, final int pY) {
            super(TITLE, null);
        }
    }

    @Override
    public void resize(Minecraft minecraft, int width, int height) {
        // The three-argument init stores the new size and runs this screen's init. The widgets are
        // then cleared and init runs again at the new size, and repositionTab fits the tab area
        // afterwards.
        String s = this.nameEdit.getValue();
        this.init(minecraft, width, height);
        this.nameEdit.setValue(s);
        clearWidgets();
        init();
        repositionTab();
    }

    @Override
    public void onClose() {
        this.callback.accept(true);
    }

    /**
     * Renames the level to the trimmed field value. The callback receives true on success and on
     * failure alike; a failure is also logged and shown as a world-access toast.
     */
    private void onSave() {
        try {
            this.levelAccess.renameLevel(this.nameEdit.getValue().trim());
            this.callback.accept(true);
        } catch (IOException ioexception) {
            LOGGER.error("Failed to access world '{}'", this.levelAccess.getLevelId(), ioexception);
            SystemToast.onWorldAccessFailure(this.minecraft, this.levelAccess.getLevelId());
            this.callback.accept(true);
        }

    }

    /**
     * Returns true when the backup succeeded. Either way a backup toast is shown: on failure it
     * carries the exception message, and on success it carries the level id and the size in MiB,
     * rounded up.
     */
    public static boolean makeBackupAndShowToast(LevelStorageSource.LevelStorageAccess levelStorageAccess) {
        long backupSize = 0L;
        IOException failure = null;

        try {
            backupSize = levelStorageAccess.makeWorldBackup();
        } catch (IOException e) {
            failure = e;
        }

        if (failure != null) {
            Component title = Component.translatable("selectWorld.edit.backupFailed");
            Component message = Component.literal(failure.getMessage());
            Minecraft.getInstance().getToastManager().addToast(new SystemToast(SystemToast.SystemToastId.WORLD_BACKUP, title, message));
            return false;
        } else {
            Component title = Component.translatable("selectWorld.edit.backupCreated", new Object[]{levelStorageAccess.getLevelId()});
            // The size is the byte count divided by 1048576 and rounded up. For example, 1572864
            // bytes gives 1.5, shown as 2, and 0 bytes gives 0.
            Component message = Component.translatable("selectWorld.edit.backupSize", new Object[]{Mth.ceil((double)backupSize / 1048576.0D)});
            Minecraft.getInstance().getToastManager().addToast(new SystemToast(SystemToast.SystemToastId.WORLD_BACKUP, title, message));
            return true;
        }
    }

    /**
     * Shows a loading message, reads the world's settings and creation context, then opens the
     * create-world screen with this screen as its parent. Any exception is logged and replaced by
     * an alert whose button returns here.
     */
    public void recreateWorld(LevelStorageSource.LevelStorageAccess access) {
        this.queueLoadScreen();

        try {
            try {
                Pair<LevelSettings, WorldCreationContext> worldData = this.minecraft.createWorldOpenFlows().recreateWorldData(access);
                LevelSettings levelSettings = worldData.getFirst();
                WorldCreationContext creationContext = worldData.getSecond();
                // Copies the world's datapack folder into a temporary directory that the
                // create-world screen starts from.
                Path dataPackDir = CreateWorldScreen.createTempDataPackDirFromExistingWorld(access.getLevelPath(LevelResource.DATAPACK_DIR), this.minecraft);
                // Worlds flagged as old customized worlds get a confirmation first. Proceeding
                // opens the create-world screen and cancelling returns to this screen.
                if (creationContext.options().isOldCustomizedWorld()) {
                    this.minecraft.setScreen(new ConfirmScreen((confirmed) -> {
                        this.minecraft.setScreen(confirmed ? CreateWorldScreen.createFromExisting(this.minecraft, this, levelSettings, creationContext, dataPackDir) : this);
                    }, Component.translatable("selectWorld.recreate.customized.title"), Component.translatable("selectWorld.recreate.customized.text"), CommonComponents.GUI_PROCEED, CommonComponents.GUI_CANCEL));
                } else {
                    this.minecraft.setScreen(CreateWorldScreen.createFromExisting(this.minecraft, this, levelSettings, creationContext, dataPackDir));
                }
            } catch (Throwable throwable) {
                // On failure the given access is closed before rethrowing. A failure while closing
                // is attached as suppressed, so the original exception still reaches the outer
                // catch.
                if (access != null) {
                    try {
                        access.close();
                    } catch (Throwable closeFailure) {
                        throwable.addSuppressed(closeFailure);
                    }
                }

                throw throwable;
            }

            // On success an access other than this screen's own is closed after the next screen
            // has been set; this screen's access stays open for when the user returns here.
            if (access != null && access != this.levelAccess) {
                access.close();
            }

        } catch (Exception e) {
            BedrockWorldSelectionList.LOGGER.error("Unable to recreate world", e);
            this.minecraft.setScreen(new AlertScreen(() -> {
                this.minecraft.setScreen(this);
            }, Component.translatable("selectWorld.recreate.error.title"), Component.translatable("selectWorld.recreate.error.text")));
        }
    }

    /**
     * The popup names the world from its summary. Its response handler shows a progress screen,
     * deletes the world and then goes back to lastScreen instead of this screen.
     */
    public void deleteWorld(LevelStorageSource.LevelStorageAccess info) throws IOException {
        minecraft.setScreen(BedrockPopups.createDeletePopupScreen(this, Component.translatable("selectWorld.deleteQuestion").withStyle(ChatFormatting.RED)
                ,Component.translatable("selectWorld.deleteWarning", info.getSummary(info.getDataTag()).getLevelName()), (confirmed) -> {
            this.minecraft.setScreen(new ProgressScreen(true));

            try {
                // doDeleteWorld handles deletion failures itself; only an IOException escaping it
                // is rethrown here, as an unchecked exception.
                doDeleteWorld(info);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            this.minecraft.setScreen(lastScreen);
        }));
    }

    public void doDeleteWorld(LevelStorageSource.LevelStorageAccess level) throws IOException {
        this.minecraft.getLevelSource();
        // The level id is read before deletion so it is still available for the failure toast and
        // the log.
        String levelId = level.getSummary(level.getDataTag()).getLevelId();
        // the storage access is closed once the level has been deleted
        try (LevelStorageSource.LevelStorageAccess access = level) {
            level.deleteLevel();
        } catch (IOException ioexception) {
            SystemToast.onWorldDeleteFailure(this.minecraft, levelId);
            LOGGER.error("Failed to delete world {}", levelId, ioexception);
        }

        // The selection list is reloaded after success and after failure alike, so it reflects
        // what is left on disk.
        lastScreen.list.reloadWorldList();
    }

    private void queueLoadScreen() {
        // forceSetScreen is used so the message screen is shown while world data is read.
        this.minecraft.forceSetScreen(new GenericMessageScreen(Component.translatable("selectWorld.data_read")));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
