// Stand-in for Minecraft's DataPackConfig: only the members this mod uses.
package net.minecraft.world.level;

import java.util.List;

public class DataPackConfig {
    private final List<String> enabled;
    private final List<String> disabled;

    public DataPackConfig(List<String> enabled, List<String> disabled) {
        this.enabled = enabled;
        this.disabled = disabled;
    }

    public List<String> getEnabled() { return enabled; }
    public List<String> getDisabled() { return disabled; }
}
