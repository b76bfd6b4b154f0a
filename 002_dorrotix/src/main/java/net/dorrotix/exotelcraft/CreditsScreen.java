/*
 * Shows a scrolling credits screen: the text comes from a resource, is wrapped into 256-pixel
 * lines, and drifts upward under a logo, over an end-portal style background with a vignette. init
 * loads the lines once; render advances scrollOffset each frame by partialTick times currentSpeed
 * and draws only the visible lines; tick calls onFinish once the text has scrolled far enough. Key
 * presses and releases change fastScroll, heldKeys and speedMultiplier, and each time they do,
 * computeSpeed works out currentSpeed again.
 */
package net.dorrotix.exotelcraft;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.GameNarrator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.render.TextureSetup;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.Music;
import net.minecraft.sounds.Musics;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.RandomSource;
import org.lwjgl.glfw.GLFW;

public class CreditsScreen extends Screen {
	/**
	 * Filled once by the static initializer, so every static field that reads an entry must be
	 * declared after it.
	 */
	private static String[] strings = new String[7];
	static { initStrings(); }
	private static void initStrings() {
		strings[0] = decodeString("".toCharArray(), 0x16BAL, 0x805D41BD);
		strings[1] = decodeString("".toCharArray(), 0x814AL, 0x79EAF491);
		strings[2] = decodeString("".toCharArray(), 0x12633L, 0x4F362FD3);
		strings[3] = decodeString("".toCharArray(), 0xCD91L, 0xA9B87C4D);
		strings[4] = decodeString("".toCharArray(), 0xF2AAL, 0x7A41DCB9);
		strings[5] = decodeString("".toCharArray(), 0x900AL, 0x75018B5E);
		strings[6] = decodeString("".toCharArray(), 0x11A27L, 0x7099FAE0);
	}
	private static final Identifier vignetteTexture = Identifier.withDefaultNamespace(strings[0]);
	private final float scrollSpeed;
	private static final float fastScrollMultiplier = 15.0F;
	private static final float logoOffset = 5.0F;
	private float scrollOffset;
	private boolean fastScroll;
	private final LogoRenderer logoRenderer;
	private final Runnable onFinish;
	private float currentSpeed;
	private int speedMultiplier;
	/**
	 * Holds the left and right Ctrl key codes while they are down; its size, 0 to 2, scales fast
	 * scrolling.
	 */
	private final IntSet heldKeys = new IntOpenHashSet();
	private List<FormattedCharSequence> lines;
	/**
	 * Lines whose index is in this set are drawn centred in the 256-pixel column rather than
	 * left-aligned.
	 */
	private IntSet centeredLines;
	private int totalScrollHeight;
	private static final String nameMarker = ((Object) ChatFormatting.WHITE) + "" + ChatFormatting.OBFUSCATED + ChatFormatting.GREEN + (Object) ChatFormatting.AQUA;
	@Override
	protected void init() {
		// init runs again whenever the screen is resized; this guard stops the credits from being
		// reloaded and appended a second time.
		if (this.lines != null) return;
		this.lines = Lists.newArrayList();
		this.centeredLines = new IntOpenHashSet();
	    this.loadCredits(strings[6], this::readCredits);
	    // Each entry is drawn 12 pixels below the one before it, so this is the height of the
	    // whole text block.
	    this.totalScrollHeight = this.lines.size() * 12;
	}
	private void loadCredits(String credits, CreditsReader reader) {
		// Try-with-resources closes the reader whether or not the callback throws.
		try (BufferedReader bufferedreader = this.minecraft.getResourceManager().openAsReader(Identifier.withDefaultNamespace(credits))) {
			reader.read(bufferedreader);
		} catch (Exception exception) {
			// a missing or unreadable credits file leaves the list empty
	    }
	}
	private void readCredits(Reader reader) throws IOException {
		BufferedReader bufferedreader = new BufferedReader(reader);
		// The fixed seed gives the same marker lengths every time the credits load.
		RandomSource randomsource = RandomSource.create(8124371L);
		String line;
		while ((line = bufferedreader.readLine()) != null) {
		      // Every match of the pattern in strings[4] is replaced by the current player's name.
		      line = line.replaceAll(strings[0x9d8af750 ^ 0x9d8af754], this.minecraft.getUser().getName());

		      // each marker is replaced by a short run of obfuscated text of random length
		      int markerIndex;
		      while ((markerIndex = line.indexOf(nameMarker)) != -1) {
			     String before = line.substring(0, markerIndex);
			     String after = line.substring(markerIndex + nameMarker.length());
			     // nextInt(4) + 3 takes a prefix of 3 to 6 characters from strings[5]; the loop
			     // ends once no marker is left.
			     line = before + ChatFormatting.WHITE + ChatFormatting.OBFUSCATED + strings[5].substring(0, randomsource.nextInt(4) + 3) + after;
		      }

		      this.addLine(line);
		      // Each source line is followed by a blank entry, so paragraphs stay 12 pixels apart.
		      this.addEmptyLine();
		}

		// The loop runs from 0 to 8, so eight blank entries pad the end of the text.
		for (int i = 0x3ea0b7c5 ^ 0x3ea0b7c5; i < (0xe0ff4aba ^ 0xe0ff4ab2); ++i) {
		      this.addEmptyLine();
		}
	}
	private void addEmptyLine() {
		this.lines.add(FormattedCharSequence.EMPTY);
	}
	private void addLine(String line) {
	   // Wrapping to 256 pixels matches the column width used in render, so one source line can
	   // add several entries.
	   this.lines.addAll(this.minecraft.font.split(Component.literal(line), 256));
    }
	public CreditsScreen(Runnable onFinish) {
		super(GameNarrator.NO_TITLE);
		this.logoRenderer = new LogoRenderer(false);
		this.onFinish = onFinish;
		this.scrollSpeed = 0.5F;
		// A multiplier of 1 scrolls forward at the base speed of 0.5.
		this.speedMultiplier = 402780687 ^ 402780686;
		this.currentSpeed = scrollSpeed;
	}
    public boolean isPauseScreen() {
		// Always false, so the game keeps running behind the credits.
		return (820878381 ^ 820878381) != 0;
	}
	private void finish() {
		this.onFinish.run();
	}
	@Override
	public void onClose() {
		this.finish();
	}
	public void removed() {
		// Stops the credits music when the screen is replaced or closed.
		this.minecraft.getMusicManager().stopPlaying(Musics.CREDITS);
	}
	@Override
	public void tick() {
		this.minecraft.getMusicManager().tick();
		this.minecraft.getSoundManager().tick((0xa59b9cc7 ^ 0xa59b9cc7) != 0);
		// Adds the screen height and a 50-pixel margin to the text height; with 100 entries and a
		// 480-pixel screen the credits finish once the offset passes 1200 + 480 + 50 = 1730.
		float endOffset = (float)(this.totalScrollHeight + this.height + (0x392f9b1c ^ 0x392f9b2e));
		if (this.scrollOffset > endOffset) {
		    this.finish();
		}
	}
	@Override
	public boolean keyPressed(KeyEvent event) {
        if (event.isUp()) {
            // A multiplier of -1 makes the text scroll backward; render keeps the offset from
            // going below zero.
            speedMultiplier = -1;
        } else if (event.key() == GLFW.GLFW_KEY_LEFT_CONTROL) {
        	heldKeys.add(event.key());
        } else if (event.key() == GLFW.GLFW_KEY_RIGHT_CONTROL) {
        	heldKeys.add(event.key());
        } else if (event.key() == GLFW.GLFW_KEY_SPACE) {
           fastScroll = true;
        }
        currentSpeed = this.computeSpeed();
        return super.keyPressed(event);
    }
	@Override
	public boolean keyReleased(KeyEvent event) {
        if (event.isUp()) {
           // Releasing the key sets the multiplier back to 1, so forward scrolling resumes.
           speedMultiplier = 2083659887 ^ 2083659886;
        }
        if (event.key() == GLFW.GLFW_KEY_SPACE) {
           fastScroll = false;
        } else if (event.key() == GLFW.GLFW_KEY_LEFT_CONTROL) {
           heldKeys.remove(event.key());
        } else if (event.key() == GLFW.GLFW_KEY_RIGHT_CONTROL) {
           heldKeys.remove(event.key());
        }
        currentSpeed = this.computeSpeed();
        return super.keyReleased(event);
    }
	public Music getBackgroundMusic() {
	   return Musics.CREDITS;
    }
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		this.renderVignette(guiGraphics);
		// The offset is clamped at zero, so scrolling backward stops at the start.
		this.scrollOffset = Math.max(0.0F, this.scrollOffset + partialTick * this.currentSpeed);
        // Left edge of a 256-pixel column centred on the screen.
        int left = this.width / 2 - 128;
        // The logo starts 50 pixels below the bottom edge and the text 100 pixels below the logo,
        // so both scroll in from off screen.
        int logoY = this.height + 50;
	    float offset = -this.scrollOffset;
	    guiGraphics.pose().pushMatrix();
	    guiGraphics.pose().translate(0.0F, offset);
	    guiGraphics.nextStratum();
	    this.logoRenderer.renderLogo(guiGraphics, this.width, 1.0F, logoY);
	    int y = logoY + 100;
	    for (int lineIndex = 0; lineIndex < this.lines.size(); ++lineIndex) {
	        if (lineIndex == this.lines.size() - 1) {
	           // stop scrolling once the last line reaches the middle of the screen
	           float overshoot = y + offset - (this.height / 2 - 6);
	           if (overshoot < 0.0F) {
	              guiGraphics.pose().translate(0.0F, -overshoot);
	           }
	        }
	 	    // Culls entries that lie wholly above or below the screen; the extra 20 pixels keep an
	 	    // entry that is only partly scrolled off.
	 	    if (y + offset + 12.0F + 8.0F > 0.0F && y + offset < this.height) {
	        FormattedCharSequence formattedcharsequence = this.lines.get(lineIndex);
	        if (this.centeredLines.contains(lineIndex)) {
	           // A colour of -1 is 0xFFFFFFFF, which is opaque white.
	           guiGraphics.drawCenteredString(this.font, formattedcharsequence, left + 128, y, -1);
	        } else {
	           guiGraphics.drawString(this.font, formattedcharsequence, left, y, -1);
	        }
	    }
	    y += 12;
	 }
	 // Restores the transform pushed before the logo so later drawing is not shifted.
	 guiGraphics.pose().popMatrix();
	}
	@Override
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
	    TextureManager texturemanager = Minecraft.getInstance().getTextureManager();
	    AbstractTexture skyTexture = texturemanager.getTexture(Identifier.withDefaultNamespace(strings[1]));
	    AbstractTexture portalTexture = texturemanager.getTexture(Identifier.fromNamespaceAndPath(strings[3], strings[2]));
	    TextureSetup texturesetup = TextureSetup.doubleTexture(skyTexture.getTextureView(), skyTexture.getSampler(), portalTexture.getTextureView(), portalTexture.getSampler());
	    // Fills the whole screen with the end-portal pipeline, which samples both textures.
	    guiGraphics.fill(RenderPipelines.END_PORTAL, texturesetup, 0x7a54d521 ^ 0x7a54d521, 0, this.width, this.height);
	}
	private void renderVignette(GuiGraphics guiGraphics) {
	   // Stretches the vignette texture over the full screen, drawn on top of the background.
	   guiGraphics.blit(RenderPipelines.VIGNETTE, vignetteTexture, 0x352cb566 ^ 0x352cb566, 0, 0.0F, 0.0F, this.width, this.height, this.width, this.height);
	}
	private float computeSpeed() {
	   // In fast mode the speed is 0.5 × (5 + 15 × Ctrl keys held) × multiplier: 2.5 with Space
	   // alone, 10 with one Ctrl, 17.5 with both. Otherwise it is 0.5 × multiplier.
	   return fastScroll ? scrollSpeed * (5.0F + heldKeys.size() * 15.0F) * speedMultiplier : scrollSpeed * speedMultiplier;
	}
	// reverses the XOR scrambling applied to the embedded strings
	private static String decodeString(char[] chars, long seed, int key) {
		int mask = 0x371889CE ^ key;
		for (int index = 0; index < chars.length; index++) {
			// Each character's mask depends on the previous mask, the seed, the key and the index.
			// The chars array is changed in place.
			int mixed = mask ^ (int) seed ^ ~index;
			mask = index + ((-(mixed ^ (key - index * chars.length)) * key) & ~index);
			chars[index] = (char) (chars[index] ^ mask);
			int shift = index & 0xFF;
			// Shifting right by -shift is the same as shifting by 32 - shift, so this rotates the
			// key left by shift bits.
			key = (key >>> -shift) | (key << shift);
			seed ^= (long) shift;
		}
		return new String(chars);
	}
	@FunctionalInterface
	interface CreditsReader {
		void read(Reader reader) throws IOException;
	}
}
