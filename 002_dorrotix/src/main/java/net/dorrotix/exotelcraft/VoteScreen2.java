/*
 * Client screen that lists entries from the connection's vote storage in a scrolling list over a
 * tiled panel. It has a button that shows every active change from the component registry as
 * copyable text, plus a cancel button. The list, the background and both buttons share one layout:
 * a 238-wide column centred horizontally whose height follows the window. run lets the list prune
 * its entries and closes the screen once pruning returns false. Opening the screen also switches
 * the config's lowPower flag on and saves the options if the flag was off.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class VoteScreen2 extends Screen implements Action {
    private static String[] STRINGS = new String[4];

    static {
        // Must come before the Component and Identifier constants below, which read STRINGS while
        // the class initializes.
        initStrings();
    }

    private static final int ICON_SIZE = 64;
    private static final Component TITLE_TEXT = Component.translatable(VoteScreen2.STRINGS[2]);
    private static final int PANEL_WIDTH = 238;
    private static final int PANEL_MARGIN = 8;
    private static final int PANEL_INNER_WIDTH = 236;
    private static final Component BUTTON_TEXT = Component.translatable(STRINGS[0]);
    public static final int FOOTER_HEIGHT = 72;
    private static final int HEADER_HEIGHT = 36;
    protected static final Identifier BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(STRINGS[1]);
    private PlayerEntryList voteList;

    @Override
   public void run() {
      if(!this.voteList.pruneEntries()) {
         this.onClose();
      }

   }

   private int getContentWidth() {
      // Left edge of a 238-wide column centred in the window: a width of 480 gives (480 - 238) / 2
      // = 121.
      return (this.width - 238) / 2;
   }

   public VoteScreen2() {
      super(Component.translatable(STRINGS[3]));
   }

   public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      int x = this.getContentWidth() + 3;
      super.renderBackground(graphics, mouseX, mouseY, partialTick);
      ((ExoGraphicsRenderer)graphics).blitTextureTiled(BACKGROUND_TEXTURE, x, 64, 236, this.getMaxListY() + 16, 8, 236, 34, 1, 1);
   }

   // Decodes an entry of the string table in place.
   private static String decodeString(char[] chars, long seed, int key) {
      int mask = 0x4ACE5EF8 ^ key;
      for (int index = 0; index < chars.length; index++) {
         int mixed = mask ^ (int) seed ^ ~index;
         mask = index + ((-(mixed ^ (key - index * chars.length)) * key) & ~index);
         chars[index] = (char) (chars[index] ^ mask);
         int shift = index & 0xFF;
         key = Integer.rotateLeft(key, shift);
         seed ^= shift;
      }
      return new String(chars);
   }

   @Override
   protected void init() {
      // Needs a connected player; the connection is cast to reach its vote storage.
      ClientPacketListener connection = this.minecraft.player.connection;
      VoteStorage voteStorage = ((ModVoteProvider)connection).getVoteStorage();
      this.voteList = new PlayerEntryList(voteStorage, this, this.minecraft, this.width, this.height, 68, this.getListStartY(), 33);
      // Added as a widget only for input, so render draws the list explicitly.
      this.addWidget(this.voteList);
      int x = this.getContentWidth() + 3;
      int y = this.getListStartY() + 8 + 4;

      this.addRenderableWidget(Button.builder(BUTTON_TEXT, (button) -> {
         // Entries are sorted by identifier so the changes come out in a stable order; each active
         // change is then described for APPLY and wrapped to 320 pixels.
         Stream<Component> changes = ModRegistries.COMPONENT_REGISTRY.listElements().sorted(Comparator.comparing((entry) -> {
            return entry.key().identifier();
         })).flatMap((entry) -> {
            return ((RuleSource)entry.value()).activeChanges();
         }).map((change) -> {
            return change.describe(ChangeKind.APPLY);
         });
         this.minecraft.setScreen(new CopyableTextScreen(TITLE_TEXT, this, TextLine.wrap(this.minecraft.font, changes, 320).toList()));
      }).bounds(x, y, 236, 20).build());
      this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> {
         this.onClose();
      }).bounds(x, y + 20 + 2, 236, 20).build());
      if(!ExotelMod.getInstance().config.lowPower) {
         ExotelMod.getInstance().config.lowPower = true;
         this.minecraft.options.save();
      }

   }

   public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
      return super.mouseClicked(event, doubleClick);
   }

   private int getMaxListY() {
      // Never below 36: a height of 300 gives 300 - 144 = 156, and a height of 150 gives 36.
      return Math.max(36, this.height - 128 - 16);
   }

   public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
      super.render(graphics, mouseX, mouseY, partialTick);
      // Drawn after super so the list appears above the buttons.
      this.voteList.render(graphics, mouseX, mouseY, partialTick);
   }

   public boolean keyPressed(KeyEvent event) {
      // The social interactions key closes this screen outright instead of reaching the default
      // handler.
      if(this.minecraft.options.keySocialInteractions.matches(event)) {
         this.minecraft.setScreen((Screen)null);
         return true;
      } else {
         return super.keyPressed(event);
      }
   }

   public void tick() {
      super.tick();
   }

   private int getListStartY() {
      // A height of 300 gives 80 + 156 - 8 = 228, so init places the buttons at 240 and 262.
      return 80 + this.getMaxListY() - 8;
   }

   private static void initStrings() {
      STRINGS[0] = decodeString("".toCharArray(), 0xF381L, 0x2B99AA69);
      STRINGS[1] = decodeString("".toCharArray(), 0xEA78L, 0x7131BCC2);
      STRINGS[2] = decodeString("".toCharArray(), 0x3733L, 0xF7B0B46B);
      STRINGS[3] = decodeString("".toCharArray(), 0x1735FL, 0xEFB94D85);
   }
}
