/*
 * Builds Minecraft GUI widgets and layouts from JSON objects and can bind them to mod config
 * entries. When the class loads, it fills a table of key and type names, and every later lookup
 * reads from that table. createElement first resolves an optional config binding through readSpec
 * and lookupSpec, which supplies the label, description and current value. It then builds click
 * and value callbacks and branches on the type name to build one element. Container types call
 * GuiLayoutLoader.buildElementIn for their children, passing along the same component and element
 * maps, so nesting in the JSON becomes nesting in the widgets.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.layouts.AbstractLayout;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.layouts.SpacerElement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

/**
 * Static-only factory; nothing here is per-instance, and all shared state is the name table below.
 */
public class JsonElementFactory {
    /**
     * Holds every JSON key and type name by index; the static initializer fills it before any
     * static method can run, so lookups here never see a null table.
     */
    private static String[] strings;

    // maps a spec name to one of the specs held by the config
    public static ConfigEntry<?> lookupSpec(String name) {
        // The config is fetched before matching, so ExotelMod.getInstance() must already be set up
        // even when the name matches nothing.
        ModOptions config = ExotelMod.getInstance().config;
        // Stays -1 unless a name passes both the hash check and the equals check below; -1 falls
        // through to the null result.
        int index = -1;
        // The hash only narrows the choice to one candidate, and equals confirms it, so a
        // different name with the same hash still leaves index at -1.
        switch (name.hashCode()) {
            case -2135636545:
                if (name.equals(strings[0])) {
                    index = 0;
                }
                break;
            case -1990967140:
                if (name.equals(strings[5])) {
                    index = 5;
                }
                break;
            case -431013852:
                if (name.equals(strings[7])) {
                    index = 7;
                }
                break;
            case -385037292:
                if (name.equals(strings[1])) {
                    index = 1;
                }
                break;
            case 95701375:
                if (name.equals(strings[4])) {
                    index = 4;
                }
                break;
            case 332699141:
                if (name.equals(strings[2])) {
                    index = 2;
                }
                break;
            case 1080639892:
                if (name.equals(strings[3])) {
                    index = 3;
                }
                break;
            case 1484921611:
                if (name.equals(strings[6])) {
                    index = 6;
                }
                break;
            default:
                break;
        }

        // Turns the matched index into the config getter for that slot; each getter returns a
        // ConfigEntry that createElement later reads and writes through get and set.
        switch (index) {
            case 0:
                return config.getHideGui();
            case 1:
                return config.getShowSubtitles();
            case 2:
                return config.bitCrusher();
            case 3:
                return config.getHighContrast();
            case 4:
                return config.getInvertMouse();
            case 5:
                return config.getNarrator();
            case 6:
                return config.herdcraft();
            case 7:
                return config.getTouchscreen();
            default:
                // An unknown name yields null, which callers treat as no config binding rather
                // than as an error.
                return null;
        }
    }

    /**
     * Reads the spec name under the key in strings[8] and looks it up; an absent key gives null,
     * and a value that is a JSON object or array throws from Gson's getAsString.
     */
    private static ConfigEntry<?> readSpec(JsonObject json) {
        if (json.has(strings[8])) {
            return lookupSpec(json.get(strings[8]).getAsString());
        }
        return null;
    }

    /**
     * Returns one element for the given type name, or null when the name matches no known type. x,
     * y, width and height are passed to constructors as given, and some types ignore some of them.
     * components resolves text references, and elements is passed on to nested builds.
     */
    public static @Nullable LayoutElement createElement(
            String type,
            int x,
            int y,
            int width,
            int height,
            Component defaultLabel,
            JsonObject json,
            Map<String, Component> components,
            Map<String, LayoutElement> elements
    ) {
        Font font = Minecraft.getInstance().font;
        // Raw type so that set can accept whichever boxed value a widget callback produces; a
        // value of the wrong type only surfaces as an exception inside set.
        ConfigEntry spec = readSpec(json);
        Object currentValue = spec != null ? spec.get() : null;
        // A bound spec supplies its own label and description, which replace defaultLabel; unbound
        // elements get no description, so tooltip fallbacks below become null.
        Component label = spec != null ? spec.getLabel() : defaultLabel;
        Component description = spec != null ? spec.getDescription() : null;

        // Starts as a no-op so that every click path has something to run even without the click
        // key in strings[9].
        Runnable clickAction = () -> {};
        if (json.has(strings[9])) {
            clickAction = ScreenActions.createClickAction(json.get(strings[9]), components);
        }

        // Each of the four value callbacks is chosen in the same order: an explicit action under
        // strings[10] comes first, then a write into the bound spec, and otherwise a no-op. Only
        // the callback that matches the widget type is ever handed on.
        Consumer booleanConsumer = json.has(strings[10])
                ? ScreenActions.createBooleanConsumer(json.get(strings[10]), components) : value -> {};
        // The guard is the inverse of the explicit-action test, so a spec binding never replaces
        // an action written in the JSON.
        if (spec != null && !json.has(strings[10])) {
            // The reload flag is read once here, when the element is built, so changing the JSON
            // later has no effect on an element that already exists.
            boolean reload = json.has(strings[11]) && json.get(strings[11]).getAsBoolean();
            booleanConsumer = (Consumer<Boolean>) value -> {
                try {
                    // If set throws, the catch below skips the resource-pack reload, so a reload
                    // happens only after a value was stored.
                    spec.set(value);
                    if (reload) {
                        // Reloading resource packs is heavy, so it runs only for entries whose
                        // JSON sets the flag in strings[11].
                        Minecraft.getInstance().reloadResourcePacks();
                    }
                } catch (Exception e) {
                    // failures to apply the value are ignored
                }
            };
        }

        // Same selection as for booleans, but the action comes from
        // ScreenActions.createIntegerConsumer; dropdowns, choice widgets and segmented controls
        // receive this one.
        Consumer integerConsumer = json.has(strings[10])
                ? ScreenActions.createIntegerConsumer(json.get(strings[10]), components) : value -> {};
        if (spec != null && !json.has(strings[10])) {
            // The flag is re-read here rather than shared, because each callback captures its own
            // local copy.
            boolean reload = json.has(strings[11]) && json.get(strings[11]).getAsBoolean();
            integerConsumer = (Consumer<Integer>) value -> {
                try {
                    // An Integer is passed to the raw set; a spec holding another type throws, and
                    // the catch swallows it.
                    spec.set(value);
                    if (reload) {
                        Minecraft.getInstance().reloadResourcePacks();
                    }
                } catch (Exception e) {
                    // failures to apply the value are ignored
                }
            };
        }

        // Used by both slider types; when a spec is bound, its value is written back as a Double.
        Consumer doubleConsumer = json.has(strings[10])
                ? ScreenActions.createDoubleConsumer(json.get(strings[10]), components) : value -> {};
        if (spec != null && !json.has(strings[10])) {
            // The reload flag is captured per callback, as in the integer case.
            boolean reload = json.has(strings[11]) && json.get(strings[11]).getAsBoolean();
            doubleConsumer = (Consumer<Double>) value -> {
                try {
                    spec.set(value);
                    if (reload) {
                        Minecraft.getInstance().reloadResourcePacks();
                    }
                } catch (Exception e) {
                    // failures to apply the value are ignored
                }
            };
        }

        // Used by both text-field types; with a spec bound, every responder call writes the
        // current text into the spec.
        Consumer stringConsumer = json.has(strings[10])
                ? ScreenActions.createStringConsumer(json.get(strings[10]), components) : value -> {};
        if (spec != null && !json.has(strings[10])) {
            // The flag is captured again for the string callback.
            boolean reload = json.has(strings[11]) && json.get(strings[11]).getAsBoolean();
            stringConsumer = (Consumer<String>) value -> {
                try {
                    spec.set(value);
                    if (reload) {
                        Minecraft.getInstance().reloadResourcePacks();
                    }
                } catch (Exception e) {
                    // failures to apply the value are ignored
                }
            };
        }

        // clickAction is reassigned above, so lambdas cannot capture it; this final copy is what
        // every button lambda below calls.
        Runnable onClick = clickAction;
        int kind = -1;
        // The hash narrows the type name and equals confirms it, as in lookupSpec; any name that
        // does not match leaves kind at -1 and so returns null.
        switch (type.hashCode()) {
            case -2111147496:
                if (type.equals(strings[14])) {
                    kind = 2;
                }
                break;
            case -1937006046:
                if (type.equals(strings[22])) {
                    kind = 10;
                }
                break;
            case -1863175626:
                if (type.equals(strings[33])) {
                    kind = 21;
                }
                break;
            case -1823822708:
                if (type.equals(strings[40])) {
                    kind = 28;
                }
                break;
            case -1822277072:
                if (type.equals(strings[37])) {
                    kind = 25;
                }
                break;
            case -1815780095:
                if (type.equals(strings[29])) {
                    kind = 17;
                }
                break;
            case -1812325300:
                if (type.equals(strings[35])) {
                    kind = 23;
                }
                break;
            case -1805606060:
                if (type.equals(strings[30])) {
                    kind = 18;
                }
                break;
            case -1523142050:
                if (type.equals(strings[20])) {
                    kind = 8;
                }
                break;
            case -1473692663:
                if (type.equals(strings[16])) {
                    kind = 4;
                }
                break;
            case -1182466638:
                if (type.equals(strings[27])) {
                    kind = 15;
                }
                break;
            case -993655464:
                if (type.equals(strings[19])) {
                    kind = 7;
                }
                break;
            case -710957342:
                if (type.equals(strings[39])) {
                    kind = 27;
                }
                break;
            case -469629988:
                if (type.equals(strings[25])) {
                    kind = 13;
                }
                break;
            case -367417295:
                if (type.equals(strings[28])) {
                    kind = 16;
                }
                break;
            case -347805857:
                if (type.equals(strings[21])) {
                    kind = 9;
                }
                break;
            case -170157287:
                if (type.equals(strings[13])) {
                    kind = 1;
                }
                break;
            case 2228070:
                if (type.equals(strings[41])) {
                    kind = 29;
                }
                break;
            case 76880356:
                if (type.equals(strings[34])) {
                    kind = 22;
                }
                break;
            case 349104597:
                if (type.equals(strings[18])) {
                    kind = 6;
                }
                break;
            case 473711590:
                if (type.equals(strings[15])) {
                    kind = 3;
                }
                break;
            case 517031807:
                if (type.equals(strings[32])) {
                    kind = 20;
                }
                break;
            case 942981037:
                if (type.equals(strings[31])) {
                    kind = 19;
                }
                break;
            case 1127291599:
                if (type.equals(strings[36])) {
                    kind = 24;
                }
                break;
            case 1144550715:
                if (type.equals(strings[17])) {
                    kind = 5;
                }
                break;
            case 1168058162:
                if (type.equals(strings[23])) {
                    kind = 11;
                }
                break;
            case 1178232197:
                if (type.equals(strings[24])) {
                    kind = 12;
                }
                break;
            case 1310765783:
                if (type.equals(strings[38])) {
                    kind = 26;
                }
                break;
            case 1409975537:
                if (type.equals(strings[26])) {
                    kind = 14;
                }
                break;
            case 1690313687:
                if (type.equals(strings[42])) {
                    kind = 30;
                }
                break;
            case 2001146706:
                if (type.equals(strings[12])) {
                    kind = 0;
                }
                break;
            case 2059813682:
                if (type.equals(strings[43])) {
                    kind = 31;
                }
                break;
            default:
                break;
        }

        // Each kind builds one element; kinds that share a case build the same element from
        // different type names.
        switch (kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 both build a CustomButton that runs onClick when pressed, placed
                // and sized with setBounds.
                return CustomButton.builder(null, label, button -> onClick.run()).setBounds(x, y, width, height).build();
            case 2:
                // Builds the same kind of click button through ButtonBuilder instead of
                // CustomButton.
                return ButtonBuilder.create(null, label, button -> onClick.run()).setBounds(x, y, width, height).build();
            case 3: {
                // These defaults apply key by key, so a JSON that sets only some texture keys
                // keeps the rest, for example a 256 by 256 sheet read from 0,0 with no hover
                // shift.
                Identifier texture = Identifier.withDefaultNamespace(strings[44]);
                int textureX = 0;
                int textureY = 0;
                int hoverOffsetY = 0;
                int textureWidth = 256;
                int textureHeight = 256;
                if (json.has(strings[45])) {
                    // tryParse yields null for a malformed identifier, and that null goes straight
                    // into the button constructor.
                    texture = Identifier.tryParse(json.get(strings[45]).getAsString());
                }
                if (json.has(strings[46])) {
                    textureX = json.get(strings[46]).getAsInt();
                }
                if (json.has(strings[47])) {
                    textureY = json.get(strings[47]).getAsInt();
                }
                if (json.has(strings[48])) {
                    hoverOffsetY = json.get(strings[48]).getAsInt();
                }
                if (json.has(strings[49])) {
                    textureWidth = json.get(strings[49]).getAsInt();
                }
                if (json.has(strings[50])) {
                    textureHeight = json.get(strings[50]).getAsInt();
                }
                return new TexturedButton(x, y, width, height, textureX, textureY, hoverOffsetY, texture,
                        textureWidth, textureHeight, button -> onClick.run(), label);
            }
            case 4: {
                // the default width of 100 falls back to the label's text width
                int buttonWidth = width > 0 && width != 100 ? width : font.width(label);
                return new UnderlinedTextButton(x, y, buttonWidth, height, label, button -> onClick.run(), font);
            }
            case 5:
                // A plain EditBox built with label as its message; no value callback is attached
                // here.
                return new EditBox(font, x, y, width, height, label);
            case 6:
                // The sized label uses the given bounds, while the type names for kinds 7 and 8
                // build a label that takes its size from the text.
                return new LabelWidget(x, y, width, height, label, font, false);
            case 7:
            case 8:
                return new LabelWidget(label, font);
            case 9:
                // Shows a fixed texture from strings[51], declared as a 16 by 16 image and drawn
                // at the given width and height.
                return ImageWidget.texture(width, height, Identifier.withDefaultNamespace(strings[51]), 16, 16);
            case 10: {
                // The caption is resolved through GuiLayoutLoader.parseComponent, so it can refer
                // to entries in components; without it the caption is empty.
                Component caption = json.has(strings[52])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[52]), components)
                        : Component.empty();
                // Selection order: an Integer spec value first, then the JSON default in
                // strings[53], then 0; a spec holding another type falls through to the JSON.
                int selected = currentValue instanceof Integer ? (Integer) currentValue
                        : json.has(strings[53]) ? json.get(strings[53]).getAsInt() : 0;
                List entries = new ArrayList<>();
                if (json.has(strings[54])) {
                    // getAsJsonArray throws if the options key holds something other than an
                    // array, and getAsJsonObject throws for a non-object entry.
                    for (JsonElement element : json.getAsJsonArray(strings[54])) {
                        JsonObject entry = element.getAsJsonObject();
                        Component entryLabel = entry.has(strings[55])
                                ? GuiLayoutLoader.parseComponent(entry.get(strings[55]), components)
                                : Component.empty();
                        // The value key is required: a missing key makes get return null and the
                        // getAsInt call throws, so one bad entry aborts the whole element.
                        int entryValue = entry.get(strings[56]).getAsInt();
                        Component tooltip = entry.has(strings[57])
                                ? GuiLayoutLoader.parseComponent(entry.get(strings[57]), components)
                                : null;
                        // Example: an entry with label text and value 2 and no tooltip becomes a
                        // MessageData with that label, 2 and a null tooltip.
                        entries.add(new MessageData(entryLabel, entryValue, tooltip));
                    }
                }
                // integerConsumer receives the value of the chosen entry, so a bound spec stores
                // that value and not the entry's position.
                return new DropdownWidget(x, y, width, height, caption, entries, selected, integerConsumer);
            }
            case 11: {
                // Defaults give a 0 to 100 range in steps of 1; each bound can be overridden on
                // its own.
                double min = json.has(strings[58]) ? json.get(strings[58]).getAsDouble() : 0.0;
                double max = json.has(strings[59]) ? json.get(strings[59]).getAsDouble() : 100.0;
                double step = json.has(strings[60]) ? json.get(strings[60]).getAsDouble() : 1.0;
                // Only a Double spec value counts; an Integer spec value is ignored, so the JSON
                // default in strings[53] is used, or min when that is also absent.
                double value = currentValue instanceof Double ? (Double) currentValue
                        : json.has(strings[53]) ? json.get(strings[53]).getAsDouble() : min;
                // This slider reads its discrete flag from strings[61], while the labeled slider
                // reads strings[65].
                boolean discrete = json.has(strings[61]) && json.get(strings[61]).getAsBoolean();
                // The height argument is not passed, so this slider takes its height from its own
                // class.
                return new ValueSlider(x, y, width, min, max, step, value, discrete, doubleConsumer);
            }
            case 12: {
                // A Boolean spec value wins; otherwise the box starts checked only when the key in
                // strings[62] is present and true.
                boolean checked = currentValue instanceof Boolean ? (Boolean) currentValue
                        : json.has(strings[62]) && json.get(strings[62]).getAsBoolean();
                return new CheckboxWidget(x, y, checked, booleanConsumer);
            }
            case 13: {
                // A String spec value becomes the starting text; otherwise the label text is used
                // as the initial content.
                Component text = currentValue instanceof String ? Component.literal((String) currentValue) : label;
                TextFieldWidget textField = new TextFieldWidget(font, x, y, width, height, text);
                if (json.has(strings[63])) {
                    // Applied before the responder is attached.
                    textField.setMaxLength(json.get(strings[63]).getAsInt());
                }
                if (json.has(strings[52])) {
                    // Unlike other captions, the placeholder is a literal of the raw string and is
                    // not passed through parseComponent, so component references are not resolved
                    // here.
                    textField.setPlaceholder(Component.literal(json.get(strings[52]).getAsString()));
                }
                // The responder is set last, so the setup calls above do not send their text to
                // the spec.
                textField.setResponder(stringConsumer);
                return textField;
            }
            case 14:
                // Receives clickAction itself rather than the onClick wrapper; both refer to the
                // same action.
                return new DetailedButton(width, label).setAction(clickAction);
            case 15: {
                // Both title and tooltip stay null when their keys are absent; TitleBannerWidget
                // receives those nulls as they are.
                Component title = json.has(strings[64])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[64]), components)
                        : null;
                Component tooltip = json.has(strings[57])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[57]), components)
                        : null;
                return new TitleBannerWidget(width, title, tooltip);
            }
            case 16: {
                // The JSON tooltip comes first, then the bound spec's description, which is null
                // when no spec is bound.
                Component tooltip = json.has(strings[57])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[57]), components)
                        : description;
                Component caption = json.has(strings[52])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[52]), components)
                        : Component.empty();
                // Same selection order as the dropdown: Integer spec value, then the JSON default,
                // then 0.
                int selected = currentValue instanceof Integer ? (Integer) currentValue
                        : json.has(strings[53]) ? json.get(strings[53]).getAsInt() : 0;
                List entries = new ArrayList<>();
                if (json.has(strings[54])) {
                    for (JsonElement element : json.getAsJsonArray(strings[54])) {
                        JsonObject entry = element.getAsJsonObject();
                        Component entryLabel = entry.has(strings[55])
                                ? GuiLayoutLoader.parseComponent(entry.get(strings[55]), components)
                                : Component.empty();
                        // As with the dropdown, a missing value key makes getAsInt on null throw.
                        int entryValue = entry.get(strings[56]).getAsInt();
                        Component entryTooltip = entry.has(strings[57])
                                ? GuiLayoutLoader.parseComponent(entry.get(strings[57]), components)
                                : null;
                        entries.add(new MessageData(entryLabel, entryValue, entryTooltip));
                    }
                }
                // Uses the resolved label, so a bound spec's label takes priority over
                // defaultLabel.
                return new ChoiceWidget(width, label, tooltip, caption, entries, selected, integerConsumer);
            }
            case 17: {
                Component tooltip = json.has(strings[57])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[57]), components)
                        : description;
                // The same defaults as the plain slider: 0 to 100 in steps of 1, starting at min
                // unless a value is given.
                double min = json.has(strings[58]) ? json.get(strings[58]).getAsDouble() : 0.0;
                double max = json.has(strings[59]) ? json.get(strings[59]).getAsDouble() : 100.0;
                double step = json.has(strings[60]) ? json.get(strings[60]).getAsDouble() : 1.0;
                double value = currentValue instanceof Double ? (Double) currentValue
                        : json.has(strings[53]) ? json.get(strings[53]).getAsDouble() : min;
                // The discrete flag is read from strings[65], unlike the plain slider.
                boolean discrete = json.has(strings[65]) && json.get(strings[65]).getAsBoolean();
                // A null suffix is passed on when the key is absent.
                String suffix = json.has(strings[66]) ? json.get(strings[66]).getAsString() : null;
                return new SliderWidget2(width, label, tooltip, min, max, step, value, discrete, suffix,
                        doubleConsumer);
            }
            case 18: {
                Component tooltip = json.has(strings[57])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[57]), components)
                        : description;
                // Same rule as the checkbox: a Boolean spec value, otherwise true only when the
                // key is present and true.
                boolean enabled = currentValue instanceof Boolean ? (Boolean) currentValue
                        : json.has(strings[62]) && json.get(strings[62]).getAsBoolean();
                return new LabeledToggleWidget(width, label, tooltip, enabled, booleanConsumer);
            }
            case 19: {
                Component tooltip = json.has(strings[57])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[57]), components)
                        : description;
                // The hint stays a raw string, and its empty default is used when the key is
                // absent.
                String hint = json.has(strings[52]) ? json.get(strings[52]).getAsString() : "";
                // Defaults to one line and 32 characters when the keys are absent.
                int lines = json.has(strings[67]) ? json.get(strings[67]).getAsInt() : 1;
                int maxLength = json.has(strings[63]) ? json.get(strings[63]).getAsInt() : 32;
                // A String spec value is the starting text, and the label is used otherwise.
                Component text = currentValue instanceof String ? Component.literal((String) currentValue) : label;
                return new ExotelLabeledTextField(width, text, tooltip, hint, lines, maxLength, stringConsumer);
            }
            case 20: {
                Component tooltip = json.has(strings[57])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[57]), components)
                        : description;
                // Same selection order as the other integer choice widgets.
                int selected = currentValue instanceof Integer ? (Integer) currentValue
                        : json.has(strings[53]) ? json.get(strings[53]).getAsInt() : 0;
                List options = new ArrayList<>();
                if (json.has(strings[54])) {
                    for (JsonElement element : json.getAsJsonArray(strings[54])) {
                        JsonObject entry = element.getAsJsonObject();
                        Component optionLabel = entry.has(strings[55])
                                ? GuiLayoutLoader.parseComponent(entry.get(strings[55]), components)
                                : Component.empty();
                        int optionValue = entry.get(strings[56]).getAsInt();
                        // An icon is optional, and a malformed identifier also becomes null
                        // through tryParse.
                        Identifier icon = entry.has(strings[68])
                                ? Identifier.tryParse(entry.get(strings[68]).getAsString())
                                : null;
                        // Option tooltips are read from strings[69], while element tooltips
                        // elsewhere use strings[57].
                        Component optionTooltip = entry.has(strings[69])
                                ? GuiLayoutLoader.parseComponent(entry.get(strings[69]), components)
                                : null;
                        // Each option keeps its integer value, and integerConsumer receives that
                        // value when the option is picked.
                        options.add(new SegmentedControl.Option(optionLabel, optionValue, icon, optionTooltip));
                    }
                }
                return new SegmentedControl(width, label, tooltip, options, selected, integerConsumer);
            }
            case 21: {
                Component tooltip = json.has(strings[57])
                        ? GuiLayoutLoader.parseComponent(json.get(strings[57]), components)
                        : null;
                // Vertical unless the mode key matches strings[71], ignoring case.
                FlowLayoutWidget.FlowMode mode = FlowLayoutWidget.FlowMode.VERTICAL;
                if (json.has(strings[70]) && json.get(strings[70]).getAsString().equalsIgnoreCase(strings[71])) {
                    mode = FlowLayoutWidget.FlowMode.HORIZONTAL;
                }
                List widgets = new ArrayList<>();
                if (json.has(strings[72])) {
                    for (JsonElement element : json.getAsJsonArray(strings[72])) {
                        // Each child is built recursively with the same maps; the parent-context
                        // argument is null.
                        LayoutElement child = GuiLayoutLoader.buildElementIn(element.getAsJsonObject(), elements,
                                components, null);
                        // Only AbstractWidget children are kept, so nested layouts or spacers
                        // listed as children are silently left out of the flow.
                        if (child instanceof AbstractWidget) {
                            widgets.add((AbstractWidget) child);
                        }
                    }
                }
                return new FlowLayoutWidget(width, label, tooltip, mode, widgets);
            }
            case 22:
                // Clickable only when the click key is present; otherwise a null handler is
                // passed.
                return new InfoTextWidget(width, height, json.has(strings[9]) ? (widget -> onClick.run()) : null);
            case 23:
                // Takes up space only and has no behavior.
                return new SpacerElement(width, height);
            case 24: {
                LinearLayout.Orientation orientation = LinearLayout.Orientation.VERTICAL;
                // The orientation key here is strings[73], not the mode key of the flow widget,
                // but the horizontal value compared against is the same strings[71].
                if (json.has(strings[73]) && strings[71].equalsIgnoreCase(json.get(strings[73]).getAsString())) {
                    orientation = LinearLayout.Orientation.HORIZONTAL;
                }
                // The layout starts with no children, and no child list is read for it here.
                return new LinearLayout(width, height, orientation);
            }
            case 25:
                // A GridLayout positioned at x and y, with no children read here.
                return new GridLayout(x, y);
            case 26:
                // A FrameLayout using all four bounds, with no child read here.
                return new FrameLayout(x, y, width, height);
            case 27:
            case 28:
                // The type names for kinds 27 and 28 both build an ExpressionLayout sized by width
                // and height.
                return new ExpressionLayout(width, height);
            case 29: {
                // Each setter runs only when its key is present, so an absent key leaves
                // StackedLayout's own default.
                StackedLayout stacked = new StackedLayout(x, y);
                if (json.has(strings[74])) {
                    stacked.setPadding(json.get(strings[74]).getAsInt());
                }
                if (json.has(strings[75])) {
                    stacked.setSpacing(json.get(strings[75]).getAsInt());
                }
                if (json.has(strings[76])) {
                    stacked.setCentered(json.get(strings[76]).getAsBoolean());
                }
                if (json.has(strings[77])) {
                    stacked.setMaxWidth(json.get(strings[77]).getAsInt());
                }
                return stacked;
            }
            case 30: {
                // Takes all four bounds, and each option below is applied only when its key is
                // present.
                LinearLayoutWidget layoutWidget = new LinearLayoutWidget(x, y, width, height);
                if (json.has(strings[78])) {
                    layoutWidget.setHorizontal(json.get(strings[78]).getAsBoolean());
                }
                if (json.has(strings[79])) {
                    layoutWidget.setSpacing(json.get(strings[79]).getAsInt());
                }
                if (json.has(strings[80])) {
                    // getAsJsonObject throws if the key holds a non-object, and a result that is
                    // not an AbstractWidget is dropped without error.
                    LayoutElement header = GuiLayoutLoader.buildElementIn(json.getAsJsonObject(strings[80]), elements,
                            components, null);
                    if (header instanceof AbstractWidget) {
                        layoutWidget.setHeaderWidget((AbstractWidget) header);
                    }
                }
                if (json.has(strings[81])) {
                    // Footer follows the same rules as the header.
                    LayoutElement footer = GuiLayoutLoader.buildElementIn(json.getAsJsonObject(strings[81]), elements,
                            components, null);
                    if (footer instanceof AbstractWidget) {
                        layoutWidget.setFooterWidget((AbstractWidget) footer);
                    }
                }
                if (json.has(strings[82])) {
                    // The fallback widget is built and filtered the same way, and is set only when
                    // it is an AbstractWidget.
                    LayoutElement fallback = GuiLayoutLoader.buildElementIn(json.getAsJsonObject(strings[82]),
                            elements, components, null);
                    if (fallback instanceof AbstractWidget) {
                        layoutWidget.setFallbackWidget((AbstractWidget) fallback);
                    }
                }
                return layoutWidget;
            }
            case 31: {
                AbstractLayout content = null;
                // Unlike the widget children, the value is checked to be an object first, so a
                // wrong type here is skipped rather than thrown.
                if (json.has(strings[83]) && json.get(strings[83]).isJsonObject()) {
                    LayoutElement child = GuiLayoutLoader.buildElementIn(json.getAsJsonObject(strings[83]), elements,
                            components, null);
                    // Only layouts are accepted as scroll content, and a plain widget result is
                    // discarded.
                    if (child instanceof AbstractLayout) {
                        content = (AbstractLayout) child;
                    }
                }
                // The scroll widget never receives null content; a missing or unusable child
                // becomes an empty StackedLayout at 0,0.
                if (content == null) {
                    content = new StackedLayout(0, 0);
                }
                return new ScrollableLayoutWidget(x, y, width, height, content);
            }
            default:
                // An unrecognized type name returns null, which the caller has to handle.
                return null;
        }
    }

    /**
     * Rewrites the given char array in place and returns a String of the same length. Each char is
     * XORed with the running state, the low 32 bits of key and the complement of its index. For
     * example, at index 0 the complement is -1, so the first char is XORed with the bitwise
     * complement of seed XOR (int) key. After each char, the state is rotated left by 3 and XORed
     * with index times a constant, with int overflow wrapping. key is XORed with the index, so
     * every position uses a different mask.
     */
    private static String decodeString(char[] chars, long key, int seed) {
        int state = seed;
        for (int index = 0; index < chars.length; index++) {
            chars[index] ^= state ^ (int) key ^ ~index;
            // Integer multiplication wraps here without error, which keeps the state a 32-bit int.
            state = Integer.rotateLeft(state, 3) ^ index * 1850440538;
            // Only the low 32 bits of key reach the XOR above, so this shift matters only through
            // those bits.
            key ^= (long) index;
        }
        return new String(chars);
    }

    /**
     * Fills slots 0 to 83 in order; each slot gets its own fresh char array, key and seed, so no
     * slot depends on another.
     */
    private static void fillStrings0() {
        strings[0] = decodeString("".toCharArray(), 0x949f834ac9613a26L ^ 0xea887d58c3d80fa3L, -1210495363);
        strings[1] = decodeString("".toCharArray(), 0x25eb4e9f4156d646L ^ 0x5e29f2e11f829cc0L, 648222986);
        strings[2] = decodeString("".toCharArray(), 0x2cf5a92c39b3297fL ^ 0xd2ba3025969aab1eL, 1891543586);
        strings[3] = decodeString("".toCharArray(), 0x596ee342dd3d3317L ^ 0xcde50d7efbb02a15L, -1536738548);
        strings[4] = decodeString("".toCharArray(), 0x522ecf48975868d3L ^ 0x865783bf68a55e9fL, 1141029207);
        strings[5] = decodeString("".toCharArray(), 0x45e463fcdc523d91L ^ 0x4c22c80b45ad2cb5L, 981462420);
        strings[6] = decodeString("".toCharArray(), 0x90b2ea21193fcce0L ^ 0xda792f42cf134387L, -586767256);
        strings[7] = decodeString("".toCharArray(), 0x67801734b66b5deL ^ 0xbcee2d8ea0803b63L, 892889362);
        strings[8] = decodeString("".toCharArray(), 0x369b4a4e2f471824L ^ 0xa1ca0af8e64ff041L, 1162028771);
        strings[9] = decodeString("".toCharArray(), 0x6754926af32ee1d7L ^ 0xf70d0cc4642cd3a0L, 2129635901);
        strings[10] = decodeString("".toCharArray(), 0x248fa41f5fa33506L ^ 0xc54f32f3b2397e2cL, 1081108712);
        strings[11] = decodeString("".toCharArray(), 0x82c5e3e50c2daa06L ^ 0xf0b70faadc83c51cL, -86483880);
        strings[12] = decodeString("".toCharArray(), 0x77cb9f09d5ab9c4L ^ 0x42fce78282bb06aL, 809979055);
        strings[13] = decodeString("".toCharArray(), 0xbe1a426cec3dc2f4L ^ 0xa10bf2722e6be5feL, -1856840685);
        strings[14] = decodeString("".toCharArray(), 0xd900aa1cc4a69916L ^ 0xfeeb8d401db1831L, 1822259147);
        strings[15] = decodeString("".toCharArray(), 0xe31d0f738fa5a16eL ^ 0x788eaed51cb4bf7dL, 1137768413);
        strings[16] = decodeString("".toCharArray(), 0xc1da086bf48c7da6L ^ 0x45a1aa71657216c1L, 720223984);
        strings[17] = decodeString("".toCharArray(), 0x35c4e8f0b2099274L ^ 0x4389fda43318d11dL, -620814118);
        strings[18] = decodeString("".toCharArray(), 0x6bad7507f6d3ffdL ^ 0x3e1c549eddd55d7fL, -351392689);
        strings[19] = decodeString("".toCharArray(), 0x74ecbf07a14848efL ^ 0x314dde4e14445f06L, 36640738);
        strings[20] = decodeString("".toCharArray(), 0x3ca9254abd12cccaL ^ 0x25e0fb462dbdb679L, 1686367159);
        strings[21] = decodeString("".toCharArray(), 0x358cf81dc506f64L ^ 0x524f4f1448ddbc1L, -1730751440);
        strings[22] = decodeString("".toCharArray(), 0xad84d3fc6f6597c3L ^ 0xb7e12ef441a381bcL, 1400163618);
        strings[23] = decodeString("".toCharArray(), 0xf7711a193f151f36L ^ 0x14cb7ecaad622aa9L, 318504363);
        strings[24] = decodeString("".toCharArray(), 0xd343ca725b22b314L ^ 0xfd7c2a010410ea0fL, -335866526);
        strings[25] = decodeString("".toCharArray(), 0xe014087a5c9b40cfL ^ 0x2a353e510199cc1cL, 600566513);
        strings[26] = decodeString("".toCharArray(), 0x73c94fe814e3809fL ^ 0x1b2ee3dbee0e5b95L, -1262957068);
        strings[27] = decodeString("".toCharArray(), 0xb89013caf97cc250L ^ 0xb6f9f27c993ec32aL, -1376046202);
        strings[28] = decodeString("".toCharArray(), 0x68f252b19f319c81L ^ 0x221aa2e77368198bL, -1974599596);
        strings[29] = decodeString("".toCharArray(), 0x4573a2e245f60cL ^ 0x7d9b0dee8b942981L, -2111135524);
        strings[30] = decodeString("".toCharArray(), 0xddb34bd09818ccc0L ^ 0x3611b794c59179f0L, -722201017);
        strings[31] = decodeString("".toCharArray(), 0xd4e3ae33bcd65efaL ^ 0x27b781825d81457dL, 1435774220);
        strings[32] = decodeString("".toCharArray(), 0x7eae5729bf78c77dL ^ 0x7658e61d9435d52cL, -2052634648);
        strings[33] = decodeString("".toCharArray(), 0x45b6bbe4dd499f80L ^ 0x4e99bbcb0d4471efL, -668017546);
        strings[34] = decodeString("".toCharArray(), 0x622eae94184473a3L ^ 0xc8f42974fa06c207L, 654139784);
        strings[35] = decodeString("".toCharArray(), 0xe747d62bb2a69a4eL ^ 0x5196e94b4b71345bL, -1619056730);
        strings[36] = decodeString("".toCharArray(), 0xa08c59af59596f2dL ^ 0x35b0e4d320231d88L, -698118494);
        strings[37] = decodeString("".toCharArray(), 0x979a7b146ad6a849L ^ 0xa43b015f18c1cdd2L, 2033282350);
        strings[38] = decodeString("".toCharArray(), 0xe4807c2ece9ecf09L ^ 0x826a7cacefa7a32L, 1102056547);
        strings[39] = decodeString("".toCharArray(), 0xec3a016a217c4561L ^ 0x74d561c7ccdcb757L, -1572794541);
        strings[40] = decodeString("".toCharArray(), 0x927401950afdea99L ^ 0xfbe1108120792485L, -251003481);
        strings[41] = decodeString("".toCharArray(), 0x9e9635b3c5e478c4L ^ 0x35271e2c3912d0f2L, 1072203713);
        strings[42] = decodeString("".toCharArray(), 0x4fbfdf451fed0492L ^ 0x5118d6995346d9e2L, -950869165);
        strings[43] = decodeString("".toCharArray(), 0xee8bd7fda21832ebL ^ 0x4a138ea4a155f6a8L, -1577423961);
        strings[44] = decodeString("".toCharArray(), 0xca58fa14921eb23dL ^ 0xcfafb9c7b1a95989L, 990431087);
        strings[45] = decodeString("".toCharArray(), 0xdd68ebc9262cf076L ^ 0xfd398271bedc9eL, 906568927);
        strings[46] = decodeString("".toCharArray(), 0x3e2ea639e33fc07fL ^ 0x736facb30512b09eL, 931448439);
        strings[47] = decodeString("".toCharArray(), 0x1c1f5606e5582159L ^ 0x10cd9d709c7e690cL, -322332394);
        strings[48] = decodeString("".toCharArray(), 0x94ff3e97b3775df7L ^ 0xbab3aa91edc8f43bL, -492133960);
        strings[49] = decodeString("".toCharArray(), 0x1a1b8b620e530869L ^ 0x67bf729a94f0e209L, 407709198);
        strings[50] = decodeString("".toCharArray(), 0xbc1242b43461af07L ^ 0x8089b2dd445ff0d7L, 1697593004);
        strings[51] = decodeString("".toCharArray(), 0x8e96dc5822cb9c4dL ^ 0xafcf37b317640280L, 1681969778);
        strings[52] = decodeString("".toCharArray(), 0xa706d9fff43fa009L ^ 0x3ecc19115599a6a0L, -1332385091);
        strings[53] = decodeString("".toCharArray(), 0x43a45fb8a33b9b9bL ^ 0xb0bac5d207044855L, -1245944625);
        strings[54] = decodeString("".toCharArray(), 0x997bb86983e0dee1L ^ 0x4bc6527606998a43L, -647225385);
        strings[55] = decodeString("".toCharArray(), 0x6aed37b3fb8f0710L ^ 0x9be8bf469a42afdcL, 1786039985);
        strings[56] = decodeString("".toCharArray(), 0x9c3bc0c153a6a06dL ^ 0x93e47581ebff189eL, -2123272793);
        strings[57] = decodeString("".toCharArray(), 0x9a4affa749d17b0L ^ 0x50dbaa0d556072d7L, -1235939330);
        strings[58] = decodeString("".toCharArray(), 0xbd01644afeb45e35L ^ 0xf8797144ccf20a51L, 2102228098);
        strings[59] = decodeString("".toCharArray(), 0xf30f93b6b7944b4aL ^ 0xb6b3f315913c97f1L, 1177614068);
        strings[60] = decodeString("".toCharArray(), 0xc431f0fe0aaea88cL ^ 0x61c9f1580891f0b9L, 475789891);
        strings[61] = decodeString("".toCharArray(), 0x9fd3ad1d3bc70724L ^ 0x1863851a46d147c1L, -804127874);
        strings[62] = decodeString("".toCharArray(), 0x29b664830dc280b8L ^ 0x43bc7b46a2476ff9L, 2085252778);
        strings[63] = decodeString("".toCharArray(), 0x3da4c0a010327e68L ^ 0x9f4e07fa0df854adL, 1328183492);
        strings[64] = decodeString("".toCharArray(), 0x3677df1ddc9c717bL ^ 0x6ddf824e813641bL, -1245756426);
        strings[65] = decodeString("".toCharArray(), 0xc8f33e1c7d918cd7L ^ 0xd3472d8b119a56d3L, -1877752299);
        strings[66] = decodeString("".toCharArray(), 0xf8b3538a0e48e90eL ^ 0x6f14ef05460ae803L, -1996518954);
        strings[67] = decodeString("".toCharArray(), 0x8c762453e512f5a9L ^ 0xd8c1ba1d7b0c04f1L, -1864648546);
        strings[68] = decodeString("".toCharArray(), 0x89571c1ff0b75d45L ^ 0x8b47ae1438365e0dL, 2035596269);
        strings[69] = decodeString("".toCharArray(), 0x283d93a96f7437b9L ^ 0x2a9f721262d204bfL, 2057042323);
        strings[70] = decodeString("".toCharArray(), 0xb5033802be5cc282L ^ 0x7c4adbe1b1dac33fL, -215250325);
        strings[71] = decodeString("".toCharArray(), 0xd0f5970bdbeef392L ^ 0xbb840d042f39f23aL, 356903089);
        strings[72] = decodeString("".toCharArray(), 0xbf440630faf8226bL ^ 0x11925935071cd4dL, 1085692568);
        strings[73] = decodeString("".toCharArray(), 0x528ce81ef08c320dL ^ 0x4990809a9d19b3dL, -1646819014);
        strings[74] = decodeString("".toCharArray(), 0x5813b3ff046aa8d4L ^ 0x5666550fc9aa4d39L, 1369777726);
        strings[75] = decodeString("".toCharArray(), 0x68036fb231766bb9L ^ 0xdbedb749f438df95L, -1200699419);
        strings[76] = decodeString("".toCharArray(), 0xf5b9b3540f163e83L ^ 0x93541e2c693cf797L, 691440728);
        strings[77] = decodeString("".toCharArray(), 0x6dc1f6ecd7a0af89L ^ 0xdc9bf989b6217ec2L, -1419226535);
        strings[78] = decodeString("".toCharArray(), 0x9277cac8aa0994dfL ^ 0x779398d4fd5b1b86L, -1163255189);
        strings[79] = decodeString("".toCharArray(), 0xe10fbc4c96ef4840L ^ 0xbbd7758aa998455fL, -1907569377);
        strings[80] = decodeString("".toCharArray(), 0xc0c5f1d360741e5dL ^ 0x7baa4aa6586082c9L, 50181494);
        strings[81] = decodeString("".toCharArray(), 0x64c1d90ecc5cfe31L ^ 0x36c228fd97f39a15L, 158565177);
        strings[82] = decodeString("".toCharArray(), 0x6281802dd0cd208eL ^ 0xb2b01f5680ebedeaL, -1985873308);
        strings[83] = decodeString("".toCharArray(), 0xd9b55fc504641bc6L ^ 0x37ab3e309c09eac6L, 1463042755);
    }

    /**
     * Must run before any name lookup; the array size must cover the highest index filled, 83.
     */
    private static void initStrings() {
        strings = new String[84];
        fillStrings0();
    }

    static {
        // Runs once when the class loads, before lookupSpec, readSpec or createElement can read
        // the table.
        initStrings();
    }
}
