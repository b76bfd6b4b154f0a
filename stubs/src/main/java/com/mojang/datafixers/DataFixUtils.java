// Stand-in for DataFixerUpper's DataFixUtils: only the members this mod uses.
package com.mojang.datafixers;

public class DataFixUtils {
}
