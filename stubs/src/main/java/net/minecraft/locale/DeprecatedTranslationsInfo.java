// Stand-in for Minecraft's DeprecatedTranslationsInfo: only the members this mod uses.
package net.minecraft.locale;

import java.util.List;
import java.util.Map;

public record DeprecatedTranslationsInfo(List<String> removed, Map<String, String> renamed) {
}
