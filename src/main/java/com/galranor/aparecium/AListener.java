/*
 * Turns house-tag signs into coloured points displays and handles login bookkeeping, all against
 * the shared "Hogwarts" House from the plugin. A sign whose first line is a bracketed house tag is
 * rewritten and its location added to that House's sign list, which AScheduler then refreshes
 * every tick. On login the player's APlayer record is created if missing and given the current
 * display name. An unsorted player is sorted from their PermissionsEx groups, and the player is
 * added to the House's UUID-to-name list.
 */
package com.galranor.aparecium;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerLoginEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

@SuppressWarnings("unused")
public class AListener implements Listener{
	
	Aparecium plugin;
	PermissionsEx permissions;
	
	public AListener(Aparecium aparecium) {
		plugin = aparecium;
	}
	
	@EventHandler
	public void onSignChange(SignChangeEvent event){
		Player player = event.getPlayer();
		// The cast assumes the changed block's state is a Sign, which a SignChangeEvent block is
		// expected to be.
		Sign s = (Sign)event.getBlock().getState();
		Location loc = event.getBlock().getLocation();
		String[] lines = event.getLines();
		
		// This is the House's own list, not a copy, so adding to it changes the state AScheduler
		// walks and onDisable saves.
		List<Location> signs = plugin.getHouseMap("Hogwarts").getPointsSigns();
		
		// Without this permission the tag is ignored and the sign keeps the text as typed.
		if(player.hasPermission("Aparecium.signcreate")){
			// The match ignores case, so "[gryffindor]" works too; the rewritten first line drops
			// the brackets and gains a colour prefix, and AScheduler matches it with endsWith.
			if (lines[0].equalsIgnoreCase("[Gryffindor]")){
				  s.setLine(0, ChatColor.DARK_RED + "Gryffindor");
				  s.setLine(1, ChatColor.DARK_RED + "Points:");
				  s.setLine(2, ChatColor.DARK_RED + String.valueOf(plugin.getHouseMap("Hogwarts").getGryffindorPoints()));
				  s.update();
				  
				  plugin.getLogger().info(s.getLine(0));
				  // Cancelling stops the typed lines from being applied over the text just written
				  // by update().
				  event.setCancelled(true);
				  
				  // Nothing checks for duplicates, so re-tagging the same sign adds its location
				  // again and the scheduler then rewrites it once per entry.
				  signs.add(loc);
			}else if(lines[0].equalsIgnoreCase("[Slytherin]")){
				  s.setLine(0, ChatColor.DARK_GREEN + "Slytherin");
				  s.setLine(1, ChatColor.DARK_GREEN + "Points:");
				  s.setLine(2, ChatColor.DARK_GREEN + String.valueOf(plugin.getHouseMap("Hogwarts").getSlytherinPoints()));
				  s.update();
				  event.setCancelled(true);
				  
				  signs.add(loc);
			}else if(lines[0].equalsIgnoreCase("[Ravenclaw]")){
				  s.setLine(0, ChatColor.DARK_BLUE + "Ravenclaw");
				  s.setLine(1, ChatColor.DARK_BLUE + "Points:");
				  s.setLine(2, ChatColor.DARK_BLUE + String.valueOf(plugin.getHouseMap("Hogwarts").getRavenclawPoints()));
				  s.update();
				  event.setCancelled(true);
				  
				  signs.add(loc);
			}else if(lines[0].equalsIgnoreCase("[Hufflepuff]")){
				  s.setLine(0, ChatColor.GOLD + "Hufflepuff");
				  s.setLine(1, ChatColor.GOLD + "Points:");
				  s.setLine(2, ChatColor.GOLD + String.valueOf(plugin.getHouseMap("Hogwarts").getHufflepuffPoints()));
				  s.update();
				  event.setCancelled(true);
				  
				  signs.add(loc);
			}
		}
	}
	
	/**
	 * HIGHEST priority makes this run after lower-priority login handlers.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLogin(PlayerLoginEvent event){
		Map<UUID, APlayer> map = plugin.getAPlayerMap();
		// getAPlayer below would also create a missing record; this branch only adds its own log
		// line.
		if(!map.containsKey(event.getPlayer().getUniqueId())){
			map.put(event.getPlayer().getUniqueId(), new APlayer());
			plugin.getLogger().info("Put in new APlayer.");
		}
		Player p = event.getPlayer();
		APlayer geta = plugin.getAPlayer(p.getUniqueId());
		String pname = p.getDisplayName();
		geta.setPlayername(pname);
		
			PermissionUser puser = PermissionsEx.getUser(p);
			boolean hufflepuff = puser.inGroup("Hufflepuff");
			boolean gryffindor = puser.inGroup("Gryffindor");
			boolean slytherin = puser.inGroup("Slytherin");
			boolean ravenclaw = puser.inGroup("Ravenclaw");
			
			House hogwarts = plugin.getHouseMap("Hogwarts"); 
			
			// The sorted flag makes sorting happen once per record, so the house member counter
			// rises only on the first successful sort, not on every login.
			if(!geta.isSorted()){
				// Sorting needs exactly one of the four groups; with none or with several, the
				// player stays unsorted, gets a message, and is tried again on the next login.
				if(hufflepuff && !gryffindor && !slytherin && !ravenclaw){
					geta.setSorted(true);
					geta.setplayerHouse("Hufflepuff");
					hogwarts.addHufflepuff();
				}else if(gryffindor && !hufflepuff && !slytherin && !ravenclaw){
					geta.setSorted(true);
					geta.setplayerHouse("Gryffindor");
					hogwarts.addGryffindor();
				}else if(slytherin && !gryffindor && !hufflepuff && !ravenclaw){
					geta.setSorted(true);
					geta.setplayerHouse("Slytherin");
					hogwarts.addSlytherin();
				}else if(ravenclaw && !gryffindor && !slytherin && !hufflepuff){
					geta.setSorted(true);
					geta.setplayerHouse("Ravenclaw");
					hogwarts.addRavenclaw();
				}else{
					p.sendMessage(ChatColor.DARK_PURPLE+"[Aparecium] "+ChatColor.WHITE+"Talk to Tamsin about an issue with your house.");
				}
			}
			
			// Only a missing UUID is added, so an existing entry keeps its old upper-cased name
			// when the display name changes.
			if(!plugin.getHouseMap("Hogwarts").getPlayerlist().containsKey(p.getUniqueId())){
				plugin.getHouseMap("Hogwarts").addtoPlayerlist(p.getUniqueId(), pname.toUpperCase());
			}
		}
	}
