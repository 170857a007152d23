// Stand-in for Inventory Pets' pet double chest, which can't be had here: a 54-slot storage item.
package com.inventorypets.pets;

import com.inventorypets.items.feedBag;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class petDoubleChest extends feedBag {
    public petDoubleChest(Item.Properties properties) {
        super(properties, 54);
    }

    /** The contents of a double chest stack. */
    public static IItemHandler getItemStackHandlerDoubleChest(ItemStack stack) {
        return getItemStackHandlerFeedBag(stack);
    }
}
