/*
 * Shows a death screen built by JsonLayoutScreen from a background sprite and four text entries,
 * then wires the layout's respawn and report buttons when the layout calls back into initButtons.
 * Both buttons start inactive, and tick enables them after a fixed delay. The respawn label is
 * rebuilt every tick from the current level. Pressing report either leaves the server at once
 * (realms-only) or opens a yes/no dialog to leave or respawn. Every key and id comes from a static
 * table that the static block fills before any field initializer reads it.
 */
package net.dorrotix.exotelcraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

public class DeathReportScreen extends JsonLayoutScreen {
    private static String[] decodedStrings;

    static {
        // Static initializers run in textual order, so this block must stay above
        // BACKGROUND_SPRITE and REPORT_ICON; placed below them, those initializers would index a
        // null array.
        initStrings8();
    }

    private static final Identifier BACKGROUND_SPRITE = Identifier.fromNamespaceAndPath(decodedStrings[((int) (0x9912b705bc9016b1L ^ 0xffffffffbc9016bfL))], decodedStrings[(0x618abc5b | 0x618abc54) - (0x618abc5b & 0x618abc54)]);
    public static final Identifier REPORT_ICON = Identifier.withDefaultNamespace(decodedStrings[(0xa18470a3 & 0x5e7b8f4c | 0xa18470b3 & 0x5e7b8f5c)]);
    private final boolean realmsOnly;
    private final boolean hardcore;
    /**
     * Counts ticks since initButtons reset it; tick compares it against a threshold to enable the
     * buttons once.
     */
    private int delayTicks;
    /**
     * Looked up from the layout by id and null if the layout has no such element, so every use
     * checks for null first.
     */
    private @Nullable ButtonBuilder respawnButton;
    private @Nullable ButtonBuilder reportButton;
    
    public DeathReportScreen(@Nullable Component deathMessage, boolean realmsOnly, boolean hardcore) {
        // The callback takes the screen as a parameter because this cannot be used before super
        // returns, and it casts back to reach the private initButtons; createMessages is static
        // for the same reason.
        super(BACKGROUND_SPRITE, createMessages(deathMessage, realmsOnly, hardcore), (screen) -> ((DeathReportScreen) screen).initButtons());
        this.realmsOnly = realmsOnly;
        this.hardcore = hardcore;
    }
    
    /**
     * Builds the four entries the layout reads by key: a translatable chosen by realmsOnly, the
     * death message (an empty component when null), a score line, and the label buildMessage gives
     * the respawn button. It reads the client player and level, so both must exist when the screen
     * is built.
     */
    private static Map<String, Component> createMessages(@Nullable Component deathMessage, boolean realmsOnly, boolean hardcore) {
        Map<String, Component> messages;
        (messages = new HashMap<String, Component>()).put(decodedStrings[0xd00c2d78 & 0x2ff3d287 | 0xd00c2d78 & 0x2ff3d287], Component.translatable(realmsOnly ? decodedStrings[(int) (0xab359145810a1741L ^ 0xffffffff810a1740L)] : decodedStrings[(0x4c2c02ad | 0x4c2c02af) & (0xb3d3fd50 | 0xb3d3fd52)]));
        messages.put(decodedStrings[(0x43e5de89 | 0x43e5de8a) & (0xbc1a2175 | 0xbc1a2176)], deathMessage != null ? deathMessage : Component.empty());
        String scoreKey = decodedStrings[0xc153711d & 0x3eac8ee6 | 0xc1537119 & 0x3eac8ee2];
        String scoreFormat = decodedStrings[(0x5b2268f6 & 0xa4dd970c | 0x5b2268f3 & 0xa4dd9709)];
        Object[] args = new Object[1];
        // The score becomes a yellow literal and is the only format argument of the score
        // translation.
        args[(0x390fca8 | 0x390fca8) & (0xfc6f0357 | 0xfc6f0357)] = Component.literal(Integer.toString(Minecraft.getInstance().player.getScore())).withStyle(ChatFormatting.YELLOW);
        messages.put(scoreKey, Component.translatable(scoreFormat, args));
        messages.put(decodedStrings[0xe2a9f111 & 0x1d560ee8 | 0xe2a9f117 & 0x1d560eee], buildMessage(Minecraft.getInstance().level, realmsOnly, hardcore));
        return messages;
    }
    
    private void initButtons() {
        // Resets the counter to 0, so every layout build restarts the wait before the buttons
        // become usable.
        this.delayTicks = 0x83b61491 & 0x7c49eb6e | 0x83b61491 & 0x7c49eb6e;
        this.respawnButton = getElement(decodedStrings[7], ButtonBuilder.class);
        this.reportButton = getElement(decodedStrings[0x83f828fe & 0x7c07d709 | 0x83f828f6 & 0x7c07d701], ButtonBuilder.class);
        if (this.respawnButton != null) {
            // Respawning clears active on the pressed widget, so a second click before the screen
            // closes cannot send another respawn.
            this.respawnButton.pressAction = (widget) -> {
                this.minecraft.player.respawn();
                widget.active = (0x7ca89b3 & 0xf835764c | 0x7ca89b3 & 0xf835764c) != 0;
            };
        }
        if (this.reportButton != null) {
            this.reportButton.pressAction = (widget) -> {
                // Hands control to the reporting context, with onReportPressed as the continuation
                // it runs.
                this.minecraft.getReportingContext().draftReportHandled(this.minecraft, this, this::onReportPressed, (0xb8da748e & 0x47258b70 | 0xb8da748f & 0x47258b71) != 0);
            };
        }
        // Both buttons start inactive; tick turns them on after the delay.
        this.setButtonsActive((int)(0x8b1cc18a5d056385L ^ 0x5d056385L) != 0);
    }
    
    @Override
    public void tick() {
        super.tick();
        this.delayTicks += (int)(0xcc5bb41de7148a97L ^ 0xffffffffe7148a96L);
        // The counter gains 1 per tick and the check is equality with 20, so it fires exactly
        // once, one second after initButtons at 20 ticks per second; later ticks never re-enable a
        // button that a press disabled.
        if (this.delayTicks == (int)(0xd9e11bfa67959d35L ^ 0x67959d21L)) {
            this.setButtonsActive((int)(0x84e315e0a43cf04eL ^ 0xffffffffa43cf04fL) != 0);
        }
        if (this.respawnButton != null) {
            // Rebuilt every tick because, in hardcore mode, the label depends on whether any
            // player is still alive.
            this.respawnButton.setMessage(buildMessage(this.minecraft.level, this.realmsOnly, this.hardcore));
        }
    }
    
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float a) {
        super.extractRenderState(graphics, mouseX, mouseY, a);
        // Draws a 15×15 icon only while a draft report exists; for a button at x 100, width 200, y
        // 50, the icon lands at (283, 53).
        if (this.reportButton != null && this.minecraft.getReportingContext().hasDraftReport()) {
            graphics.blitSprite(RenderPipelines.GUI_TEXTURED, REPORT_ICON, this.reportButton.getX() + this.reportButton.getWidth() - (int)(0x76ecc9fe1eb3b71cL ^ 0x1eb3b70dL), this.reportButton.getY() + ((0x1b57b371 | 0x1b57b372) - (0x1b57b371 & 0x1b57b372)), 0x5831d71c & 0xa7ce28ec | 0x5831d713 & 0xa7ce28e3, (0x90dbde9c | 0x90dbde93) - (0x90dbde9c & 0x90dbde93));
        }
    }
    
    private void setButtonsActive(boolean active){
        if (this.respawnButton != null) this.respawnButton.active = active;
        if (this.reportButton != null) this.reportButton.active = active;
    }
    
    /**
     * Realms-only mode skips the dialog. Otherwise the dialog's first callback leaves the server,
     * and the second respawns and clears the screen.
     */
    private void onReportPressed() {
        if (this.realmsOnly) {
            this.leaveServer();
            return;
        }
        
        Screen screen = ConfirmDialogs.createCustomYesNo(this, Component.translatable(decodedStrings[(0x462479cb | 0x462479c2) - (0x462479cb & 0x462479c2)]), CommonComponents.EMPTY, Component.translatable(decodedStrings[0x4fc3b2e & 0xfb03c4db | 0x4fc3b24 & 0xfb03c4d1]), buildMessage(this.minecraft.level, this.realmsOnly, this.hardcore), (ignore) -> this.leaveServer(), (ignore) -> {
            this.minecraft.player.respawn();
            this.minecraft.gui.setScreen(null);
        });
        this.minecraft.gui.setScreen(screen);
    }
    
    private void leaveServer() {
        // With no level loaded, only the level disconnect is skipped; the saving-screen disconnect
        // and the title screen still run.
        if (this.minecraft.level != null) {
            this.minecraft.level.disconnect(ClientLevel.DEFAULT_QUIT_MESSAGE);
        }
        
        this.minecraft.disconnectWithSavingScreen();
        this.minecraft.gui.setScreen(new TitleScreen());
    }
    
    /**
     * Realms-only chooses between two keys by ExotelMod.isRuleActive(null). Hardcore chooses by
     * whether any player in the level is alive and not spectating, and it dereferences level, so
     * level must be non-null there. Every other case returns one fixed key.
     */
    private static Component buildMessage(ClientLevel level, boolean realmsOnly, boolean hardcore) {
        if (realmsOnly) {
            return ExotelMod.isRuleActive(null) ? Component.translatable(decodedStrings[11]) : Component.translatable(decodedStrings[12]);
        } else if (hardcore) {
            if (level.players().stream().noneMatch((player) -> {
                return player.isAlive() && !player.isSpectator();
            })) {
                return Component.translatable(decodedStrings[(0x3963ebe0 & 0xc69c1413 | 0x3963ebec & 0xc69c141f)]);
            } else {
                return Component.translatable(decodedStrings[(0x29d5d3cc & 0xd62a2c38 | 0x29d5d3c7 & 0xd62a2c33)]);
            }
        } else {
            return Component.translatable(decodedStrings[(0x49942667 | 0x4994266a) - (0x49942667 & 0x4994266a)]);
        }
    }
    
    /**
     * Returns false, so Escape does not close this screen.
     */
    public boolean shouldCloseOnEsc() {
        return (0x6696840 | 0x6696840) - (0x6696840 & 0x6696840) != 0;
    }
    
    /**
     * Returns false, so the game keeps running while this screen is open.
     */
    public boolean isPauseScreen() {
        return (0xddab9bb7 & 0x22546448 | 0xddab9bb7 & 0x22546448) != 0;
    }
    

    
    
    /**
     * Works in place: each char is XORed with the running int, the low 32 bits of key and the
     * complement of its index. The int is then rotated left by 3 and mixed with the index, and key
     * is XORed with the index, so each position's mask depends on all earlier positions.
     */
    private static String decryptString(char[] chars, long key, int key2) {
        int l = key2;
        for(int ci = 0; ci < chars.length; ci++) {
            chars[ci] ^= l ^ (int)key ^ ~ci;
            l = Integer.rotateLeft(l, 3) ^ ci * 1850440538;
            key ^= ci;
        }
        return new String(chars);
    }
    private static void fillStrings() {
        decodedStrings[0] = decryptString("".toCharArray(), 0x6a37bef65753d820L ^ 0x824e2df9949955e1L, 1623261423);
        decodedStrings[1] = decryptString("".toCharArray(), 0x6d7826d80e4a6eb3L ^ 0xe029576100fc0738L, 1755855729);
        decodedStrings[2] = decryptString("".toCharArray(), 0xc7d237898a23a3bbL ^ 0x7202bb3e83c97e22L, -1556049785);
        decodedStrings[3] = decryptString("".toCharArray(), 0xfb689175ecf8b8ebL ^ 0x3dd8c34a2e54a771L, 1246082244);
        decodedStrings[4] = decryptString("".toCharArray(), 0xb7e95f79972be1feL ^ 0xb4bdcdd7c1fc570eL, -241693664);
        decodedStrings[5] = decryptString("".toCharArray(), 0x710ad563db1a9138L ^ 0xf134eef7668cbd00L, -491574040);
        decodedStrings[6] = decryptString("".toCharArray(), 0x19798ad6c2580d5fL ^ 0xaedd6ba750fb5400L, -563117374);
        decodedStrings[7] = decryptString("".toCharArray(), 0x4093519fa47d109cL ^ 0x94fe02ee88f90510L, -410405462);
        decodedStrings[8] = decryptString("".toCharArray(), 0x4064dd1a02b4401cL ^ 0xc3697bcde5389d76L, -1796192581);
        decodedStrings[9] = decryptString("".toCharArray(), 0xa2897d8cda15a962L ^ 0xef6d399d914e36edL,  2082325434);
        decodedStrings[10] = decryptString("".toCharArray(), 0xb2710bb0e3fc5f44L ^ 0x655b9ec43928915dL, 1179296426);
        decodedStrings[11] = decryptString("".toCharArray(), 0x5dfd4828a3a2f79dL ^ 0x3593d0122a296627L, -704655404);
        decodedStrings[12] = decryptString("".toCharArray(), 0x45360fbd016b87d6L ^ 0x3ba2c5820822c011L, 624644362);
        decodedStrings[13] = decryptString("".toCharArray(), 0xe12335f2984e5e04L ^ 0x1eeb668f6076fa05L, 1148576313);
        decodedStrings[14] = decryptString("".toCharArray(), 0x261f65af604e65b8L ^ 0xcdc98ddce43ad581L, -462350346);
        decodedStrings[15] = decryptString("".toCharArray(), 0xdc506559a1554146L ^ 0xdc042fe7cc4287b9L, 756321540);
        decodedStrings[16] = decryptString("".toCharArray(), 0xaa4ddd5ae4c8afbaL ^ 0x7f6152e0acbff44bL, -1431623939);
    }
    
    private static void initStrings8() {
        // Sized for indices 0 to 16, all of which fillStrings writes.
        decodedStrings = new String[17];
        fillStrings();
    }

}
