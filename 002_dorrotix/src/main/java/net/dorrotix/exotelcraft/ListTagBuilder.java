/*
 * Builds a ListTag by appending tags in call order; add returns the builder so calls can chain.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class ListTagBuilder {
	private final ListTag list = new ListTag();
	private int index = 0;

	public ListTagBuilder() {}

	public ListTag getList() {
		return this.list;
	}

	public ListTagBuilder add(Tag tag) {
		list.add(index, tag);
		this.index ++;
		return this;
	}
}
