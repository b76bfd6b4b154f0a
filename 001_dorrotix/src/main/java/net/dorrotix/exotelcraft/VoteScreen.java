/*
 * Provides a voting screen that shows a scrolling VoteList inside a nine-sliced panel, with Select
 * and Cancel buttons placed below it. Layout is computed from the screen size, and the footer
 * position feeds both the list and the button rows. Select collects every active change from the
 * component registry and opens them as wrapped, copyable text. The run callback closes the screen
 * once the list is empty. Title, texture and labels come from a static string table that is filled
 * before anything reads it.
 */
package net.dorrotix.exotelcraft;

import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class VoteScreen extends Screen implements Action {
    protected static final Identifier PANEL_TEXTURE;
    private static final int PADDING = 8;
    private static final int PANEL_WIDTH = 236;
    private static final int HEADER_HEIGHT = 64;
    public static final int BOTTOM_MARGIN = 72;
    private static final int PANEL_HEIGHT = 238;
    private static final int ROW_HEIGHT = 36;
    
    private static final Component SELECT_TEXT;
    private static final Component OPTIONS_TITLE;
    private VoteList voteList;
    private static String[] strings;

    static {
        // This must run first, because the three constants below and the constructor's title all
        // read from strings.
        initStrings();
        PANEL_TEXTURE = Identifier.withDefaultNamespace(strings[1]);
        SELECT_TEXT = Component.translatable(strings[2]);
        OPTIONS_TITLE = Component.translatable(strings[3]);
    }

    public VoteScreen() {
        super(Component.translatable(strings[0]));
    }

    private int getPanelY() {
        // The panel sits 144 pixels above the bottom but no higher than y 36, so a height of 240
        // gives 96 and a height of 160 is clamped to 36.
        return Math.max(36, this.height - 128 - 16);
    }

    private int getFooterY() {
        // This equals panelY + 72, so a panelY of 96 puts the footer at 168.
        return 80 + getPanelY() - PADDING;
    }

    private int getPanelX() {
        // With a width of 320 this gives (320 - 238) / 2 = 41, and the content then starts at x
        // 44.
        return (this.width - 238) / 2;
    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    protected void init() {
        
        // This requires a player to be present and its connection to implement ModVoteProvider,
        // otherwise the cast fails.
        ModVoteProvider clientPacketListener = ((ModVoteProvider) this.minecraft.player.connection);
        this.voteList = new VoteList(clientPacketListener.getVoteStorage(), this, this.minecraft, this.width, this.height, 68, this.getFooterY(), 33);
        // addWidget registers the list only for input, not as a renderable, which is why
        // extractRenderState draws it explicitly.
        this.addWidget(this.voteList);
        int startX = this.getPanelX() + 3;
        // With a footer at 168, Select sits at y 180 and Cancel at y 202, 22 pixels lower.
        int btnY = this.getFooterY() + 8 + 4;

        this.addRenderableWidget(Button.builder(SELECT_TEXT, button -> {
            // Registry entries are sorted by key identifier so the output order is stable. The
            // changes of each entry are then flattened into one stream and each is described for
            // ChangeKind.APPLY.
            Stream<Component> stream = ModRegistries.COMPONENT_REGISTRY.listElements().sorted(Comparator.comparing((reference) -> reference.key().identifier())).flatMap((reference) -> reference.value().activeChanges()).map((element) -> element.describe(ChangeKind.APPLY));
            // The stream is wrapped to 320 pixels, and this screen is passed as the parent so the
            // text screen can come back here.
            this.minecraft.gui.setScreen(new CopyableTextScreen(OPTIONS_TITLE, this, TextLine.wrap(this.minecraft.font, stream, 320).toList()));
        }).bounds(startX, btnY, PANEL_WIDTH, 20).build());

        this.addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> this.onClose()).bounds(startX, btnY + 20 + 2, PANEL_WIDTH, 20).build());

        // The flag is set and options are saved only when it was false, so reopening the screen
        // does not save again.
        if(!ExotelMod.getInstance().config.lowPower) {
            ExotelMod.getInstance().config.lowPower = true;
            minecraft.options.save();
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a) {
        int x = this.getPanelX() + 3;

        // The panel is blitted after the default background, so it lies on top of it. It starts at
        // y 64 and is panelY + 16 tall, which is 112 when the height is 240.
        super.extractBackground(guiGraphics, mouseX, mouseY, a);

        ((GuiGraphicsExtension)guiGraphics).blitNineSliced(PANEL_TEXTURE, x, 64, PANEL_WIDTH, this.getPanelY() + 16, PADDING, 236, 34, 1, 1);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a) {
        super.extractRenderState(guiGraphics, mouseX, mouseY, a);
        // The list is drawn after the buttons, so it paints over anything they overlap.
        this.voteList.extractRenderState(guiGraphics, mouseX, mouseY, a);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean bl) {
        return super.mouseClicked(mouseButtonEvent, bl);
    }

    @Override
    public boolean keyPressed(KeyEvent keyEvent) {
        // The social interactions key clears the current screen outright instead of returning to a
        // parent.
        if (this.minecraft.options.keySocialInteractions.matches(keyEvent)) {
            this.minecraft.gui.setScreen(null);
            return true;
        } else {
            return super.keyPressed(keyEvent);
        }
    }

    @Override
    public void run() {
        // An empty list closes the screen, and a list with entries leaves it open.
        if (!this.voteList.hasEntries()) {
            this.onClose();
        }

    }

    // Decodes an encoded string constant.
    private static String decode(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            // This uses the same per-char XOR and state rotation as the TitledScreen routine.
            chars[index] ^= state ^ (int) key ^ ~index;
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode(""
                .toCharArray(), 0xc866bfd213478f7aL ^ 0x2d3139fa233c9981L, -1710812587);
        strings[1] = decode(""
                .toCharArray(), 0xcb2b018bf482531dL ^ 0x6f396c88cea9e36cL, 1542302179);
        strings[2] = decode(""
                .toCharArray(), 0x1f7696080376dce0L ^ 0x16f6f9ed95075d99L, -596207943);
        strings[3] = decode(""
                .toCharArray(), 0xf9a029f48bd9cfd1L ^ 0xcadc83e973756227L, 1124621541);
    }

    private static void initStrings() {
        strings = new String[4];
        fillStrings();
    }
}
