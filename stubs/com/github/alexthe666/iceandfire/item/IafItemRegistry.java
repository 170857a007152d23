// Stand-in for Ice and Fire's items, a mod that can't be had here: the dragon meal.
package com.github.alexthe666.iceandfire.item;

import net.minecraft.item.Item;

public class IafItemRegistry {
    public static final Item DRAGON_MEAL = new Item(new Item.Properties()).setRegistryName("iceandfire:dragon_meal");
}
