// Stand-in for DataFixerUpper's DataFix: only the members this mod uses.
package com.mojang.datafixers;

import com.mojang.datafixers.schemas.Schema;
import com.mojang.datafixers.types.Type;
import com.mojang.serialization.Dynamic;
import java.util.function.Function;

public abstract class DataFix {
    private final Schema outputSchema;
    private final boolean changesType;

    public DataFix(Schema outputSchema, boolean changesType) {
        this.outputSchema = outputSchema;
        this.changesType = changesType;
    }

    protected abstract TypeRewriteRule makeRule();

    protected Schema getInputSchema() { return changesType ? outputSchema.getParent() : outputSchema; }

    protected Schema getOutputSchema() { return outputSchema; }

    protected TypeRewriteRule writeFixAndRead(String name, Type<?> type, Type<?> newType, Function<Dynamic<?>, Dynamic<?>> fix) {
        // Ignores the fix function; DataFixerUpper's rule rewrites the data through it.
        return TypeRewriteRule.nop();
    }
}
