/*
 * Runs a chat-driven sorting quiz that places a player in one of four houses. The command handler
 * checks the config flag, the sender and the permission, then shows the next question, scores a
 * lettered answer, or runs debug subcommands on a player's counters and the house totals.
 * Questions and scoring rules come from the plugin config keyed by question number, and each
 * player's progress is kept on their APlayer record as a question count plus one score per house.
 * Once the count passes the configured "count", answer ranks the houses and weighs the lead
 * against current house sizes from the shared "Hogwarts" House. It then calls addtohouseByString,
 * which records the house, raises its total, adds the PermissionsEx group and broadcasts the
 * result.
 */
package commands;

import com.galranor.aparecium.APlayer;
import com.galranor.aparecium.Aparecium;
import com.galranor.aparecium.House;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

/**
 * Command registered under three identifiers; its name, usage and argument bounds are handed to
 * the Commands base through inherited fields set in the constructor.
 */
public class Sorting extends Commands {
	
	Aparecium plugin;
	PermissionsEx permissions;
	
	public Sorting(Aparecium plugin) {
		super(plugin);
		this.plugin = plugin;
		
		name = "Sorting";
		description = "Allows users to be sorted into their houses";
		usage = "/asorting or /sortinghat";
		minArgs = 0;
		maxArgs = 5;
		identifiers.add("sortinghat");
		identifiers.add("asorting");
		identifiers.add("iaresorting");
	}
	
	@Override
	public void execute(CommandSender sender, String[] args) {
		final String sortinghat = ChatColor.DARK_PURPLE + "[Sorting Hat] " + ChatColor.WHITE;
		House hogwarts = plugin.getHouseMap("Hogwarts");
		Boolean debug = plugin.getConfig().getBoolean("debug");
		Logger Log = plugin.getLogger();
		if(!plugin.getConfig().getBoolean("sortinghat")) {
			sender.sendMessage(sortinghat + "You need to enable the sorting hat in the config!");
			return;
		}
		if(debug) {Log.info("Sorting hat check");}
		if(!(sender instanceof Player)) {
			// A console sender gets no chat reply; the refusal goes to the server log instead.
			plugin.getLogger().severe(sortinghat + "You cannot be sorted from the console.");
			return;
		}
		Player player = (Player) sender;
		if(debug) {Log.info("Player check");}
		if(!player.hasPermission("Aparecium.sorting")) {
			player.sendMessage(sortinghat + "You don't have permission to do that.");
			return;
		}
		if(debug) {Log.info("Permission check");}
		if(args.length == 0) {
			if(debug) { Log.info("Args == 0 Check.");}
			UUID uuid = player.getUniqueId();
			// An already sorted player gets a notice instead of a question, so the quiz cannot be
			// restarted this way.
			if(!plugin.getAPlayer(uuid).isSorted()) {
			question(uuid, player);
			}else {
				player.sendMessage(sortinghat + "You've been sorted");
			}
		}
		else if(args[0].equalsIgnoreCase("a") || args[0].equalsIgnoreCase("b") || args[0].equalsIgnoreCase("c") || args[0].equalsIgnoreCase("d") ||
				args[0].equalsIgnoreCase("e") || args[0].equalsIgnoreCase("f") || args[0].equalsIgnoreCase("g") || args[0].equalsIgnoreCase("h")){
			// Every letter from a to h is accepted here; whether the current question defines that
			// letter is checked later in answer.
			if(debug) { Log.info("Answers check");}
			UUID uuid = player.getUniqueId();
			if(!plugin.getAPlayer(uuid).isSorted()) {
			answer(uuid, player, args[0]);
			}else {
				player.sendMessage(sortinghat + "You've been sorted");
			}
		}
		else if (args[0].equalsIgnoreCase("debug") && player.hasPermission("Aparecium.debug")) {
			// A subcommand with too few words falls through to the invalid-command message.
			if(args.length > 2 && args[1].equalsIgnoreCase("Check")) {
				if(debug) {Log.info("Check check");}
				String name = args[2];
				// The name is looked up case-insensitively in the Hogwarts player list, so only
				// players that list already knows can be inspected.
				UUID student = MaptoUUID(name);
				APlayer geta = plugin.getAPlayer(student);
				int Qcount = geta.getQuestionCount();
				int Hcount1 = geta.getHuffCount();
				int Gcount1 = geta.getGryffCount();
				int Rcount1 = geta.getRavenCount();
				int Scount1 = geta.getSlyCount();
				int Hcount2 = hogwarts.getHufflepuff();
				int Gcount2 = hogwarts.getGryffindor();
				int Rcount2 = hogwarts.getRavenclaw();
				int Scount2 = hogwarts.getSlytherin();
				// The first line shows this student's own tallies; the second shows the member
				// totals of each house across all players.
				player.sendMessage(sortinghat + "Question Count: " + Qcount + " House Counts: H: " + Hcount1 + " G: " + Gcount1 + " R: " + Rcount1 + " S: " + Scount1);
				player.sendMessage(sortinghat + "Current House Standings: H: " + Hcount2 + " G: " + Gcount2 + " R: " + Rcount2 + " S: " + Scount2);
			}
			else if(args.length > 1 && args[1].equalsIgnoreCase("HouseStanding")) {
				int Hcount2 = hogwarts.getHufflepuff();
				int Gcount2 = hogwarts.getGryffindor();
				int Rcount2 = hogwarts.getRavenclaw();
				int Scount2 = hogwarts.getSlytherin();
				player.sendMessage(sortinghat + "Current House Standings: H: " + Hcount2 + " G: " + Gcount2 + " R: " + Rcount2 + " S: " + Scount2);
			}
			else if(args.length > 3 && args[1].equalsIgnoreCase("Set")) {
				String name = args[2];
				UUID student = MaptoUUID(name);
				String sname = StudentName(student);
				APlayer geta = plugin.getAPlayer(student);
				// A count that is not an integer ends the command with no reply and leaves the
				// player unchanged.
				try {
				Integer.parseInt(args[3]);
				}catch(Exception e) {
					return;
				}
				int number = Integer.parseInt(args[3]);
				geta.setQuestionCount(number);
				player.sendMessage(sortinghat + sname + "'s question count has been set to " + number);
			}
			else if(args.length > 2 && args[1].equalsIgnoreCase("sub")) {
				// Accepts the full house name or its first letter in any case; any other word
				// changes nothing and sends no message.
				if(args[2].equalsIgnoreCase("hufflepuff") || args[2].equalsIgnoreCase("h")) {
					hogwarts.subHufflepuff();
					player.sendMessage(sortinghat + "One point was taken from Hufflepuff's total.");
				}
				else if(args[2].equalsIgnoreCase("gryffindor") || args[2].equalsIgnoreCase("g")) {
					hogwarts.subGryffindor();
					player.sendMessage(sortinghat + "One point was taken from Gryffindor's total.");
				}
				else if(args[2].equalsIgnoreCase("ravenclaw") || args[2].equalsIgnoreCase("r")) {
					hogwarts.subRavenclaw();
					player.sendMessage(sortinghat + "One point was taken from Ravenclaw's total.");
				}
				else if(args[2].equalsIgnoreCase("slytherin") || args[2].equalsIgnoreCase("s")) {
					hogwarts.subSlytherin();
					player.sendMessage(sortinghat + "One point was taken from Slytherin's total.");
				}
			}
			else if(args.length > 2 && args[1].equalsIgnoreCase("Reset")) {
				String name = args[2];
				UUID student = MaptoUUID(name);
				String sname = StudentName(student);
				APlayer geta = plugin.getAPlayer(student);
				// Clearing every tally and the sorted flag lets the player take the quiz again;
				// this branch leaves the house totals and permission groups untouched.
				geta.resetQuestionCount();
				geta.resetHuffCount();
				geta.resetGryffCount();
				geta.resetRavenCount();
				geta.resetSlyCount();
				geta.setSorted(false);
				player.sendMessage(sortinghat + sname + "'s sorting values have all been set to 0!");
			}
			else if(args.length > 3 && args[1].equalsIgnoreCase("sethouse")) {
				// Argument order is house then player, e.g. "debug sethouse Ravenclaw somename",
				// so the name sits in args[3].
				String name = args[3];
				UUID student = MaptoUUID(name);
				Player p = plugin.getServer().getPlayer(student);
				// A player who is not online, or a name that is no house, changes nothing.
				if(p == null || !args[2].matches("(?i)Hufflepuff|Gryffindor|Slytherin|Ravenclaw")) {
					player.sendMessage(sortinghat + "Give a house and a player who is online.");
					return;
				}
				APlayer geta = plugin.getAPlayer(student);
				geta.setSorted(true);
				addtohouseByString(args[2], geta, p);
			}else {
				player.sendMessage(sortinghat + "Thats an invalid debug command!");
			}
			
		}else {
		player.sendMessage(sortinghat +  "That command does not exist!");
		}
	}
	/**
	 * Sets the player's house, raises that house's total by one, adds the matching permission
	 * group and broadcasts the result. The match ignores case, but the stored house and group name
	 * always use the fixed spelling. The tests are separate ifs, yet the four names differ, so at
	 * most one of them matches.
	 */
	public void addtohouseByString(String house, APlayer geta, Player player) {
		String hhouse = "";
		if(house.equalsIgnoreCase("Hufflepuff")) {
			geta.setplayerHouse("Hufflepuff");
			plugin.getHouseMap("Hogwarts").addHufflepuff();
			PermissionsEx.getUser(player).addGroup("Hufflepuff");
			hhouse = "Hufflepuff";
		}if(house.equalsIgnoreCase("Gryffindor")) {
			geta.setplayerHouse("Gryffindor");
			plugin.getHouseMap("Hogwarts").addGryffindor();
			PermissionsEx.getUser(player).addGroup("Gryffindor");
			hhouse = "Gryffindor";
		}if(house.equalsIgnoreCase("Slytherin")) {
			geta.setplayerHouse("Slytherin");
			plugin.getHouseMap("Hogwarts").addSlytherin();
			PermissionsEx.getUser(player).addGroup("Slytherin");
			hhouse = "Slytherin";
		}if(house.equalsIgnoreCase("Ravenclaw")) {
			geta.setplayerHouse("Ravenclaw");
			plugin.getHouseMap("Hogwarts").addRavenclaw();
			PermissionsEx.getUser(player).addGroup("Ravenclaw");
			hhouse = "Ravenclaw";
		}
		Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "[Sorting Hat] " + ChatColor.LIGHT_PURPLE + player.getDisplayName() + ChatColor.LIGHT_PURPLE + " has been added to " + hhouse + "!");
	}
	
	
	
	/**
	 * QC is the number of the question being answered, one past the stored count. With a stored
	 * count of 2 and a configured count of 5, this answer scores question 3. If QC already exceeds
	 * the configured count for an unsorted player, scoring is skipped and the sort below runs
	 * directly.
	 */
	public void answer(UUID uuid, Player player, String answer) {
		final int QC = plugin.getAPlayer(uuid).getQuestionCount()+1;
		final int Qs = plugin.getConfig().getInt("count");
		APlayer student = plugin.getAPlayer(uuid);
		String sortinghat = ChatColor.DARK_PURPLE + "[Sorting Hat] "  + ChatColor.YELLOW;
		// The config key is "<question>.A.<letter>", e.g. "3.A.b", with the letter lowercased
		// whatever case was typed. Its value lists house letters, and each of s, h, g and r found
		// adds one point, so "hg" scores both Hufflepuff and Gryffindor.
		if(QC<=Qs) {
			// The config key is "<question>.A.<letter>", e.g. "3.A.b", with the letter in lower
			// case whatever was typed. Its value lists house letters, and each of s, h, g and r
			// found adds one point, so "hg" scores both Hufflepuff and Gryffindor.
			String answerletters = plugin.getConfig().getString("" + QC + ".A." + answer.toLowerCase());
			// A letter that the question does not define is refused and not counted.
			if(answerletters == null) {
				player.sendMessage(sortinghat + "Thats not a valid response");
				return;
			}
			if(answerletters.contains("s")) {
				student.addSlyCount();
			}
			if(answerletters.contains("h")) {
				student.addHuffCount();
			}
			if(answerletters.contains("g")) {
				student.addGryffCount();
			}
			if(answerletters.contains("r")) {
				student.addRavenCount();
			}
			// The question count rises only after a defined answer has been scored, so a refused
			// letter can be retried.
			student.addQuestionCount();
			if(answer.equalsIgnoreCase("a")) {
				player.sendMessage(sortinghat + "You have selected A.");
				// After the final answer, question sees a count past the limit and sends the
				// "done" message rather than another question.
				question(uuid, player);
			}
			else if(answer.equalsIgnoreCase("b")) {
				player.sendMessage(sortinghat + "You have selected B.");
				question(uuid, player);
			}
			else if(answer.equalsIgnoreCase("c")) {
				player.sendMessage(sortinghat + "You have selected C.");
				question(uuid, player);
			}
			else if(answer.equalsIgnoreCase("d")) {
				player.sendMessage(sortinghat + "You have selected D.");
				question(uuid, player);
			}
			else if(answer.equalsIgnoreCase("e")) {
				player.sendMessage(sortinghat + "You have selected E.");
				question(uuid, player);
			}
			else if(answer.equalsIgnoreCase("f")) {
				player.sendMessage(sortinghat + "You have selected F.");
				question(uuid, player);
			}
			else if(answer.equalsIgnoreCase("g")) {
				player.sendMessage(sortinghat + "You have selected G.");
				question(uuid, player);
			}
			else if(answer.equalsIgnoreCase("h")) {
				player.sendMessage(sortinghat + "You have selected H.");
				question(uuid, player);
			}
			else {
				player.sendMessage(sortinghat + "Thats not a valid response");
				return;
			}
		}
		// The count is re-read after scoring. Answering question 5 of 5 leaves it at 5, so Q2C is
		// 6 and the sort runs in this same call.
		final int Q2C = student.getQuestionCount()+1;
		if(Q2C>Qs) {
			Map<String, Integer> Sorter = new HashMap<String, Integer>();
			int huff = student.getHuffCount();
			int gryff = student.getGryffCount();
			int sly = student.getSlyCount();
			int raven = student.getRavenCount();
			Sorter.put("Hufflepuff", huff);
			Sorter.put("Slytherin", sly);
			Sorter.put("Gryffindor", gryff);
			Sorter.put("Ravenclaw", raven);
			// Highest answer count first
			List<Map.Entry<String, Integer>>  entries = new ArrayList <Map.Entry<String, Integer>>(Sorter.entrySet());
			// Orders the entries by descending score, so index 0 holds the highest-scoring house.
			Collections.sort(entries, new Comparator<Map.Entry>() {
				public int compare(Map.Entry a, Map.Entry b) {
					Integer A = (Integer) a.getValue();
					Integer B = (Integer) b.getValue();
					if(A>B)
						return -1;
					if(A==B)
						return 0;
					else
						return 1;
				}
			});
			if(plugin.getConfig().getBoolean("debug")) {
			player.sendMessage(entries.toString());
			}
			// Sorter always holds exactly four houses, so indexes 0 to 3 always exist.
			String firstname = entries.get(0).getKey();
			int firstnumber = entries.get(0).getValue();
			String secondname = entries.get(1).getKey();
			int secondnumber = entries.get(1).getValue();
			String thirdname = entries.get(2).getKey();
			int thirdnumber = entries.get(2).getValue();
			String fourthname = entries.get(3).getKey();
			int fourthnumber = entries.get(3).getValue();
			// These are the current member totals of the houses, in score order, used to steer
			// players toward smaller houses.
			int onehouse = parsehouseForStudents(firstname);
			int twohouse = parsehouseForStudents(secondname);
			int threehouse = parsehouseForStudents(thirdname);
			int fourhouse = parsehouseForStudents(fourthname);
			// Average number of members per house
			int twentyf = (onehouse+twohouse+threehouse+fourhouse)/4;
			if(plugin.getConfig().getBoolean("debug")) {
			player.sendMessage(firstname + secondname + thirdname + fourthname);
			}
			// Pick from the best-scoring houses, preferring ones below the average size when scores are close or tied
			String house = "";
			// A clear leader wins outright when its lead is more than 30% of its own score. Scores
			// 6 and 4 give a lead of 2 against 1.8, so first wins. Scores 5 and 4 give a lead of 1
			// against 1.5, so house sizes decide.
			if(firstnumber > secondnumber) {
				if(firstnumber-secondnumber>(firstnumber*.3)){
					house = firstname;
				}else if (onehouse < (twentyf)) {
					// A close lead still wins when the leader's house is below the average size.
					house = firstname;
				}
				else if (secondnumber > thirdnumber) {
					house = secondname;
				}
				else if (thirdnumber > fourthnumber) {
					if(twohouse<twentyf && threehouse>twentyf) {
						house = secondname;
					} else if (twohouse>twentyf && threehouse < twentyf) {
						house = thirdname;
					}
					else {
						house = secondname;
					}
					
				}
				else if (twohouse < twentyf) {
					house = secondname;
				}
				else if (threehouse < twentyf) {
					house = thirdname;
				}
				else if (fourhouse < twentyf) {
					house = fourthname;
				}
				else {
					house = secondname;
				}
			}
			else if (secondnumber == thirdnumber) {
				if(thirdnumber == fourthnumber) {
					// All four scores are equal, so the first house below the average wins,
					// falling back to the top entry.
					if (onehouse < twentyf) {
						house = firstname;
					}
					else if (twohouse < twentyf) {
						house = secondname;
					}
					else if (threehouse < twentyf) {
						house = thirdname;
					}
					else if (fourhouse < twentyf) {
						house = fourthname;
					}
					else {
						house = firstname;
					}
				}
				else {
					// The top three are tied above fourth, so only those three compete on size.
					if(onehouse<twentyf) {
						house = firstname;
					}
					else if (twohouse<twentyf) {
						house = secondname;
					}
					else if (threehouse<twentyf) {
						house = thirdname;
					}
					else {
						house = firstname;
					}
				}
			}
			else {
				// Only the top two are tied; the smaller of them by the average test wins,
				// otherwise the top entry.
				if (onehouse<twentyf) {
					house = firstname;
				}
				else if (twohouse < twentyf) {
					house = secondname;
				}
				else {
					house = firstname;
				}
			}
			Sorter.clear();
			APlayer geta = plugin.getAPlayer(uuid);
			// Marked sorted as sethouse does, so the quiz and the next login do not count the
			// player into a house again.
			geta.setSorted(true);
			addtohouseByString(house, geta, player);
		}
	}
		
	
	
	/**
	 * Returns the member total for a house name matched in any case. Any other name logs a warning
	 * and counts as 0, which places that entry below any positive average.
	 */
	public int parsehouseForStudents(String name) {
		int number = 0;
		if(name.equalsIgnoreCase("hufflepuff")) {
			number = plugin.getHouseMap("Hogwarts").getHufflepuff();
		}
		else if (name.equalsIgnoreCase("gryffindor")) {
			number = plugin.getHouseMap("Hogwarts").getGryffindor();
		}
		else if (name.equalsIgnoreCase("slytherin")) {
			number = plugin.getHouseMap("Hogwarts").getSlytherin();
		}
		else if (name.equalsIgnoreCase("ravenclaw")) {
			number = plugin.getHouseMap("Hogwarts").getRavenclaw();
		}
		else {
			plugin.getLogger().warning("Student sorted with incorrect housing.");
		}
		return number;
	}
	
	
	/**
	 * Shows the question after the stored count, read from "<n>.Q.text" with options "<n>.Q.a" to
	 * "<n>.Q.h". Options A and B are always sent, while C to H appear only when configured. Once
	 * the count reaches the configured total, only the completion message is sent.
	 */
	public void question(UUID uuid, Player player) {
		if(plugin.getConfig().getBoolean("debug")) {
			plugin.getLogger().info("Question Count = " + String.valueOf(plugin.getAPlayer(uuid).getQuestionCount()));
			}
		final int QC = plugin.getAPlayer(uuid).getQuestionCount()+1;
		final int Qs = plugin.getConfig().getInt("count");
		if(plugin.getConfig().getBoolean("debug")) {
			plugin.getLogger().info("Config Count =" + String.valueOf(Qs));
			}
		// The prefix carries the question number, e.g. "[3]" for the third question.
		String sortinghat = ChatColor.DARK_PURPLE + "[Sorting Hat] [" + QC + "] " + ChatColor.WHITE;
		if(QC<=Qs) {
			String question = plugin.getConfig().getString("" + QC + ".Q.text");
			String a = plugin.getConfig().getString("" + QC + ".Q.a");
			String b = plugin.getConfig().getString("" + QC + ".Q.b");
			String c = plugin.getConfig().getString("" + QC + ".Q.c");
			String d = plugin.getConfig().getString("" + QC + ".Q.d");
			String e = plugin.getConfig().getString("" + QC + ".Q.e");
			String f = plugin.getConfig().getString("" + QC + ".Q.f");
			String g = plugin.getConfig().getString("" + QC + ".Q.g");
			String h = plugin.getConfig().getString("" + QC + ".Q.h");
			player.sendMessage(sortinghat + question);
			player.sendMessage(ChatColor.DARK_PURPLE + "[A]" + ChatColor.WHITE + a);
			player.sendMessage(ChatColor.DARK_PURPLE + "[B]" + ChatColor.WHITE + b);
			if(c != null) player.sendMessage(ChatColor.DARK_PURPLE + "[C]" + ChatColor.WHITE + c);
			if(d != null) player.sendMessage(ChatColor.DARK_PURPLE + "[D]" + ChatColor.WHITE + d);
			if(e != null) player.sendMessage(ChatColor.DARK_PURPLE + "[E]" + ChatColor.WHITE + e);
			if(f != null) player.sendMessage(ChatColor.DARK_PURPLE + "[F]" + ChatColor.WHITE + f);
			if(g != null) player.sendMessage(ChatColor.DARK_PURPLE + "[G]" + ChatColor.WHITE + g);
			if(h != null) player.sendMessage(ChatColor.DARK_PURPLE + "[H]" + ChatColor.WHITE + h);
		}
		else if(QC > Qs) {
			player.sendMessage(ChatColor.DARK_PURPLE + "[Sorting Hat] " + ChatColor.WHITE + "You are done with the sorting quiz!.");
			}
		}
	
	/**
	 * Builds a display name from the stored name parts. First and last give "first last", first
	 * alone gives just the first name, and last alone gives "Smith Family Student" for a last name
	 * of Smith. With neither, it falls back to the recorded player name.
	 */
	public String StudentName(UUID student) {
		String n1 = plugin.getAPlayer(student).getplayerFirstName();
		String n2 = plugin.getAPlayer(student).getplayerLastName();
		String n3 = plugin.getAPlayer(student).getPlayername();
		String sname = "";
		if(n1 != null && n2 != null)
		{
			 sname = n1 + " " + n2;
		}
		else if(n1 != null && n2 == null)
			{
				sname = n1;
			}
		else if(n1 == null && n2 != null)
			{
			 sname = n2 + " Family Student";
			}
		else
		{
			sname = n3;
		}
		return sname;
	}
	
	/**
	 * Scans the Hogwarts player list for the first entry whose name matches case-insensitively and
	 * returns its UUID, or null when nothing matches. Because it iterates a HashMap, a name held
	 * by two UUIDs may resolve to either one.
	 */
	public UUID MaptoUUID(String name) {
		UUID uuid = null;
		House hogwarts = plugin.getHouseMap("Hogwarts");
		HashMap<UUID,String> map = hogwarts.getPlayerlist();
		Iterator<Map.Entry<UUID, String>> it = map.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<UUID, String> entry = it.next();
			if(name.equalsIgnoreCase(entry.getValue())) {
				uuid = entry.getKey();
				break;
			}
		}
		return uuid;
	}
	
}
