package commands;

import com.galranor.aparecium.Aparecium;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * Base of the plugin's commands: each names itself by its identifiers, and CommandManager hands
 * the typed input to validate and runs the command that matched best.
 */
public abstract class Commands {
	
	protected Aparecium plugin;
	protected String name, description, usage;
	protected int minArgs, maxArgs;
	protected List<String> identifiers = new ArrayList<String>();
	protected List<String> notes = new ArrayList<String>();
	
	public Commands(Aparecium plugin) {
		this.plugin = plugin;
	}
	
	public abstract void execute(CommandSender sender, String[] args);
	
	/**
	 * Matches input, "label arg1 arg2 " with a trailing space, against the identifiers as whole
	 * words in any case. The longest matching identifier is appended to identifier, and the words
	 * after it are returned, or null when their count is outside minArgs to maxArgs. With no match,
	 * identifier stays empty and null is returned.
	 */
	public String[] validate(String input, StringBuilder identifier) {
		String match = null;
		for(String id : identifiers) {
			// The added space makes the match whole-word: "points" fits "points set g " but not
			// "pointsx g ". Of "points" and "points set", both fitting, the longer wins.
			if(input.toLowerCase().startsWith(id.toLowerCase() + " ") && (match == null || id.length() > match.length())) {
				match = id;
			}
		}
		if(match == null) {
			return null;
		}
		// identifier is filled before the count is checked. So null with a filled identifier means
		// a wrong count, not an unknown command.
		identifier.append(match);
		// This is cut from input itself, so arguments keep their case. split drops the trailing
		// empty part, so "g 5 " gives two words.
		String rest = input.substring(match.length() + 1);
		// An empty rest gives no arguments, not the one empty word that "".split(" ") would give.
		String[] args = rest.isEmpty() ? new String[0] : rest.split(" ");
		if(args.length < minArgs || args.length > maxArgs) {
			return null;
		}
		return args;
	}
	
	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getUsage() {
		return usage;
	}
	
	public List<String> getNotes() {
		return notes;
	}
}
