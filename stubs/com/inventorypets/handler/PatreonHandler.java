// Stand-in for Inventory Pets' Patreon check, a paid-supporter service that can't be had here. It
// answers "not a patron" for every player, unless a test's own call made that player one.
package com.inventorypets.handler;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.entity.player.PlayerEntity;

public class PatreonHandler {
    private static final Set<PlayerEntity> TEST_PATRONS = Collections.newSetFromMap(new IdentityHashMap<>());

    public static boolean isPlayerPatreon(PlayerEntity player) {
        return TEST_PATRONS.contains(player);
    }

    /** For tests only: makes this player a patron. */
    public static void makePatronForTest(PlayerEntity player) {
        TEST_PATRONS.add(player);
    }
}
