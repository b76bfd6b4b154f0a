// Stand-in for DataFixerUpper's Schema: only the members this mod uses.
package com.mojang.datafixers.schemas;

public class Schema {
}
