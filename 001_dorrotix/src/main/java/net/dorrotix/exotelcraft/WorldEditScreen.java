/*
 * Builds a tabbed editor for one saved world. A left panel holds a preview of the world with a
 * rename button and five menu buttons, and a right panel shows the tab that matches the selected
 * button. Each tab builds its rows from the world's LevelSummary, except the actions tab, which
 * reads world generation options from a settings file on disk. Many controls are shown inactive.
 * The working actions are renaming, optimizing, recreating, deleting, backing up, removing the
 * icon, opening folders and enabling feature data packs. Renaming also writes any newly enabled
 * feature packs into the level data file before it reports back through onResult.
 */
package net.dorrotix.exotelcraft;

import com.google.common.hash.Hashing;
import com.mojang.blaze3d.Blaze3D;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.datafixers.util.Pair;
import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;
import it.unimi.dsi.fastutil.objects.Object2BooleanLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanMap;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.BackupConfirmScreen;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.GenericMessageScreen;
import net.minecraft.client.gui.screens.ProgressScreen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.gui.screens.worldselection.EditWorldScreen;
import net.minecraft.client.gui.screens.worldselection.OptimizeWorldScreen;
import net.minecraft.client.gui.screens.worldselection.WorldCreationContext;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.ServerPacksSource;
import net.minecraft.util.FileUtil;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.Difficulty;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.DataPackConfig;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LevelSettings;
import net.minecraft.world.level.WorldDataConfiguration;
import net.minecraft.world.level.levelgen.WorldGenSettings;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.LevelSummary;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * The screen keeps one open storage session for the world being edited. It hands control back to
 * its caller through onResult rather than switching screens itself, except in the recreate and
 * delete flows.
 */
public class WorldEditScreen extends TitledScreen {
   /**
    * Filled by initStrings in the static block. That block must stay above the Component and
    * Identifier constants below it, because Java runs static initializers in textual order; if it
    * moved down, strings would still be null when those constants read it.
    */
   private static String[] strings;

   static {
      initStrings();
   }

   static final Logger logger = LogUtils.getLogger();
   /**
    * Labels shared with the inner tabs. deleteTitle labels the name field, cancelLabel the game
    * mode control, confirmLabel the seed field and renameLabel the fix button; proceedLabel,
    * warningLabel and backupLabel go to the backup confirmation screen.
    */
   static final Component deleteTitle = Component.translatable(strings[28]);
   static final Component confirmLabel = Component.translatable(strings[29]);
   static final Component cancelLabel = Component.translatable(strings[30]);
   static final Component renameLabel = Component.translatable(strings[31]);
   static final Component proceedLabel = Component.translatable(strings[32]);
   static final Component warningLabel = Component.translatable(strings[33]);
   static final Component backupLabel = Component.translatable(strings[34]);
   /**
    * Image that WorldPreview draws when no icon texture was loaded for this world.
    */
   static final Identifier defaultPreview = Identifier.withDefaultNamespace(strings[35]);
   /**
    * Called with true by onClose and after a rename attempt, and with the inverse of the backup
    * result by the backup button. It is also passed on to OptimizeWorldScreen.
    */
   final BooleanConsumer onResult;
   /**
    * Open storage session for the edited world. deleteLevel closes it through try-with-resources,
    * so other actions that use it must not run after a deletion.
    */
   final LevelStorageSource.LevelStorageAccess levelAccess;
   /**
    * Given two callbacks: one adds a widget to this screen's renderable list and the other removes
    * it. tick forwards to its updateSelectedTab on every tick.
    */
   private final TabManager tickers = new TabManager((widget) -> {
      this.addRenderableWidget(widget);
   }, (widget) -> {
      this.removeWidget(widget);
   });
   /**
    * Right-hand tab area built in init. The menu buttons select its tabs by index.
    */
   private TabNavigator tabPanel;
   /**
    * Left-hand panel that holds the preview header and the menu buttons.
    */
   private FramedPanel tabNavigator;
   /**
    * Menu buttons in tab order. selectTab highlights by list position, so entry i must stay
    * matched with tab i of tabPanel.
    */
   private List<FramedPanel.ActionButton> menuEntries;
   /**
    * Root layout under bodyTop, rebuilt on every init.
    */
   private StackedLayout layout;

   /**
    * Textures for the five menu buttons, all in the namespace held by strings[1].
    */
   private final Identifier generalTabIcon = Identifier.fromNamespaceAndPath(strings[1], strings[2]);
   private final Identifier actionsTabIcon = Identifier.fromNamespaceAndPath(strings[1], strings[3]);
   private final Identifier commandsTabIcon = Identifier.fromNamespaceAndPath(strings[1], strings[4]);
   private final Identifier dataPacksTabIcon = Identifier.fromNamespaceAndPath(strings[1], strings[5]);
   private final Identifier exportTabIcon = Identifier.fromNamespaceAndPath(strings[1], strings[6]);

   /**
    * Supplies the screen shown after a deletion and the world list that deleteLevel reloads.
    */
   protected final CreateWorldButtons parent;

   /**
    * Read once in the constructor through fixAndGetSummary. The tabs take the name, game mode,
    * difficulty, hardcore flag, commands flag and pack lists from it.
    */
   final LevelSummary levelSummary;

   /**
    * Index of the current tab, 0 being the general tab. It lives outside init, so a rebuild
    * reopens the tab the user was on.
    */
   private int selectedTab = 0;

   public WorldEditScreen(BooleanConsumer onResult, LevelStorageSource.LevelStorageAccess levelAccess, CreateWorldButtons parent) {
      // The title comes from strings[0] and the back target is parent.parentScreen. An IOException
      // from reading the summary is rethrown unchecked, because the final levelSummary field must
      // be assigned for construction to finish.
      super(Component.translatable(strings[0]), parent.parentScreen);
      this.parent = parent;
      this.onResult = onResult;
      this.levelAccess = levelAccess;
       try {
           this.levelSummary = levelAccess.fixAndGetSummary();
       } catch (IOException e) {
           throw new RuntimeException(e);
       }
   }

   @Override
   public void tick() {
      // Lets the tab manager update whichever tab is selected on each screen tick.
      this.tickers.updateSelectedTab();
   }

   /**
    * Texture built from the world's icon file in the first init. It is null when there is no icon
    * or it failed to load, and then WorldPreview falls back to defaultPreview.
    */
   private @Nullable DynamicTexture iconTexture;
   /**
    * Null until the first init. That null check keeps the icon from being computed and loaded
    * again on later inits.
    */
   private Identifier iconId;

   /**
    * Reads the icon file into a NativeImage and registers it with the texture manager under
    * iconId. Any error while reading returns null. When the icon is not a regular file, iconId is
    * released from the texture manager and null is returned. iconId must be set before this is
    * called.
    */
   private @Nullable DynamicTexture loadIconTexture() {
      if (this.levelAccess != null) {
         if (this.levelAccess.getIconFile() != null && Files.isRegularFile(this.levelAccess.getIconFile().get(), new LinkOption[0])) {
            try (InputStream inputStream = Files.newInputStream(this.levelAccess.getIconFile().get())) {
               NativeImage nativeImage = NativeImage.read(inputStream);
               // The texture's label is iconId's string form, and it is registered under that same
               // id, which is the id WorldPreview draws.
               DynamicTexture dynamicTexture = new DynamicTexture(iconId::toString, nativeImage);
               this.minecraft.getTextureManager().register(this.iconId, dynamicTexture);
               return dynamicTexture;
            } catch (Throwable e) {
               return null;
            }
         } else {
            this.minecraft.getTextureManager().release(this.iconId);
            return null;
         }
      } else {
         return null;
      }
   }

   @Override
   protected void init() {
      this.initialized = true;
      // Only the first init computes the icon id and loads the texture; later inits reuse both.
      if (this.levelAccess != null && this.iconId == null) {
         String levelId = this.levelAccess.getLevelId();
         // The path joins the level id, sanitized to valid path characters, with the hex SHA-1
         // hash of its characters. Two level ids that sanitize to the same text therefore still
         // get different texture ids.
         this.iconId = Identifier.fromNamespaceAndPath(strings[7], "" + Util.sanitizeName(levelId, Identifier::validPathChar) + "" + String.valueOf(Hashing.sha1().hashUnencodedChars(levelId)) + "");
         this.iconTexture = this.loadIconTexture();
      }

      // The layout starts at bodyTop and fills the rest of the screen. For example, a height of
      // 240 with bodyTop 30 gives a layout 210 tall.
      this.layout = new StackedLayout(0, this.bodyTop);
      this.layout.width = this.width;
      this.layout.height = this.height - this.bodyTop;
      this.layout.setCentered(true);

      // Left panel capped at 300 pixels tall and set to take the full height of its row.
      this.tabNavigator = new FramedPanel(0, 0, 0, 0).setMaxHeight(300);
      tabNavigator.setFullHeight(true);
      // Created 128 by 20 at the origin. WorldPreview then moves it so it sits centred under the
      // preview image.
      this.renameButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION_C, Component.translatable(strings[8]).withStyle(ChatFormatting.BOLD), button -> this.applyRename())
              .setBounds(0, 0, 128, 20)
              .build();
      renameButton.textScale = 1.0F;
      renameButton.textShadow = true;
      // The preview becomes the panel header and carries the rename button, so the button is drawn
      // and clicked through the preview.
      WorldPreview preview = new WorldPreview(renameButton, iconId, iconTexture);
      tabNavigator.setHeaderWidget(preview);
      this.menuEntries = new ArrayList<>();
      // Each menu button switches tabPanel to the tab with the same index and then records and
      // highlights that index through selectTab. The indices 0 to 4 must follow the order of the
      // tabs array below.
      FramedPanel.ActionButton general = new FramedPanel.ActionButton(0, Component.translatable(strings[9])).setTexture(generalTabIcon).setOnPress(() -> {
         this.tabPanel.selectTab(0, false);
         selectTab(0);
      });
      this.menuEntries.add(general);
      FramedPanel.ActionButton action = new FramedPanel.ActionButton(0, Component.translatable(strings[10])).setTexture(actionsTabIcon).setOnPress(() -> {
         this.tabPanel.selectTab(1, false);
         selectTab(1);
      });
      this.menuEntries.add(action);
      FramedPanel.ActionButton command = new FramedPanel.ActionButton(0, Component.translatable(strings[11])).setTexture(commandsTabIcon).setOnPress(() -> {
         this.tabPanel.selectTab(2, false);
         selectTab(2);
      });
      this.menuEntries.add(command);
      FramedPanel.ActionButton reserved = new FramedPanel.ActionButton(0, Component.translatable(strings[12])).setTexture(dataPacksTabIcon).setOnPress(() -> {
         this.tabPanel.selectTab(3, false);
         selectTab(3);
      });
      this.menuEntries.add(reserved);
      FramedPanel.ActionButton datapacks = new FramedPanel.ActionButton(0, Component.translatable(strings[13])).setTexture(exportTabIcon).setOnPress(() -> {
         this.tabPanel.selectTab(4, false);
         selectTab(4);
      });
      this.menuEntries.add(datapacks);
      // Buttons are added in list order, which is the order they appear in the panel.
      for (FramedPanel.ActionButton b : menuEntries) tabNavigator.addWidget(b);
      // Kept in a field so applyRename can apply this tab's pack toggles.
      this.dataPacksTab = new DataPacksTab();
      TabNavigator.Builder builder = TabNavigator.builder(this.tickers, 0, 0);
      // The order of this array defines the indices used by the menu buttons and by selectedTab.
      NarratableWidgetHost[] tabs = new NarratableWidgetHost[]{new GeneralTab(), new ActionsTab(), new CommandsTab(), new ReservedTab(), dataPacksTab};
      this.tabPanel = builder.addTabs(tabs).build();
      // One flexible row splits its width between the panel and the tabs at 2.67 to 8, so the menu
      // gets about a quarter: 2.67 / 10.67 is 0.25.
      StackedLayout.RowLayout row = this.layout.addRow().setFlexible(true);
      row.addWidget(tabNavigator, 2.67F, 2.67F);
      row.addWidget(tabPanel, 8.0F, 8.0F);
      // Reapplies the remembered tab, so after a rebuild the same tab is shown and its button
      // highlighted.
      selectTab(selectedTab);
      this.tabPanel.selectTab(selectedTab, false);
      // Positions are computed before the layout's widgets are registered for rendering.
      this.layout.arrangeElements();
      this.layout.visitWidgets(this::addRenderableWidget);
      // Small textured button near the top-left corner that closes the screen through onClose.
      this.addRenderableWidget(new TexturedButton(1, 2, 15, 15, 0, 0, 15, BACKGROUND_TEXTURE, 24, 48, button -> this.onClose(), Component.translatable(strings[14])));
      this.refreshWidgets();
   }

   private void selectTab(int index) {
      // Only stores and highlights the index. It does not switch tabPanel, so callers pair it with
      // tabPanel.selectTab. An index outside 0 to 4 leaves no entry highlighted.
      this.selectedTab = index;
      for (int i = 0; i < this.menuEntries.size(); i++) {
         menuEntries.get(i).setHighlighted(i == index);
      }
   }

   public void refreshWidgets() {
      // Does nothing before init, while tabPanel is still null.
      if (this.tabPanel != null) {
         this.tabPanel.arrange();
      }
   }

   /**
    * Header widget, 120 pixels tall, that draws a 128 by 72 world image and hosts the rename
    * button. All mouse and key input it receives goes to that button, because the button itself is
    * not added to the panel.
    */
   final class WorldPreview extends ScrollingTextWidget {
      private final ButtonBuilder mapWidget;
      private final Identifier previewId;
      private final DynamicTexture previewTexture;

      public WorldPreview(final ButtonBuilder mapWidget, final Identifier previewId, final DynamicTexture previewTexture) {
         super(0, 0, 0, 120, Component.empty());
         this.mapWidget = mapWidget;
         this.previewId = previewId;
         this.previewTexture = previewTexture;
      }

      @Override
      public final void setX(final int x) {
         super.setX(x);
         // Keeps the 128-wide button centred. For example, at x 10 with width 200 the button goes
         // to 10 + 36 = 46.
         int px = x + (getWidth() - 128) / 2;
         this.mapWidget.setX(px);
      }

      @Override
      public final void setY(final int y) {
         super.setY(y);
         // The image starts 10 below the top and is 72 tall, ending at 82. Placing the button at
         // 90 leaves an 8-pixel gap under the image.
         this.mapWidget.setY(y + 90);
      }

      @Override
      public final void setWidth(final int width) {
         super.setWidth(width);
         // Width changes move the button too, because its centred position depends on both x and
         // width.
         int px = this.getX() + (getWidth() - 128) / 2;
         this.mapWidget.setX(px);
      }

      protected final void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
      }

      public final void extractWidgetRenderState(GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, float a) {
         // The extractor must implement GuiGraphicsExtension; if it does not, this cast throws
         // ClassCastException.
         GuiGraphicsExtension extension = (GuiGraphicsExtension) graphicsExtractor;
         int px = this.getX() + (getWidth() - 128) / 2;
         int py = this.getY() + 10;
         // Uses the world's own icon when its texture loaded, and defaultPreview otherwise. The
         // image is drawn unscaled at 128 by 72, centred horizontally.
         extension.blit(previewTexture != null ? previewId : defaultPreview, px, py, 0.0F, 0.0F, 128, 72, 128, 72);
         // The button is drawn after the image, so it appears on top.
         this.mapWidget.extractRenderState(graphicsExtractor, mouseX, mouseY, a);
      }

      @Override
      public final boolean mouseClicked(MouseButtonEvent mouse, boolean doubleClick) {
         // The preview handles no input of its own; the button's answer decides whether the event
         // counts as handled.
         return this.mapWidget.mouseClicked(mouse, doubleClick);
      }

      @Override
      public final boolean mouseReleased(MouseButtonEvent mouse) {
         return this.mapWidget.mouseReleased(mouse);
      }

      @Override
      public final boolean mouseDragged(MouseButtonEvent mouse, double dragX, double dragY) {
         return this.mapWidget.mouseDragged(mouse, dragX, dragY);
      }

      @Override
      public final boolean keyPressed(KeyEvent input) {
         return this.mapWidget.keyPressed(input);
      }
   }

   private DataPacksTab dataPacksTab;

   /**
    * Created by the general tab. applyRename and resize read it.
    */
   ExotelLabeledTextField nameField;
   /**
    * Created by the actions tab. Its copy button reads the value back when pressed.
    */
   ExotelLabeledTextField seedField;

   /**
    * Its active state follows the name field: the field's change callback enables it only for
    * non-blank text.
    */
   ButtonBuilder renameButton;

   /**
    * First tab: an editable world name, read-only game mode, difficulty and hardcore controls, and
    * a row with fix, recreate and delete actions.
    */
   final class GeneralTab extends BaseTab {
      /**
       * Separate table for this class. It shadows the outer strings array, so inside this tab an
       * index refers to this table, not the screen's.
       */
      private static String[] strings;

      static {
         initStrings();
      }

      private static final Component title = Component.translatable(strings[7]);

      GeneralTab() {
      }

      @Override
      public final Component getTitle() {
         return title;
      }

      @Override
      public final void initTab() {
         nameField = new ExotelLabeledTextField(0,
                 deleteTitle, null, Component.translatable(strings[0]).getString(), 1, 32, (s) -> renameButton.active = !s.trim().isEmpty());
         String string = levelSummary.getLevelName();
         // Prefilled with the saved level name, so applying without edits renames the world to its
         // current name.
         nameField.setValue(string);
         layout.addRow().addWidget(nameField, 12.0F, 12.0F);
         List<SegmentedControl.Option> gameModeOptions = new ArrayList<>();
         // One option per GameType, keyed by its id. The option's extra text is translated from
         // the lower-cased enum name.
         for (GameType gametype : GameType.values()) {
            gameModeOptions.add(new SegmentedControl.Option(gametype.getShortDisplayName(), gametype.getId(), null,
                    Component.translatable("" + gametype.name().toLowerCase() + "")
            ));
         }

         // Preselects the world's saved game mode. The control is inactive and its callback empty,
         // so it only displays the mode.
         SegmentedControl gameModeControl = new SegmentedControl(0, cancelLabel, null, gameModeOptions, levelSummary.getSettings().gameType().getId(), o -> {
         });
         gameModeControl.active = false;
         layout.addRow().addWidget(gameModeControl, 12.0F, 12.0F);

         List<SegmentedControl.Option> difficultyOptions = new ArrayList<>();
         // One option per Difficulty, keyed by its id. The world's saved difficulty is preselected
         // below.
         for (Difficulty difficulty : Difficulty.values()) {
            difficultyOptions.add(new SegmentedControl.Option(difficulty.getDisplayName(), difficulty.getId(), null, difficulty.getInfo()));
         }
         SegmentedControl difficultyControl = new SegmentedControl(0, Component.translatable(strings[1]), null, difficultyOptions,
                 levelSummary.getSettings().difficultySettings().difficulty().getId(), o -> {
         });
         difficultyControl.active = false;
         layout.addRow().addWidget(difficultyControl, 12.0F, 12.0F);
         // Shows the saved hardcore flag; like the controls above, it is inactive and its callback
         // does nothing.
         LabeledToggleWidget hardcoreToggle = new LabeledToggleWidget(0,
                 Component.translatable(strings[2]), Component.translatable(strings[3]),
                 levelSummary.isHardcore(), o -> {
         });
         hardcoreToggle.active = false;
         layout.addRow().addWidget(hardcoreToggle, 12.0F, 12.0F);
         // Opens the backup confirmation screen. On proceed it backs up if asked and shows a
         // toast, then opens OptimizeWorldScreen with the same onResult and the chosen cache-erase
         // flag; that last step runs on the Minecraft executor through thenAcceptAsync. The
         // screen's other action reopens this screen.
         ButtonBuilder fixButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION, renameLabel, (button) -> minecraft.gui.setScreen(new BackupConfirmScreen(
                 () -> minecraft.gui.setScreen(WorldEditScreen.this), (kept, eraseCache) -> EditWorldScreen.conditionallyMakeBackupAndShowToast(kept, WorldEditScreen.this.levelAccess).thenAcceptAsync((c) -> minecraft.gui.setScreen(
                         OptimizeWorldScreen.create(minecraft, WorldEditScreen.this.onResult, WorldEditScreen.this.minecraft.getFixerUpper(), WorldEditScreen.this.levelAccess, eraseCache)), minecraft),
                 proceedLabel, warningLabel, backupLabel, true))
         ).build();
         ButtonBuilder recreateButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(strings[4]), button -> recreateWorld(WorldEditScreen.this.levelAccess)).build();
         // confirmDelete throws IOException when reading the level name for its prompt fails; that
         // error is rethrown unchecked from the button handler.
         ButtonBuilder deleteButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION_B, Component.translatable(strings[5]), button -> {
            try {
               confirmDelete(levelAccess);
            } catch (IOException e) {
               throw new RuntimeException(e);
            }
         }).build();
         // Horizontal row holding the fix, recreate and delete buttons, in that order.
         FlowLayoutWidget flowLayoutWidget = new FlowLayoutWidget(0, Component.translatable(strings[6]), null, FlowLayoutWidget.FlowMode.HORIZONTAL, new AbstractWidget[]{fixButton, recreateButton, deleteButton});
         layout.addRow().addWidget(flowLayoutWidget, 12.0F, 12.0F);
      }

      // Decodes one entry of this tab's string table.
      private static String decode(char[] chars, long key, int seed) {
         int state = seed;
         for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with the rolling state, the low 32 bits of key and the complement
            // of its index. The masks never depend on the text, so running the same call again
            // with the same key and seed restores the input.
            chars[index] ^= state ^ (int) key ^ ~index;
            // The state and key advance the same way for every string, so each position's mask
            // depends only on the seed, the key and the index.
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
         }
         return new String(chars);
      }

      private static void initStringsPart0() {
         strings[0] = decode(""
                 .toCharArray(), 0x7a2cc3a3dd0b4273L ^ 0x2d1ce952b3195d89L, -1391546811);
         strings[1] = decode(""
                 .toCharArray(), 0x39879463ea4a4374L ^ 0x58c8b519b277dcdbL, -1531280277);
         strings[2] = decode(""
                 .toCharArray(), 0xfed40fd1d16f79abL ^ 0xe49d3637d86b7afeL, 2314969);
         strings[3] = decode(""
                 .toCharArray(), 0x647a9fc83da21a19L ^ 0x1a7d77539c571182L, 1175991006);
         strings[4] = decode(""
                 .toCharArray(), 0x348ccfd0708436bfL ^ 0x6c3b59821d6f42c3L, -1973948616);
         strings[5] = decode(""
                 .toCharArray(), 0x773ae4e2f6c8cd6cL ^ 0x507f7778f8156b4cL, -72933831);
         strings[6] = decode(""
                 .toCharArray(), 0x712f3988e1f685a7L ^ 0xc6770194cfcc568aL, -1313380598);
         strings[7] = decode(""
                 .toCharArray(), 0x58dad3b859110928L ^ 0x382287d10f96bee9L, -1445048558);
      }

      private static void initStrings() {
         // Sized for indexes 0 to 7, which are all this class reads. A new key needs a larger
         // array here.
         strings = new String[8];
         initStringsPart0();
      }
   }

   /**
    * Second tab: shows the seed, generator, structures flag and cheats flag read from the saved
    * generation settings, and offers icon removal, folder opening and backup actions.
    */
   final class ActionsTab extends BaseTab {
      private static String[] strings;

      static {
         initStrings();
      }

      private static final Component title = Component.translatable(strings[39]);

      ActionsTab() {
      }

      @Override
      public final Component getTitle() {
         return title;
      }

      @Override
      public final void initTab() {
         // Defaults that are shown when the settings file is missing or unreadable: placeholder
         // seed text, a default generator label, cheats off and structures on.
         String seed = Component.translatable(strings[0]).getString();
         MutableComponent generatorInfo = Component.translatable(strings[1]);
         boolean cheatsEnabled = false;
            boolean structuresEnabled = true;

            try {
                // The file name is the WorldGenSettings type id with a suffix, resolved inside the
                // world's data folder.
                Path path = WorldGenSettings.TYPE.id().withSuffix(strings[2]).resolveAgainst(levelAccess.getLevelPath(LevelResource.DATA));
                // A missing file leaves the defaults in place and logs nothing.
                if (Files.exists(path, new LinkOption[0])) {
                    CompoundTag tag = NbtIo.readCompressed(path, NbtAccounter.unlimitedHeap());
                    // Each typed getter returns an Optional, and get() throws when the value is
                    // absent. The catch below handles that, and values assigned before the failure
                    // are kept. For example, if the cheats flag is missing, the seed read just
                    // before it is still shown.
                    if (tag.contains(strings[3])) {
                        CompoundTag optionsTag = tag.getCompound(strings[3]).get();
                        seed = optionsTag.getLong(strings[38]).get() + "";
                        cheatsEnabled = optionsTag.getBoolean(strings[37]).get();
                        structuresEnabled = optionsTag.getBoolean(strings[36]).get();

                        // Walks down three nested compounds. If any level is missing, the Optional
                        // is empty and the generator label stays at its default.
                        Optional<CompoundTag> worldTypeTag = optionsTag.getCompound(strings[35])
                                .flatMap(dims -> dims.getCompound(strings[34]))
                                .flatMap(overworld -> overworld.getCompound(strings[33]));

                        if (worldTypeTag.isPresent()) {
                            CompoundTag worldSettings = worldTypeTag.get();
                            // A missing type string falls back to an empty string instead of
                            // throwing.
                            String worldType = worldSettings.getString(strings[4]).orElse("");

                            // The first matching branch wins. Two types map straight to a label; a
                            // third is examined further by preset and then biome source; any other
                            // type keeps the default label.
                            if (worldType.equals(strings[5])) {
                                generatorInfo = Component.translatable(strings[6]);
                            } else if (worldType.equals(strings[7])) {
                                generatorInfo = Component.translatable(strings[8]);
                            } else if (worldType.equals(strings[9])) {
                                String presetType = worldSettings.getString(strings[10])
                                        .orElse("");

                                // For that third type, the two preset keys are checked first, then
                                // the biome source's type, and the final else covers every
                                // remaining case.
                                if (presetType.equals(strings[11])) {
                                    generatorInfo = Component.translatable(strings[12]);
                                } else if (presetType.equals(strings[13])) {
                                    generatorInfo = Component.translatable(strings[14]);
                                } else if (worldSettings.getCompound(strings[15])
                                        .flatMap(biome -> biome.getString(strings[4]))
                                        .orElse("").equals(strings[16])) {
                                    generatorInfo = Component.translatable(strings[17]);
                                } else {
                                    generatorInfo = Component.translatable(strings[18]);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A read or lookup failure is logged, and the tab is still built with the values
                // gathered so far.
                logger.error(strings[19], e);
            }

         // The dropdown offers no choices and only shows the detected generator label. It and the
         // button next to it have empty actions, and their panel is set inactive below.
         List components = List.of(new DropdownWidget(0, 0, 0, 20, generatorInfo, List.of(), 0, (value) -> {

         }),
                 ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(strings[20]), (button) -> {

         }).build()
         );
         FlowLayoutWidget dropdownPanel = new FlowLayoutWidget(0, Component.translatable(strings[21]), null, FlowLayoutWidget.FlowMode.VERTICAL, components);
         dropdownPanel.active = false;
         layout.addRow().addWidget(dropdownPanel, 12.0F, 12.0F);
         // Read-only seed field whose side button copies the field's current text to the
         // clipboard. The lambda reads seedField when clicked, so it refers to the field assigned
         // on this line.
         seedField = new ExotelLabeledTextField.ExotelLabeledTextFieldWithButton(0, confirmLabel, Component.translatable(strings[22]), "", 32, s -> {}, Component.translatable(strings[23]), ResourceIds.TODO_LOCATION, (v) -> {
            minecraft.keyboardHandler.setClipboard(seedField.getValue());
         });
         // Shows either the parsed seed number or the placeholder text.
         seedField.setValue(seed);
         seedField.setDisabled(true);
         layout.addRow().addWidget(seedField, 12.0F, 12.0F);
         LabeledToggleWidget toggleFeatures = new LabeledToggleWidget(0,
                 Component.translatable(strings[24]), Component.translatable(strings[25]),
                 structuresEnabled, o -> {
         });
         toggleFeatures.active = false;
         layout.addRow().addWidget(toggleFeatures, 12.0F, 12.0F);
         LabeledToggleWidget toggleCheats = new LabeledToggleWidget(0, Component.translatable(strings[26]), null, cheatsEnabled, o -> {
         });
         toggleCheats.active = false;
         layout.addRow().addWidget(toggleCheats, 12.0F, 12.0F);
         ButtonBuilder deleteButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(strings[27]), button -> {
            // Deletes the icon file if one is present, ignoring failures, and then disables the
            // button.
            levelAccess.getIconFile().ifPresent((path) -> FileUtils.deleteQuietly(path.toFile()));
            button.active = false;
         }).build();
         // Enabled only when the world's icon path exists as a regular file.
         deleteButton.active = levelAccess.getIconFile().filter((path) -> Files.isRegularFile(path)).isPresent();
         FlowLayoutWidget iconPanel = new FlowLayoutWidget(0, Component.translatable(strings[28]), null, FlowLayoutWidget.FlowMode.VERTICAL, new AbstractWidget[]{deleteButton});
         this.layout.addRow().addWidget(iconPanel, 12.0F, 12.0F);
         ButtonBuilder openFolder = ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(strings[29]), (button) -> {
            // Opens the world's root folder with the system's file handler.
            Blaze3D.openPath(WorldEditScreen.this.levelAccess.getLevelPath(LevelResource.ROOT));
         }).build();
         ButtonBuilder makeBackupButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(strings[30]), (button) -> {
            // Backs up at once and sends the inverse of the result through onResult.
            boolean success = makeBackup(levelAccess);
            WorldEditScreen.this.onResult.accept(!success);
         }).build();
         ButtonBuilder openBackupButton = ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(strings[31]), (button) -> {
            // Creates the shared backup directory when it is missing before opening it; a failure
            // to create it is rethrown unchecked.
            Path path = minecraft.getLevelSource().getBackupPath();

            try {
               FileUtil.createDirectoriesSafe(path);
            } catch (IOException e) {
               throw new RuntimeException(e);
            }

            Blaze3D.openPath(path);
         }).build();
         FlowLayoutWidget backupPanel = new FlowLayoutWidget(0, Component.translatable(strings[32]), null, FlowLayoutWidget.FlowMode.HORIZONTAL, new AbstractWidget[]{openFolder, makeBackupButton, openBackupButton});
         layout.addRow().addWidget(backupPanel, 12.0F, 12.0F);
         // Focus starts on the seed field when this tab is built.
         setInitialFocus(seedField);
      }

      // Decodes one entry of this tab's string table.
      private static String decode(char[] chars, long key, int seed) {
         int state = seed;
         for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
         }
         return new String(chars);
      }

      private static void initStringsPart0() {
         // Indexes 33 to 35 name the nested compounds, 36 to 38 the keys read from the options
         // compound, and 39 the tab title.
         strings[0] = decode(""
                 .toCharArray(), 0x837262d33c134130L ^ 0x9cb9f745efc1a006L, -1838843159);
         strings[1] = decode(""
                 .toCharArray(), 0xae6a8b0bea2c5febL ^ 0x929fc5b875b2f2f8L, 1930754491);
         strings[2] = decode("".toCharArray(),
                 0x73980c28a0a959f4L ^ 0x14abb1b35c556726L, -616720532);
         strings[3] = decode("".toCharArray(),
                 0x4eb268d9bf2aca24L ^ 0xfda442f2df74f31dL, 1949990467);
         strings[4] = decode("".toCharArray(),
                 0x986e2575de99c924L ^ 0xf00349e7d310d0b2L, -1388105326);
         strings[5] = decode(""
                 .toCharArray(), 0xd892ed09ff79868dL ^ 0x3e13ab06fc2f3137L, 1584473721);
         strings[6] = decode(""
                 .toCharArray(), 0xb5c44cfffa3548e3L ^ 0xc271467df4748af4L, -1650279209);
         strings[7] = decode(""
                 .toCharArray(), 0x38952517ec98d25aL ^ 0x514833be5ca8484eL, -2092749971);
         strings[8] = decode(""
                 .toCharArray(), 0xfdcb15d45154df74L ^ 0x13dbdc69435ea61L, -1135335492);
         strings[9] = decode(""
                 .toCharArray(), 0xa305b35ec84faeaL ^ 0x56dadddc75ea7a22L, 994874388);
         strings[10] = decode("".toCharArray(),
                 0xe599a2fdceb43c5bL ^ 0x6b4afd9ee6f9f1e0L, 1642231399);
         strings[11] = decode(""
                 .toCharArray(), 0x3ce1c024452e0343L ^ 0x2be03774c48b027dL, -1638189811);
         strings[12] = decode(""
                 .toCharArray(), 0xe3b2292b1055dce5L ^ 0xee94733a2e184c1L, 1570800737);
         strings[13] = decode(""
                 .toCharArray(), 0x4f0ddce5a6ea04L ^ 0x19a3b5eca0688fe1L, -1880595007);
         strings[14] = decode(""
                 .toCharArray(), 0x15f95ba1d69a1b61L ^ 0x6a7e071813795340L, 50983742);
         strings[15] = decode(""
                 .toCharArray(), 0x5e343ce4259e87d6L ^ 0x4dab4ff6c6c94b48L, 2060685575);
         strings[16] = decode(""
                 .toCharArray(), 0x61a1df36df2cc88eL ^ 0xdea180a83f0d0b7L, 1407415593);
         strings[17] = decode(""
                 .toCharArray(), 0x817f3a62ae1528daL ^ 0xb5d20d1ddc626f80L, 2074728364);
         strings[18] = decode(""
                 .toCharArray(), 0x2729a4194ec9e231L ^ 0xc6e13eceeaa4f6c1L, -1957753423);
         strings[19] = decode(""
                 .toCharArray(), 0x24c417306535724cL ^ 0x5e5609e9f105914dL, -253942384);
         strings[20] = decode(""
                 .toCharArray(), 0x6c42e13c3a01c2aeL ^ 0xef8f3c180907dae2L, -1938923452);
         strings[21] = decode(""
                 .toCharArray(), 0xe77511a494d11b11L ^ 0xc1aaa0d5dbba384L, 520810044);
         strings[22] = decode(""
                 .toCharArray(), 0xae6c6c52d5810e75L ^ 0x25913c32939ff7e1L, 1035076413);
         strings[23] = decode(""
                 .toCharArray(), 0x6f1e92c8465a186cL ^ 0xacda5aca1d9474fbL, -1919331307);
         strings[24] = decode(""
                 .toCharArray(), 0x406947a27a6c4500L ^ 0xf218cead5142f05aL, -282271880);
         strings[25] = decode(""
                 .toCharArray(), 0x44f298bfb78a92afL ^ 0xd5be5f8853b25206L, -1890560613);
         strings[26] = decode(""
                 .toCharArray(), 0xe0b3bf867166798dL ^ 0xc3fbf74eddf8e831L, 1190016955);
         strings[27] = decode(""
                 .toCharArray(), 0x1760d80c86c81874L ^ 0x78ab56d665960300L, 1156435547);
         strings[28] = decode(""
                 .toCharArray(), 0x1bdffd1c77c44154L ^ 0x5728cf5317d083b1L, 478468221);
         strings[29] = decode(""
                 .toCharArray(), 0x8cd20798c7c22cd2L ^ 0x1c81ed7b8d970619L, 1245656437);
         strings[30] = decode(""
                 .toCharArray(), 0x2b41616081175639L ^ 0x696e4bbfae3105e3L, -1898481709);
         strings[31] = decode(""
                 .toCharArray(), 0x8f54138d9b822436L ^ 0x5f83c2a403a52026L, 987634150);
         strings[32] = decode(""
                 .toCharArray(), 0xe3e31a19020fdc28L ^ 0x8260e6d08c378b5bL, 1823426184);
         strings[33] = decode("".toCharArray(),
                 0x99c3d695d19a3d83L ^ 0x8a000e8e880c5b55L, -529138434);
         strings[34] = decode(""
                 .toCharArray(), 0x693a46fddfdc9d79L ^ 0x36949bf248838dfL, -1826328914);
         strings[35] = decode("".toCharArray(),
                 0x7717f6000f5135e3L ^ 0xa25912a84817302bL, 1802462623);
         strings[36] = decode(""
                 .toCharArray(), 0x8017810450635fa1L ^ 0x22aac673d055f6aaL, 1222347045);
         strings[37] = decode(""
                 .toCharArray(), 0x3825782a1299b0c5L ^ 0xc1673baaece6490dL, 632777530);
         strings[38] = decode("".toCharArray(),
                 0x617fdd9f25a78acbL ^ 0x724abb7ae1be8a50L, -142720273);
         strings[39] = decode(""
                 .toCharArray(), 0x587a7929e39158bfL ^ 0x6ff7d8a833cf9be5L, 1363252656);
      }

      private static void initStrings() {
         // Forty entries, indexes 0 to 39, covering every key this tab reads.
         strings = new String[40];
         initStringsPart0();
      }
   }

   /**
    * Third tab: an inactive toggle showing whether the world allows commands, and an inactive
    * panel whose button does nothing.
    */
   final class CommandsTab extends BaseTab {
      private static String[] strings;

      static {
         initStrings();
      }

      private static final Component title = Component.translatable(strings[3]);

      CommandsTab() {
      }

      @Override
      public final Component getTitle() {
         return title;
      }

      @Override
      public final void initTab() {
         LabeledToggleWidget toggleCommands = new LabeledToggleWidget(0,
                 Component.translatable(strings[0]), Component.translatable(strings[1]),
                 levelSummary.hasCommands(), o -> {
         });
         toggleCommands.active = false;
         layout.addRow().addWidget(toggleCommands, 12.0F, 12.0F);
         FlowLayoutWidget commandsPanel = new FlowLayoutWidget(0, FlowLayoutWidget.FlowMode.VERTICAL, new AbstractWidget[]{ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(strings[2]), (button) -> {

         }).build()});
         commandsPanel.active = false;
         layout.addRow().addWidget(commandsPanel, 12.0F, 12.0F);
      }

      // Decodes one entry of this tab's string table.
      private static String decode(char[] chars, long key, int seed) {
         int state = seed;
         for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
         }
         return new String(chars);
      }

      private static void initStringsPart0() {
         strings[0] = decode(""
                 .toCharArray(), 0x3bf3504abc2808b0L ^ 0xfe68c01ebd78814aL, -1062547728);
         strings[1] = decode(""
                 .toCharArray(), 0x2fec402aea778582L ^ 0x2a5f48fdb4e31499L, 1948371876);
         strings[2] = decode(""
                 .toCharArray(), 0x38ac6dfb451e1409L ^ 0xd83b92f4a7bc325dL, 688545286);
         strings[3] = decode(""
                 .toCharArray(), 0x58b4fe8e0aa5b471L ^ 0xb5931a7511cb7574L, 102612709);
      }

      private static void initStrings() {
         strings = new String[4];
         initStringsPart0();
      }
   }

   /**
    * Fourth tab: one inactive panel whose single button uses the tab's title key as its label and
    * has an empty action.
    */
   final class ReservedTab extends BaseTab {
      private static String[] strings;

      static {
         initStrings();
      }

      private static final Component title = Component.translatable(strings[0]);

      ReservedTab() {
      }

      @Override
      public final Component getTitle() {
         return title;
      }

      @Override
      public final void initTab() {
         FlowLayoutWidget reservedPanel = new FlowLayoutWidget(0, FlowLayoutWidget.FlowMode.VERTICAL, new AbstractWidget[]{ButtonBuilder.create(ResourceIds.TODO_LOCATION, Component.translatable(strings[0]), (button) -> {

         }).build()});
         reservedPanel.active = false;
         layout.addRow().addWidget(reservedPanel, 12.0F, 12.0F);
      }

      // Decodes one entry of this tab's string table.
      private static String decode(char[] chars, long key, int seed) {
         int state = seed;
         for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
         }
         return new String(chars);
      }

      private static void initStringsPart0() {
         strings[0] = decode(""
                 .toCharArray(), 0xa03ebb4808cc40acL ^ 0x1c8c019ac5bbc320L, 1680097411);
      }

      private static void initStrings() {
         strings = new String[1];
         initStringsPart0();
      }
   }

   /**
    * Fifth tab: lists the feature data packs available to the world and lets the user switch on
    * the ones that are off. applyPacks writes those additions to disk when the rename button is
    * pressed.
    */
   final class DataPacksTab extends BaseTab {
      private static String[] strings;

      static {
         initStrings();
      }

      private static final Component title = Component.translatable(strings[0]);
      /**
       * Built for this world and reloaded in initTab. applyPacks reuses it and also needs
       * packToggles, so initTab must have run before applyPacks.
       */
      private PackRepository packRepository;
      /**
       * Linked map, so toggles keep the order of the available packs. Each value is the state the
       * user wants for that pack.
       */
      private Object2BooleanMap<Pack> packToggles;

      DataPacksTab() {
      }

      @Override
      public final Component getTitle() {
         return title;
      }

      @Override
      public final void initTab() {
         this.packRepository = ServerPacksSource.createPackRepository(WorldEditScreen.this.levelAccess);
         this.packRepository.reload();
         this.packToggles = new Object2BooleanLinkedOpenHashMap<>();
         // Ids of the packs the world already has enabled, as recorded in the summary.
         List<String> currentPacks = levelSummary.getSettings().dataConfiguration().dataPacks().getEnabled();

         for (Pack pack : packRepository.getAvailablePacks()) {
            // Only packs whose source is FEATURE get a toggle; other packs are neither listed nor
            // changed.
            if (pack.getPackSource() == PackSource.FEATURE) {
               boolean isEnabled = currentPacks.contains(pack.getId());
               packToggles.put(pack, isEnabled);
            }
         }
         // Header row with a red subtitle, placed above the pack toggles.
         layout.addRow().addWidget(new TitleBannerWidget(0,
                 Component.translatable(strings[0]),
                 Component.translatable(strings[1]).withStyle(ChatFormatting.RED)),
                 12.0F, 12.0F);
         packToggles.forEach((pack, enabled) -> {
            StackedLayout.RowLayout row = layout.addRow();
            String displayName = "" + pack.getId() + "";
            // Uses a translation when the current language has the pack id as a key, and the
            // pack's own title otherwise.
            LabeledToggleWidget packWidget = new LabeledToggleWidget(0,
                    Language.getInstance().has(displayName) ? Component.translatable(displayName) : pack.getTitle(), pack.getDescription(),
                    enabled, o -> {
               packToggles.put(pack, o);
            });
            // Packs that are already enabled are locked on. This matches applyPacks, which only
            // acts on toggles set to true, so the tab can add packs but never remove them.
            if (enabled) packWidget.active = false;
            row.addWidget(packWidget, 12.0F, 12.0F);
         });
      }

      /**
       * Adds the switched-on packs to the saved enabled list and removes them from the disabled
       * list. It then joins the repository's requested feature flags with the world's current ones
       * and writes the result into the data compound of the level data file.
       */
      public final void applyPacks() {
         WorldDataConfiguration dataConfig = levelSummary.getSettings().dataConfiguration();
         List<String> oldSelected = dataConfig.dataPacks().getEnabled();
         List<String> oldDisabled = new ArrayList<>(dataConfig.dataPacks().getDisabled());
         // Works on copies of the enabled and disabled lists, which are then used to build the new
         // configuration.
         List<String> newSelected = new ArrayList<>(oldSelected);

         boolean changed = false;
         for (Object2BooleanMap.Entry<Pack> entry : packToggles.object2BooleanEntrySet()) {
            String id = entry.getKey().getId();
            // For example, a pack toggled on but missing from the enabled list is appended and
            // removed from the disabled list. A pack already in the list is skipped, so no id is
            // added twice.
            if (entry.getBooleanValue()) {
               if (!newSelected.contains(id)) {
                  newSelected.add(id);
                  oldDisabled.remove(id);
                  changed = true;
               }
            }
         }

         if (!changed) return; // nothing to do
         try {
            // Selecting the new list on the repository lets getRequestedFeatureFlags include the
            // flags requested by the added packs.
            packRepository.setSelected(newSelected);
            FeatureFlagSet requestedFeatureFlags = packRepository.getRequestedFeatureFlags();
            FeatureFlagSet currentFlags = dataConfig.enabledFeatures();
            // join forms the union, so the world keeps every feature it already had and gains the
            // requested ones.
            FeatureFlagSet mergedFlags = currentFlags.join(requestedFeatureFlags);

            WorldDataConfiguration newConfig = new WorldDataConfiguration(new DataPackConfig(newSelected, oldDisabled), mergedFlags);

            Path dataFile = WorldEditScreen.this.levelAccess.getLevelPath(LevelResource.LEVEL_DATA_FILE);
            // Reads the whole file, edits its data compound in place and writes the same root
            // back. If that compound is absent, nothing is written.
            CompoundTag root = NbtIo.readCompressed(dataFile, NbtAccounter.unlimitedHeap());
            Optional<CompoundTag> dataTagOpt = root.getCompound(strings[2]);
            if (dataTagOpt.isPresent()) {
               CompoundTag dataTag = dataTagOpt.get();
               // Encodes the new configuration with its codec. Encoding errors are logged, and a
               // partial result may still be used.
               WorldDataConfiguration.CODEC.encodeStart(NbtOps.INSTANCE, newConfig).resultOrPartial(WorldEditScreen.logger::error).ifPresent((newDataConfigTag) -> {
                  // Only the two listed keys are copied from the encoded compound into the data
                  // compound, and only if present; the rest of the data compound is left as it
                  // was.
                  if (newDataConfigTag instanceof CompoundTag tag) {
                     if (tag.contains(strings[4])) {
                        dataTag.put(strings[4], tag.get(strings[4]));
                     }

                     if (tag.contains(strings[5])) {
                        dataTag.put(strings[5], tag.get(strings[5]));
                     }
                  }

               });
               NbtIo.writeCompressed(root, dataFile);
            }
         } catch (Exception e) {
            // Any failure, including reading or writing the file, is logged. The error does not
            // reach applyRename, which goes on to report its result.
            logger.error(strings[3], e);
         }
      }

      // Decodes one entry of this tab's string table.
      private static String decode(char[] chars, long key, int seed) {
         int state = seed;
         for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
         }
         return new String(chars);
      }

      private static void initStringsPart0() {
         strings[0] = decode(""
                 .toCharArray(), 0x60d64e972cf5b385L ^ 0x5ce07865dc24fb4dL, 1816498619);
         strings[1] = decode(""
                 .toCharArray(), 0x3a82491ef7d4385dL ^ 0x4d239dc1ce1aa400L, 20737323);
         strings[2] = decode("".toCharArray(),
                 0x7c23d42700040baL ^ 0x7cb716c740104981L, -1584166303);
         strings[3] = decode(""
                 .toCharArray(), 0x548efef7c7dc8ef5L ^ 0xbcc8e7811ff09a3eL, -1951445917);
         strings[4] = decode("".toCharArray(),
                 0x2fd371745d227751L ^ 0xe62f3fce15dbeeceL, 95813711);
         strings[5] = decode(""
                 .toCharArray(), 0x97275b7c54f8f359L ^ 0x460b0103c007ab34L, 1689595197);
      }

      private static void initStrings() {
         strings = new String[6];
         initStringsPart0();
      }
   }

   @Override
   public void resize(int size, int height) {
      String i = this.nameField.getValue();
      this.init(size, height);
      this.nameField.setValue(i);
      this.clearWidgets();
      this.init();
   }

   @Override
   public void onClose() {
      // Closing only reports true through onResult; the caller decides which screen comes next.
      this.onResult.accept(true);
   }

   /**
    * Renames the level to the trimmed field text, then applies pending pack toggles, and reports
    * true. If the rename throws, that exception skips the pack step; the error is logged, a world
    * access failure toast is shown, and true is still reported.
    */
   private void applyRename() {
      try {
         this.levelAccess.renameLevel(nameField.getValue().trim());
         if (this.dataPacksTab != null) this.dataPacksTab.applyPacks();
         this.onResult.accept(true);
      } catch (IOException e) {
         logger.error(strings[15], this.levelAccess.getLevelId(), e);
         SystemToast.onWorldAccessFailure(this.minecraft, this.levelAccess.getLevelId());
         this.onResult.accept(true);
      }

   }

   /**
    * Makes a full backup of the world and shows a toast either way. It returns false, with the
    * exception message as the toast text, when the backup fails, and true, with the backup size,
    * when it succeeds.
    */
   public static boolean makeBackup(LevelStorageSource.LevelStorageAccess levelAccess) {
      long size = 0L;
      IOException error = null;

      try {
         size = levelAccess.makeWorldBackup();
      } catch (IOException e) {
         error = e;
      }

      if (error != null) {
         MutableComponent backupFailed = Component.translatable(strings[16]);
         MutableComponent reason = Component.literal(error.getMessage());
         Minecraft.getInstance().gui.toastManager().addToast(new SystemToast(SystemToast.SystemToastId.WORLD_BACKUP, backupFailed, reason));
         return false;
      } else {
         MutableComponent backupCreated = Component.translatable(strings[17], levelAccess.getLevelId());
         // The size in bytes is divided by 1048576 and rounded up. For example, 5,500,000 bytes
         // gives about 5.25, shown as 6.
         MutableComponent foldersCrammed = Component.translatable(strings[18], Mth.ceil((double)size / (double)1048576.0F));
         Minecraft.getInstance().gui.toastManager().addToast(new SystemToast(SystemToast.SystemToastId.WORLD_BACKUP, backupCreated, foldersCrammed));
         return true;
      }
   }

   /**
    * Shows a waiting message, rebuilds the world creation settings from the saved world and copies
    * its data packs to a temporary folder. It then opens the create-world screen prefilled with
    * them; old customized worlds get a confirmation screen first. Any failure is logged and shown
    * in an alert that returns here.
    */
   public void recreateWorld(LevelStorageSource.LevelStorageAccess levelAccess) {
      this.showWorkingScreen();

      try {
         Pair<LevelSettings, WorldCreationContext> levelSettings = this.minecraft.createWorldOpenFlows().recreateWorldData(levelAccess);
         // The world's datapack folder is copied to a temporary folder that the create-world
         // screen then uses.
         Path packDir = CreateWorldScreen.createTempDataPackDirFromExistingWorld(levelAccess.getLevelPath(LevelResource.DATAPACK_DIR), this.minecraft);
         if (levelSettings.getSecond().options().isOldCustomizedWorld()) {
            this.minecraft.gui.setScreen(new ConfirmScreen((result) -> {
               // Proceed opens the prefilled create-world screen and cancel returns here. Either
               // create-world screen comes back through returnToEditScreen.
               this.minecraft.gui.setScreen(result ? CreateWorldScreen.createFromExisting(this.minecraft, this::returnToEditScreen, levelSettings.getFirst(), levelSettings.getSecond(), packDir) : this);
            }, Component.translatable(strings[19]), Component.translatable(strings[20]), CommonComponents.GUI_PROCEED, CommonComponents.GUI_CANCEL));
         } else {
            this.minecraft.gui.setScreen(CreateWorldScreen.createFromExisting(this.minecraft, this::returnToEditScreen, levelSettings.getFirst(), levelSettings.getSecond(), packDir));
         }
      } catch (Exception e) {
         WorldSelectionList2.LOGGER.error(strings[21], e);
         this.minecraft.gui.setScreen(new AlertScreen(() -> {
            this.minecraft.gui.setScreen(this);
         }, Component.translatable(strings[22]), Component.translatable(strings[23])));
      }

   }

   public void returnToEditScreen() {
      // Reopens this same instance rather than a new screen, so the selected tab and loaded icon
      // are kept.
      this.minecraft.gui.setScreen(this);
   }

   public void confirmDelete(LevelStorageSource.LevelStorageAccess levelAccess) throws IOException {
      // The prompt shows the world's name as read fresh from disk, which is where the declared
      // IOException comes from. The callback shows a progress screen, deletes the level and then
      // opens parent.parentScreen.
      this.minecraft.gui.setScreen(ConfirmDialogs.createConfirmCancel(WorldEditScreen.this, Component.translatable(strings[24]).withStyle(ChatFormatting.RED), Component.translatable(strings[25], levelAccess.fixAndGetSummary().getLevelName()), (confirm) -> {
         minecraft.gui.setScreen(new ProgressScreen(true));

         try {
            deleteLevel(levelAccess);
         } catch (IOException e) {
            // A delete error reaching this point is rethrown unchecked from inside the dialog
            // callback.
            throw new RuntimeException(e);
         }

         this.minecraft.gui.setScreen(parent.parentScreen);
      }));
   }

   public void deleteLevel(LevelStorageSource.LevelStorageAccess levelAccess) throws IOException {
      // The level id is read first so it is available for the toast and the log message after the
      // session has been closed.
      String levelId = levelAccess.getLevelId();

      // Using the parameter as the resource closes the session after deleteLevel, even when
      // deletion fails.
      try (levelAccess) {
         levelAccess.deleteLevel();
      } catch (IOException e) {
         // A deletion failure is reported by toast and log and not rethrown, so the method goes on
         // to reload the world list either way.
         SystemToast.onWorldDeleteFailure(this.minecraft, levelId);
         logger.error(strings[26], levelId, e);
      }

      // Refreshes the world list so it reflects the result of the deletion.
      this.parent.worldSelectionList.reloadLevels();
   }

   private void showWorkingScreen() {
      // setScreenAndShow displays the message before recreateWorld goes on with its blocking work.
      this.minecraft.setScreenAndShow(new GenericMessageScreen(Component.translatable(strings[27])));
   }

   // Decodes one entry of the screen's string table.
   private static String decode(char[] chars, long key, int seed) {
      int state = seed;
      for (int index = 0; index < chars.length; index++) {
         // Same per-character mask as in each tab's decoder: rolling state, the low 32 bits of key
         // and the complemented index.
         chars[index] ^= state ^ (int) key ^ ~index;
         state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
         key ^= (long) index;
      }
      return new String(chars);
   }

   private static void initStringsPart0() {
      strings[0] = decode(""
              .toCharArray(), 0xc0ec29a377a60490L ^ 0x64008c46f8efe67fL, -553363300);
      strings[1] = decode("".toCharArray(),
              0xb570e7b266d7e1aL ^ 0x635be720436454bdL, -2032991213);
      strings[2] = decode(""
              .toCharArray(), 0x5fa0c858bc0a3bd5L ^ 0x208891814134ae53L, 202527934);
      strings[3] = decode(""
              .toCharArray(), 0x2b74607f3cd14695L ^ 0x37b0ea576274ae72L, 486344283);
      strings[4] = decode(""
              .toCharArray(), 0xbbf6f9932899a37fL ^ 0x2e892f4173f4e20dL, -1946077959);
      strings[5] = decode(""
              .toCharArray(), 0x710f5420b69cfbffL ^ 0xabb5ca8a23c5ca59L, 1106980304);
      strings[6] = decode(""
              .toCharArray(), 0xcc9f61d4ddf7aa1eL ^ 0xca6f14192c25c556L, -2099491184);
      strings[7] = decode("".toCharArray(),
              0x264c3a3a1f3b4f34L ^ 0x89241bb14e0f2d33L, -1212413085);
      strings[8] = decode(""
              .toCharArray(), 0x7c55e682439c284dL ^ 0xc9e0f3625ff80aaeL, -1956275976);
      strings[9] = decode(""
              .toCharArray(), 0x581ea36cb9260298L ^ 0x678862000c43198aL, -28497783);
      strings[10] = decode(""
              .toCharArray(), 0xebef54150b29abb5L ^ 0x7d2d171b4b26e9c2L, 788729707);
      strings[11] = decode(""
              .toCharArray(), 0xfc1fa692fcbfda2aL ^ 0xdc4e1ae625148ac6L, -1587766465);
      strings[12] = decode(""
              .toCharArray(), 0xca3389303c218e7bL ^ 0x7c90ee4b201a549dL, 1948747043);
      strings[13] = decode(""
              .toCharArray(), 0xe40e56a544aeeedbL ^ 0xd30426ae576a779cL, 1270025894);
      strings[14] = decode("".toCharArray(),
              0xb602e793b50bf414L ^ 0x79958d5ba16b2146L, -1472739434);
      strings[15] = decode(""
              .toCharArray(), 0xfabc67b946b34a5cL ^ 0x85b3c758572a2747L, -1694295193);
      strings[16] = decode(""
              .toCharArray(), 0x2a6c491a1d9a7d1cL ^ 0xeba12aacf93e8cefL, 30940258);
      strings[17] = decode(""
              .toCharArray(), 0xde975ee02e65f302L ^ 0x7875e1d576f5a294L, -541806467);
      strings[18] = decode(""
              .toCharArray(), 0x7e1dbeddacde99a2L ^ 0xa795feccaaca858bL, -268679970);
      strings[19] = decode(""
              .toCharArray(), 0x92a37236e227f786L ^ 0xec45d965ee11ebd6L, 110548002);
      strings[20] = decode(""
              .toCharArray(), 0x5fbd777791a5057eL ^ 0xd647f1be4e686eaaL, -1957148839);
      strings[21] = decode(""
              .toCharArray(), 0xf86c2d7e34e746b7L ^ 0xa8fb9323414e8075L, -1017315867);
      strings[22] = decode(""
              .toCharArray(), 0xf8c2bb8ec75e7648L ^ 0x85db23eca4a111abL, -979640680);
      strings[23] = decode(""
              .toCharArray(), 0x2eb1e20d4d1aba0fL ^ 0x3c84f94304373ef7L, 1467614779);
      strings[24] = decode(""
              .toCharArray(), 0x9920f88e915e550eL ^ 0xb9ae903c7930b25L, 2125048335);
      strings[25] = decode(""
              .toCharArray(), 0x26e201ee6c17ebd6L ^ 0x545d8dd5c331f853L, 1930687753);
      strings[26] = decode(""
              .toCharArray(), 0xed6012dc6710e460L ^ 0x675d26c8a4810019L, 100179429);
      strings[27] = decode(""
              .toCharArray(), 0x287637d5e1d002f3L ^ 0xf5c458088d3c724bL, 1170286579);
      strings[28] = decode(""
              .toCharArray(), 0x816b223c2634b42L ^ 0xac27cbdd2dfc9da8L, -1725509681);
      strings[29] = decode(""
              .toCharArray(), 0x9694165609b4df09L ^ 0x1f8b6d1d66d1aa05L, 1948789373);
      strings[30] = decode(""
              .toCharArray(), 0x5bbe8bc7ee5c63aL ^ 0xff7d5e57a701a143L, -1312020937);
      strings[31] = decode(""
              .toCharArray(), 0x33a09497703b06beL ^ 0x2fbec09c10aef85aL, -1704166087);
      strings[32] = decode(""
              .toCharArray(), 0xe0b4fa925c1a9e0L ^ 0xbd13246b7423bb38L, 45592915);
      strings[33] = decode(""
              .toCharArray(), 0xf9f40be8adcec4cL ^ 0x749206f44b7d493bL, -69189994);
      strings[34] = decode(""
              .toCharArray(), 0x130576822d91c3b2L ^ 0x6752460912344d36L, -1058004460);
      strings[35] = decode(""
              .toCharArray(), 0x5754bce77ceb4ef1L ^ 0x1c64278c2be669f9L, 1940291352);
   }

   private static void initStrings() {
      // Thirty-six entries. Indexes 0 to 14 and 28 to 35 feed the fields and init, and 15 to 27
      // feed the messages of the action methods.
      strings = new String[36];
      initStringsPart0();
   }
}
