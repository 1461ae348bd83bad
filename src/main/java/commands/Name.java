package commands;

import com.galranor.aparecium.APlayer;
import com.galranor.aparecium.Aparecium;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Name extends Commands {
	public Name(Aparecium plugin)
	{
		super(plugin);
		name = "Name";
		description = "Allows users to set their roleplay name.";
		usage = "/aname [firstname] [lastname] OR /aname 1 [firstname] OR /aname 2 [lastname]";
		minArgs = 0;
		maxArgs = 4;
		identifiers.add("aname");
		identifiers.add("iarename");
		identifiers.add("name");
	}
	@Override
    public void execute(CommandSender sender, String[] args){

        // The console has no player; the instanceof check below then ignores it.
        Player player = sender instanceof Player ? (Player)sender : null; //Get the player

        APlayer aPlayer = player != null ? plugin.getAPlayer(player.getUniqueId()) : null;

        String prefix = ChatColor.DARK_PURPLE + "[Aparecium] " + ChatColor.WHITE;

        // The "name" config flag gates the whole command; when it is off, no argument is looked
        // at.
        boolean name = plugin.getConfig().getBoolean("name");
        //Check if names are allowed to be set
        if(name){
            if (sender instanceof Player) { //If player is in-game
                if (args.length == 0) { //If the player doesn't state a name
                    player.sendMessage(prefix + usage);
                }
                else { //If the player does state a first name or last name
                    // A first argument of "1" or "2" selects a mode that sets only one part of the
                    // name, taken from args[1]; any other first word is treated as the first name
                    // itself.
                    if (args[0].equalsIgnoreCase("1")){ //Check to see if the player only wants to set their first name
                        if (args.length < 2) { //No first name given
                            player.sendMessage(prefix + usage);
                        }
                        else if (player.hasPermission("Aparecium.name.firstname")){ //Check if the player has permission to set only their first name
                            aPlayer.setplayerFirstName(args[1]); //Set the player's first name to args[1]
                            String firstname = aPlayer.getplayerFirstName(); //Get the player's set first name
                            player.sendMessage(prefix + "You have set your first name to "+firstname+"");
                        }
                        else{ //If player doesn't have permission
                            player.sendMessage(prefix + "You don't have permission to set your first name.");
                        }
                    }
                    else if (args[0].equalsIgnoreCase("2")){ //Check to see if the player only wants to set their last name
                        if (args.length < 2) { //No last name given
                            player.sendMessage(prefix + usage);
                        }
                        else if (player.hasPermission("Aparecium.name.lastname")){ //Check to see if the player has permission to set their last name
                            aPlayer.setplayerLastName(args[1]); //Set the player's last name to args[1]
                            String lastname = aPlayer.getplayerLastName(); //Get the player's set last name
                            player.sendMessage(prefix + "You have set your last name to "+lastname+"");
                        }
                        else{ //If the player doesn't have permission
                            player.sendMessage(prefix + "You don't have permission to set your last name.");
                        }
                    }
                    else if (!args[0].equalsIgnoreCase("1") && !args[0].equalsIgnoreCase("2") && args.length > 0) { //Player wants to set first name and last name
                        // Setting both names needs the first-name permission; without it nothing
                        // is set, even when the player may set a last name.
                        if (player.hasPermission("Aparecium.name.firstname")) { //Check if the player has permission to set the first name
                            aPlayer.setplayerFirstName(args[0]); //Set the first name
                            String firstname = aPlayer.getplayerFirstName(); //Get the first name from player

                            // With only a first name, only that is reported; with two or more
                            // words, one of the two messages below reports it instead, so exactly
                            // one message is sent. Words after args[1] are ignored.
                            if (args.length == 1){ //If they only state a first name
                                player.sendMessage(prefix + "You have set your first name to "+firstname+"");
                            }
                            if (args.length >= 2 && player.hasPermission("Aparecium.name.lastname")) { //If they state a first name and last name and have permission for it.
                                aPlayer.setplayerLastName(args[1]); //Set the last name
                                firstname = aPlayer.getplayerFirstName(); //get the first name from player
                                String lastname = aPlayer.getplayerLastName(); //Get the last name from player

                                player.sendMessage(prefix + "You have set your name to "+firstname+" "+lastname+"");
                            }
                            else if (args.length >= 2 && !player.hasPermission("Aparecium.name.lastname")) { //if they state a last name but don't have permission to do it
                                player.sendMessage(prefix + "You have set your first name to "+firstname+". However, you don't have permission to set a last name.");
                            }
                        }
                        else{ //If they don't have permission to set first or last name
                            player.sendMessage(prefix + "You don't have permission to set your first or last name.");}
                    }
                    else{ //If they don't state either firstname or lastname for args[0]
                        player.sendMessage(prefix + "You need to state either firstname or lastname.");
                    }
                }
            }
        }
        else{ sender.sendMessage(prefix + "You need to enable names in the config!");}
    }
}
