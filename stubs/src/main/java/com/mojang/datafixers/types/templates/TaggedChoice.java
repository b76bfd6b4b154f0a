// Stand-in for DataFixerUpper's TaggedChoice: only the members this mod uses.
package com.mojang.datafixers.types.templates;

public class TaggedChoice<K> implements TypeTemplate {
    public static class TaggedChoiceType<K> {
    }
}
