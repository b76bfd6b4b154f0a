// Stand-in for DataFixerUpper's Schema: only the members this mod uses.
package com.mojang.datafixers.schemas;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.types.Type;
import com.mojang.datafixers.types.templates.TypeTemplate;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class Schema {
    private final int versionKey;
    private final Schema parent;

    public Schema(int versionKey, Schema parent) {
        this.versionKey = versionKey;
        this.parent = parent;
    }

    public int getVersionKey() { return versionKey; }

    public Schema getParent() { return parent; }

    /**
     * Returns a new empty Type for any reference in this stub. DataFixerUpper's Schema looks up
     * the type registered under that reference instead.
     */
    public Type<?> getType(DSL.TypeReference type) { return new Type<>() { }; }

    public void registerSimple(Map<String, Supplier<TypeTemplate>> map, String name) { map.put(name, () -> new TypeTemplate() { }); }

    public Map<String, Supplier<TypeTemplate>> registerEntities(Schema schema) { return new HashMap<>(); }

    public Map<String, Supplier<TypeTemplate>> registerBlockEntities(Schema schema) { return new HashMap<>(); }
}
