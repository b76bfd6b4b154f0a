/*
 * Screen for editing one saved world. It is opened from a world-selection layout with a
 * LevelStorageAccess and a BooleanConsumer, and most exit paths report to that consumer. A preset
 * list in the left column switches a tab row between three tabs: a general tab (rename, plus the
 * world's mode and difficulty shown read-only), an advanced tab (icon reset, folder and backup
 * actions, optimize, recreate, delete) and an experiments tab that has only a title. The
 * TabManager adds and removes tab widgets on this screen, and refreshLayout gives it the area
 * between the tab row and the bottom grid. The tabs write into the screen's shared fields such as
 * worldNameField, so the general tab must be built before the advanced tab and the done button
 * rely on them.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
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
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FileUtil;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.LevelSummary;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Inner tab classes reach levelAccess, callback and minecraft through EditWorldScreen.this. The
 * parent passed up is the layout's parentScreen, while the layout itself is kept in parent2 for
 * refreshing its world list.
 */
public class EditWorldScreen extends ParentedScreen {

    /**
     * Built in init. refreshLayout centres it in the bottom 36 pixels and uses its top edge as the
     * lower bound of the tab area.
     */
    @Nullable
    public GridLayout gridLayout;
    /**
     * Not set by this class's own code but by GeneralTab's constructor. renameWorld reads it, and
     * AdvancedTab gives it initial focus.
     */
    private TextField worldNameField;
    /**
     * 0 is general, 1 advanced, 2 experiments. It survives init calls, so a rebuild reopens the
     * same tab and focuses the matching list entry.
     */
    private int selectedTabIndex;
    private final LevelStorageSource.LevelStorageAccess levelAccess;
    /**
     * The manager gets this screen's addRenderableWidget and removeWidget as callbacks, so the tab
     * widgets it handles are added to and removed from this screen.
     */
    private final TabManager widgetManager = new TabManager(tab -> this.addRenderableWidget(tab), tab -> this.removeWidget(tab));
    /**
     * One third of the screen width, set in init. The preset list and the tab row are both this
     * wide.
     */
    private int columnWidth;
    @Nullable
    private PresetSelectionList worldList;
    private final Identifier moreIcon;
    private final Identifier editIcon;
    private final Identifier recreateIcon;
    protected final WorldSelectionLayout parent2;
    private DigitNavigableRow tabNavigator;
    private CustomButton doneButton;
    private TextField lastNameField;
    /**
     * Receives true on close and after a rename, whether the rename succeeded or failed. It
     * receives the negated backup result from the advanced tab's backup button and is also handed
     * to OptimizeWorldScreen.
     */
    private final BooleanConsumer callback;
    /**
     * Filled by initStrings in the static block. Each use reads a fixed index, and the Components
     * below depend on entries 23 to 25.
     */
    private static String[] STRINGS = new String[26];
    private static final Component titleText;
    private static final Logger LOGGER;
    private static final Component generalLabel;
    static final Component titleText2;
    /**
     * Two thirds of the screen width. It is used as the tabs' left padding and as the width of the
     * bottom grid area and tab area.
     */
    private int sideMargin;

    static {
        // Must run first, because the three Components built next read entries from the array that
        // initStrings fills.
        initStrings();
        LOGGER = LogUtils.getLogger();
        generalLabel = Component.translatable(STRINGS[23]);
        titleText = Component.translatable(STRINGS[24]);
        titleText2 = Component.translatable(STRINGS[25]);
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(char[] chars, long key, int seed) {
        // The rolling state starts from a constant mixed with seed. Each character is XORed with a
        // state that depends on every earlier step, so characters cannot be processed out of
        // order.
        int state = (-1362743292 ^ -201122144) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = state ^ (int) key ^ ~index;
            int offset = seed - index * chars.length;
            state = index + (-(mixed ^ offset) * seed & ~index);
            chars[index] = (char) (chars[index] ^ state);
            int shift = index & 0xFF;
            // Java masks int shift counts to five bits, so for shift k from 1 to 31 this shifts
            // right by 32 - k and keeps seed's top k bits. For k = 0 it yields seed itself.
            int high = seed >>> -shift;
            // Adds the top bits back below the left-shifted value, which is a left rotation by
            // index mod 32. For example, at index 1, seed 0x80000001 becomes 0x00000003.
            seed = high + (seed << shift & ~high);
            key ^= shift;
        }
        return new String(chars);
    }

    private static void initStrings() {
        // Each entry comes from its own key and seed pair, and the seed XOR expressions are
        // compile-time constants.
        STRINGS[0] = decodeString("".toCharArray(), 0xBB13L, -116057014 ^ 0x9639f893);
        STRINGS[1] = decodeString("".toCharArray(), 0x5F50L, -1744889956 ^ 0xbec029c6);
        STRINGS[2] = decodeString("".toCharArray(), 0x14296L, 1689506691 ^ 0xd791c540);
        STRINGS[3] = decodeString("".toCharArray(), 0x14936L, -1810964193 ^ -1919680139);
        STRINGS[4] = decodeString("".toCharArray(), 0x92B0L, 523700890 ^ -181749594);
        STRINGS[5] = decodeString("".toCharArray(), 0xD132L, -1055586440 ^ -485509754);
        STRINGS[6] = decodeString("".toCharArray(), 0xD2C8L, 960020656 ^ -1991217764);
        STRINGS[7] = decodeString("".toCharArray(), 0x96DEL, -1148240885 ^ 0xc5c59374);
        STRINGS[8] = decodeString("".toCharArray(), 0x9A01L, -1037436229 ^ 1943029576);
        STRINGS[9] = decodeString("".toCharArray(), 0xDE4EL, -2140480901 ^ 0xbafc7e00);
        STRINGS[10] = decodeString("".toCharArray(), 0x15C7BL, 1504281319 ^ 0xc6444927);
        STRINGS[11] = decodeString("".toCharArray(), 0x13E32L, 524475614 ^ 2140212796);
        STRINGS[12] = decodeString("".toCharArray(), 0x17A1BL, -756765262 ^ 1287916779);
        STRINGS[13] = decodeString("".toCharArray(), 0x2C44L, -653661017 ^ 0xa7c86762);
        STRINGS[14] = decodeString("".toCharArray(), 0x2A45L, 738857428 ^ 0xa5950a51);
        STRINGS[15] = decodeString("".toCharArray(), 0x07ECL, -132022145 ^ 61518639);
        STRINGS[16] = decodeString("".toCharArray(), 0xC49DL, -1588539001 ^ 0x7ac3347);
        STRINGS[17] = decodeString("".toCharArray(), 0x81C8L, -1212324296 ^ 1161516939);
        STRINGS[18] = decodeString("".toCharArray(), 0x2D9EL, -1217720845 ^ 445532791);
        STRINGS[19] = decodeString("".toCharArray(), 0x14C4EL, -433809255 ^ 0xeafb4c22);
        STRINGS[20] = decodeString("".toCharArray(), 0x137C2L, -1158707054 ^ 0xcfb8f247);
        STRINGS[21] = decodeString("".toCharArray(), 0xB8E5L, 1933122009 ^ 0xdcdc4f86);
        STRINGS[22] = decodeString("".toCharArray(), 0x396EL, 1382202863 ^ 0x59b79070);
        STRINGS[23] = decodeString("".toCharArray(), 0x7806L, -1466490774 ^ 1650718699);
        STRINGS[24] = decodeString("".toCharArray(), 0x164F3L, 669934953 ^ 0x80e06229);
        STRINGS[25] = decodeString("".toCharArray(), 0xF366L, -1226332059 ^ 255443395);
    }

    @Override
    public void resize(int width, int height) {
        // Reads the typed name before init(width, height) rebuilds the widgets, since building
        // GeneralTab assigns a new worldNameField.
        String text = this.worldNameField.getValue();
        this.init(width, height);
        this.worldNameField.setValue(text);
        // Clears and builds the widgets again, then refreshLayout places the tab row, grid and tab
        // area for the new size.
        this.clearWidgets();
        this.init();
        this.refreshLayout();
    }

    @Override
    public void onClose() {
        // Closing does not set a screen here. The callback decides what follows and receives true.
        this.callback.accept(true);
    }

    @Override
    protected void init() {
        this.widgetsAdded = true;
        // For a width of 480, columnWidth is 160 and sideMargin is 320, so the tabs start where
        // the list column ends.
        this.columnWidth = this.width / 3;
        this.sideMargin = (int)((double)this.width / 1.5);
        // The list fills the left column at full screen height, and its last argument is half the
        // screen height.
        this.worldList = this.addRenderableWidget(new PresetSelectionList(this.minecraft, null, this.levelAccess, this.columnWidth, this.height, 20, Component.empty(), this.height / 2));

        GeneralTab tab = null;
        // GeneralTab's constructor declares IOException, so it is wrapped unchecked to keep init's
        // signature.
        try {
            tab = new GeneralTab(this.minecraft, this.font, this.sideMargin, 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Built after GeneralTab, because its constructor gives initial focus to worldNameField,
        // which GeneralTab sets.
        AdvancedTab tab2 = new AdvancedTab(this.minecraft, this.font, this.sideMargin, 0);
        ExperimentsTab tab3 = new ExperimentsTab(this.minecraft, this.font,this.sideMargin,  0);
        DigitNavigableRow.Builder builder = DigitNavigableRow.builder(this.widgetManager, this.columnWidth, 0);
        // The order of this array fixes the tab indices that the presets and selectedTabIndex use.
        this.tabNavigator = builder.addChoices(new NarratableWidgetHost[]{tab, tab2, tab3}).build();
        this.addRenderableWidget(this.tabNavigator);
        // Each preset selects its tab and records the index, so a later resize restores it. The
        // three presets map in order to indices 0, 1 and 2.
        this.worldList.addPreset(this.minecraft, this.worldList, Component.translatable(STRINGS[3]), this.editIcon, () -> {
            this.tabNavigator.selectIndex(0, true);
            this.selectedTabIndex = 0;
        });
        this.worldList.addPreset(this.minecraft, this.worldList, Component.translatable(STRINGS[4]), this.recreateIcon, () -> {
            this.tabNavigator.selectIndex(1, true);
            this.selectedTabIndex = 1;
        });
        this.worldList.addPreset(this.minecraft, this.worldList, Component.translatable(STRINGS[1]), this.moreIcon, () -> {
            this.tabNavigator.selectIndex(2, true);
            this.selectedTabIndex = 2;
        });
        // Focuses the list entry matching the remembered tab, which is 0 on first open.
        this.worldList.focusEntry(this.selectedTabIndex);
        this.gridLayout = new GridLayout().columnSpacing(8);
        this.gridLayout.createRowHelper(2).newCellSettings().paddingLeft(this.sideMargin);
        // Any widgets placed in the grid join tab order group 1 and are registered with the
        // screen.
        this.gridLayout.visitWidgets((widget) -> {
            widget.setTabOrderGroup(1);
            this.addRenderableWidget(widget);
        });
        // Reopens the remembered tab after a rebuild, keeping list focus and tab row in step.
        this.tabNavigator.selectIndex(this.selectedTabIndex, false);
        // A 15 by 15 button near the top-left corner that goes through onClose, so the callback
        // gets true.
        this.addRenderableWidget(new ImageButton2(1, 2, 15, 15, 0, 0, 15, buttonTexture, 24, 48, button -> {
            this.onClose();
        }, Component.translatable(STRINGS[2])));
        // Positioned from the list's preview size, 75 pixels below its preview height.
        // GeneralTab's value listener enables or disables it.
        this.doneButton = this.addRenderableWidget(CustomButton.builder(ResourceIds.TODO_LOCATION_C, Component.translatable(STRINGS[0]).withStyle(ChatFormatting.BOLD), button -> {
            this.renameWorld();
        }).setBounds(this.worldList.previewWidth, this.worldList.previewHeight + 75, 128, 20).build());
        this.doneButton.textScale = 1.0F;
        this.doneButton.textShadow = true;
        // Runs after tabNavigator and gridLayout are both assigned, so the null guard in
        // refreshLayout passes.
        this.refreshLayout();
    }

    /**
     * Handed to CreateWorldScreen as its back action, so leaving that screen shows this same
     * instance again.
     */
    public void returnToScreen() {
        this.minecraft.setScreen(this);
    }

    public void recreateWorld(LevelStorageSource.LevelStorageAccess levelStorageAccess) {
        // Switches to a message screen before the reads below. After that, every branch sets
        // another screen: create, confirm or alert.
        this.showPreparingMessage();

        try {
            try {
                // Reads the stored level settings and creation context as a pair. A temporary data
                // pack directory is then made from the world's data pack folder for the create
                // screen.
                Pair<LevelSettings, WorldCreationContext> data = this.minecraft.createWorldOpenFlows().recreateWorldData(levelStorageAccess);
                LevelSettings levelSettings = data.getFirst();
                WorldCreationContext worldCreationContext = data.getSecond();
                Path tempDir = CreateWorldScreen.createTempDataPackDirFromExistingWorld(levelStorageAccess.getLevelPath(LevelResource.DATAPACK_DIR), this.minecraft);
                // Old customized worlds need confirmation first. Proceed opens the create screen
                // with the same data, and cancel shows this screen again.
                if (worldCreationContext.options().isOldCustomizedWorld()) {
                    Minecraft client = this.minecraft;
                    BooleanConsumer onConfirm = (flag) -> this.minecraft.setScreen(flag ? CreateWorldScreen.createFromExisting(this.minecraft, this::returnToScreen, levelSettings, worldCreationContext, tempDir) : this);
                    Component title = Component.translatable(STRINGS[13]);
                    Component message = Component.translatable(STRINGS[10]);
                    client.setScreen(new ConfirmScreen(onConfirm, title, message, CommonComponents.GUI_PROCEED, CommonComponents.GUI_CANCEL));
                } else {
                    this.minecraft.setScreen(CreateWorldScreen.createFromExisting(this.minecraft, this::returnToScreen, levelSettings, worldCreationContext, tempDir));
                }
            } catch (Throwable failure) {
                if (levelStorageAccess != null) {
                    try {
                        levelStorageAccess.close();
                    } catch (Throwable closeFailure) {
                        failure.addSuppressed(closeFailure);
                    }
                }

                throw failure;
            }

            // On success the access is closed only when it is not levelAccess, which the tabs keep
            // using. The advanced tab passes levelAccess, so that path leaves it open.
            if (levelStorageAccess != null && levelStorageAccess != this.levelAccess) {
                levelStorageAccess.close();
            }
        } catch (Exception exception) {
            WorldSelectionList.LOGGER.error(STRINGS[12], exception);
            this.minecraft.setScreen(new AlertScreen(() -> this.minecraft.setScreen(this), Component.translatable(STRINGS[11]), Component.translatable(STRINGS[9])));
        }

    }

    /**
     * Returns true if the backup was written and false if makeWorldBackup threw. In both cases it
     * shows a backup toast first.
     */
    public static boolean backupWorld(LevelStorageSource.LevelStorageAccess levelStorageAccess) {
        long l = 0L;
        IOException exception = null;

        try {
            l = levelStorageAccess.makeWorldBackup();
        } catch (IOException exception2) {
            exception = exception2;
        }

        if (exception != null) {
            MutableComponent component = Component.translatable(STRINGS[6]);
            // The failure toast's body is the raw exception message.
            MutableComponent component2 = Component.literal(exception.getMessage());
            Minecraft.getInstance().getToastManager().addToast(new SystemToast(SystemToast.SystemToastId.WORLD_BACKUP, component, component2));
            return false;
        } else {
            MutableComponent component = Component.translatable(STRINGS[8], new Object[]{levelStorageAccess.getLevelId()});
            // The backup size in bytes is shown as whole mebibytes, rounded up. For example,
            // 3,500,000 bytes gives 3.34 and is shown as 4.
            MutableComponent component2 = Component.translatable(STRINGS[7], new Object[]{Mth.ceil((double)l / 1048576.0)});
            Minecraft.getInstance().getToastManager().addToast(new SystemToast(SystemToast.SystemToastId.WORLD_BACKUP, component, component2));
            return true;
        }
    }

@Override
public void tick() {
   // Lets the tab manager update its selected tab every tick.
   this.widgetManager.updateSelectedTab();
}

private void showPreparingMessage() {
   // The message screen is shown while recreateWorld reads the world's data.
   this.minecraft.setScreenAndShow(new GenericMessageScreen(Component.translatable(STRINGS[5])));
}

   protected EditWorldScreen(BooleanConsumer callback, LevelStorageSource.LevelStorageAccess levelStorageAccess, WorldSelectionLayout parent) {
      // The title and icon identifiers come from STRINGS. All three icons share the namespace in
      // entry 16.
      super(Component.translatable(STRINGS[17]), parent.parentScreen);
      this.selectedTabIndex = 0;
      this.editIcon = Identifier.fromNamespaceAndPath(STRINGS[16], STRINGS[20]);
      this.recreateIcon = Identifier.fromNamespaceAndPath(STRINGS[16], STRINGS[18]);
      this.moreIcon = Identifier.fromNamespaceAndPath(STRINGS[16], STRINGS[19]);
      this.parent2 = parent;
      this.callback = callback;
      this.levelAccess = levelStorageAccess;
   }

   public void refreshLayout() {
      // Skipped until init has built both the tab row and the grid.
      if (this.tabNavigator != null && this.gridLayout != null) {
         this.tabNavigator.layoutEntries();
         this.gridLayout.arrangeElements();
         // Centres the grid in a band 36 pixels tall at the bottom of the screen, sideMargin wide.
         FrameLayout.centerInRectangle(this.gridLayout, 0, this.height - 36, this.sideMargin, 36);
         int i = this.tabNavigator.getRectangle().bottom();
         // The tab area runs from the bottom of the tab row to the top of the grid. For example, a
         // tab row ending at y 20 and a grid at y 210 give a rectangle at y 20 that is 190 tall.
         ScreenRectangle screenrectangle = new ScreenRectangle(0, i, this.sideMargin, this.gridLayout.getY() - i);
         this.widgetManager.setTabArea(screenrectangle);
      }

   }

   private void renameWorld() {
      try {
         // The name is trimmed first. The done button is inactive while the trimmed text is empty,
         // so the button never submits a blank name.
         this.levelAccess.renameLevel(this.worldNameField.getValue().trim());
         this.callback.accept(true);
      } catch (IOException ioexception) {
         // On failure it logs with the level id, shows a world access toast and still reports
         // true, as success does.
         LOGGER.error(STRINGS[22], this.levelAccess.getLevelId(), ioexception);
         SystemToast.onWorldAccessFailure(this.minecraft, this.levelAccess.getLevelId());
         this.callback.accept(true);
      }

   }

   public void deleteWorld(LevelStorageSource.LevelStorageAccess levelStorageAccess) throws IOException {
      this.minecraft.getLevelSource();
      // The id is read while the access is still open, because the failure toast and log need it
      // after the try block closes the access.
      LevelSummary levelsummary = levelStorageAccess.getSummary(levelStorageAccess.getDataTag());
      String s = levelsummary.getLevelId();

      // Try-with-resources closes the passed access once deleteLevel returns or throws. Callers
      // must not use that access afterwards.
      try (LevelStorageSource.LevelStorageAccess access = levelStorageAccess) {
         levelStorageAccess.deleteLevel();
      } catch (IOException exception) {
         SystemToast.onWorldDeleteFailure(this.minecraft, s);
         LOGGER.error(STRINGS[21], s, exception);
      }

      // The parent layout's list is refreshed whether or not the delete succeeded. An IOException
      // from reading the summary escapes before this point.
      this.parent2.worldList.refreshLevelList();
   }

    public void confirmDelete(LevelStorageSource.LevelStorageAccess levelStorageAccess) throws IOException {
        // Shows a red title and a message naming the world. The level summary is read now, so an
        // IOException here leaves the current screen in place.
        this.minecraft.setScreen(DialogScreens.createConfirmCancelDialog(
                this,
                Component.translatable(STRINGS[15]).withStyle(ChatFormatting.RED),
                Component.translatable(STRINGS[14], new Object[]{levelStorageAccess.getSummary(levelStorageAccess.getDataTag()).getLevelName()}),
                confirm -> {
                    // Shows a progress screen during the delete, and afterwards goes to the
                    // layout's parent screen rather than back here.
                    this.minecraft.setScreen(new ProgressScreen(true));
                    try {
                        deleteWorld(levelStorageAccess);
                    } catch (IOException ex) {
                        // The dialog callback cannot throw checked exceptions, so an IOException
                        // from deleteWorld is rethrown unchecked.
                        throw new RuntimeException(ex);
                    }
                    this.minecraft.setScreen(this.parent2.parentScreen);
                }
        ));
    }

    /**
     * Advanced actions for the world this screen holds. It is an inner class so each button can
     * use EditWorldScreen.this's access, callback and client.
     */
    class AdvancedTab extends GridScreenLayout {
        private static String[] ADVANCED_STRINGS = new String[10];
        private static final Component ADVANCED_TITLE;

        static {
            // Fills ADVANCED_STRINGS before ADVANCED_TITLE reads entry 0.
            initAdvancedStrings();
            ADVANCED_TITLE = Component.translatable(ADVANCED_STRINGS[0]);
        }

        // Decodes an obfuscated string constant.
        private static String decodeAdvancedString(char[] chars, long key, int seed) {
            // Uses the same rolling XOR and rotation as decodeString, from a different starting
            // constant.
            int state = (-80851070 ^ 0x75941d5) ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = state ^ (int) key ^ ~index;
                int offset = seed - index * chars.length;
                state = index + (-(mixed ^ offset) * seed & ~index);
                chars[index] = (char) (chars[index] ^ state);
                int shift = index & 0xFF;
                int high = seed >>> -shift;
                seed = high + (seed << shift & ~high);
                key ^= shift;
            }
            return new String(chars);
        }

        private static void initAdvancedStrings() {
            ADVANCED_STRINGS[0] = decodeAdvancedString("".toCharArray(), 0xB1C9L, 1531771597 ^ -1146762194);
            ADVANCED_STRINGS[1] = decodeAdvancedString("".toCharArray(), 0xA518L, 1188539225 ^ 0x63a1af88);
            ADVANCED_STRINGS[2] = decodeAdvancedString("".toCharArray(), 0x25A5L, 1142666709 ^ 1488419520);
            ADVANCED_STRINGS[3] = decodeAdvancedString("".toCharArray(), 0x5A48L, -270044223 ^ 786480488);
            ADVANCED_STRINGS[4] = decodeAdvancedString("".toCharArray(), 0xE55EL, -1114158815 ^ 2090673848);
            ADVANCED_STRINGS[5] = decodeAdvancedString("".toCharArray(), 0x7EA7L, -366313763 ^ 585263725);
            ADVANCED_STRINGS[6] = decodeAdvancedString("".toCharArray(), 0x16C52L, 1744725268 ^ 0x357e5950);
            ADVANCED_STRINGS[7] = decodeAdvancedString("".toCharArray(), 0x74CAL, -1341049767 ^ 0x4d7c585a);
            ADVANCED_STRINGS[8] = decodeAdvancedString("".toCharArray(), 0x34FEL, -2025193694 ^ 0xfbee38b8);
            ADVANCED_STRINGS[9] = decodeAdvancedString("".toCharArray(), 0x15C99L, 771052593 ^ -1550033227);
        }

        AdvancedTab(Minecraft minecraft, Font font, final int startX, final int startY) {
            super(ADVANCED_TITLE, null);

            // A single-column helper. Each child asks for a span of 2, and the gap between rows is
            // 2 pixels.
            GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
            // This settings object is shared by every later button, giving them all the same left
            // and top padding.
            LayoutSettings endRow = rowHelper.newCellSettings().paddingLeft(startX).paddingTop(startY);
            // The first button uses its own settings with 20 pixels of top padding to set the
            // column below the tab row.
            CustomButton resetIconButton = rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, Component.translatable(ADVANCED_STRINGS[5]), button -> {
                // Deletes the world's icon file if the access reports one. Failures are ignored by
                // deleteQuietly.
                EditWorldScreen.this.levelAccess.getIconFile().ifPresent((iconPath) -> FileUtils.deleteQuietly(iconPath.toFile()));
                // Disables itself once pressed, since there is then no icon left to reset.
                button.active = false;
            }).setSize(250, 20).build(), 2, rowHelper.newCellSettings().paddingLeft(startX).paddingTop(20));
            rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, Component.translatable(ADVANCED_STRINGS[7]), button -> {
                // Opens the world's root folder with the platform's file opener.
                Util.getPlatform().openFile(EditWorldScreen.this.levelAccess.getLevelPath(LevelResource.ROOT).toFile());
            }).setSize(250, 20).build(), 2, endRow);
            rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, Component.translatable(ADVANCED_STRINGS[3]), button -> {
                // A failed backup sends true to the callback and a successful one sends false.
                boolean bl = EditWorldScreen.backupWorld(EditWorldScreen.this.levelAccess);
                EditWorldScreen.this.callback.accept(!bl);
            }).setSize(250, 20).build(), 2, endRow);
            CustomButton safeScreenButton = rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, Component.translatable(ADVANCED_STRINGS[4]), button -> {
                        LevelStorageSource levelSource = EditWorldScreen.this.minecraft.getLevelSource();
                        Path backupPath = levelSource.getBackupPath();

                        try {
                            // The backups folder may not exist yet, so it is created before
                            // opening. A failure is rethrown unchecked.
                            FileUtil.createDirectoriesSafe(backupPath);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        Util.getPlatform().openFile(backupPath.toFile());
                    })
                            .setSize(250, 20).build(),
                    2, endRow);
            CustomButton optimizeWorldButton = rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, Component.translatable(ADVANCED_STRINGS[8]), button -> {
                        Minecraft client = EditWorldScreen.this.minecraft;
                        Runnable onCancel = () -> minecraft.setScreen(EditWorldScreen.this);
                        // When backup is chosen, it runs first and its result is ignored, so
                        // optimizing proceeds even if the backup failed. eraseCache is passed
                        // through to OptimizeWorldScreen.
                        BackupConfirmScreen.Listener onProceed = (backup, eraseCache) -> {
                            if (backup) {
                                EditWorldScreen.backupWorld(EditWorldScreen.this.levelAccess);
                            }

                            EditWorldScreen.this.minecraft.setScreen(OptimizeWorldScreen.create(EditWorldScreen.this.minecraft, EditWorldScreen.this.callback, EditWorldScreen.this.minecraft.getFixerUpper(), EditWorldScreen.this.levelAccess, eraseCache));
                        };
                        MutableComponent title = Component.translatable(ADVANCED_STRINGS[1]);
                        MutableComponent message = Component.translatable(ADVANCED_STRINGS[2]);
                        client.setScreen(new BackupConfirmScreen(onCancel, onProceed, title, message, true));
                    })
                            .setSize(250, 20).build(),
                    2, endRow);
            // Passes this screen's own access, so recreateWorld leaves it open on success.
            CustomButton recreateWorldButton = rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION, Component.translatable(ADVANCED_STRINGS[6]), (button) -> {
                        EditWorldScreen.this.recreateWorld(EditWorldScreen.this.levelAccess);
                    })
                            .setSize(250, 20).build(),
                    2, endRow);
            // Uses a different texture from the other buttons and opens the delete confirmation.
            // The IOException from reading the world name is rethrown unchecked.
            rowHelper.addChild(CustomButton.builder(ResourceIds.TODO_LOCATION_B, Component.translatable(ADVANCED_STRINGS[9]), (button) -> {
                        try {
                            EditWorldScreen.this.confirmDelete(EditWorldScreen.this.levelAccess);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    })
                            .setSize(250, 20).build(),
                    2, endRow);
            // Starts active only when the icon path exists as a regular file, following symbolic
            // links because no LinkOption is given.
            resetIconButton.active = EditWorldScreen.this.levelAccess.getIconFile().filter((iconPath) -> Files.isRegularFile(iconPath, new LinkOption[0])).isPresent();
            // Relies on GeneralTab having been built first in init, so worldNameField is already
            // set.
            EditWorldScreen.this.setInitialFocus(EditWorldScreen.this.worldNameField);
        }
    }

    /**
     * A tab with a title and no widgets.
     */
    class ExperimentsTab extends GridScreenLayout {
        private static String[] EXPERIMENTS_STRINGS;
        private static final Component EXPERIMENTS_TITLE;

        static {
            // The array is allocated before initExperimentsStrings writes to it, and before the
            // title reads entry 0.
            EXPERIMENTS_STRINGS = new String[1];
            initExperimentsStrings();
            EXPERIMENTS_TITLE = Component.translatable(EXPERIMENTS_STRINGS[0]);
        }

        ExperimentsTab(Minecraft minecraft, Font font, final int startX, final int startY) {
            super(EXPERIMENTS_TITLE, null);

        }

        private static void initExperimentsStrings() {
            EXPERIMENTS_STRINGS[0] = decodeExperimentsString("".toCharArray(), 0x169DDL, 585992959 ^ 0x6d59d4d3);
        }

        // Decodes an obfuscated string constant.
        private static String decodeExperimentsString(char[] chars, long key, int seed) {
            // Uses the same rolling XOR and rotation as decodeString, from a different starting
            // constant.
            int state = (1086230153 ^ 0x3641ddbd) ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = state ^ (int) key ^ ~index;
                int offset = seed - index * chars.length;
                state = index + (-(mixed ^ offset) * seed & ~index);
                chars[index] = (char) (chars[index] ^ state);
                int shift = index & 0xFF;
                int high = seed >>> -shift;
                seed = high + (seed << shift & ~high);
                key ^= shift;
            }
            return new String(chars);
        }
    }

    /**
     * Builds the rename field and display-only mode and difficulty controls from the world's
     * stored summary.
     */
    class GeneralTab extends GridScreenLayout {

        private static String[] GENERAL_STRINGS = new String[5];
        private static final Component GENERAL_TITLE;
        private Difficulty selectedDifficulty;

        static {
            // Fills GENERAL_STRINGS before GENERAL_TITLE reads entry 4.
            initGeneralStrings();
            GENERAL_TITLE = Component.translatable(GENERAL_STRINGS[4]);
        }

        GeneralTab(Minecraft minecraft, Font fontRenderer, final int startX, final int startY) throws IOException {
            super(GENERAL_TITLE, null);
            LayoutSettings layoutSettings;
            // A single-column helper with a row gap of 2. Most rows share layoutSettings, with
            // startX left padding and startY top padding.
            GridLayout.RowHelper rowHelper = this.layout.rowSpacing(2).createRowHelper(1);
            layoutSettings = rowHelper.newCellSettings().paddingLeft(startX).paddingTop(startY);
            // The label row alone gets 20 pixels of top padding, matching the first row of the
            // advanced tab.
            rowHelper.addChild(new LabelWidget(generalLabel, minecraft.font, false), 2, rowHelper.newCellSettings().paddingLeft(startX).paddingTop(20));
            // The new field is stored in the outer screen, replacing any field from an earlier
            // init.
            EditWorldScreen.this.worldNameField = rowHelper.addChild(new TextField(fontRenderer, startX, startY, 250, 20, Component.translatable(GENERAL_STRINGS[3])), 2, layoutSettings);
            // A default name from GENERAL_STRINGS is used when the access yields no summary.
            String s = GENERAL_STRINGS[2];
            LevelSummary levelsummary = EditWorldScreen.this.levelAccess.getSummary(EditWorldScreen.this.levelAccess.getDataTag());
            if (levelsummary != null) {
                s = levelsummary.getLevelName();
            }

            // The value is set before the listener is attached, so building the tab never touches
            // doneButton, which init assigns only after every tab exists.
            EditWorldScreen.this.worldNameField.setValue(s);
            EditWorldScreen.this.worldNameField.setValueListener((string) -> {
                // For example, typing only spaces trims to empty and makes the done button
                // inactive, and any visible character makes it active again.
                EditWorldScreen.this.doneButton.active = !string.trim().isEmpty();
            });

            // Offers every GameType value, set to the world's stored mode and then made inactive,
            // so it only displays the mode. Its change handler is empty.
            Checkbox<GameType> gameTypeCheckbox = rowHelper.addChild(Checkbox.builder(GameType::getShortDisplayName).withValues(GameType.values()).build(0, 0, 250, 20, Component.translatable(GENERAL_STRINGS[0]), (button, gameType) -> {
            }), 2, layoutSettings);
            gameTypeCheckbox.setValue(levelsummary.getSettings().gameType());
            gameTypeCheckbox.active = false;

            // Shows the stored difficulty from all Difficulty values. Like the mode control, it is
            // inactive with an empty change handler.
            Checkbox<Difficulty> difficultyCheckbox = rowHelper.addChild(Checkbox.builder(Difficulty::getDisplayName).withValues(Difficulty.values()).build(0, 0, 250, 20, Component.translatable(GENERAL_STRINGS[1]), (button, difficulty) -> {
            }), 2, layoutSettings);
            difficultyCheckbox.setValue(levelsummary.getSettings().difficulty());
            difficultyCheckbox.active = false;
        }

        // Decodes an obfuscated string constant.
        private static String decodeGeneralString(char[] chars, long key, int seed) {
            // Uses the same rolling XOR and rotation as decodeString, from a different starting
            // constant.
            int state = (268216573 ^ 0x35359ba0) ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = state ^ (int) key ^ ~index;
                int offset = seed - index * chars.length;
                state = index + (-(mixed ^ offset) * seed & ~index);
                chars[index] = (char) (chars[index] ^ state);
                int shift = index & 0xFF;
                int high = seed >>> -shift;
                seed = high + (seed << shift & ~high);
                key ^= shift;
            }
            return new String(chars);
        }

        private static void initGeneralStrings() {
            GENERAL_STRINGS[0] = decodeGeneralString("".toCharArray(), 0xE5C9L, -1509390980 ^ 194463203);
            GENERAL_STRINGS[1] = decodeGeneralString("".toCharArray(), 0x3976L, -1962558344 ^ 750962336);
            GENERAL_STRINGS[2] = decodeGeneralString("".toCharArray(), 0xA995L, 268249812 ^ 0xeea73dc9);
            GENERAL_STRINGS[3] = decodeGeneralString("".toCharArray(), 0x9882L, -1790983901 ^ 532027490);
            GENERAL_STRINGS[4] = decodeGeneralString("".toCharArray(), 0x630FL, 1403389533 ^ 0x3d5035cd);
        }
    }

}
