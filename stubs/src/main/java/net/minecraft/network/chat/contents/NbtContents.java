// Stand-in for Minecraft's NbtContents: only the members this mod uses.
package net.minecraft.network.chat.contents;

import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.data.DataSource;

/**
 * Only stores its arguments; unlike Minecraft, nothing here resolves the path.
 */
public class NbtContents implements ComponentContents {
    private final String nbtPath;
    private final boolean interpreting;
    private final Optional<Component> separator;
    private final DataSource dataSource;

    public NbtContents(String nbtPath, boolean interpreting, Optional<Component> separator, DataSource dataSource) {
        this.nbtPath = nbtPath;
        this.interpreting = interpreting;
        this.separator = separator;
        this.dataSource = dataSource;
    }
}
