// Stand-in for DataFixerUpper's TypeRewriteRule: only the members this mod uses.
package com.mojang.datafixers;

public interface TypeRewriteRule {
    static TypeRewriteRule nop() { return new TypeRewriteRule() { }; }
}
