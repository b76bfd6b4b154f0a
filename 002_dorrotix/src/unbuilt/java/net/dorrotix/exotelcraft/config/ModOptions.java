/*
 * Keeps the mod's client option values and stores them as a UTF-8 text file of "key:value" lines
 * in a given directory. The constructor sets the file path and loads it at once. Loading reads
 * every line into a CompoundTag, upgrades it with the game's data fixer according to its stored
 * version, then walks processOptions with a FieldAccess that reads values. Saving walks the same
 * processOptions with a FieldAccess that writes lines, so the keys read and the keys written come
 * from one list.
 */
package net.dorrotix.exotelcraft.config;

import com.google.common.base.Charsets;
import com.google.common.base.MoreObjects;
import com.google.common.base.Splitter;
import com.google.common.io.Files;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.Exotelcraft;
import net.dorrotix.exotelcraft.client.ExotelcraftOptionInstance;
import net.minecraft.SharedConstants;
import net.minecraft.Util;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.datafix.DataFixTypes;

import org.slf4j.Logger;

public class ModOptions {
    /**
     * Package-private so the anonymous FieldAccess classes and their lambdas can log through it.
     */
    static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Turns encoded option JSON into the text written after each key in save.
     */
    static final Gson GSON = new Gson();
    /**
     * Splits only at the first colon, so a value may itself contain colons: "a:b:c" gives key "a"
     * and value "b:c".
     */
    private static final Splitter OPTION_SPLITTER = Splitter.on(':').limit(2);

    private static final Component BEDROCK_LIKE_UI = Component.translatable("options.bedrockLikeUI.tooltip");
    /**
     * Created with a default of false and a tooltip built from the static component above; load
     * replaces the value only when the file holds a valid entry.
     */
    private final ExotelcraftOptionInstance<Boolean> bedrockLikeUI = ExotelcraftOptionInstance.createBoolean("options.bedrockLikeUI",
            ExotelcraftOptionInstance.cachedConstantTooltip(BEDROCK_LIKE_UI), false);
    private static final Component EXOTEL_PANORAMA = Component.translatable("options.exotelPanorama.tooltip");
    /**
     * Unlike the other option instances here, this one defaults to true.
     */
    private final ExotelcraftOptionInstance<Boolean> exotelPanorama = ExotelcraftOptionInstance.createBoolean("options.exotelPanorama",
            ExotelcraftOptionInstance.cachedConstantTooltip(EXOTEL_PANORAMA), true);

    private static final Component TRANSFORM_CULLING = Component.translatable("options.transformCulling.tooltip");
    private final ExotelcraftOptionInstance<Boolean> transformCulling = ExotelcraftOptionInstance.createBoolean("options.transformCulling",
            ExotelcraftOptionInstance.cachedConstantTooltip(TRANSFORM_CULLING), false);

    private static final Component _3D_SHAREWARE_V1_34 = Component.translatable("options.3D_Shareware_v1.34.tooltip");
    private final ExotelcraftOptionInstance<Boolean> _3D_Shareware_v1_34 = ExotelcraftOptionInstance.createBoolean("options.3D_Shareware_v1.34",
            ExotelcraftOptionInstance.cachedConstantTooltip(_3D_SHAREWARE_V1_34), false);

    private static final Component _24W14POTATO = Component.translatable("options.24w14potato.tooltip");
    private final ExotelcraftOptionInstance<Boolean> _24w14potato = ExotelcraftOptionInstance.createBoolean("options.24w14potato",
            ExotelcraftOptionInstance.cachedConstantTooltip(_24W14POTATO), false);

    // options to note but doesn't have a menu.
    public boolean hasSeenVotingScreen;
    /**
     * Set by load only when the file has a "fullscreenResolution" line; otherwise it stays null.
     */
    @Nullable
    public String fullscreenVideoModeString;

    protected Exotelcraft exotelcraft;

    /**
     * Always "ExotelcraftOptions.txt" inside the directory given to the constructor.
     */
    private final File optionsFile;
    /**
     * True only when the platform is Windows, set once in the constructor.
     */
    public boolean syncWrites;

    /**
     * Returns the same instance that save reads, so a value set through it is what gets written.
     */
    public ExotelcraftOptionInstance<Boolean> bedrockLikeUI() {
        return bedrockLikeUI;
    }

    public ExotelcraftOptionInstance<Boolean> exotelPanorama() {
        return exotelPanorama;
    }

    public ExotelcraftOptionInstance<Boolean> transformCulling() {
        return transformCulling;
    }

    public ExotelcraftOptionInstance<Boolean> _3D_Shareware_v1_34() {
        return _3D_Shareware_v1_34;
    }

    public ExotelcraftOptionInstance<Boolean> _24w14potato() {
        return _24w14potato;
    }

    /**
     * load runs last so the option fields already hold their defaults; with no file those defaults
     * stay.
     */
    public ModOptions(Exotelcraft exotelcraft, File directory) {
        this.exotelcraft = exotelcraft;
        this.optionsFile = new File(directory, "ExotelcraftOptions.txt");
        this.syncWrites = Util.getPlatform() == Util.OS.WINDOWS;
        this.load();
    }

    /**
     * Shared by load and save; the call order here is the order lines are written. Option
     * instances are changed in place, while the plain boolean must be assigned from the return
     * value: on load that is the file value or the current one, on save the unchanged current one.
     */
    private void processOptions(ModOptions.FieldAccess fieldAccess) {
        fieldAccess.process("bedrockLikeUI", this.bedrockLikeUI);
        fieldAccess.process("exotelPanorama", this.exotelPanorama);
        fieldAccess.process("transformCulling", this.transformCulling);
        this.hasSeenVotingScreen = fieldAccess.process("hasSeenVotingScreen", this.hasSeenVotingScreen);
        fieldAccess.process("3D_Shareware_v1.34", this._3D_Shareware_v1_34);
        fieldAccess.process("24w14potato", this._24w14potato);
    }

    public void load() {
        try {
            // No file yet means first run; every option keeps its default.
            if (!this.optionsFile.exists()) {
                return;
            }
            // Used as a string map from key to raw value; a repeated key keeps the value from its
            // last line.
            CompoundTag compoundtag = new CompoundTag();

            try (BufferedReader bufferedreader = Files.newReader(this.optionsFile, Charsets.UTF_8)) {
                bufferedreader.lines().forEach((line) -> {
                    try {
                        Iterator<String> iterator = OPTION_SPLITTER.split(line).iterator();
                        // A line without a colon, or an empty line, splits into one part, so the
                        // second next() throws and the line is skipped with a warning.
                        compoundtag.putString(iterator.next(), iterator.next());
                    } catch (Exception exception1) {
                        LOGGER.warn("Skipping bad option: {}", line);
                    }
                });
            }

            // The fixed tag, not the raw one, is what every read below uses.
            final CompoundTag compoundtag1 = this.dataFix(compoundtag);
            this.processOptions(new ModOptions.FieldAccess() {
                @Nullable
                private String getValueOrNull(String key) {
                    return compoundtag1.contains(key) ? compoundtag1.getString(key) : null;
                }

                public <T> void process(String key, ExotelcraftOptionInstance<T> option) {
                    String s = getValueOrNull(key);

                    if (s != null) {
                        // An empty value becomes the JSON literal "" so the parser gets a string
                        // instead of no input; other values are read as JSON, so "true" becomes a
                        // boolean. Text that is not valid JSON throws out of processOptions into
                        // the outer catch, and later options, fullscreenResolution and the key
                        // mapping reset are not reached.
                        JsonReader jsonreader = new JsonReader(new StringReader(s.isEmpty() ? "\"\"" : s));
                        JsonElement jsonelement = JsonParser.parseReader(jsonreader);
                        DataResult<T> dataresult = option.codec().parse(JsonOps.INSTANCE, jsonelement);
                        dataresult.error().ifPresent((error) -> {
                            LOGGER.error("Error parsing option value " + s + " for option " + option + ": " + error.message());
                        });
                        // The option is set only when decoding succeeds; on error it keeps its
                        // current value.
                        dataresult.result().ifPresent(option::set);
                    }

                }

                // A value that is not an integer is logged and the current value is returned
                // instead.
                public int process(String key, int defaultValue) {
                    String s = getValueOrNull(key);

                    if (s != null) {
                        try {
                            return Integer.parseInt(s);
                        } catch (NumberFormatException numberformatexception) {
                            ModOptions.LOGGER.warn("Invalid integer value for option {} = {}", key, s, numberformatexception);
                        }
                    }

                    return defaultValue;
                }

                public boolean process(String key, boolean defaultValue) {
                    String s = this.getValueOrNull(key);
                    // Only the exact text "true" counts as true; any other present value, such as
                    // "TRUE" or "1", gives false rather than the default.
                    return s != null ? ModOptions.isTrue(s) : defaultValue;
                }

                public String process(String key, String defaultValue) {
                    return MoreObjects.firstNonNull(this.getValueOrNull(key), defaultValue);
                }

                // Accepts the words "true" and "false" as 1.0 and 0.0 before trying a number, so
                // "0.5" gives 0.5 and "abc" logs a warning and keeps the default.
                public float process(String key, float defaultValue) {
                    String s = this.getValueOrNull(key);
                    if (s != null) {
                        if (ModOptions.isTrue(s)) {
                            return 1.0F;
                        }

                        if (ModOptions.isFalse(s)) {
                            return 0.0F;
                        }

                        try {
                            return Float.parseFloat(s);
                        } catch (NumberFormatException numberformatexception) {
                            ModOptions.LOGGER.warn("Invalid floating point value for option {} = {}", key, s, numberformatexception);
                        }
                    }

                    return defaultValue;
                }

                public <T> T process(String key, T defaultValue, Function<String, T> parser, Function<T, String> writer) {
                    String s = this.getValueOrNull(key);
                    // Exceptions from parser are not caught here and end loading through the outer
                    // catch; writer is only used on save.
                    return s == null ? defaultValue : parser.apply(s);
                }
            });

            // Read directly from the tag because it is not part of processOptions.
            if (compoundtag1.contains("fullscreenResolution")) {
                this.fullscreenVideoModeString = compoundtag1.getString("fullscreenResolution");
            }

            KeyMapping.resetMapping();
        } catch (Exception exception) {
            LOGGER.error("Failed to load options", exception);
        }

    }

    /**
     * Exact, case-sensitive match; isFalse below works the same way.
     */
    static boolean isTrue(String value) {
        return "true".equals(value);
    }

    static boolean isFalse(String value) {
        return "false".equals(value);
    }

    /**
     * The "version" line written first by save gives the data version of the stored keys. If it is
     * missing, getString gives an empty string and parseInt throws, so fixing starts from version
     * 0.
     */
    private CompoundTag dataFix(CompoundTag tag) {
        int i = 0;

        try {
            i = Integer.parseInt(tag.getString("version"));
        } catch (RuntimeException runtimeexception) {
            // missing or malformed version falls back to 0
        }

        return DataFixTypes.OPTIONS.updateToCurrentVersion(Minecraft.getInstance().getFixerUpper(), tag, i);
    }

    /**
     * Opening the stream truncates the file, so every save rewrites it completely.
     */
    public void save() {
        try (final PrintWriter printwriter = new PrintWriter(
                new OutputStreamWriter(new FileOutputStream(this.optionsFile), StandardCharsets.UTF_8))) {
            // Written first so the next load's dataFix knows which version the following keys came
            // from.
            printwriter.println("version:" + SharedConstants.getCurrentVersion().getDataVersion().getVersion());
            this.processOptions(new ModOptions.FieldAccess() {
                public void writePrefix(String key) {
                    printwriter.print(key);
                    printwriter.print(':');
                }

                public <T> void process(String key, ExotelcraftOptionInstance<T> option) {
                    // If encoding fails the error is logged and no line is written, so the next
                    // load keeps that option's default.
                    DataResult<JsonElement> dataresult = option.codec().encodeStart(JsonOps.INSTANCE, option.get());
                    dataresult.error().ifPresent((error) -> {
                        ModOptions.LOGGER.error("Error saving option " + option + ": " + error);
                    });
                    dataresult.result().ifPresent((json) -> {
                        this.writePrefix(key);
                        // For a boolean option this writes, for example, "bedrockLikeUI:true",
                        // which load reads back as JSON.
                        printwriter.println(ModOptions.GSON.toJson(json));
                    });
                }

                // The write overloads return their input unchanged, so the assignment in
                // processOptions leaves the field as it was.
                public int process(String key, int value) {
                    this.writePrefix(key);
                    printwriter.println(value);
                    return value;
                }

                public boolean process(String key, boolean value) {
                    this.writePrefix(key);
                    printwriter.println(value);
                    return value;
                }

                public String process(String key, String value) {
                    this.writePrefix(key);
                    printwriter.println(value);
                    return value;
                }

                public float process(String key, float value) {
                    this.writePrefix(key);
                    printwriter.println(value);
                    return value;
                }

                public <T> T process(String key, T value, Function<String, T> parser, Function<T, String> writer) {
                    this.writePrefix(key);
                    // writer should turn a value into text that the matching parser reads back on
                    // load.
                    printwriter.println(writer.apply(value));
                    return value;
                }
            });

            // Taken from the game window's preferred mode, not from fullscreenVideoModeString.
            if (Minecraft.getInstance().getWindow().getPreferredFullscreenVideoMode().isPresent()) {
                printwriter.println("fullscreenResolution:" + Minecraft.getInstance().getWindow().getPreferredFullscreenVideoMode().get().write());
            }
        } catch (Exception exception1) {
            LOGGER.error("Failed to save options", exception1);
        }

    }

    public File getFile() {
        return this.optionsFile;
    }

    private static Component pixelValueLabel(Component caption, int value) {
        return Component.translatable("options.pixel_value", caption, value);
    }

    private static Component percentValueLabel(Component caption, double value) {
        // The fraction is scaled and truncated to a whole percent: 0.456 becomes 45.
        return Component.translatable("options.percent_value", caption, (int)(value * 100.0D));
    }

    public static Component genericValueLabel(Component caption, Component value) {
        return Component.translatable("options.generic_value", caption, value);
    }

    public static Component genericValueLabel(Component caption, int value) {
        // Wraps the number in a literal component and uses the component form above.
        return genericValueLabel(caption, Component.literal(Integer.toString(value)));
    }

    /**
     * The empty body means a call only forces this class to load and run its static initializers.
     */
    public static void loadClass() {}

    /**
     * One overload per kind of stored value. Each returns the value the caller should keep: the
     * parsed or default value on load, the unchanged value on save.
     */
    private interface FieldAccess {
        <T> void process(String key, ExotelcraftOptionInstance<T> option);

        int process(String key, int value);

        boolean process(String key, boolean value);

        String process(String key, String value);

        float process(String key, float value);

        <T> T process(String key, T value, Function<String, T> parser, Function<T, String> writer);
    }
}
