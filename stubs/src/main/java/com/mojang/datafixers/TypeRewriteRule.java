// Stand-in for DataFixerUpper's TypeRewriteRule: only the members this mod uses.
package com.mojang.datafixers;

public class TypeRewriteRule {
}
