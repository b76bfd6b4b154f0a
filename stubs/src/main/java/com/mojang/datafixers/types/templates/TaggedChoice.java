// Stand-in for DataFixerUpper's TaggedChoice: only the members this mod uses.
package com.mojang.datafixers.types.templates;

public class TaggedChoice {
    public static class TaggedChoiceType {
    }
}
