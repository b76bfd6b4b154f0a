/*
 * Client screen for a SkyMenu container. It draws a fixed background texture centred in the
 * window, then the standard slots and items, then the hovered-slot tooltip. The texture identifier
 * is resolved once, in the static block, from a string table filled just before.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

public class TemplateContainerScreen extends AbstractContainerScreen<SkyMenu> {
	private static final Identifier BACKGROUND_TEXTURE;
	private static String[] strings = new String[(int)(-1954515430L | -1954515429L) - (int)(-1954515430L & -1954515429L)];

	public TemplateContainerScreen(SkyMenu abstractPlaceableContainer, Inventory inventory, Component component) {
		super(abstractPlaceableContainer, inventory, component);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float tickDelta) {
		// super.render draws the background, slots and items; the tooltip is drawn afterward so it
		// appears on top of them.
		super.render(guiGraphics, mouseX, mouseY, tickDelta);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float tickDelta, int mouseX, int mouseY) {
		// Left and top edges of the image: the free space around the image is divided to centre
		// it.
		int i = (this.width - this.imageWidth) / ((int)1659875251L ^ (int)1659875249L);
		int j = (this.height - this.imageHeight) / ((int)816131617L ^ 0x30a52e23);
		// Copies an imageWidth by imageHeight region of the background texture, starting at the
		// given float texture coordinates. The last two ints give the full texture size used to
		// compute UVs.
		guiGraphics.blit(
			RenderPipelines.GUI_TEXTURED, BACKGROUND_TEXTURE, i, j, Float.intBitsToFloat(0xfd8b059a & ~-41220710), Float.intBitsToFloat(0xe21df804 & ~-501352444), this.imageWidth, this.imageHeight, (int)-55750372L ^ -55750628, (int)(811459714L ^ 811459970L)
		);
	}

	private static void initStrings() {
		strings[(int)-1758707485L ^ 0x972c40e3] = decryptString("".toCharArray(), 0x15a8c87bdbb37407L ^ 0x15a8c87bdbb34577L, (int)-733232126L ^ 0x3f26a315);
	}

	// Decodes an obfuscated string constant in place.
	private static String decryptString(char[] chars, long key, int seed) {
		int mask = (int)(-1218550407L ^ 1133688085L);
		int state = (mask | seed) - (mask & seed);

		for(int index = (int)(38886842L ^ 38886842L); index < chars.length; ++index) {
			int keyBits = (int)key;
			int mixed = state & ~keyBits | keyBits & ~state;
			int flip = (int)(1761572195L ^ -1761572196L);
			int indexBits = (index | flip) & (~flip | ~index);
			int combined = mixed & ~indexBits | indexBits & ~mixed;
			int offset = seed - index * chars.length;
			state = index + ((~((combined | offset) - (combined & offset)) + 1) * seed & ~index);
			char original = chars[index];
			chars[index] = (char)((original | state) & (~state | ~original));
			int shift = ((int)(-1320905860L ^ -1320905853L) | ~index) - ~index;
			int carry = seed >>> ~shift + 1;
			seed = carry + (seed << shift & ~carry);
			key ^= (long)shift;
		}

		return new String(chars);
	}

	static {
		initStrings();
		BACKGROUND_TEXTURE = Identifier.withDefaultNamespace(strings[(int)(764743767L ^ 764743767L)]);
	}
}
