/*
 * Implements an ice dragon pet item whose damage value works as a hunger gauge: below 3 the pet is
 * fed, and 3 or more means hungry. func_77663_a gets the holding player and slot, and only acts
 * when the slot passes PlayerInventory.func_184435_e. It grants flight, advances the bolt cooldown
 * and eating counters, and opens the naming screen on request. It also feeds dragons from dragon
 * meal in a feed bag or the inventory, or else raises their damage to 3. Right-click fires an Ice
 * and Fire ice charge once the cooldown exceeds 10, then tries to eat if the pet is hungry. The
 * flag fields live on the item, so every stack shares them, while the counters come from
 * PetTimers.of for the stack in hand.
 */
package com.renrara.petsanddragons.pets;

import com.github.alexthe666.iceandfire.entity.EntityDragonIceCharge;
import com.github.alexthe666.iceandfire.entity.IafEntityRegistry;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;
import com.inventorypets.InventoryPets;
import com.inventorypets.config.InventoryPetsConfig;
import com.inventorypets.events.IPKeyHandler;
import com.inventorypets.helper.ProxyHelper;
import com.inventorypets.init.ModSoundEvents;
import com.inventorypets.screens.PetNamerScreen;
import com.renrara.petsanddragons.events.DragonFossilTickEvent;
import com.renrara.petsanddragons.events.UpdatedPlayerTickHandler;
import com.renrara.petsanddragons.init.PetInit;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class PetIceDragon extends Item
{

	Random rand = new Random();

	/**
	 * Shared guard for one meal search: it is cleared before each search and set once a meal or a
	 * damage change is applied.
	 */
	private boolean eatFlag;

	/**
	 * Set during the hotbar pass when a dragon is handled while ticktime has run out. After the
	 * pass, it triggers one reset of both counters.
	 */
	private boolean hbFlag = false;

	/**
	 * Set once per item instance, so the ticktime seeding in func_77663_a runs for the first
	 * undamaged stack that reaches it and not again.
	 */
	private boolean newFlag;

	public PetIceDragon(Item.Properties properties)
	{
		super(properties);

		newFlag = true;
	}

	/**
	 * Opens PetNamerScreen on the player's inventory. It is client-only, so it is called only when
	 * world.field_72995_K is set.
	 */
	@OnlyIn(Dist.CLIENT)
	public void petNamer(PlayerEntity entityplayer)
	{

		Minecraft.func_71410_x().func_147108_a(new PetNamerScreen(entityplayer.field_71071_by));
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected)
	{
		if (entity instanceof PlayerEntity)
		{

			PlayerEntity entityplayer = (PlayerEntity) entity;
			if (PlayerInventory.func_184435_e(slot))
			{
				// boltDelay, chkEat and ticktime below are read and written through this object
				// for the ticking stack only, even when another hotbar dragon is being fed.
				PetTimers timers = PetTimers.of(stack);
				if (InventoryPetsConfig.petEatTimerFactor > 0)
				{
					if(newFlag)
					{
						if(InventoryPetsConfig.petEatTimerFactor > 0 && !this.isDamaged(stack))
						{
							// The reset value is 60·f + 80·f = 140·f; for example,
							// petEatTimerFactor 2 gives 280.
							timers.ticktime = (60 * InventoryPetsConfig.petEatTimerFactor) + (80 * InventoryPetsConfig.petEatTimerFactor);
							newFlag = false;
						}
					}

					ItemStack petchk = entityplayer.field_71071_by.func_70448_g();
					// A pending naming request opens the screen only if the held item is this pet.
					// If the held slot is empty, the request is dropped. If another item is held,
					// the request stays pending.
					if(IPKeyHandler.nflag && world.field_72995_K && petchk != ItemStack.field_190927_a && petchk.func_77973_b() == PetInit.PET_ICE_DRAGON.get())
					{
						this.petNamer(entityplayer);
						IPKeyHandler.nflag = false;
					}
					else if(IPKeyHandler.nflag && petchk == ItemStack.field_190927_a)
					{
						IPKeyHandler.nflag = false;
					}

					if(!InventoryPetsConfig.disableCloud)
					{
						// Cooldown for right-click bolts: func_77659_a fires only when this
						// exceeds 10 and then sets it back to 0.
						timers.boltDelay++;


						// Any hotbar dragon with damage below 3 enables the ability and registers
						// the player with flightSwitcher. Setting i to 9 ends the scan after the
						// first match while func_70451_h() is at most 10.
						for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++)
						{
							ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);
							if (itemchk != ItemStack.field_190927_a)
							{
								if ((itemchk.func_77973_b() == PetInit.PET_ICE_DRAGON.get() && itemchk.func_77952_i() < 3))
								{
									//enable flight
									entityplayer.field_71075_bZ.field_75101_c = true;
									UpdatedPlayerTickHandler.flightSwitcher.get().add(entityplayer);

									i = 9;
								}
							}
						}

						//sneaking while colliding vertically turns flight off
						if (entityplayer.func_213453_ef() && entityplayer.field_70124_G)
						{
							entityplayer.field_71075_bZ.field_75100_b = false;
						}

						/*
						 * check for open bag
						 */
						boolean bagOpen = false;
						// The feed bag's open state is only queried when world.field_72995_K is
						// set; otherwise bagOpen stays false and the counters always advance.
						if (world.field_72995_K)
						{
							bagOpen = ProxyHelper.feedBagOpen();
						}

						if (!bagOpen)
						{
							// chkEat counts calls since the last meal reset, and ticktime counts
							// down to the next scheduled meal.
							timers.chkEat++;
							timers.ticktime--;
							// 10 means no dragon was found; the scan keeps the highest hotbar slot
							// holding one. For example, dragons in slots 2 and 5 give 5.
							int slotNo = 10;

							for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++)
							{
								ItemStack itemchk = entityplayer.field_71071_by.func_70301_a(i);
								if (itemchk != ItemStack.field_190927_a)
								{
									if ((itemchk.func_77973_b() == PetInit.PET_ICE_DRAGON.get()))
									{
										//found
										slotNo = i;
									}
								}
							}
							//if pet is hungry OR timer has expired...

							if (!entityplayer.func_184812_l_() && (stack.func_77952_i() > 2 || timers.ticktime <= 0))
							{
								//				scan inventory for a feed bag holding dragon meal
								if (!(InventoryPetsConfig.petsMustEat == false || timers.chkEat <= 12 || world.field_72995_K || slotNo >= 10))
								{
									// Reached only when the player fails func_184812_l_ and the
									// stack is hungry or overdue. It also needs petsMustEat on,
									// chkEat above 12, world.field_72995_K false, and a dragon in
									// the hotbar.
									eatFlag = false;
									ItemStack itemstack2 = stack;

									for (int i = 0; i < entityplayer.field_71071_by.func_70302_i_(); i++)
									{
										ItemStack s2 = entityplayer.field_71071_by.func_70301_a(i);
										if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == InventoryPets.FEED_BAG_NEW)
										{
											IItemHandler chesty = s2.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY).orElse(null);

											// Only the first 18 slots of each feed bag's item
											// handler are searched.
											int invsize = 18;
											for (int l = 0; l < invsize; l++)
											{
												ItemStack s3 = chesty.getStackInSlot(l);
												if (s3 != ItemStack.field_190927_a && s3.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j())
												{
													if (!eatFlag)
													{
														chesty.extractItem(l, 1, false);
													}

													if (s3.func_190916_E() <= 0)
													{
														chesty.extractItem(l, 1, false);
													}

													// The meal repairs the ticking stack to damage 0 and
													// restarts its 140·f timer. Setting i past the
													// inventory size and breaking ends both the bag and
													// inventory loops after one meal.
													setDamage(itemstack2, 0);
													world.func_184148_a(null,
															entityplayer.field_70142_S,
															entityplayer.field_70137_T,
															entityplayer.field_70136_U,
															ModSoundEvents.nomnom,
															SoundCategory.PLAYERS,
															0.60F, 1.2f);
													eatFlag = true;
													
													timers.ticktime = (60 * InventoryPetsConfig.petEatTimerFactor) + (80 * InventoryPetsConfig.petEatTimerFactor);
													i = entityplayer.field_71071_by.func_70302_i_();
													break;
												}
											}
										}
									}
								}
							}
							//loop through hotbar, look for pets that need food...
							if (!(entity instanceof PlayerEntity) || world.field_72995_K || entityplayer.func_184812_l_() || InventoryPetsConfig.petsMustEat == false)
							{
								//	do nothing
							}
							else
							{
								//				scan hotbar for pets with timer up
								ItemStack hotbar[] = new ItemStack[PlayerInventory.func_70451_h() + 1];

								// Snapshot of the hotbar stacks. Because the comparison with stack
								// below uses ==, it needs these exact objects.
								for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++)
								{
									hotbar[i] = entityplayer.field_71071_by.func_70301_a(i);
								}
								hbFlag = false;
								//feed hungry pets in the hotbar
								for (int i = 0; i <= PlayerInventory.func_70451_h() - 1; i++)
								{
									if (hotbar[i] != ItemStack.field_190927_a && hotbar[i].func_77973_b() == PetInit.PET_ICE_DRAGON.get() && timers.chkEat > 20)
									{
										// By operator precedence, the ticking stack qualifies when
										// its timer has run out, and any hotbar dragon qualifies
										// when its damage is above 2.
										if (hotbar[i] == stack && timers.ticktime <= 0 || (hotbar[i].func_77952_i() > 2))
										{
											if (timers.ticktime <= 0)
											{
												//ate due to timer
												hbFlag = true;
											}
											// Because slotNo is the highest dragon slot, only the
											// last dragon resets chkEat. With dragons in slots 2
											// and 5, slot 2 is handled first, and chkEat is still
											// above 20 so slot 5 is handled too.
											if (i >= slotNo)
											{
												timers.chkEat = 0;
											}

											eatFlag = false;

											// The first dragon meal stack found loses an item, and
											// the search stops there.
											for (int c = 0; c < entityplayer.field_71071_by.func_70302_i_(); c++)
											{
												ItemStack s2 = entityplayer.field_71071_by.func_70301_a(c);
												if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j())
												{
													if (!eatFlag)
													{
														s2.func_190918_g(1);
													}
													if (s2.func_190916_E() == 0)
													{
														// removeItem clears the first inventory slot whose
														// item matches s2's item.
														removeItem(entityplayer, s2);
													}
													setDamage(hotbar[i], 0);
													world.func_184148_a(null,
															entityplayer.field_70142_S,
															entityplayer.field_70137_T,
															entityplayer.field_70136_U,
															ModSoundEvents.nomnom,
															SoundCategory.PLAYERS,
															0.60F, 1.2f);
													eatFlag = true;
													break;
												}
											}
											if(!eatFlag)
											{
												if (hotbar[i] != ItemStack.field_190927_a)
												{
													int dmg = hotbar[i].func_77952_i();
													if (dmg <3)
													{
														// This always lands on damage 3; for example, damage
														// 1 gets amtDmg 2 and becomes 3, which marks the pet
														// hungry.
														int amtDmg = 3 - dmg;
														hotbar[i].func_196085_b(dmg + amtDmg);

														if (hotbar[i].func_77952_i() >= 3 && !InventoryPetsConfig.disableCloudSound)
														{
															world.func_184148_a(null,
																	entityplayer.field_70142_S,
																	entityplayer.field_70137_T,
																	entityplayer.field_70136_U,
																	ModSoundEvents.cloud_rumble,
																	SoundCategory.PLAYERS,
																	0.60F, 1.1f);
														}
														eatFlag = true;
													}
												}
											}
										}
									}
								}

								// Runs even if no meal was found, so an expired timer restarts at
								// 140·f after the pass.
								if (hbFlag)
								{
									timers.chkEat = 0;
									timers.ticktime = (60 * InventoryPetsConfig.petEatTimerFactor) + (80 * InventoryPetsConfig.petEatTimerFactor);
									hbFlag = false;
								}
							}
						}
					}
				}
			}

		}

	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, PlayerEntity playerIn, Hand handIn)
	{
		World worldObj = worldIn;
		PlayerEntity entityplayer = playerIn;
		ItemStack itemstack = playerIn.func_184586_b(handIn);
		PetTimers timers = PetTimers.of(itemstack);
		// Returns early with func_226251_d_ for fake players when disableRightClickMachines is
		// set, or whenever disableCloud is on.
		if (playerIn instanceof FakePlayer && InventoryPetsConfig.disableRightClickMachines)
		{
			return ActionResult.func_226251_d_(itemstack);
		}

		if (InventoryPetsConfig.disableCloud)
		{
			return ActionResult.func_226251_d_(itemstack);
		}

		// A bolt fires only if the pet has damage below 3 or the player passes func_184812_l_. It
		// also needs world.field_72995_K false, disableCloudLightning off, and boltDelay above 10.
		if (!(itemstack.func_77952_i() < 3 || playerIn.func_184812_l_()) || worldIn.field_72995_K || InventoryPetsConfig.disableCloudLightning || timers.boltDelay <= 10)
		{
			//do nothing
		}
		else
		{

			// The (int) casts truncate toward zero, so for example x = -0.5 maps to block 0.
			BlockPos bp1 = new BlockPos((int) entityplayer.field_70142_S, (int) entityplayer.field_70137_T, (int) entityplayer.field_70136_U);

			worldObj.func_217378_a(null, 1008, bp1, 0);
			Vector3d look = entityplayer.func_70040_Z();
			// The charge needs DragonFossilTickEvent.iceTemp as its owner, so it is built on first
			// use.
			if(DragonFossilTickEvent.iceTemp == null)
			{
				DragonFossilTickEvent.InitDragons(worldObj);
			}
			EntityDragonIceCharge entityiceball = new EntityDragonIceCharge(IafEntityRegistry.ICE_DRAGON_CHARGE, worldObj, DragonFossilTickEvent.iceTemp, look.field_72450_a * 0.2D, look.field_72448_b * 0.2D, look.field_72449_c * 0.2D);

			// Spawns 2 blocks along the look vector and 1 block higher, with a velocity of 0.2
			// times the look vector.
			entityiceball.func_70107_b(entityplayer.field_70142_S + look.field_72450_a * 2.0D, entityplayer.field_70137_T + look.field_72448_b * 2.0D + 1D, entityplayer.field_70136_U + look.field_72449_c * 2.0D);
			worldObj.func_217376_c(entityiceball);

			worldObj.func_184133_a(null, playerIn.func_233580_cy_(), IafSoundRegistry.ICEDRAGON_CHILD_ROAR, SoundCategory.BLOCKS, 2, 1F);

			timers.boltDelay = 0;

			if (InventoryPetsConfig.petsMustEat)
			{
				// Each shot costs one damage. Starting from damage 0, the third shot reaches 3,
				// and the eating block below runs in the same call.
				itemstack.func_196085_b(itemstack.func_77952_i() + 1);
			}
		}

		// Eating runs only when the stack is at damage 3 or more, world.field_72995_K is false,
		// and the player fails func_184812_l_.
		if (worldIn.field_72995_K || playerIn.func_184812_l_() || itemstack.func_77952_i() < 3)
		{
			//do nothing
		}
		else
		{
			//look for dragon meal in inventory
			eatFlag = false;
			ItemStack itemstack2 = itemstack;

			for (int i = 0; i < entityplayer.field_71071_by.func_70302_i_(); i++)
			{
				ItemStack s2 = entityplayer.field_71071_by.func_70301_a(i);
				if (s2 != ItemStack.field_190927_a && s2.func_77973_b() == IafItemRegistry.DRAGON_MEAL.func_199767_j())
				{
					if (!eatFlag)
					{
						s2.func_190918_g(1);
					}
					if (s2.func_190916_E() == 0)
					{
						removeItem(entityplayer, s2);
					}

					setDamage(itemstack2, 0);

					worldObj.func_184148_a(null,
							entityplayer.field_70142_S,
							entityplayer.field_70137_T,
							entityplayer.field_70136_U,
							ModSoundEvents.nomnom,
							SoundCategory.PLAYERS,
							0.4F,
							1.5F
					);

					eatFlag = true;
					break;
				}
			}

			// With no meal found and petsMustEat on, the rumble sound plays unless it is disabled.
			if (!eatFlag && InventoryPetsConfig.petsMustEat)
			{
				int dmg = itemstack.func_77952_i();

				if (dmg == 0)
				{
					itemstack.func_196085_b(itemstack.func_77952_i() + 1);
					eatFlag = true;
				}
				if (!InventoryPetsConfig.disableCloudSound)
				{

					worldObj.func_184148_a(null,
							entityplayer.field_70142_S,
							entityplayer.field_70137_T,
							entityplayer.field_70136_U,
							ModSoundEvents.cloud_rumble,
							SoundCategory.PLAYERS,
							0.60F, 1.1f);
				}
			}
		}
		// The stack is read from the hand again, so the result reflects any damage changes made
		// above.
		return ActionResult.func_226250_c_(playerIn.func_184586_b(handIn));
	}

	/**
	 * Clears the whole first inventory slot whose item equals removeitem's item. It then stops,
	 * and does nothing if no slot matches.
	 */
	public void removeItem(PlayerEntity ep, ItemStack removeitem)
	{
		PlayerInventory inventoryPlayer = ep.field_71071_by;

		for (int i = 0; i < inventoryPlayer.func_70302_i_(); i++)
		{
			if (inventoryPlayer.func_70301_a(i) != ItemStack.field_190927_a)
			{
				ItemStack j = inventoryPlayer.func_70301_a(i);

				if (j != ItemStack.field_190927_a && j.func_77973_b() == removeitem.func_77973_b())
				{
					inventoryPlayer.func_70299_a(i, ItemStack.field_190927_a);
					return;
				}
			}
		}
	}

	@Override
	public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<ITextComponent> list, ITooltipFlag flagIn)
	{
		// Each line is built from client-side I18n strings with formatting codes, then wrapped as
		// a TranslationTextComponent. Three lines pair an ability with its input hint, one names
		// dragon meal as the favourite food, and two credit the crossover.
		list.add(new TranslationTextComponent(TextFormatting.GREEN + I18n.func_135052_a("tooltip.ip.petdragon1") + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.jump") + TextFormatting.DARK_GREEN + "]"));
		list.add(new TranslationTextComponent(TextFormatting.GREEN + I18n.func_135052_a("tooltip.ip.petdragon2") + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.sneak") + TextFormatting.DARK_GREEN + "]"));
		list.add(new TranslationTextComponent(TextFormatting.GREEN + I18n.func_135052_a("tooltip.ip.petdragon3") + TextFormatting.DARK_GREEN + " [" + TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.rightclick") + TextFormatting.DARK_GREEN + "]"));
		list.add(new TranslationTextComponent(TextFormatting.GRAY + I18n.func_135052_a("tooltip.ip.favoritefood") + " " + I18n.func_135052_a(IafItemRegistry.DRAGON_MEAL.func_77658_a())));
		list.add(new TranslationTextComponent(TextFormatting.YELLOW + I18n.func_135052_a("tooltip.ip.crossover")));
		list.add(new TranslationTextComponent(TextFormatting.DARK_GRAY + I18n.func_135052_a("tooltip.ip.crossoverwith") + " \"Ice And Fire: Dragons\""));
	}
}
