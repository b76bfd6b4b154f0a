/*
 * Builds a ForgeConfigSpec holding one boolean, showBedrockUi, which defaults to true, and binds
 * it to config/better_minecraft.toml when the class first loads. The static block keeps the built
 * ModConfig as the singleton and the spec for saving. It then loads and rewrites the file before
 * attaching it, so later get, set and save calls all act on that file-backed config.
 */
package net.dorrotix.better_minecraft.client.gui;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class ModConfig {
    private static final ModConfig INSTANCE;
    public static final ForgeConfigSpec SPEC;
    /**
     * Must stay declared above the static block, because static initializers run in text order and
     * the block reads this path.
     */
    private static final Path CONFIG_PATH = Paths.get("config", "better_minecraft.toml");
    public final ForgeConfigSpec.BooleanValue showBedrockUi;
    private ModConfig(ForgeConfigSpec.Builder builder) {

        this.showBedrockUi = builder.translation("KonfiguracjaBedrocka").define("showBedrockUi", true);
    }

    public static ModConfig getInstance() {
        return INSTANCE;
    }

    public boolean showBedrockUi() {
        return showBedrockUi.get();
    }

    public void changeShowBedrockUi(boolean is) {
        showBedrockUi.set(is);
    }

    public void save() {
        SPEC.save();
    }

    static {
        Pair<ModConfig, ForgeConfigSpec> specPair = (new ForgeConfigSpec.Builder()).configure(ModConfig::new);
        INSTANCE = specPair.getLeft();
        SPEC = specPair.getRight();
        CommentedFileConfig configData = CommentedFileConfig.builder(CONFIG_PATH).sync().autoreload().writingMode(WritingMode.REPLACE).build();
        configData.load();
        configData.save();

        SPEC.setConfig(configData);
    }
}
