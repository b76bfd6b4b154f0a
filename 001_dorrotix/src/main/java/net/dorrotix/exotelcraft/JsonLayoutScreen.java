/*
 * Screen whose contents come from a JSON resource read on each init: GuiLayoutLoader turns it into
 * a title, a close action, an optional gradient background and a widget tree, and records
 * id-tagged elements for getElement. An optional onInit callback runs after the first arrangement,
 * and the layout is arranged and centered again afterwards. JSON keys are looked up in the strings
 * table, which the static initializer fills.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class JsonLayoutScreen extends Screen {

    protected final Identifier layoutLocation;
    /**
     * Cleared and refilled by GuiLayoutLoader.buildElement on every init, so elements from an
     * earlier init are no longer found.
     */
    protected final Map<String, LayoutElement> namedElements = new HashMap<>();
    protected final Consumer<JsonLayoutScreen> onInit;
    protected final Map<String, Component> translations;

    protected Layout layout;
    /**
     * Stays null unless the layout defines it; onClose then falls back to the default close.
     */
    protected Runnable closeAction;

    // -1 means no gradient background was defined by the layout
    private int topColor = -1;
    private int bottomColor = -1;

    private static String[] strings;

    static {
        initStrings();
    }

    public <T extends LayoutElement> @Nullable T getElement(String id, Class<T> clazz) {
        LayoutElement element = namedElements.get(id);
        // Returns null both when the id is absent and when the element is not of the requested
        // type, so asking for a Layout under a plain widget's id yields null.
        return clazz.isInstance(element) ? clazz.cast(element) : null;
    }

    public JsonLayoutScreen(Identifier layout, Map<String, Component> rep, Consumer<JsonLayoutScreen> initializer) {
        super(Component.empty());
        this.layoutLocation = layout;
        this.translations = rep;
        this.onInit = initializer;
    }

    public void applyTitle(Component component) { this.title = component; }

    @Override
    protected void init() {
        super.init();
        // init can run more than once for the same screen, so old entries are dropped before the
        // rebuild.
        namedElements.clear();
        // Any exception while reading or building is printed and swallowed; layout may then stay
        // null, which repositionElements tolerates.
        try (InputStreamReader reader = new InputStreamReader(
                Minecraft.getInstance().getResourceManager().open(layoutLocation))) {
            JsonObject json = new Gson().fromJson(reader, JsonObject.class);
            if (json.has(strings[0])) {
                Component titleComponent = GuiLayoutLoader.parseComponent(json.get(strings[0]), translations);
                applyTitle(titleComponent);
            }
            if (json.has(strings[1]))
                closeAction = ScreenActions.createClickAction(json.get(strings[1]), translations);
            if (json.has(strings[2])) {
                JsonObject bgElement = json.getAsJsonObject(strings[2]);
                // The gradient is used only when the entry under strings[3] equals strings[4],
                // ignoring case; otherwise both colors keep their value of -1.
                if (bgElement.has(strings[3]) && strings[4].equalsIgnoreCase(bgElement.get(strings[3]).getAsString())) {
                    topColor = GuiLayoutLoader.parseColor(bgElement.get(strings[5]));
                    bottomColor = GuiLayoutLoader.parseColor(bgElement.get(strings[6]));
                }
            }
            LayoutElement element = GuiLayoutLoader.buildElement(json, namedElements, translations);
            // A root that is already a Layout is used directly; any other element is wrapped in a
            // FrameLayout sized to the screen, so there is always a layout to arrange.
            if (element instanceof Layout tempLayout)
                this.layout = tempLayout;
            else {
                layout = new FrameLayout(0, 0, width, height);
                ((FrameLayout) layout).addChild(element);
            }
            layout.visitWidgets(this::addRenderableWidget);
            repositionElements();
            if (onInit != null) {
                onInit.accept(this);
                // Runs a second time so that positions reflect any changes the callback made to
                // elements.
                repositionElements();
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void repositionElements() {
        if (layout != null) {
            layout.arrangeElements();
            // Arranges the children first so the layout's size is known, then centers the layout
            // in the screen rectangle.
            FrameLayout.centerInRectangle(layout, getRectangle());
        }
    }

    @Override
    public void onClose() {
        if (closeAction != null)
            closeAction.run();
        else
            super.onClose();
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float a) {
        // A parsed color of -1 also counts as unset, so the default background is drawn instead.
        if (topColor != -1 && bottomColor != -1)
            guiGraphics.fillGradient(0, 0, width, height, topColor, bottomColor);
        else
            super.extractBackground(guiGraphics, mouseX, mouseY, a);
    }

    public Layout getLayout() { return layout; }

    // Decodes the encoded string constants of this class
    private static String decode(char[] chars, long key, int seed) {
        int mask = seed;
        for (int index = 0; index < chars.length; index++) {
            // Each char is XORed with the rolling mask, the low 32 bits of key and ~index; mask
            // and key are then both updated using the index.
            chars[index] ^= mask ^ (int) key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decode("".toCharArray(),
                0x9d904144fd9d908eL ^ 0x38bf3cf5ff277f2eL, 757249279);
        strings[1] = decode("".toCharArray(),
                0xad3dc45e6c209a93L ^ 0xa6f78d2397b97619L, 2082809419);
        strings[2] = decode("".toCharArray(),
                0xa977ae575a9dc5d2L ^ 0xd6e9b260ccafaf9eL, -1885017488);
        strings[3] = decode("".toCharArray(), 0x6ec397b9923720edL ^ 0xd571ede8b23486e6L,
                1840650716);
        strings[4] = decode("".toCharArray(),
                0xe4015adc5157bbfcL ^ 0x74c7dc29f4fe709aL, -1204420557);
        strings[5] = decode("".toCharArray(), 0x65114a6cdbddb130L ^ 0x70632c85518a9b44L,
                -1836499669);
        strings[6] = decode("".toCharArray(), 0x17ecc77a76a6014L ^ 0x120f8de84ed9557aL, -1803470843);
    }

    private static void initStrings() {
        strings = new String[7];
        fillStrings();
    }
}
