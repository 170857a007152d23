// Stand-in for Inventory Pets' pet chest, which can't be had here: a 27-slot storage item.
package com.inventorypets.pets;

import com.inventorypets.items.feedBag;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class petChest extends feedBag {
    public petChest(Item.Properties properties) {
        super(properties, 27);
    }

    /** The contents of a chest stack. */
    public static IItemHandler getItemStackHandlerChest(ItemStack stack) {
        return getItemStackHandlerFeedBag(stack);
    }
}
