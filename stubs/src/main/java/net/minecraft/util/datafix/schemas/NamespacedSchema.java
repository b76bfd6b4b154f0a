// Stand-in for Minecraft's NamespacedSchema: only the members this mod uses.
package net.minecraft.util.datafix.schemas;

import com.mojang.datafixers.schemas.Schema;
import net.minecraft.resources.Identifier;

public class NamespacedSchema extends Schema {
    public NamespacedSchema(int versionKey, Schema parent) {
        super(versionKey, parent);
    }

    public static String ensureNamespaced(String id) {
        Identifier identifier = Identifier.tryParse(id);
        return identifier != null ? identifier.toString() : id;
    }
}
