/*
 * A scrollable list for a world-creation screen, with one row per world preset showing a scaled
 * icon and a centred label trimmed to fit, and a 128x72 preview image drawn above the rows. The
 * constructor builds a texture identifier from the level id and loads the level's icon file into a
 * dynamic texture when a regular file is present. render draws the rows, then a preview picked
 * from the current world type's preset, then the level icon over it, then a band of fills across
 * the top. Rows come from addPreset, and a left click on a row runs its press action. Text
 * constants come from a string table filled once at class load, and the icon path is joined
 * through a string-concatenation call site that is linked lazily and cached in a two-slot atomic
 * array.
 */
package net.dorrotix.exotelcraft;

import com.google.common.hash.Hashing;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.worldselection.WorldCreationUiState;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Util;
import net.minecraft.world.level.levelgen.presets.WorldPresets;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.jspecify.annotations.Nullable;

public class PresetSelectionList extends EntryListWidget2<PresetSelectionList.OptionsPackEntry> {
	/**
	 * Fourteen-slot table filled by initStrings. Slot 0 is the icon namespace, 1 the usage
	 * narration key, 2 the default icon path, 3 to 5 the concatenation constants, 6 the preview
	 * namespace and 7 to 13 the preview paths.
	 */
	private static String[] strings;
    /**
     * Despite the names, both preview fields are the top-left position of the 128x72 preview, not
     * a size; the constructor derives them.
     */
    public final int previewHeight;
	public final int previewWidth;
	private final WorldCreationUiState worldCreationState;
    private final Component title;
	/**
	 * Null when there is no level, no regular icon file, or the icon could not be read; render
	 * then falls back to defaultIcon.
	 */
	private final @Nullable DynamicTexture iconTexture;
	public static final Identifier defaultIcon;
	private final LevelStorageSource.LevelStorageAccess levelAccess;
	private final int listWidth;
	private final int listHeight;
	private final int iconSize;
	private Identifier iconId;
    private static final Component usageNarration;
    static {
        strings = new String[14];
        initStrings();
        usageNarration = Component.translatable(strings[1]);
        defaultIcon = Identifier.withDefaultNamespace(strings[2]);
    }

	/**
	 * A hovered row takes precedence over the selected row, so at most one row is narrated; the
	 * usage hint is added only while the list has focus.
	 */
	public void updateNarration(NarrationElementOutput narrationElementOutput) {
		OptionsPackEntry overviewOptionPackEntry = getHoveredEntry();
		if (overviewOptionPackEntry != null) {
			this.narrateEntryPosition(narrationElementOutput.nest(), overviewOptionPackEntry);
			overviewOptionPackEntry.updateNarration(narrationElementOutput);
		} else {
			OptionsPackEntry optionsPackEntry = getSelectedEntry();
			if (optionsPackEntry != null) {
				this.narrateEntryPosition(narrationElementOutput.nest(), optionsPackEntry);
				optionsPackEntry.updateNarration(narrationElementOutput);
			}
		}
		if (isFocused()) {
			narrationElementOutput.add(
				NarratedElementType.USAGE,
				usageNarration
			);
		}
	}

    public PresetSelectionList(Minecraft minecraft, WorldCreationUiState worldCreationState, LevelStorageSource.LevelStorageAccess levelAccess, int width, int height, int iconSize, Component component, int outerY) {
		super(
				minecraft,
				width,
				height,
				outerY,
				height - 10,
				iconSize + 10
		);
		this.worldCreationState = worldCreationState;
		this.levelAccess = levelAccess;
		this.title = component;
		this.iconSize = iconSize;
		this.listWidth = width;
		this.listHeight = height;
		this.renderBackground = false;
		this.setRenderHeader(true, 13);
		this.iconId = null;
		// iconId stays null without a level, and loadIcon and render check levelAccess before
		// using it.
		if (this.levelAccess != null) {
			String strx = this.levelAccess.getLevelId();

            String[] eee = strings;
            String string1 = eee[0];
            // The SHA-1 of the raw level id keeps two ids apart when sanitizing maps both to the
            // same path; String.valueOf on Guava's HashCode gives lowercase hex, which is valid in
            // an identifier path.
            String path = Util.sanitizeName(strx, Identifier::validPathChar);
            String string2 = String.valueOf(Hashing.sha1().hashUnencodedChars(strx));
            this.iconId = Identifier.fromNamespaceAndPath(string1, linkConcat(path, string2));
		}

		// Must follow the iconId assignment, because loadIcon registers or releases the texture
		// under that identifier.
		this.iconTexture = this.loadIcon();
		// Centres the 128-wide preview horizontally, and vertically within the top half: a 400x300
		// list gives x = (400-128)/2 = 136 and y = (150-72)/2 = 39.
		this.previewWidth = (this.listWidth - 128) / 2;
		this.previewHeight = (this.listHeight / 2 - 72) / 2;
	}

    @Override
	protected int getScrollbarLeft() {
		// Places the scrollbar 6 pixels in from the list's right edge.
		return this.right - 6;
	}

    @Override
	public boolean keyPressed(KeyEvent keyEvent) {
		return super.keyPressed(keyEvent);
	}

    /**
     * Builds the concatenation call site from the given recipe, with slots 4, 3 and 5 as the
     * constants in that order; any failure is rethrown as-is, without wrapping.
     */
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String string, MethodType methodType, String string2) {
        try {
            Object[] objects = new Object[3];
            objects[0] = strings[4];
            objects[1] = strings[3];
            objects[2] = strings[5];

            return StringConcatFactory.makeConcatWithConstants(lookup, string, methodType, string2,
                    objects);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

	private @Nullable DynamicTexture loadIcon() {
		if (this.levelAccess != null) {
            // The XOR of two equal values is 0, so x starts at 0 and reaches 1 only when the icon
            // path is a regular file. Passing no LinkOption means symbolic links are followed.
            int x = (int)(2503457360669502696L ^ 2503457360669502696L);
            if ((this.levelAccess.getIconFile() != null)) {
                if (Files.isRegularFile(this.levelAccess.getIconFile().get(), new LinkOption[(int)(-7031328333145975662L ^ -7031328333145975662L)]))
                    x++;
            }
            boolean bl =  x != 0;
			if (bl) {
				try {
					// Try-with-resources closes the stream whether or not reading succeeds. Any
					// failure while reading or registering returns null, and no texture is kept.
					try (InputStream inputStream = Files.newInputStream(this.levelAccess.getIconFile().get(), new OpenOption[0])) {
						NativeImage nativeImage = NativeImage.read(inputStream);
						DynamicTexture dynamicTexture = new DynamicTexture(this.iconId::toString, nativeImage);
						this.minecraft.getTextureManager().register(this.iconId, dynamicTexture);
						return dynamicTexture;
					}
				} catch (Throwable throwable) {
					return null;
				}
			} else {
				// Without an icon file, any texture earlier registered under this level's
				// identifier is released, so a stale icon is not shown.
				this.minecraft.getTextureManager().release(this.iconId);
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	public int getRowWidth() {
		// Rows span the full width of the list.
		return this.listWidth;
	}

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0xE503L, 0xB71A6675);
        strings[1] = decodeString("".toCharArray(), 0x353BL, 0x199B5E67);
        strings[2] = decodeString("".toCharArray(), 0x2D05L, 0x790EF245);
        strings[3] = decodeString("".toCharArray(), 0x13D7FL, 0x1E131F46);
        strings[4] = decodeString("".toCharArray(), 0x14251L, 0x8F33422C);
        strings[5] = decodeString("".toCharArray(), 0x8B60L, 0x82DD0917);
        strings[6] = decodeString("".toCharArray(), 0x146BDL, 0xA9467094);
        strings[7] = decodeString("".toCharArray(), 0x10C90L, 0xEFA335DB);
        strings[8] = decodeString("".toCharArray(), 0x40BDL, 0x083C634C);
        strings[9] = decodeString("".toCharArray(), 0xF536L, 0x10EB0A6F);
        strings[10] = decodeString("".toCharArray(), 0xE627L, 0x1EDC93AF);
        strings[11] = decodeString("".toCharArray(), 0xED44L, 0x55B30471);
        strings[12] = decodeString("".toCharArray(), 0x8693L, 0xBBA4F8A1);
        strings[13] = decodeString("".toCharArray(), 0xC91AL, 0x96C9E266);
    }

	@Override
	protected void renderHeader(GuiGraphics guiGraphics, int i, int j) {
		// The divisor below evaluates to 2, so the title is centred on the list's midpoint: a
		// 200-wide list with 60-pixel text starting at i = 0 draws at x = 70. Math.min stops the
		// title from being drawn below j.
		Component component = Component.empty().append(this.title).withStyle(new ChatFormatting[]{ChatFormatting.UNDERLINE, ChatFormatting.BOLD});
		guiGraphics.drawString(
			this.minecraft.font,
			component,
			i + this.width / 2 - this.minecraft.font.width(component) / (int)(5194609408818499920L ^ 5194609408818499922L),
			Math.min(this.y + 3, j),
			-1,
			true
		);
	}

    // Decodes an obfuscated string constant in place
    private static String decodeString(char[] charArray, long l, int key) {
        // Each character is XORed with a key value mixed from the running key part, l, the index,
        // the array length and the current key. The key is then rotated left by the low byte of
        // the index, of which rotateLeft uses only the low five bits, and that shift is XORed into
        // l. The array is changed in place before being wrapped in a new String.
        int keyPart = 0xC5FA8421 ^ key;
        for (int m = 0; m < charArray.length; m++) {
            int mixed = keyPart ^ (int) l ^ ~m;
            int offset = key - m * charArray.length;
            keyPart = m + (-(mixed ^ offset) * key & ~m);
            charArray[m] ^= (char) keyPart;

            int shift = m & 255;
            key = Integer.rotateLeft(key, shift);
            l ^= shift;
        }

        return new String(charArray);
    }

	@Override
    public void render(GuiGraphics graphics, int i, int j, float f) {
		// The parent list is drawn first so that the preview and the top band are painted over it.
		super.render(graphics, i, j, f);
        // The cast requires the caller to pass an ExoGraphicsRenderer; any other GuiGraphics
        // causes a ClassCastException here.
        ExoGraphicsRenderer exoGraphics = (ExoGraphicsRenderer) graphics;
        if (this.worldCreationState != null) {
			Identifier presetIcon;
			// The preset checks run in order and the first match picks the path slot. A null
			// preset, or a preset matching none of them, uses slot 8. Every preview uses the
			// namespace in slot 6.
			if (this.worldCreationState.getWorldType().preset() != null) {
				if (this.worldCreationState.getWorldType().preset().is(WorldPresets.FLAT.identifier())) {
					String key = strings[6];
					String tag = strings[10];
					presetIcon = Identifier.fromNamespaceAndPath(key, tag);
				} else if (this.worldCreationState.getWorldType().preset().is(WorldPresets.AMPLIFIED.identifier())) {
					String key = strings[6];
					String tag = strings[11];
					presetIcon = Identifier.fromNamespaceAndPath(key, tag);
				} else if (this.worldCreationState.getWorldType().preset().is(WorldPresets.DEBUG.identifier())) {
					String key = strings[6];
					String tag = strings[12];
					presetIcon = Identifier.fromNamespaceAndPath(key, tag);
				} else if (this.worldCreationState.getWorldType().preset().is(WorldPresets.LARGE_BIOMES.identifier())) {
					String key = strings[6];
					String tag = strings[9];
					presetIcon = Identifier.fromNamespaceAndPath(key, tag);
                } else if (this.worldCreationState.getWorldType().preset().is(WorldPresets.SINGLE_BIOME_SURFACE.identifier())) {
					String key = strings[6];
					String tag = strings[13];
					presetIcon = Identifier.fromNamespaceAndPath(key, tag);
				} else if (this.worldCreationState.getWorldType().preset().is(WorldPresets2.WORLD_PRESET_KEY.identifier())) {
					String key = strings[6];
					String tag = strings[7];
					presetIcon = Identifier.fromNamespaceAndPath(key, tag);
				} else {
					String key = strings[6];
					String tag = strings[8];
					presetIcon = Identifier.fromNamespaceAndPath(key, tag);
				}
			} else {
				String key = strings[6];
				String tag = strings[8];
				presetIcon = Identifier.fromNamespaceAndPath(key, tag);
			}

            exoGraphics.blitTextureScaled(presetIcon, this.previewWidth, this.previewHeight, 0f, 0f, 128, 72, 128, 72);
		}

		// The level icon is drawn at the same spot after the preset preview, so when a level is
		// attached it covers the preview; the default icon is used if loading failed.
		if (this.levelAccess != null) {
			Identifier identifier = this.iconTexture != null ? this.iconId : defaultIcon;
            exoGraphics.blitTextureScaled(identifier, this.previewWidth, this.previewHeight, 0f, 0f, 128, 72, 128, 72);
		}

		// Four horizontal ARGB fills across the top 22 pixels: an opaque light band from 0 to 18,
		// two thin rules below it, and a translucent black line (alpha 0x49) from 21 to 22.
		graphics.fill(
			0,
			0,
			this.width,
			18,
			0xFFE6E8EB
		);
		graphics.fill(
			0,
			18,
			this.width,
			19,
			0xFFEBEDEF
		);
		graphics.fill(
			0,
			19,
			this.width,
			21,
			0xFFB1B2B5
		);
		graphics.fill(
			0,
			21,
			this.width,
			22,
			0x49000000
		);
	}

	/**
	 * Selects and focuses the same row; i must be a valid position in children().
	 */
	public void focusEntry(int i) {
		super.setSelectedEntry(super.children().get(i));
		super.setFocused(super.children().get(i));
	}

	public void addPreset(Minecraft minecraft, PresetSelectionList overviewOptionsScreen, Component presetName, Identifier iconIdentifier, OptionsPackEntry.PressAction pressAction) {
		OptionsPackEntry overviewOptionPackEntry = new OptionsPackEntry(minecraft, overviewOptionsScreen, presetName, this.listWidth, iconIdentifier, pressAction);
		// The index is set before the add, so rows are numbered 0, 1, 2 in insertion order.
		overviewOptionPackEntry.setIndex(children().size());
		children().add(overviewOptionPackEntry);
	}


    /**
     * One preset row, holding its icon, its prebuilt label and the action that runs on a left
     * click inside its clickable width.
     */
    public static class OptionsPackEntry extends AbstractEntryList.Entry<OptionsPackEntry> {
		private final Identifier icon;
		protected final Minecraft minecraft;
        public interface PressAction {
			void onPress();
		}

		private final PressAction pressAction;
        /**
         * Clicks whose x offset from the row's left edge is larger than this are ignored;
         * addPreset sets it to the list width.
         */
        private final int maxX;
		private int index;
        private final PresetSelectionList parentList;
        private final FormattedCharSequence text;

        /**
         * Slot 0 is the suffix added to labels that are too wide, and slot 1 is the narration key
         * that takes the label as its argument.
         */
        private static String[] narrationStrings;

        static {
            narrationStrings = new String[2];
            initStrings();
        }

        // Decodes an obfuscated string constant in place
        private static String decodeString(char[] charArray, long l, int i) {
            // Same scheme as the list's decoder, but seeded with a different constant.
            int keyPart = 0xB1387E3B ^ i;

            for (int j = 0; j < charArray.length; j++) {
                int mixed = keyPart ^ (int) l ^ ~j;
                int offset = i - j * charArray.length;
                keyPart = j + (-(mixed ^ offset) * i & ~j);
                charArray[j] ^= (char) keyPart;

                int shift = j & 255;
                i = Integer.rotateLeft(i, shift);
                l ^= shift;
            }
            return new String(charArray);
        }

        private static void initStrings() {
            narrationStrings[0] = decodeString("".toCharArray(), 0xCD9BL, 0x6BB09716);
            narrationStrings[1] = decodeString("".toCharArray(), 0x331CL, 0x4F64626B);
        }

		@Override
		public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean bl) {
			// Only button 0 is handled; the XOR of equal values gives 0, so the other buttons
			// return false.
			if (mouseButtonEvent.button() != 0) {
				return (int)(-4998763100936268224L ^ -4998763100936268224L) != 0;
			} else {
				double d = mouseButtonEvent.x() - this.parentList.getRowLeft();
				double e = mouseButtonEvent.y() - this.parentList.getEntryTop(this.parentList.children().indexOf(this));
                // The press action runs only when the click falls within maxX. The XOR below gives
                // 1, so the method returns true and the click counts as handled.
                if (d <= this.maxX) {
					this.pressAction.onPress();
                    return (int)((8529874425947267480L ^ 8529874425947267481L)) != 0;
				} else {
					return false;
				}
			}
		}

		@Override
		public void renderContent(GuiGraphics guiGraphics, int i, int j, int k, int l, int m, int n, int o, boolean bl, float f) {
			ExoGraphicsRenderer exoGraphics = (ExoGraphicsRenderer) guiGraphics;
			Identifier identifier = this.icon;
            // m is used for both offsets, which centres the icon in an m-by-m square at (k, j):
            // with m = 42 and iconSize = 32 the icon sits 5 pixels in on each axis.
            exoGraphics.blitTextureScaled(identifier, k + (m - this.parentList.iconSize) / 2, j + (m - this.parentList.iconSize) / 2, 0f, 0f, this.parentList.iconSize, this.parentList.iconSize, this.parentList.iconSize, this.parentList.iconSize);

			FormattedCharSequence formattedCharSequence = this.text;
			// The x divisor evaluates to 2 and the y constant to 7, so the label is centred across
			// l and drawn at j + (m - 7) / 2.
			guiGraphics.drawString(
				this.minecraft.font,
				formattedCharSequence,
				k + (l - this.minecraft.font.width(formattedCharSequence)) / (int)(9214143274736172360L ^ 9214143274736172362L),
				j + (m - (int)(-3302540735378956081L ^ -3302540735378956088L)) / 2,
				-1,
				false
			);
		}

		public OptionsPackEntry(
			Minecraft minecraft, PresetSelectionList overviewOptionsScreen, Component presetName, int i, Identifier iconIdentifier, net.dorrotix.exotelcraft.PresetSelectionList.OptionsPackEntry.PressAction pressAction
		) {
			// The expression evaluates to 0, so a new row starts at index 0 until addPreset calls
			// setIndex.
			this.index = (int)((967411281L ^ 967411281L) & (Long.MAX_VALUE ^ 967411281L));
			this.minecraft = minecraft;
			this.parentList = overviewOptionsScreen;
			this.icon = iconIdentifier;
			this.maxX = i;
			this.pressAction = pressAction;
			// The label is measured and trimmed once here, not on every frame.
			this.text = buildVisualText(minecraft, presetName);
		}

		@Override
		public Component narrationTitle() {
            String string1 = narrationStrings[1];
			// The narrated title is the translation in slot 1, with the label's string form as its
			// only argument.
			return Component.translatable(
                    string1,
                    new Object[]{this.text.toString()}
			);
		}

		public void setIndex(int i) {
			this.index = i;
		}

        private static FormattedCharSequence buildVisualText(Minecraft minecraft, Component presetName) {
			int j = minecraft.font.width(presetName);
			// Labels wider than 157 pixels keep only as much text as fits beside the suffix. A
			// 200-pixel name with a 12-pixel suffix keeps 145 pixels of the name, so the result
			// stays within 157.
			if (j > 157) {
				FormattedText formattedText = FormattedText.composite(
                        minecraft.font.substrByWidth(presetName, 157 - minecraft.font.width(narrationStrings[0])),
                        FormattedText.of(narrationStrings[0])
				);
				// The composite text goes through the current language's visual ordering, so
				// right-to-left text is laid out the same way as the untrimmed branch.
				return Language.getInstance().getVisualOrder(formattedText);
			} else {
				return presetName.getVisualOrderText();
			}
		}
	}

    /**
     * T is inferred as RuntimeException at the call site, so any Throwable, checked or not, is
     * thrown without being declared or wrapped. The RuntimeException return type only lets callers
     * write "throw rethrowUnchecked(t)"; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    // Concatenates through a lazily linked string-concatenation call site
    private static String linkConcat(String a, String b) {
        // Slot 0 holds the linked call site. On a first call it is linked and stored; a
        // LinkageError is stored in its place, so every later call rethrows that same error
        // instead of linking again.
        CallSiteLinker linked = CallSiteLinker.cells.get(0);

        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(0,
                        CallSiteLinker.site(bootstrapHandle(), MethodHandles.lookup(), "", concatType(), ""), null);
            } catch (LinkageError linkError) {
                linked = CallSiteLinker.keep(0, null, linkError);
            }
        }
        try {
            // invokeExact needs the exact type (String,String)String, which concatType, the two
            // String arguments and the cast together satisfy.
            return (String) ((CallSite) linked.get())
                    .getTarget().invokeExact(a, b);
        } catch (Throwable x) {
            throw CallSiteLinker.passThrough(x);
        }
    }

    private static MethodHandle bootstrapHandle() {
        // Slot 1 caches the handle to the static bootstrap method, or the LinkageError from
        // looking it up; reflective exceptions are first turned into the matching LinkageError by
        // failure.
        CallSiteLinker linked = CallSiteLinker.cells.get(1);

        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(1, MethodHandles.lookup()
                        .findStatic(
                                PresetSelectionList.class,
                                "",
                                bootstrapType()
                        ), null);
            } catch (ReflectiveOperationException reflection) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(reflection));
            } catch (LinkageError linkError) {
                linked = CallSiteLinker.keep(1, null, linkError);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType bootstrapType() {
        // Must match bootstrap's parameters (Lookup, String, MethodType, String) exactly, or
        // findStatic fails.
        return MethodType.methodType(
                CallSite.class,
                new Class<?>[]{
                        MethodHandles.Lookup.class,
                        String.class,
                        MethodType.class,
                        String.class
                }
        );
    }

    private static MethodType concatType() {
        // The call site takes two Strings and returns their concatenation as a String.
        return MethodType.methodType(
                String.class,
                new Class<?>[]{
                        String.class,
                        String.class
                }
        );
    }

    /**
     * A cache cell that holds either a value or the LinkageError from producing it, never replaced
     * once stored.
     */
    private static final class CallSiteLinker {
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(2);

        final Object value;

        final LinkageError error;

        CallSiteLinker(Object obj, LinkageError err) {
            value = obj;
            error = err;
        }

        static CallSiteLinker keep(int index, Object obj, LinkageError err) {
            // compareAndSet stores only into an empty slot, and the slot is then read back, so
            // when two threads race, both end up using the first stored cell.
            cells.compareAndSet(index, null, new CallSiteLinker(obj, err));
            return cells.get(index);
        }

        Object get() {
            // A stored error is thrown again on every call, so one linking failure is reported the
            // same way each time.
            if (error != null) {
                throw error;
            } else {
                return value;
            }
        }

        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                // args[2] is the requested MethodType. The bootstrap must return a CallSite whose
                // target has exactly that type. Errors propagate unchanged, and any other
                // throwable is wrapped in BootstrapMethodError.
                Object obj = bootstrap.invokeWithArguments(args);
                if (!(obj instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) obj).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return obj;
            } catch (Error err) {
                throw err;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                // The bootstrap must take a Lookup first and at least two parameters. Its result
                // goes through an identity handle for the class in args[2], which converts it to
                // that type.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2])
                        .invoke(bootstrap.invokeWithArguments(args));
            } catch (Error err) {
                throw err;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException cause) {
            // A LinkageError already wrapped inside the cause is returned as-is. Otherwise the
            // error type follows the exception: an access failure gives IllegalAccessError, a
            // missing method NoSuchMethodError, a missing field NoSuchFieldError, and anything
            // else IncompatibleClassChangeError.
            if (cause.getCause() instanceof LinkageError) {
                return (LinkageError) cause.getCause();
            }

            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());
            if (cause instanceof IllegalAccessException) {
                error = new IllegalAccessError(cause.getMessage());
            }
            if (cause instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(cause.getMessage());
            }
            if (cause instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(cause.getMessage());
            }
            // The new error's cause is the inner cause when there is one, otherwise the reflective
            // exception itself.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());
            return error;
        }

        static <X extends Throwable> RuntimeException passThrough(Throwable cause) throws X {
            // Works the same way as rethrowUnchecked: the cause is thrown unchanged and the method
            // never returns.
            throw (X) cause;
        }
    }
}
