package com.renrara.petsanddragons.pets;

import com.inventorypets.config.InventoryPetsConfig;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.item.ItemStack;

/**
 * The eating timer, feeding counter and shot delay of one dragon pet stack. Each stack has its own,
 * so pets of other players, of the other side and in other hotbar slots don't share them.
 */
class PetTimers {
    private static final Map<ItemStack, PetTimers> STACKS = Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Eat timer in ticks is 140 times petEatTimerFactor, so factor 2 gives 280.
     */
    int ticktime = 60 * InventoryPetsConfig.petEatTimerFactor + 80 * InventoryPetsConfig.petEatTimerFactor;
    /**
     * Ticks between feeding checks. The feed bag is tried after 12 and the hotbar after 20.
     */
    int chkEat = 0;
    /**
     * Ticks since the last shot. Right-click fires only once this passes 10.
     */
    int boltDelay = 0;

    static PetTimers of(ItemStack stack) {
        return STACKS.computeIfAbsent(stack, s -> new PetTimers());
    }
}
