/*
 * Shows a player's profile in chat: their stored name, house and house points. execute checks the
 * config and chooses whose profile to show, either the sender when no argument is given or a named
 * player found in the Hogwarts house player list. getProfile then looks that player up again by
 * name through Points and sends three lines to the requesting player.
 */
package commands;

import com.galranor.aparecium.APlayer;
import com.galranor.aparecium.Aparecium;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Profile extends Commands{
	public Profile(Aparecium plugin)
	{
		super(plugin);
		name = "Profile";
		description = "Allows users to see their profile";
		usage = "/aprofile or /aprofile [username]";
		minArgs = 0;
		maxArgs = 4;
		identifiers.add("aprofile");
		identifiers.add("iareprofile");
		identifiers.add("profile");
	}
	
	public Points pts = new Points(this.plugin);
	
	@Override
	public void execute(CommandSender sender, String[] args)
	{
		String profile = ChatColor.DARK_PURPLE + "[Profile] " + ChatColor.WHITE;
		
		if(plugin.getConfig().getBoolean("profile"))
		{
			if(sender instanceof Player)
			{
				if(args.length == 0)
				{
					Player player = (Player)sender;
					APlayer aPlayer = plugin.getAPlayer(player.getUniqueId());
					getProfile(aPlayer,player);
				}
				else if(args.length == 1)
				{
					Player player = (Player)sender;
					HashMap<UUID,String> map = plugin.getHouseMap("Hogwarts").getPlayerlist();
					// The typed name is upper-cased before the lookup, so it only matches names
					// stored in upper case; two or more arguments fall through with no reply.
					if(map.containsValue(args[0].toUpperCase()))
					{
						UUID student = pts.MaptoUUID(args[0]);
						APlayer aPlayer = plugin.getAPlayer(student);
						getProfile(aPlayer,player);
					}
					else
					{
						sender.sendMessage(profile + "That player does not exist.");
					}
				}
			}
			else
			{
				plugin.getLogger().info(profile + "You cannot check profile from the console.");
			}
		}
		else
		{
			sender.sendMessage(profile + "You need to enable Profiles in the config");
		}
	}
	
	public void getProfile(APlayer user, Player player)
	{
		String username = user.getPlayername();
		// The profile is rebuilt from the username through Points, so the APlayer passed in only
		// supplies the name.
		UUID student = pts.MaptoUUID(username);
		String sname = pts.StudentName(student);
		APlayer aPlayer = plugin.getAPlayer(student);
		String house = "";
		if(aPlayer.getplayerHouse() != null)
		{
			house = aPlayer.getplayerHouse();
		}
		else
		{
			house = "N/a";
		}
		int housepts = aPlayer.getPoints();
		
		player.sendMessage(ChatColor.DARK_PURPLE + "       [Profile of "+username+"]");
		player.sendMessage(ChatColor.AQUA + "Name: " + ChatColor.WHITE + sname + " " + ChatColor.AQUA + "House: " + ChatColor.WHITE + house);
		player.sendMessage(ChatColor.AQUA + "HousePoints: " + ChatColor.WHITE + housepts);
		
	}
}
