/*
 * Shows a screen whose widget tree is read from a JSON resource each time init runs. An optional
 * background object can replace the default background with a vertical gradient. The whole JSON
 * object goes to GuiLayoutLoader.buildElement, which returns the root element and records elements
 * by id in elementsById. A root that is not a Layout is wrapped in a screen-sized FrameLayout,
 * every widget in the tree is registered with the screen, and the root is arranged and centred.
 * After that the onLoaded callback runs, and callers can fetch elements by id and type through
 * getElement.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class LayoutScreen extends Screen {
    private final Identifier layoutLocation;
    private final Map<String, Component> components;
    private final Consumer<LayoutScreen> onLoaded;
    private Layout rootLayout;
    /**
     * Key strings for the JSON lookups, filled once by the static block before any instance is
     * created.
     */
    private static String[] strings;
    private final Map<String, LayoutElement> elementsById = new HashMap<>();

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] array, long key, int keyInt) {
        // Each character is XORed with a mask built from the previous mask, the key, the index and
        // the array length, so characters must be processed in order from index zero.
        int mask = (1893735364 ^ 0x8c19fd74) ^ keyInt;
        for (int i = 0; i < array.length; i++) {
            int mixed = mask ^ (int) key ^ ~i;
            int offset = keyInt - i * array.length;
            mask = i + (-(mixed ^ offset) * keyInt & ~i);
            array[i] = (char) (array[i] ^ mask);
            int shift = i & 0xff;
            // keyInt and key change after every character, so the result depends on both key
            // arguments as well as on the input array.
            keyInt = Integer.rotateLeft(keyInt, shift);
            key ^= shift;
        }
        return new String(array);
    }

    static {
        // Sized for the five entries that initStrings assigns.
        strings = new String[5];
        initStrings();
    }

    private static void initStrings() {
        strings[0] = decodeString("\u659e\u223a\u1caf\u1432".toCharArray(), 0x82604cd23b2c720bL ^ 0x82604cd23b2ca05eL, 2036125389 ^ -495201222);
        strings[1] = decodeString("\u1d48\ua858\u40c5\ub5c4\uc181\ub23d\u3521\ue6d2\ud356\u74cb".toCharArray(), 0xcf0fbc764521951eL ^ 0xcf0fbc7645209d13L, 1648496043 ^ 0x81a8f20);
        strings[2] = decodeString("\u9c78\u46ce".toCharArray(), 0x9b90179fdbca613L ^ 0x9b90179fdbc3f23L, -837629887 ^ 1795058253);
        strings[3] = decodeString("\u633f\ub767\u6b0a\u8a2b\u758f\u2008\u44a1\ue3eb".toCharArray(), 0x283b1493988f0851L ^ 0x283b1493988e2aacL, -380775333 ^ 1733745711);
        strings[4] = decodeString("\ubc7c\u0251\u88e0\u4e22".toCharArray(), 0xa67109f5423723c3L ^ 0xa67109f542375146L, 672816790 ^ 0xf4baa461);
    }

    // -1 means no gradient colour was loaded
    private int gradientTop = -1;
    private int gradientBottom = -1;

    public Layout getRootLayout() {
        return rootLayout;
    }

    /**
     * onLoaded may be null, and components is passed to buildElement on every init.
     */
    public LayoutScreen(Identifier layoutLocation, Map<String, Component> components, Consumer<LayoutScreen> onLoaded) {
        // Starts with an empty title, which updateTitle can replace later.
        super(Component.empty());
        this.layoutLocation = layoutLocation;
        this.components = components;
        this.onLoaded = onLoaded;
    }

    @Override
    protected void init() {
        super.init();
        // Cleared so that a repeated init does not keep ids from an earlier build next to the ones
        // buildElement adds.
        this.elementsById.clear();

        // The reader is closed by try-with-resources. A missing resource, malformed JSON or a
        // failure in the loader lands in the catch below and skips the remaining steps.
        try (InputStreamReader reader = new InputStreamReader(Minecraft.getInstance().getResourceManager().open(this.layoutLocation))) {
            JsonObject root = new Gson().fromJson(reader, JsonObject.class);
            if (root.has(strings[1])) {
                JsonObject background = root.getAsJsonObject(strings[1]);
                // The gradient is read only when the background's strings[0] entry equals
                // strings[3], ignoring case. Otherwise the gradient fields keep their current
                // values.
                if (background.has(strings[0]))
                    if (strings[3].equalsIgnoreCase(background.get(strings[0]).getAsString())) {
                        gradientTop = GuiLayoutLoader.parseColor(background.get(strings[4]));
                        gradientBottom = GuiLayoutLoader.parseColor(background.get(strings[2]));
                    }
            }

            // buildElement fills elementsById as it goes, and getElement reads that map later.
            LayoutElement element = GuiLayoutLoader.buildElement(root, elementsById, components);
            if (element instanceof Layout layout) rootLayout = layout;
            else {
                // A lone element gets a screen-sized FrameLayout as its parent, so the arranging
                // and centring below work the same way as for a layout root.
                rootLayout = new FrameLayout(0, 0, this.width, this.height);
                ((FrameLayout) rootLayout).addChild(element);
            }
            // Registers each widget so that it is drawn and receives input. The layout only sets
            // their positions.
            rootLayout.visitWidgets(child -> this.addRenderableWidget(child));

            // Arranged once before the callback so it sees final positions and sizes, and again
            // afterwards because the callback may change the elements.
            repositionElements();

            if (onLoaded != null) {
                onLoaded.accept(this);
                repositionElements();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateTitle(Component title) {
        this.title = title;
    }

    @Override
    public void repositionElements() {
        // rootLayout stays null until an init has built a tree, so a resize before that does
        // nothing.
        if (this.rootLayout != null) {
            this.rootLayout.arrangeElements();
            // Centres the arranged root inside the screen's full rectangle.
            FrameLayout.centerInRectangle(this.rootLayout, this.getRectangle());
        }
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int i, int j, float f) {
        // Both colours must have been loaded. If only one is set, the normal background is drawn.
        if (gradientTop != -1 && gradientBottom != -1) {
            guiGraphics.fillGradient(0, 0, this.width, this.height, gradientTop, gradientBottom);
        } else {
            super.renderBackground(guiGraphics, i, j, f);
        }
    }

    /**
     * Returns null when no element has this id or when the stored element is not an instance of
     * type, for example when asking for a Button where the id names a layout.
     */
    public <T extends LayoutElement> @Nullable T getElement(String id, Class<T> type) {
        LayoutElement element = this.elementsById.get(id);
        if (type.isInstance(element)) {
            return type.cast(element);
        }
        return null;
    }
}
