/*
 * Reacts to every living-entity update event and, for players, runs a fixed series of checks on
 * inventory stacks that change the player's motion, position, status effects or inventory. On
 * every 301st handled player tick it may remove two equipment items from players who fail a check
 * and, where field_72995_K is false, swaps three old container items for new stacks that carry
 * their contents. Most later checks scan the hotbar slots below func_70451_h(), act on the first
 * stack that matches, and break. The airborne block and flightSwitcher tie one tick's movement
 * boost to a later tick's flag reset, and the two client-only helpers read the space key and
 * whether the chat screen is open.
 */
package com.renrara.petsanddragons.events;

import com.inventorypets.InventoryPets;
import com.inventorypets.config.InventoryPetsConfig;
import com.inventorypets.container.ContainerChest;
import com.inventorypets.container.ContainerDoubleChest;
import com.inventorypets.container.ContainerFeedBag;
import com.inventorypets.handler.PatreonHandler;
import com.inventorypets.items.feedBag;
import com.inventorypets.networking.PacketHandler;
import com.inventorypets.networking.PacketKeyInput;
import com.inventorypets.pets.petChest;
import com.inventorypets.pets.petDoubleChest;
import com.renrara.petsanddragons.init.PetInit;

import java.util.Collections;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.screen.ChatScreen;
import net.minecraft.client.util.InputMappings;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.monster.SkeletonEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

/**
 * The handlers below are instance methods. Every player who passes through this handler shares
 * delay; flightSwitcher is kept for each player on each side.
 */
@Mod.EventBusSubscriber(modid = "petsanddragons", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UpdatedPlayerTickHandler {

    /**
     * Holds a player once the cloud or dragon boost has run for them, or a fed dragon pet has let
     * them fly. The airborne check in onLivingUpdateEvent then clears the field_71075_bZ flags only
     * after that, not on every airborne tick.
     */
    public static final ThreadLocal<Set<PlayerEntity>> flightSwitcher = ThreadLocal.withInitial(() -> Collections.newSetFromMap(new WeakHashMap<>()));
    /**
     * Counts handled player ticks on this handler instance, shared across all players, so with two
     * players ticking once per game tick the periodic block runs roughly every 150 game ticks
     * rather than every 301.
     */
    private int delay = 0;

    /**
     * Runs its checks in a fixed order on one tick: the periodic inventory block, spider, mount
     * keys, squid or ocelot, enderman, the effect cleanup, nether portal, lava or water, then
     * airborne flight. Later checks read motion and position that earlier ones may have changed on
     * the same tick. Only the airborne block returns early, and it is last.
     */
    @SubscribeEvent
    public void onLivingUpdateEvent(LivingEvent.LivingUpdateEvent event) {

        // Events for entities that are not players fall through with no change, and the shared
        // delay counter is not advanced for them.
        if (event.getEntity() instanceof PlayerEntity) {
            PlayerEntity entityplayer = (PlayerEntity) event.getEntity();
            World worldIn = entityplayer.field_70170_p;

            // The counter goes up before the test, so it runs 1, 2, ... 301, and the block below
            // runs when it reaches 301 and resets it to 0.
            this.delay++;
            if (this.delay > 300) {
                this.delay = 0;
                // chkFlag ends up true when PatreonHandler accepts the player or func_184812_l_
                // returns true; either one keeps both equipment items below in place.
                boolean chkFlag = false;
                chkFlag = PatreonHandler.isPlayerPatreon(entityplayer);

                if (entityplayer.func_184812_l_()) {
                    chkFlag = true;
                }

                // The stack at index 2 of field_70460_b goes to func_70441_a first, and then
                // removeItem clears the first inventory slot holding the same item, so both calls
                // act on the same reference.
                if (!chkFlag && entityplayer.field_71071_by.field_70460_b.get(2).func_77973_b() != null && entityplayer.field_71071_by.field_70460_b.get(2).func_77973_b() == InventoryPets.PATREON_CHESTPLATE.get()) {
                    entityplayer.field_71071_by.func_70441_a(entityplayer.field_71071_by.field_70460_b.get(2));
                    removeItem(entityplayer, entityplayer.field_71071_by.field_70460_b.get(2));
                }

                // Same steps as above for index 3 of field_70460_b and PATREON_HELMET.
                if (!chkFlag && entityplayer.field_71071_by.field_70460_b.get(2).func_77973_b() != null && entityplayer.field_71071_by.field_70460_b.get(3).func_77973_b() == InventoryPets.PATREON_HELMET.get()) {
                    entityplayer.field_71071_by.func_70441_a(entityplayer.field_71071_by.field_70460_b.get(3));
                    removeItem(entityplayer, entityplayer.field_71071_by.field_70460_b.get(3));
                }

                // The conversion runs only where field_72995_K is false, so the new stacks are
                // made in one place per player.
                if (!worldIn.field_72995_K) {
                    {
                        /**Backwards Compatibility CODE **/
                        PlayerEntity playerIn = (PlayerEntity) event.getEntity();
                        // Walks every slot index below func_70302_i_(). A converted stack is
                        // written back to the same index, so the scan moves on without visiting it
                        // again.
                        for (int i = 0; i <= playerIn.field_71071_by.func_70302_i_() - 1; i++) {
                            ItemStack itemchk = playerIn.field_71071_by.func_70301_a(i);
                            if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == InventoryPets.FEED_BAG.get() && playerIn.func_70089_S()) {

                                // The old stack's own handler backs the container, so reading
                                // container slots reads the items stored in that stack.
                                ContainerFeedBag chesty = new ContainerFeedBag(1, playerIn.field_71071_by, feedBag.getItemStackHandlerFeedBag(itemchk), itemchk);
                                ItemStack newChest = new ItemStack(InventoryPets.FEED_BAG_NEW);
                                IItemHandler newChesty = newChest.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);

                                // Container slots from index 36 up are copied to the new handler
                                // at index slot - 36; with 63 container slots, slots 36 to 62 land
                                // in handler slots 0 to 26. The first 36 container slots are never
                                // read.
                                int slotCount = chesty.func_75138_a().size();
                                for (int slot = 36; slot < slotCount; ++slot) {
                                    ItemStack itemchk6 = chesty.func_75139_a(slot).func_75211_c();
                                    // Passing false to insertItem commits the insert instead of
                                    // simulating it.
                                    newChesty.insertItem(slot - 36, itemchk6, false);
                                }
                                // Carries the old stack's name text across only when func_82837_s
                                // reports one.
                                if (itemchk.func_82837_s()) {
                                    newChest.func_200302_a(itemchk.func_200301_q());
                                }
                                // The new stack takes the old stack's slot index, so the player's
                                // layout stays the same.
                                playerIn.field_71071_by.func_70299_a(i, newChest);
                            } else if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == InventoryPets.PET_CHEST.get() && playerIn.func_70089_S()) {

                                // Same copy pattern for PET_CHEST, using the chest container and
                                // the PET_CHEST_NEW item.
                                ContainerChest chesty = new ContainerChest(1, playerIn.field_71071_by, petChest.getItemStackHandlerChest(itemchk), itemchk);
                                ItemStack newChest = new ItemStack(InventoryPets.PET_CHEST_NEW);
                                IItemHandler newChesty = newChest.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);

                                int slotCount = chesty.func_75138_a().size();
                                for (int slot = 36; slot < slotCount; ++slot) {
                                    ItemStack itemchk6 = chesty.func_75139_a(slot).func_75211_c();
                                    newChesty.insertItem(slot - 36, itemchk6, false);
                                }
                                if (itemchk.func_82837_s()) {
                                    newChest.func_200302_a(itemchk.func_200301_q());
                                }
                                playerIn.field_71071_by.func_70299_a(i, newChest);
                            } else if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == InventoryPets.PET_DOUBLE_CHEST.get() && playerIn.func_70089_S()) {

                                // Same copy pattern for PET_DOUBLE_CHEST, using the double chest
                                // container and the PET_DOUBLE_CHEST_NEW item.
                                ContainerDoubleChest chesty = new ContainerDoubleChest(1, playerIn.field_71071_by, petDoubleChest.getItemStackHandlerDoubleChest(itemchk), itemchk);
                                ItemStack newChest = new ItemStack(InventoryPets.PET_DOUBLE_CHEST_NEW);
                                IItemHandler newChesty = newChest.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);

                                int slotCount = chesty.func_75138_a().size();
                                for (int slot = 36; slot < slotCount; ++slot) {
                                    ItemStack itemchk6 = chesty.func_75139_a(slot).func_75211_c();
                                    newChesty.insertItem(slot - 36, itemchk6, false);
                                }
                                if (itemchk.func_82837_s()) {
                                    newChest.func_200302_a(itemchk.func_200301_q());
                                }
                                playerIn.field_71071_by.func_70299_a(i, newChest);
                            }
                        }
                    }
                }
            }

            // Acts on any tick where field_70123_F is true, on either side, while the spider pet
            // is enabled in the config.
            if (entityplayer.field_70123_F && !InventoryPetsConfig.disableSpider) {
                for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                    ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);
                    // Only a spider stack whose func_77952_i value is 0 counts; the first one
                    // found ends the scan.
                    if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == InventoryPets.PET_SPIDER.get() && itemchk.func_77952_i() == 0) {
                        double motX = entityplayer.func_213322_ci().field_72450_a;
                        double motZ = entityplayer.func_213322_ci().field_72449_c;

                        // Setting field_70143_R to 0 on every climbing tick stops it from building
                        // up while the player moves upward.
                        entityplayer.field_70143_R = 0.0F;
                        // Horizontal motion is kept in both cases. Vertical motion is set to 0
                        // when func_213453_ef is true and to 0.1976 otherwise.
                        if (entityplayer.func_213453_ef()) {
                            entityplayer.func_213293_j(motX, 0.0D, motZ);
                            break;
                        } else {
                            entityplayer.func_213293_j(motX, 0.1976D, motZ);
                            break;
                        }
                    }
                }
            }

            // Runs only where field_72995_K is true, while func_184218_aH holds and func_184187_bx
            // is a LivingEntity, since it reads live keyboard state.
            if (entityplayer.func_184218_aH() && entityplayer.field_70170_p.field_72995_K && (entityplayer.func_184187_bx() instanceof LivingEntity)) {
                ItemStack itemchk2 = entityplayer.field_71071_by.func_70448_g();
                ItemStack bootChk = entityplayer.func_184592_cb();
                // The window handle is what InputMappings.func_216506_a needs to test whether a
                // key is down.
                long WINDOW = Minecraft.func_71410_x().func_228018_at_().func_198092_i();
                // GLFW key codes: 341 = left control, 32 = space, 340 = left shift
                if (itemchk2 != ItemStack.field_190927_a && ((itemchk2.func_77973_b() == InventoryPets.PET_SADDLE.get()) && (InventoryPetsConfig.disableSaddle == false) || (itemchk2.func_77973_b() == InventoryPets.PET_FLYING_SADDLE.get()) & (InventoryPetsConfig.disableFlyingSaddle == false)) && (itemchk2.func_77952_i() < 3)) {
                    // The keys are tested in priority order: control sends PacketKeyInput(2),
                    // space sends PacketKeyInput(1), and shift calls func_184210_p. Only one fires
                    // per tick, and none fires while the chat screen is open.
                    if (InputMappings.func_216506_a(WINDOW, 341) && !this.getChatOpen() && entityplayer instanceof ClientPlayerEntity) {
                        ClientPlayerEntity clientPlayer = (ClientPlayerEntity) entityplayer;
                        PacketHandler.sendToServer(clientPlayer, new PacketKeyInput(2));

                    } else if (InputMappings.func_216506_a(WINDOW, 32) && !this.getChatOpen() && entityplayer instanceof ClientPlayerEntity) {
                        ClientPlayerEntity clientPlayer = (ClientPlayerEntity) entityplayer;
                        PacketHandler.sendToServer(clientPlayer, new PacketKeyInput(1));

                    } else if (InputMappings.func_216506_a(WINDOW, 340) && !this.getChatOpen() && entityplayer instanceof ClientPlayerEntity) {
                        // Left shift dismounts the local player only and sends no packet.
                        entityplayer.func_184210_p();
                    }
                    // A Skeleton or Zombie mount for which func_70027_ad is true gets func_70066_B
                    // called on it each tick while the saddle condition holds.
                    if (((entityplayer.func_184187_bx() instanceof SkeletonEntity) || (entityplayer.func_184187_bx() instanceof ZombieEntity)) && entityplayer.func_184187_bx().func_70027_ad()) {
                        entityplayer.func_184187_bx().func_70066_B();
                    }
                } else if (bootChk != ItemStack.field_190927_a && ((bootChk.func_77973_b() == InventoryPets.PET_SADDLE.get()) && (InventoryPetsConfig.disableSaddle == false) || (bootChk.func_77973_b() == InventoryPets.PET_FLYING_SADDLE.get()) && (InventoryPetsConfig.disableFlyingSaddle == false)) && (bootChk.func_77952_i() < 3)) {
                    // The stack from func_184592_cb gets the same key handling, but only when the
                    // func_70448_g stack did not match. If both match, the func_70448_g branch
                    // alone runs.
                    if (InputMappings.func_216506_a(WINDOW, 341) && !this.getChatOpen() && entityplayer instanceof ClientPlayerEntity) {
                        ClientPlayerEntity clientPlayer = (ClientPlayerEntity) entityplayer;
                        PacketHandler.sendToServer(clientPlayer, new PacketKeyInput(2));

                    } else if (InputMappings.func_216506_a(WINDOW, 32) && !this.getChatOpen() && entityplayer instanceof ClientPlayerEntity) {
                        ClientPlayerEntity clientPlayer = (ClientPlayerEntity) entityplayer;
                        PacketHandler.sendToServer(clientPlayer, new PacketKeyInput(1));

                    } else if (InputMappings.func_216506_a(WINDOW, 340) && !this.getChatOpen() && entityplayer instanceof ClientPlayerEntity) {
                        entityplayer.func_184210_p();
                    }
                    if (((entityplayer.func_184187_bx() instanceof SkeletonEntity) || (entityplayer.func_184187_bx() instanceof ZombieEntity)) && entityplayer.func_184187_bx().func_70027_ad()) {
                        entityplayer.func_184187_bx().func_70066_B();
                    }
                }
            }

            // This branch and its else cover every tick. Squid handling applies when func_70090_H
            // is true, and ocelot night effects apply when it is false.
            if (entityplayer.func_70090_H()) {

                boolean chkFlag = false;

                // The name text test is case-insensitive because it is lowercased, so "Flipper"
                // and "FLIPPER" both match.
                ItemStack bootChk = entityplayer.field_71071_by.field_70460_b.get(0);
                if (!bootChk.func_190926_b() && bootChk.func_200301_q().toString().toLowerCase().contains("flipper")) {
                    chkFlag = true;
                }

                // The array has one more entry than there are hotbar slots; the loop fills only
                // indices 0 to func_70451_h() - 1.
                ItemStack[] hotbar = new ItemStack[PlayerInventory.func_70451_h() + 1];
                for (int slot = 0; slot <= PlayerInventory.func_70451_h() - 1; ++slot) {
                    hotbar[slot] = entityplayer.field_71071_by.func_70301_a(slot);
                    // Any hotbar stack whose name text contains "sling" also sets chkFlag, which
                    // turns off the squid speed-up below.
                    if (!hotbar[slot].func_190926_b() && hotbar[slot].func_200301_q().toString().toLowerCase().contains("sling")) {
                        chkFlag = true;
                    }
                }

                // Only the first squid stack with func_77952_i value 0 counts. Every branch below
                // ends in break, so at most one boost is applied per tick.
                for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                    ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);

                    // The effects are applied before the speed checks. They still apply when the
                    // first check breaks out early.
                    if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == InventoryPets.PET_SQUID.get() && InventoryPetsConfig.disableSquid == false && itemchk.func_77952_i() == 0) {
                        entityplayer.func_195064_c(new EffectInstance(Effects.field_76427_o, 10, 1, false, false));
                        // Duration 410 with value 5 is the pair that the night vision check below
                        // looks for.
                        entityplayer.func_195064_c(new EffectInstance(Effects.field_76439_r, 410, 5, false, false));
                        // The components are captured before func_213315_a moves the player, so
                        // the scaling below uses the velocity from before the move.
                        double motX = entityplayer.func_213322_ci().field_72450_a;
                        double motY = entityplayer.func_213322_ci().field_72448_b;
                        double motZ = entityplayer.func_213322_ci().field_72449_c;

                        // Either func_75100_b on field_71075_bZ, a flipper or sling match, or the
                        // config switch skips the speed-up, but the two effects above have already
                        // been applied.
                        if (entityplayer.field_71075_bZ.field_75100_b || chkFlag || InventoryPetsConfig.disableSquidSpeed) {
                            break;
                        } else if (entityplayer.func_213453_ef() && entityplayer.func_213322_ci().field_72448_b <= -0.01D) {
                            // The player moves once by the current velocity, and the next tick's
                            // velocity is the captured value times 1.18; for example, a motX of
                            // 0.2 becomes 0.236.
                            entityplayer.func_213315_a(MoverType.PLAYER, new Vector3d(entityplayer.func_213322_ci().field_72450_a, entityplayer.func_213322_ci().field_72448_b, entityplayer.func_213322_ci().field_72449_c));
                            motX = motX * 1.18D;
                            motY = motY * 1.18D;
                            motZ = motZ * 1.18D;
                            entityplayer.func_213293_j(motX, motY, motZ);
                            break;
                        } else if (entityplayer.func_213322_ci().field_72448_b >= 0.01D) {
                            // This branch handles rising motion of at least 0.01 and scales all
                            // three components by the same 1.18.
                            entityplayer.func_213315_a(MoverType.PLAYER, new Vector3d(entityplayer.func_213322_ci().field_72450_a, entityplayer.func_213322_ci().field_72448_b, entityplayer.func_213322_ci().field_72449_c));
                            motX = motX * 1.18D;
                            motY = motY * 1.18D;
                            motZ = motZ * 1.18D;
                            entityplayer.func_213293_j(motX, motY, motZ);
                            break;
                        } else {
                            // When vertical motion lies between -0.01 and 0.01, or is falling
                            // without func_213453_ef, it is cut to 0.4 of itself, so 0.005 becomes
                            // 0.002 and -0.05 becomes -0.02. Horizontal motion still grows by
                            // 1.18.
                            entityplayer.func_213315_a(MoverType.PLAYER, new Vector3d(entityplayer.func_213322_ci().field_72450_a, entityplayer.func_213322_ci().field_72448_b, entityplayer.func_213322_ci().field_72449_c));
                            motX = motX * 1.18D;
                            motY = motY * 0.4D;
                            motZ = motZ * 1.18D;
                            entityplayer.func_213293_j(motX, motY, motZ);
                            break;
                        }
                    }
                }
            } else if (!entityplayer.func_70090_H()) {
                // Out of the func_70090_H state, the first enabled ocelot stack with func_77952_i
                // value 0 applies the same 410-tick, value-5 effect that the squid applies.
                for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                    ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);

                    if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == InventoryPets.PET_OCELOT.get() && InventoryPetsConfig.disableOcelot == false && itemchk.func_77952_i() == 0) {
                        entityplayer.func_195064_c(new EffectInstance(Effects.field_76439_r, 410, 5, false, false));
                        break;
                    }
                }
            }

            // Runs on either side whenever func_70094_T is true and the enderman pet is enabled.
            if (entityplayer.func_70094_T() && InventoryPetsConfig.disableEnderman == false) {
                for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                    ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);

                    if (itemchk != ItemStack.field_190927_a && itemchk.func_77973_b() == InventoryPets.PET_ENDERMAN.get() && itemchk.func_77952_i() < 3) {
                        // The previous-tick coordinates are floored, so -3.2 becomes block -4 and
                        // not -3.
                        int blockX = MathHelper.func_76128_c(entityplayer.field_70142_S);
                        int blockY = MathHelper.func_76128_c(entityplayer.field_70137_T);
                        int blockZ = MathHelper.func_76128_c(entityplayer.field_70136_U);

                        // The horizontal components are reapplied around a fixed 0.1.
                        double motX = entityplayer.func_213322_ci().field_72450_a;
                        double motZ = entityplayer.func_213322_ci().field_72449_c;

                        // Scans upward from one to 99 blocks above the floored Y for a non-air
                        // block with two air blocks stacked on top of it. For example, with blockY
                        // 10, a solid block at 14 and air at 15 and 16 give mm = 4 and a
                        // destination Y of 15.
                        for (int mm = 1; mm < 100; mm++) {
                            if (entityplayer.field_70170_p.func_180495_p(new BlockPos(blockX, blockY + mm + 2, blockZ)).func_177230_c() == Blocks.field_150350_a &&
                                    entityplayer.field_70170_p.func_180495_p(new BlockPos(blockX, blockY + mm + 1, blockZ)).func_177230_c() == Blocks.field_150350_a &&
                                    entityplayer.field_70170_p.func_180495_p(new BlockPos(blockX, blockY + mm, blockZ)).func_177230_c() != Blocks.field_150350_a) {
                                // func_70634_a puts the player on the top face of the found block,
                                // and the fall distance is cleared so the move does not carry it
                                // over.
                                entityplayer.func_70634_a(blockX, (blockY + mm) + 1, blockZ);
                                entityplayer.field_70143_R = 0.0F;
                                // Horizontal motion from before the move is kept, and a fixed
                                // upward 0.1 replaces the vertical component.
                                entityplayer.func_213293_j(motX, 0.1F, motZ);

                                break;
                            }
                        }
                        // The hotbar scan stops after the first matching enderman stack, even when
                        // the upward search found no spot.
                        break;
                    }
                }
            }

            /**Night Vision Check**/
            if (entityplayer.func_70644_a(Effects.field_76439_r)) {

                // The effect applied by the pet code elsewhere in this method always uses value 5
                // and duration 410. Cleanup uses that pair to tell a pet-given effect from one
                // gained any other way.
                boolean chkFlag = false;
                // The value is read before the loop, so the reapply in the loop cannot change what
                // the removal check compares.
                int chkAmp = entityplayer.func_70660_b(Effects.field_76439_r).func_76458_c();

                for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                    ItemStack itemchk5 = entityplayer.field_71071_by.func_70301_a(i);

                    // An ocelot stack counts only when func_70090_H is false, and a squid stack
                    // counts only when it is true. A match refreshes the effect so it never runs
                    // out while the pet is held.
                    if (itemchk5 != ItemStack.field_190927_a && (itemchk5.func_77973_b() == InventoryPets.PET_OCELOT.get() && InventoryPetsConfig.disableOcelot == false && itemchk5.func_77952_i() == 0 && !entityplayer.func_70090_H()) || (itemchk5.func_77973_b() == InventoryPets.PET_SQUID.get() && itemchk5.func_77952_i() == 0 && entityplayer.func_70090_H())) {
                        chkFlag = true;
                        entityplayer.func_195064_c(new EffectInstance(Effects.field_76439_r, 410, 5, false, false));
                        break;
                    }
                }

                // With no matching pet, an effect at value 5 with under 412 ticks left is removed.
                // A value-5 effect with 300 ticks left goes, but one with value 0, or with 500
                // ticks left, stays.
                if (!chkFlag && entityplayer.func_70644_a(Effects.field_76439_r) && chkAmp == 5) {
                    int duration = entityplayer.func_70660_b(Effects.field_76439_r).func_76459_b();

                    if (duration < 412) {
                        entityplayer.func_195063_d(Effects.field_76439_r);
                    }
                }
            }

            /**Nether Portal check**/
            if (entityplayer.func_70094_T() && !entityplayer.field_70170_p.func_230315_m_().func_236043_f_()) {
                // Runs when func_70094_T is true and the world's func_236043_f_ returns false; the
                // first qualifying portal stack ends the scan. When func_184812_l_ is true, the
                // func_77952_i limit is skipped.
                for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++) {
                    ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);

                    if (itemchk != ItemStack.field_190927_a && InventoryPetsConfig.disableNetherPortal == false && itemchk.func_77973_b() == InventoryPets.PET_NETHER_PORTAL.get() && (itemchk.func_77952_i() < 2 || entityplayer.func_184812_l_())) {
                        // The int casts truncate toward zero, unlike the floor used elsewhere, so
                        // -3.7 becomes -3.
                        int blockX = (int) entityplayer.field_70142_S;
                        int blockZ = (int) entityplayer.field_70136_U;
                        Random rand = new Random();
                        // ord is -1 or 1 with equal chance, and it decides whether the target lies
                        // in the negative or the positive X and Z direction.
                        int ord = rand.nextInt(2);
                        if (ord == 0) ord = -1;
                        entityplayer.field_70143_R = 0.0F;
                        // Scans Y from 117 down to 35. The X and Z offsets both equal v2 * ord, so
                        // the horizontal distance shrinks as the scan goes lower; with blockX 100,
                        // blockZ 50 and ord -1, Y 80 tests column (20, -30). The first spot with
                        // two stacked air blocks wins, and with none nothing moves.
                        for (int v2 = 117; v2 > 34; --v2) {
                            if (entityplayer.field_70170_p.func_180495_p(new BlockPos(blockX + (v2 * ord), v2, blockZ + (v2 * ord))).func_177230_c() == Blocks.field_150350_a && entityplayer.field_70170_p.func_180495_p(new BlockPos(blockX + (v2 * ord), v2 + 1, blockZ + (v2 * ord))).func_177230_c() == Blocks.field_150350_a) {
                                entityplayer.func_70634_a(blockX + (v2 * ord), v2, blockZ + (v2 * ord));
                                entityplayer.field_70143_R = 0.0F;
                                break;
                            }
                        }
                        break;
                    }
                }
            }

            // Reads the block under the player's feet from the previous-tick position floored, one
            // block below.
            Block lavaChk2 = entityplayer.field_70170_p.func_180495_p(new BlockPos(MathHelper.func_76128_c(entityplayer.field_70142_S), MathHelper.func_76128_c(entityplayer.field_70137_T) - 1, MathHelper.func_76128_c(entityplayer.field_70136_U))).func_177230_c();
            boolean jumpFlag = false;
            // Runs only where field_72995_K is true, because the jump test below reads the
            // keyboard, and is skipped while func_213453_ef is true.
            if (lavaChk2 != null && lavaChk2.getRegistryName().toString().contains("minecraft:lava") && entityplayer.field_70170_p.field_72995_K && !entityplayer.func_213453_ef()) {
                boolean chkFlag2 = false;
                for (int slot = 0; slot <= PlayerInventory.func_70451_h() - 1; ++slot) {
                    ItemStack itemchk6 = entityplayer.field_71071_by.func_70301_a(slot);

                    double motX = entityplayer.func_213322_ci().field_72450_a;
                    double motZ = entityplayer.func_213322_ci().field_72449_c;

                    // The first magma cube stack with func_77952_i value 0 pins the player: the
                    // position is reset to the same field_70137_T height, vertical motion is
                    // zeroed and the fall distance is cleared.
                    if (itemchk6 != ItemStack.field_190927_a && InventoryPetsConfig.disableMagmaCube == false && itemchk6.func_77973_b() == InventoryPets.PET_MAGMA_CUBE.get() && itemchk6.func_77952_i() == 0 && jumpFlag == false) {
                        chkFlag2 = true;
                        entityplayer.func_226286_f_(entityplayer.func_226277_ct_(), entityplayer.field_70137_T, entityplayer.func_226281_cx_());
                        entityplayer.func_213293_j(motX, 0.0D, motZ);
                        entityplayer.field_70143_R = 0.0F;
                        break;
                    }
                }

                jumpFlag = false;
                // The space key is read whether or not a magma cube matched; the jump needs both.
                jumpFlag = playerJump(entityplayer);

                // Without a matching pet, holding space does nothing here, and an open chat screen
                // blocks the jump as well.
                if (jumpFlag && !this.getChatOpen() && chkFlag2) {
                    entityplayer.func_70664_aZ();
                }

            } else if (lavaChk2 != null && lavaChk2.getRegistryName().toString().contains("minecraft:water") && entityplayer.field_70170_p.field_72995_K && !entityplayer.func_213453_ef()) {
                // Water counterpart of the lava block: the first sponge stack with func_77952_i
                // value 0 pins the player in the same way, and the same space-key test triggers
                // func_70664_aZ.
                boolean chkFlag2 = false;
                for (int slot = 0; slot <= PlayerInventory.func_70451_h() - 1; ++slot) {
                    ItemStack itemchk6 = entityplayer.field_71071_by.func_70301_a(slot);

                    double motX = entityplayer.func_213322_ci().field_72450_a;
                    double motZ = entityplayer.func_213322_ci().field_72449_c;

                    if (itemchk6 != ItemStack.field_190927_a && InventoryPetsConfig.disableSponge == false && itemchk6.func_77973_b() == InventoryPets.PET_SPONGE.get() && itemchk6.func_77952_i() == 0 && jumpFlag == false) {
                        chkFlag2 = true;
                        entityplayer.func_226286_f_(entityplayer.func_226277_ct_(), entityplayer.field_70137_T, entityplayer.func_226281_cx_());
                        entityplayer.func_213293_j(motX, 0.0D, motZ);
                        entityplayer.field_70143_R = 0.0F;
                        break;
                    }
                }

                jumpFlag = false;
                jumpFlag = playerJump(entityplayer);

                if (jumpFlag && !this.getChatOpen() && chkFlag2) {
                    entityplayer.func_70664_aZ();
                }
            }

            // Runs only while field_70160_al is true. The boost, reset and flag branches below
            // decide the state of field_71075_bZ.
            if (entityplayer.field_70160_al) {
                boolean chkFlag2 = false;
                boolean exceptionFlag = false;
                boolean hasCloud = false;
                boolean hasDragon = false;

                // When extrautils2 is loaded, a hotbar item whose registry name contains
                // "angelring" sets exceptionFlag, which skips the block-below test for clouds and
                // dragons.
                if (ModList.get().isLoaded("extrautils2")) {
                    for (int slot = 0; slot <= PlayerInventory.func_70451_h() - 1; ++slot) {
                        ItemStack itemchk7 = entityplayer.field_71071_by.func_70301_a(slot);
                        if (itemchk7 != ItemStack.field_190927_a && itemchk7.func_77973_b().getRegistryName().toString().contains("angelring")) {
                            exceptionFlag = true;
                            chkFlag2 = true;
                            break;
                        }
                    }
                }

                // The first cloud or dragon stack with func_77952_i below 3 sets its flag and,
                // without the angelring exception, ends the scan.
                for (int slot = 0; slot <= PlayerInventory.func_70451_h() - 1; ++slot) {
                    ItemStack itemchk7 = entityplayer.field_71071_by.func_70301_a(slot);
                    if (itemchk7 != ItemStack.field_190927_a && InventoryPetsConfig.disableCloud == false && itemchk7.func_77973_b() == InventoryPets.PET_CLOUD.get() && itemchk7.func_77952_i() < 3) {
                        hasCloud = true;
                        BlockPos lavaChk3pos = new BlockPos(MathHelper.func_76128_c(entityplayer.field_70142_S), MathHelper.func_76128_c(entityplayer.field_70137_T) - 1, MathHelper.func_76128_c(entityplayer.field_70136_U));
                        boolean magFlag = false;

                        // An active magma cube in the hotbar sets magFlag, which turns the
                        // block-below result false.
                        for (int mm = 0; mm <= PlayerInventory.func_70451_h() - 1; ++mm) {
                            ItemStack magmachk = entityplayer.field_71071_by.func_70301_a(mm);
                            if (magmachk != ItemStack.field_190927_a && InventoryPetsConfig.disableMagmaCube == false && magmachk.func_77973_b() == InventoryPets.PET_MAGMA_CUBE.get() && magmachk.func_77952_i() == 0) {
                                magFlag = true;
                                break;
                            }
                        }
                        if (!exceptionFlag) {
                            // chkFlag2 is func_220064_c for the block under the player, negated
                            // when magFlag is set.
                            chkFlag2 = Block.func_220064_c(entityplayer.field_70170_p, lavaChk3pos) && !magFlag;
                            break;
                        }
                    } else if (itemchk7 != ItemStack.field_190927_a && (itemchk7.func_77973_b() == PetInit.PET_FIRE_DRAGON.get() || itemchk7.func_77973_b() == PetInit.PET_ICE_DRAGON.get() || itemchk7.func_77973_b() == PetInit.PET_LIGHTNING_DRAGON.get()) && itemchk7.func_77952_i() < 3) {
                        // A fire, ice or lightning dragon stack goes through the same ground and
                        // magma test as the cloud.
                        hasDragon = true;
                        BlockPos lavaChk3pos = new BlockPos(MathHelper.func_76128_c(entityplayer.field_70142_S), MathHelper.func_76128_c(entityplayer.field_70137_T) - 1, MathHelper.func_76128_c(entityplayer.field_70136_U));
                        boolean magFlag = false;

                        for (int mm = 0; mm <= PlayerInventory.func_70451_h() - 1; ++mm) {
                            ItemStack magmachk = entityplayer.field_71071_by.func_70301_a(mm);
                            if (magmachk != ItemStack.field_190927_a && InventoryPetsConfig.disableMagmaCube == false && magmachk.func_77973_b() == InventoryPets.PET_MAGMA_CUBE.get() && magmachk.func_77952_i() == 0) {
                                magFlag = true;
                                break;
                            }
                        }
                        if (!exceptionFlag) {
                            chkFlag2 = Block.func_220064_c(entityplayer.field_70170_p, lavaChk3pos) && !magFlag;
                            break;
                        }
                    }
                }

                if (hasCloud || hasDragon) {
                    chkFlag2 = true;
                }

                // speedFactor first serves as a horizontal cap: 1.0, 1.2 or 2.2 for cloudFlySpeed
                // 1, 2 or 4, and 1.9 for any other value.
                double speedFactor = 1.9D;
                double motX = entityplayer.func_213322_ci().field_72450_a;
                double motY = entityplayer.func_213322_ci().field_72448_b;
                double motZ = entityplayer.func_213322_ci().field_72449_c;

                if (InventoryPetsConfig.disableCloud == false && InventoryPetsConfig.cloudFlySpeed == 1) {
                    speedFactor = 1.0D;
                } else if (InventoryPetsConfig.disableCloud == false && InventoryPetsConfig.cloudFlySpeed == 2) {
                    speedFactor = 1.2D;
                } else if (InventoryPetsConfig.disableCloud == false && InventoryPetsConfig.cloudFlySpeed == 4) {
                    speedFactor = 2.2D;
                }

                // Dragons are gated by disableCloud too. The boost needs both horizontal
                // components under the cap, and it is skipped while func_70090_H, func_213453_ef
                // or field_70124_G is true.
                if (!InventoryPetsConfig.disableCloud && !entityplayer.func_70090_H() && chkFlag2 && Math.abs(entityplayer.func_213322_ci().field_72450_a) < speedFactor && Math.abs(entityplayer.func_213322_ci().field_72449_c) < speedFactor && !entityplayer.func_213453_ef() && !entityplayer.field_70124_G) {
                    // The cap is reused as a multiplier: 0.55, 0.8 or 1.05 for cloudFlySpeed 1, 2
                    // or 4, otherwise 1.02. With speed 2, a motX of 0.5 is under the 1.2 cap and
                    // becomes 0.4.
                    speedFactor = 1.02D;

                    if (InventoryPetsConfig.cloudFlySpeed == 1) {
                        speedFactor = 0.55D;
                    } else if (InventoryPetsConfig.cloudFlySpeed == 2) {
                        speedFactor = 0.8D;
                    } else if (InventoryPetsConfig.cloudFlySpeed == 4) {
                        speedFactor = 1.05D;
                    }

                    // The player moves once by the current velocity, and the scaled pre-move
                    // velocity is then set for the next tick.
                    entityplayer.func_213315_a(MoverType.PLAYER, new Vector3d(entityplayer.func_213322_ci().field_72450_a, entityplayer.func_213322_ci().field_72448_b, entityplayer.func_213322_ci().field_72449_c));
                    motX = motX * speedFactor;
                    motY = motY * speedFactor;
                    motZ = motZ * speedFactor;
                    entityplayer.func_213293_j(motX, motY, motZ);
                    // Recording the player lets a later tick without a cloud or dragon clear the
                    // flags once; the return ends this event's handling.
                    flightSwitcher.get().add(entityplayer);
                    return;
                } else if (entityplayer.func_184812_l_() && !InventoryPetsConfig.disableCloud && !chkFlag2) {
                    entityplayer.field_71075_bZ.field_75101_c = true;
                    flightSwitcher.get().remove(entityplayer);
                    return;
                } else if (flightSwitcher.get().contains(entityplayer) && !chkFlag2) {
                    entityplayer.field_71075_bZ.field_75101_c = false;
                    entityplayer.field_71075_bZ.field_75100_b = false;
                    flightSwitcher.get().remove(entityplayer);
                    return;
                }
            }
        }
    }

    /**
     * Reports whether key code 32 is down in the current client window; every call site sits
     * inside a block gated on field_72995_K.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean playerJump(PlayerEntity entityplayer) {
        long WINDOW = Minecraft.func_71410_x().func_228018_at_().func_198092_i();
        return InputMappings.func_216506_a(WINDOW, 32);
    }

    /**
     * True while the open screen is a ChatScreen, which lets typing in chat avoid triggering mount
     * packets or jumps.
     */
    @OnlyIn(Dist.CLIENT)
    public boolean getChatOpen() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc.field_71462_r instanceof ChatScreen;
    }

    /**
     * Clears at most one slot, the lowest index whose stack has the same item as removeitem; does
     * nothing when no slot matches.
     */
    public void removeItem(PlayerEntity ep, ItemStack removeitem) {

        PlayerInventory inventoryPlayer = ep.field_71071_by;

        for (int i = 0; i < inventoryPlayer.func_70302_i_(); i++) {
            // Slots holding the field_190927_a reference are passed over before any item
            // comparison.
            if (inventoryPlayer.func_70301_a(i) != ItemStack.field_190927_a) {
                ItemStack stack = inventoryPlayer.func_70301_a(i);

                // The match compares items only, so any stack of the same item counts as a match,
                // whatever its count or data.
                if (stack != ItemStack.field_190927_a && stack.func_77973_b() == removeitem.func_77973_b()) {
                    inventoryPlayer.func_70299_a(i, ItemStack.field_190927_a);
                    return;
                }
            }
        }
    }

}
