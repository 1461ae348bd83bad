/*
 * Refreshes the points signs of the "Hogwarts" House; Aparecium runs it on the server thread every
 * tick. Each run walks the House's stored sign locations, drops any location whose block is no
 * longer a sign, and rewrites the third line with the current score of the house named at the end
 * of the first line. A sign whose first line names no house is turned to air, and the next run
 * removes its location.
 */
package com.galranor.aparecium;

import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;

public class AScheduler implements Runnable {
	Aparecium plugin;
	
	public AScheduler(Aparecium aparecium){
		plugin = aparecium;
	}
	
	@Override
	public void run(){
		UpdateSign();
	}
	
	public void UpdateSign(){
		
		List<Location> signs = plugin.getHouseMap("Hogwarts").getPointsSigns();
		
		// An explicit iterator is used so it.remove() can drop entries mid-loop without a
		// ConcurrentModificationException.
		for(Iterator<Location> it = signs.iterator(); it.hasNext();){
            Location loc = it.next();
            if (loc.getBlock().getType() != Material.SIGN_POST && loc.getBlock().getType() != Material.WALL_SIGN){
                it.remove();
                continue;
            }
            Sign sign = (Sign)loc.getBlock().getState();
            // endsWith is used because the first line starts with a colour code, for example
            // DARK_RED followed by "Gryffindor".
            if (sign.getLine(0).endsWith("Gryffindor")){
                sign.setLine(2, ChatColor.DARK_RED+String.valueOf(plugin.getHouseMap("Hogwarts").getGryffindorPoints()));
                sign.update();
            }else if (sign.getLine(0).endsWith("Slytherin")){
                sign.setLine(2, ChatColor.DARK_GREEN+String.valueOf(plugin.getHouseMap("Hogwarts").getSlytherinPoints()));
                sign.update();
            }else if (sign.getLine(0).endsWith("Hufflepuff")){
                sign.setLine(2, ChatColor.GOLD+String.valueOf(plugin.getHouseMap("Hogwarts").getHufflepuffPoints()));
                sign.update();
            }else if (sign.getLine(0).endsWith("Ravenclaw")){
                sign.setLine(2, ChatColor.DARK_BLUE+String.valueOf(plugin.getHouseMap("Hogwarts").getRavenclawPoints()));
                sign.update();
            }else{
                sign.setType(Material.AIR);
                // Forced, as the block is still a sign; the next tick drops its location.
                sign.update(true);
            }
        }
		
	}
	
}
