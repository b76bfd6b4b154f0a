// Stand-in for Minecraft's DataPackConfig: only the members this mod uses.
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public class DataPackConfig {
    public static final Codec<DataPackConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.STRING.listOf().fieldOf("Enabled").forGetter(DataPackConfig::getEnabled),
        Codec.STRING.listOf().fieldOf("Disabled").forGetter(DataPackConfig::getDisabled)).apply(instance, DataPackConfig::new));
    private final List<String> enabled;
    private final List<String> disabled;

    public DataPackConfig(List<String> enabled, List<String> disabled) {
        this.enabled = enabled;
        this.disabled = disabled;
    }

    public List<String> getEnabled() { return enabled; }
    public List<String> getDisabled() { return disabled; }
}
