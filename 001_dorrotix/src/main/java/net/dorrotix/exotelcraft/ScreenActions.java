/*
 * Turns JSON action definitions into GUI callbacks. The Runnable from createClickAction can do one
 * of five things when run: open a loaded screen, go back, confirm a link, show a two-choice
 * dialog, or construct a screen class named in the JSON. The four typed consumer factories hand
 * each incoming value to an entry found through JsonElementFactory.lookupSpec. Every factory
 * returns a do-nothing callback when the element is null or not a JSON object. JSON keys and
 * action names come from the static strings table filled at class initialization.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConfirmLinkScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Utility class for creating screen-related action handlers from JSON definitions.
 */
public class ScreenActions {
    /**
     * Thirteen entries filled at class initialization. Index 0 is the action-type key, 1 is the
     * only type the consumers act on, and 2 is the key naming their target entry. Indices 3 to 7
     * are the click action names, and 8 to 12 are the keys of those actions' arguments.
     */
    private static String[] strings;
    /**
     * Only the action name is read up front. The current screen and every argument key are read
     * each time the Runnable runs, so it always acts on the screen visible at click time. An
     * object without the type key yields a no-op.
     */
    public static Runnable createClickAction(JsonElement actionElem, Map<String, Component> variables) {
        if (actionElem != null && actionElem.isJsonObject()) {
            JsonObject actionObj = actionElem.getAsJsonObject();
            if (!actionObj.has(strings[0])) {
                return () -> {
                };
            } else {
                String actionName = actionObj.get(strings[0]).getAsString();
                return () -> {
                    // Taken fresh on every run so that the back, dialog and new-screen branches
                    // get the screen actually shown as their parent or return target.
                    Screen currentScreen = Minecraft.getInstance().gui.screen();
                    // map the action name to a handler index
                    int actionIndex = -1;
                    // Hash codes narrow the choice and equals confirms it. A name that collides on
                    // hash but does not exactly equal one of strings[3] to strings[7] leaves
                    // actionIndex at -1, and the next switch then does nothing. For example, a
                    // name equal to strings[4] sets index 1, the back action.
                    switch (actionName.hashCode()) {
                        case -1208960877:
                            if (actionName.equals(strings[4])) {
                                actionIndex = 1;
                            }
                            break;
                        case -504306182:
                            if (actionName.equals(strings[5])) {
                                actionIndex = 2;
                            }
                            break;
                        case -60698623:
                            if (actionName.equals(strings[7])) {
                                actionIndex = 4;
                            }
                            break;
                        case 1122876650:
                            if (actionName.equals(strings[6])) {
                                actionIndex = 3;
                            }
                            break;
                        case 1298817326:
                            if (actionName.equals(strings[3])) {
                                actionIndex = 0;
                            }
                    }

                    switch (actionIndex) {
                        case 0:
                            // Index 0 passes the current screen to ScreenLoader as parent.
                            // Identifier.tryParse returns null instead of throwing when the text
                            // is not a valid identifier.
                            if (actionObj.has(strings[8])) {
                                Identifier screenId = Identifier.tryParse(actionObj.get(strings[8]).getAsString());
                                Minecraft.getInstance().gui.setScreen(ScreenLoader.loadWithScreen(screenId, currentScreen));
                            }
                            break;
                        case 1:
                            // Index 1 tests ParentedScreen3 first, then JsonMenuScreen, returning
                            // to the stored parent in both cases. JsonLayoutScreen and any other
                            // screen, including a null current screen, close the GUI by setting
                            // the screen to null.
                            if (currentScreen instanceof ParentedScreen3) {
                                ParentedScreen3 parentedScreen = (ParentedScreen3) currentScreen;
                                Minecraft.getInstance().gui.setScreen(parentedScreen.parent);
                                break;
                            }
                            if (currentScreen instanceof JsonMenuScreen) {
                                JsonMenuScreen jsonScreen = (JsonMenuScreen) currentScreen;
                                Minecraft.getInstance().gui.setScreen(((ParentedScreen3) jsonScreen).parent);
                                break;
                            }
                            if (currentScreen instanceof JsonLayoutScreen) {
                                JsonLayoutScreen jsonScreen = (JsonLayoutScreen) currentScreen;
                                Minecraft.getInstance().gui.setScreen(null);
                                break;
                            }
                            Minecraft.getInstance().gui.setScreen(null);
                            break;
                        case 2:
                            // Index 2 parses the URL with URI.create, which throws
                            // IllegalArgumentException on malformed text. Nothing here catches it,
                            // so the exception leaves run.
                            if (actionObj.has(strings[9])) {
                                ConfirmLinkScreen.confirmLinkNow(currentScreen, URI.create(actionObj.get(strings[9]).getAsString()));
                            }
                            break;
                        case 3:
                            // Index 3 needs both the strings[10] and strings[11] keys. Each is
                            // turned into a Component through GuiLayoutLoader.parseComponent with
                            // the caller's variables. The second callback reopens the screen
                            // captured at click time, while the first does nothing.
                            if (actionObj.has(strings[10]) && actionObj.has(strings[11])) {
                                Minecraft.getInstance().gui
                                        .setScreen(
                                                ConfirmDialogs.createYesNo(
                                                        currentScreen,
                                                        GuiLayoutLoader.parseComponent(actionObj.get(strings[10]), variables),
                                                        GuiLayoutLoader.parseComponent(actionObj.get(strings[11]), variables),
                                                        yes -> {},
                                                        no -> Minecraft.getInstance().gui.setScreen(currentScreen)
                                                )
                                        );
                            }
                            break;
                        case 4:
                            try {
                                // Index 4 loads the named class through this class's loader
                                // without running its static initializer. asSubclass throws
                                // ClassCastException for a non-Screen class, and the outer catch
                                // handles it. A public constructor taking a Screen is tried first,
                                // with the current screen passed in.
                                if (actionObj.has(strings[12])) {
                                    String className = actionObj.get(strings[12]).getAsString();
                                    Class<? extends Screen> screenClass = Class.forName(className, false, ScreenActions.class.getClassLoader())
                                            .asSubclass(Screen.class);

                                    try {
                                        Constructor<?> constructor = screenClass.getConstructor(Screen.class);
                                        Screen instance = (Screen)constructor.newInstance(new Object[]{currentScreen});
                                        Minecraft.getInstance().gui.setScreen(instance);
                                    } catch (Exception e) {
                                        // fall back to a no-argument constructor
                                        Object instance = screenClass.getConstructor().newInstance();
                                        Minecraft.getInstance().gui.setScreen((Screen)instance);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }
                };
            }
        } else {
            return () -> {
            };
        }
    }
    /**
     * The action type is read once at creation, and a missing key gives the empty string. The
     * consumer writes only when that type equals strings[1] and the strings[2] key exists. The
     * target entry is looked up on every call, so it reflects whatever lookupSpec returns at that
     * moment. A null result is skipped, and exceptions are printed rather than rethrown.
     */
    public static Consumer<Boolean> createBooleanConsumer(JsonElement actionElem, Map<String, Component> variables) {
        if (actionElem != null && actionElem.isJsonObject()) {
            JsonObject actionObj = actionElem.getAsJsonObject();
            String actionType = actionObj.has(strings[0]) ? actionObj.get(strings[0]).getAsString() : "";
            return value -> {
                if (strings[1].equals(actionType) && actionObj.has(strings[2])) {
                    try {
                        ConfigEntry handler = JsonElementFactory.lookupSpec(actionObj.get(strings[2]).getAsString());
                        if (handler != null) {
                            // The boxed Boolean goes to set unchanged, so converting it is left to
                            // the entry.
                            handler.set(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            return value -> {
            };
        }
    }
    /**
     * Works exactly like createBooleanConsumer, but the value reaching set is a boxed Integer.
     */
    public static Consumer<Integer> createIntegerConsumer(JsonElement actionElem, Map<String, Component> variables) {
        if (actionElem != null && actionElem.isJsonObject()) {
            JsonObject actionObj = actionElem.getAsJsonObject();
            String actionType = actionObj.has(strings[0]) ? actionObj.get(strings[0]).getAsString() : "";
            return value -> {
                if (strings[1].equals(actionType) && actionObj.has(strings[2])) {
                    try {
                        ConfigEntry handler = JsonElementFactory.lookupSpec(actionObj.get(strings[2]).getAsString());
                        if (handler != null) {
                            handler.set(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            return value -> {
            };
        }
    }
    /**
     * Works exactly like createBooleanConsumer, but the value reaching set is a boxed Double.
     */
    public static Consumer<Double> createDoubleConsumer(JsonElement actionElem, Map<String, Component> variables) {
        if (actionElem != null && actionElem.isJsonObject()) {
            JsonObject actionObj = actionElem.getAsJsonObject();
            String actionType = actionObj.has(strings[0]) ? actionObj.get(strings[0]).getAsString() : "";
            return value -> {
                if (strings[1].equals(actionType) && actionObj.has(strings[2])) {
                    try {
                        ConfigEntry handler = JsonElementFactory.lookupSpec(actionObj.get(strings[2]).getAsString());
                        if (handler != null) {
                            handler.set(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            return value -> {
            };
        }
    }
    /**
     * Works exactly like createBooleanConsumer, but the value reaching set is a String, which may
     * be null if the caller passes one.
     */
    public static Consumer<String> createStringConsumer(JsonElement actionElem, Map<String, Component> variables) {
        if (actionElem != null && actionElem.isJsonObject()) {
            JsonObject actionObj = actionElem.getAsJsonObject();
            String actionType = actionObj.has(strings[0]) ? actionObj.get(strings[0]).getAsString() : "";
            return value -> {
                if (strings[1].equals(actionType) && actionObj.has(strings[2])) {
                    try {
                        ConfigEntry handler = JsonElementFactory.lookupSpec(actionObj.get(strings[2]).getAsString());
                        if (handler != null) {
                            handler.set(value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } else {
            return value -> {
            };
        }
    }
    // Decodes an obfuscated string constant in place.
    private static String decryptString(char[] data, long key, int keyMod) {
        // Each char is XORed with the rolling mod, the low 32 bits of key and the complement of
        // its index. Mod then rotates left by 3 and is mixed with i times a constant, with int
        // overflow wrapping, while key absorbs i. The array passed in is overwritten, then copied
        // into the returned String.
        int mod = keyMod;

        for (int i = 0; i < data.length; i++) {
            data[i] ^= (char)(mod ^ (int) key ^ ~i);
            mod = Integer.rotateLeft(mod, 3) ^ i * 1_850_440_538;
            key ^= i;
        }
        return new String(data);
    }
    static {
        // The array must be sized to 13 before fillStrings writes indices 0 to 12, and this
        // happens once, before any factory method can run.
        strings = new String[13];
        fillStrings();
    }
    private static void fillStrings() {
        // Each entry gets a key formed by XORing two long constants, plus its own int seed, so
        // each slot is produced independently.
        strings[0] = decryptString("".toCharArray(), 0xb344f5f7fb276116L ^ 0x71af49c6a9ea857bL, -1114995370);
        strings[1] = decryptString("".toCharArray(), 0x197f677be201e45eL ^ 0xe0ab1b53f3b06c10L, -765092161);
        strings[2] = decryptString("".toCharArray(), 0x230ea7aa496be3f2L ^ 0x726b5fd2983dea71L, -233593498);
        strings[3] = decryptString("".toCharArray(), 0xbe787ec96bba9933L ^ 0x353b327295e0cf73L, -1092001748);
        strings[4] = decryptString("".toCharArray(), 0xdeace8d99a58ed6L ^ 0x587c341f3845276dL, 1604954598);
        strings[5] = decryptString("".toCharArray(), 0xfdd22c9ea79e180aL ^ 0x2456054e908b4861L, -1402887543);
        strings[6] = decryptString("".toCharArray(), 0xc85e85b3eb5c423dL ^ 0x465911201fc783a0L, 1578910375);
        strings[7] = decryptString("".toCharArray(), 0x437c22cd1c6b418aL ^ 0x7a41ae248d42a0c8L, 1386914699);
        strings[8] = decryptString("".toCharArray(), 0xe44f84177ee49e30L ^ 0xbab1dcb1fbe76529L, -1146191885);
        strings[9] = decryptString("".toCharArray(), 0x4e4e286ab3eab62fL ^ 0x8b6c89f2b0a82686L, -243358235);
        strings[10] = decryptString("".toCharArray(), 0xfee412c057562097L ^ 0xd5872982c12d5530L, -731247345);
        strings[11] = decryptString("".toCharArray(), 0x9121835bfe321b96L ^ 0x8a07579d7ea4992eL, 1687385816);
        strings[12] = decryptString("".toCharArray(), 0xd2ecb54720df1f27L ^ 0x131211d8f01d7397L, 1977063464);
    }
}
