/*
 * Builds a GUI element from a JSON component definition looked up by identifier. createComponent
 * fetches the definition from the mod's component manager and reads its widget type and optional
 * properties object. It passes them to JsonElementFactory.createElement, applies the same
 * properties again with GuiLayoutLoader.applyProperties, and then checks the result against the
 * requested class. The two convenience methods narrow that result to a ButtonBuilder or an
 * AbstractWidget. The JSON keys come from the STRINGS table, which the static initializer fills
 * when the class is initialised.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;

import net.dorrotix.exotelcraft.client.gui.json.ComponentManager;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.Layout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Фабрика для создания готовых компонентов из JSON-определений.
 * Полностью основывается на данных из ComponentManager.
 */
public class ComponentFactory {

    /**
     * Универсальный метод для создания любого компонента по его ID.
     *
     * @param id        ID компонента из JSON.
     * @param wantedClass Ожидаемый класс виджета (например, ButtonBuilder.class).
     * @return Экземпляр запрошенного класса.
     * @throws IllegalArgumentException если ID не найден.
     * @throws IllegalStateException    если базовый виджет не удалось создать.
     * @throws ClassCastException       если компонент не того типа.
     */
    public static <T extends LayoutElement> @Nullable T createComponent(Identifier id, Class<T> wantedClass) {
        final ComponentManager manager = ExotelMod.getInstance().componentManager;
        final JsonObject componentJson = manager.getComponentDefinition(id);

        // A missing definition fails here, with the identifier in the message, before any of the
        // JSON reads below.
        if (componentJson == null) {
            throw new IllegalArgumentException("Unknown component definition: " + id);
        }

        // The type entry is read unconditionally, so a definition without it fails on this line
        // instead of through the IllegalArgumentException above. The properties entry is optional
        // and falls back to an empty object.
        final String widgetType    = componentJson.get(STRINGS[(0xd2d8ad10 | 0xd2d8ad10) - (0xd2d8ad10 & 0xd2d8ad10)]).getAsString();
        final JsonObject widgetProps =
            componentJson.has(STRINGS[(0x3d5df697 | 0x3d5df696) & (0xc2a20969 | 0xc2a20968)])
                ? componentJson.getAsJsonObject(STRINGS[(0x9e833c1c | 0x9e833c1d) - (0x9e833c1c & 0x9e833c1d)])
                : new JsonObject();

        // Fixed numeric arguments, an empty message, an empty map and a fresh HashMap are passed,
        // so nothing from the caller but the type and properties reaches the factory.
        final LayoutElement rawInstance =
        JsonElementFactory.createElement(
            widgetType,
            (int) (0xee80f75c518fce2bL ^ 0x518fce2bL),
            (int) (0x3f8ebc21ae4fb9b7L ^ 0xffffffffae4fb9b7L),
            (0x3bcd6518 | 0x3bcd658e) - (0x3bcd6518 & 0x3bcd658e),
            (0x7aa29f25 | 0x7aa29f31) - (0x7aa29f25 & 0x7aa29f31),
            Component.empty(),
            widgetProps,
            Collections.emptyMap(),
            new HashMap<>()
        );

        if (rawInstance == null) {
            throw new IllegalStateException(
                "WidgetFactory failed to create base widget of type '" +
                    widgetType + "' for component " + id
            );
        }

        // Properties are applied after construction, again with an empty map, so the factory call
        // and this step both see the same widgetProps object.
        GuiLayoutLoader.applyProperties(rawInstance, widgetProps, Collections.emptyMap());

        // The class check runs only after properties are applied, so a mismatch is reported as a
        // ClassCastException naming both types, not as a null return.
        if (wantedClass.isInstance(rawInstance)) {
            return wantedClass.cast(rawInstance);
        }

        throw new ClassCastException(
            "Component " + id + " created a widget of type " +
                rawInstance.getClass().getSimpleName() +
                " but " + wantedClass.getSimpleName() + " was expected."
        );
    }

    /**
     * Создаёт bedrock-кнопку из компонента.
     * @param id        ID компонента.
     * @return Готовая кнопка.
     */
    public static ButtonBuilder createBedrockButton(Identifier id) {
        // Lookup, construction and type failures propagate unchanged from createComponent; a
        // widget that is not a ButtonBuilder ends in ClassCastException.
        final ButtonBuilder button =
            createComponent(id, ButtonBuilder.class);

        if (button == null) {
            throw new IllegalStateException(
                "Failed to create BedrockButton from component: " + id
            );
        }

        return button;
    }

    /**
     * Создаёт обычный ванильный виджет из компонента.
     * @param id        ID компонента.
     * @return Готовый виджет или null, если компонент не является виджетом.
     */
    public static AbstractWidget createButton(Identifier id) {
        // Because LayoutElement is requested, the class check inside createComponent passes for
        // anything the factory built, so the narrowing is done here. Widgets are returned, layouts
        // throw, and any other kind of element yields null.
        final LayoutElement element = createComponent(id, LayoutElement.class);
        if (element instanceof AbstractWidget) {
            return (AbstractWidget) element;
        }
        if (element instanceof Layout) {
            throw new ClassCastException("Component " + id + " is a Layout, not an AbstractWidget");
        }
        return null;
    }

    /**
     * Holds the JSON key names that createComponent indexes with the arithmetic expressions there;
     * it is filled once by initStrings.
     */
    private static String STRINGS[];

    static {
        initStrings();
    }

    /**
     * Rewrites the array in place. Each char is XORed with the running key, the low 32 bits of
     * secret and the complement of its index. Then the key is rotated left 3 bits and XORed with
     * the index times a fixed multiplier, with int overflow wrapping, and secret is XORed with the
     * index. Each character therefore depends on all earlier steps.
     */
    private static String decryptString(char[] charArray, long secret, int inst) {
        int key = inst;
        for (int i = 0; i < charArray.length; i++) {
            charArray[i] ^= key ^ (int) secret ^ ~i;
            key = (key << 3) | (key >>> (32 - 3));
            key ^= i * 1850440538;
            secret ^= i;
        }
        return new String(charArray);
    }

    private static void initStringsPart0() {
        STRINGS[0] = decryptString("".toCharArray(), 0xD28AD4D7BC240A53L ^ 0x835E865ED8009D6CL, 261432380);
        STRINGS[1] = decryptString("".toCharArray(), 0x18D70181CFFE5806L ^ 0x563B9E1D6D0A0824L, 368081074);
    }

    private static void initStrings() {
        // The array length must cover every index written in initStringsPart0.
        STRINGS = new String[2];
        initStringsPart0();
    }
}
