// Stand-in for DataFixerUpper's DataFixer: only the members this mod uses.
package com.mojang.datafixers;

public class DataFixer {
}
