/*
 * Routes typed commands to registered Commands objects: dispatch rebuilds the command line, asks
 * each command added through addCommand to validate it, and keeps the one that writes the longest
 * identifier. That command then prints its help text, when validate returns null or the first
 * argument is "help", or runs with the arguments validate returned.
 */
package commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class CommandManager {
	
protected List<Commands> commands = new ArrayList<>();
	
	public boolean dispatch(CommandSender sender, Command command, String label, String[] args) {
		// Example: label "aname" with args ["1","Bob"] gives "aname 1 Bob ", with a trailing space
		// after each word.
		String input = label + " ";
        for(String arg : args){
            input = input + arg + " ";
        }
        
    	Commands match = null;
    	String[] trimmedArgs = null;
    	StringBuilder identifier = new StringBuilder();
    	for(Commands cmd : commands)
    	{
    		StringBuilder tmpIdentifier = new StringBuilder();
    		String[] tmpArgs = cmd.validate(input, tmpIdentifier);
    		// Strictly greater, so on a tie the command added first keeps the match.
    		if(tmpIdentifier.length() > identifier.length())
    		{
    			identifier = tmpIdentifier;
    			match = cmd;
    			trimmedArgs = tmpArgs;
    		}
    	}
    	
    	if(match != null)
    	{
    		String prefix = ChatColor.DARK_PURPLE + "[Aparecium] ";
    		
    		if(trimmedArgs == null || (trimmedArgs.length > 0 && trimmedArgs[0].equals("help")))
    		{
    			sender.sendMessage(prefix + ChatColor.WHITE + "Command: " + match.getName());
    			sender.sendMessage(ChatColor.WHITE + "Description: " + match.getDescription());
    			sender.sendMessage(ChatColor.WHITE + "Usage: " + match.getUsage());
    			for(String note : match.getNotes())
    			{
    				sender.sendMessage(ChatColor.WHITE + note);
    			}
    			return true;
    		}
    		else
    		{
    			match.execute(sender, trimmedArgs);
    		}
    	}
		
        return true;
	}

	public void addCommand(Commands command)
	{
		commands.add(command);
	}
}
