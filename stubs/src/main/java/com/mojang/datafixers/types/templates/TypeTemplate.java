// Stand-in for DataFixerUpper's TypeTemplate: only the members this mod uses.
package com.mojang.datafixers.types.templates;

public interface TypeTemplate {
}
