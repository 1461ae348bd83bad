/*
 * Handles the house points chat command: with one argument or none it lists the four Hogwarts
 * house totals, and otherwise it reads an action, a house and a whole-number count to add, take or
 * set that house's total. Add and take change the house total one point at a time through the
 * shared House object and broadcast the change. When the fourth word matches a student in that
 * object's player list, they also change that student's own points and name the student, via
 * MaptoUUID and StudentName. Any remaining words become the reason text. Set changes only the
 * house total and tells only the sender, and execute only reports when the "points" config flag is
 * off.
 */
package commands;

import com.galranor.aparecium.Aparecium;
import com.galranor.aparecium.House;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A command object that keeps one House reference for its lifetime; every branch of execute reads
 * and changes the totals through that reference.
 */
public class Points extends Commands {
	
	/**
	 * Looked up once, when the command object is built; Java runs this initializer after
	 * super(plugin) returns, so it sees the plugin field as the superclass constructor left it.
	 */
	House hogwarts = plugin.getHouseMap("Hogwarts");
	
	/**
	 * Sets the inherited name, help text, argument bounds and extra aliases; execute still does
	 * its own checks on args.length and on the count's format.
	 */
	public Points(Aparecium plugin) {
		super(plugin);
		name = "Points";
		description = "Alters the House points.  Note that adding a student, their entire name needs to be included.";
		// Also sent back as the error text when the count is missing or is not a whole number.
		usage = "/points [add/take/set] [house] [#] optional:[Student] [Reason]";
		minArgs = 0;
		maxArgs = 100000;
		identifiers.add("apoints");
		identifiers.add("housepoints");
		identifiers.add("iarepoints");
		}
	
	/**
	 * Chooses a branch by args.length first, then by the format of args[2], then by whether the
	 * sender is a player; all message text is built fresh on each call.
	 */
	@Override
    public void execute(CommandSender sender, String args[]) {
		
		// Each house label carries its own color code, so any text after a house name must set its
		// color again, which is why the broadcasts append ChatColor.GREEN or RED right after the
		// house.
		String gryffindor = ChatColor.DARK_RED + "Gryffindor";
		String slytherin = ChatColor.DARK_GREEN + "Slytherin";
		String ravenclaw = ChatColor.DARK_BLUE + "Ravenclaw";
		String hufflepuff = ChatColor.GOLD + "Hufflepuff";
		// Prefix for every points message; it ends in GRAY, so the text that follows is gray
		// unless it is recolored.
		String housepoints = ChatColor.DARK_PURPLE + "[House Points] " + ChatColor.GRAY;
		// give and take include their surrounding spaces so they sit directly between the player's
		// display name and the count.
		String give = ChatColor.GREEN + " gave ";
		String take = ChatColor.RED + " took ";
		// Assigned in each add and take case; set parses args[2] inline instead.
		int points;
		// The console has no player; it may read the standings, and the instanceof check below
		// ignores the rest.
		Player player = sender instanceof Player ? (Player) sender : null;
		
		// Gates the whole command on the boolean "points" key of the plugin config; when it is
		// false, only the disabled notice at the end is sent, to players and console alike.
		if(plugin.getConfig().getBoolean("points")){
			
			// Zero or one argument lands here, so a bare "/points add" also shows the standings
			// rather than an error. Apart from the disabled notice, this branch and the usage
			// branch are the only ones that answer the console.
			if (args.length <= 1) {
				// No subcommand given: show the current standings
				sender.sendMessage(ChatColor.DARK_PURPLE + "      [Current House Points]      ");
				
				// Order shown is Slytherin, Hufflepuff, Ravenclaw, Gryffindor; each line reads the
				// current total straight from the shared House object.
				sender.sendMessage(ChatColor.DARK_GREEN + "[" + slytherin + "] " + ChatColor.WHITE + 
										hogwarts.getSlytherinPoints());
				sender.sendMessage(ChatColor.GOLD + "[" + hufflepuff + "] " + ChatColor.WHITE + 
										hogwarts.getHufflepuffPoints());
				sender.sendMessage(ChatColor.DARK_BLUE + "[" + ravenclaw + "] " + ChatColor.WHITE + 
										hogwarts.getRavenclawPoints());
				sender.sendMessage(ChatColor.DARK_RED + "[" + gryffindor + "]  " + ChatColor.WHITE + 
										hogwarts.getGryffindorPoints());
				
			}else if (args.length == 2 || !args[2].matches("[+-]?\\d+")) {
				// A house with no count, or a count that is not a whole number, gets the usage.
				sender.sendMessage(housepoints + usage);
			}else if (sender instanceof Player) {
				
				// Reached only by a player with at least three arguments and a count of the form
				// [+-]digits. args[0] picks the action, args[1] the house, args[2] the count,
				// args[3] an optional student and the rest a reason; an unmatched args[0] falls
				// through to the final "Please try again."
				if (args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("+")) {
					// House match ignores case and also takes the first letter, so "GRYFFINDOR",
					// "gryffindor" and "G" all select this case.
					if(args[1].equalsIgnoreCase("Gryffindor") || args[1].equalsIgnoreCase("g")){
						// Each house and action has its own permission node, so a player can be
						// allowed to add to one house but not to another.
						if(player.hasPermission("Aparecium.add.gryffindor")){
							// The count is a whole number, checked above. A count of zero or less
							// leaves the total as it is, because the loop below never runs, but
							// the broadcast still shows the number as typed.
							points = Integer.parseInt(args[2]);
							for(int i = 0; i < points; i++){
								// One call adds one point, so "/points add g 10" makes ten calls;
								// the student branches below repeat the same pattern with
								// addPoints.
								hogwarts.addGryffindorPoints();
							}
							// The raw text is broadcast rather than the parsed int, so "+5" is
							// shown with its plus sign and "007" as typed.
							String hpoints = args[2];
							// Exactly three arguments means no student and no reason.
							if (args.length == 3){
								Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + gryffindor + ChatColor.GREEN + "!");
							} else{
								// Student lookup always uses the single Hogwarts player list,
								// whichever house was named; the house total above is already
								// changed whether or not a student matches.
								HashMap<UUID , String> map = hogwarts.getPlayerlist();
								// containsValue compares exactly against the typed word
								// upper-cased, so a student is found only when the stored value
								// equals that form: "harry" matches a stored "HARRY" but not
								// "Harry". Only the single word args[3] is tried, so a student is
								// always one token.
								if(map.containsValue(args[3].toUpperCase())){
									String name = args[3];
									// MaptoUUID compares ignoring case, so once the upper-case
									// check above has passed it finds an entry and does not return
									// null here.
									UUID student = MaptoUUID(name);
									String sname = StudentName(student);
									// More than four arguments: the reason starts at args[4],
									// since args[3] was taken by the student.
									if(args.length > 4){
										// Student gets the same count as the house, one addPoints
										// call per point; the bound is parsed again from args[2]
										// on each pass, which gives the same value every time.
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).addPoints();
										}
										// Each word is added with a leading space, so the reason
										// starts with a space and the literal " for" needs none:
										// "/points add g 10 harry quidditch win" gives " quidditch
										// win" and a broadcast ending "for <student> for quidditch
										// win!".
										String reason = "";
										for(int i = 4; i < args.length; i++){
											reason = reason + " " + args[i];
										}
										// Student name is shown in dark gray, then the color is
										// reset to green before the reason.
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + gryffindor + ChatColor.GREEN + " for " + ChatColor.DARK_GRAY + sname + ChatColor.GREEN +" for" + reason + "!");
									}else{
										// Student named but no reason: same per-point update,
										// shorter broadcast.
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).addPoints();
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + gryffindor + ChatColor.GREEN + " for " + ChatColor.DARK_GRAY + sname + ChatColor.GREEN + "!");
									}
								}else{
									// args[3] did not match a student, so it becomes the first
									// word of the reason: "/points add g 5 good work" broadcasts
									// "... gave 5 points to Gryffindor for good work!". A misspelt
									// student name is thus printed as reason text, and no
									// student's points change.
									String reason = "";
									for(int i = 3; i < args.length; i++){
										reason = reason + " " + args[i];
									}
									Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + gryffindor + ChatColor.GREEN + " for" + reason + "!");
								}
							}//else
						}else{//if hasPerm
							// Only the sender is told; nothing is changed or broadcast.
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Hufflepuff") || args[1].equalsIgnoreCase("h")){
						// The Hufflepuff, Ravenclaw and Slytherin cases repeat the Gryffindor add
						// logic step for step, differing only in permission node, House method and
						// color, so a change to one needs the same change in the other three.
						if(player.hasPermission("Aparecium.add.hufflepuff")){
							points = Integer.parseInt(args[2]);
							for(int i = 0; i < points; i++){
								hogwarts.addHufflepuffPoints();
							}
							String hpoints = args[2];
							if (args.length == 3){
								Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + hufflepuff + ChatColor.GREEN + "!");
							} else{
								HashMap<UUID , String> map = hogwarts.getPlayerlist();
								if(map.containsValue(args[3].toUpperCase())){
									String name = args[3];
									UUID student = MaptoUUID(name);
									String sname = StudentName(student);
									if(args.length > 4){
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).addPoints();
										}
										String reason = "";
										for(int i = 4; i < args.length; i++){
											reason = reason + " " + args[i];
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + hufflepuff + ChatColor.GREEN + " for " + ChatColor.DARK_GRAY + sname + ChatColor.GREEN +" for" + reason + "!");
									}else{
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).addPoints();
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + hufflepuff + ChatColor.GREEN + " for " + ChatColor.DARK_GRAY + sname + ChatColor.GREEN + "!");
									}
								}else{
									String reason = "";
									for(int i = 3; i < args.length; i++){
										reason = reason + " " + args[i];
									}
									Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + hufflepuff + ChatColor.GREEN + " for" + reason + "!");
								}
							}//else
						}else{//if hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Ravenclaw") || args[1].equalsIgnoreCase("r")){
						if(player.hasPermission("Aparecium.add.ravenclaw")){
							points = Integer.parseInt(args[2]);
							for(int i = 0; i < points; i++){
								hogwarts.addRavenclawPoints();
							}
							String hpoints = args[2];
							if (args.length == 3){
								Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + ravenclaw + ChatColor.GREEN + "!");
							} else{
								HashMap<UUID , String> map = hogwarts.getPlayerlist();
								if(map.containsValue(args[3].toUpperCase())){
									String name = args[3];
									UUID student = MaptoUUID(name);
									String sname = StudentName(student);
									if(args.length > 4){
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).addPoints();
										}
										String reason = "";
										for(int i = 4; i < args.length; i++){
											reason = reason + " " + args[i];
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + ravenclaw + ChatColor.GREEN + " for " + ChatColor.DARK_GRAY + sname + ChatColor.GREEN +" for" + reason + "!");
									}else{
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).addPoints();
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + ravenclaw + ChatColor.GREEN + " for " + ChatColor.DARK_GRAY + sname + ChatColor.GREEN + "!");
									}
								}else{
									String reason = "";
									for(int i = 3; i < args.length; i++){
										reason = reason + " " + args[i];
									}
									Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + ravenclaw + ChatColor.GREEN + " for" + reason + "!");
								}
							}//else
						}else{//if hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Slytherin") || args[1].equalsIgnoreCase("s")){
						if(player.hasPermission("Aparecium.add.slytherin")){
							points = Integer.parseInt(args[2]);
							for(int i = 0; i < points; i++){
								hogwarts.addSlytherinPoints();
							}
							String hpoints = args[2];
							if (args.length == 3){
								Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + slytherin + ChatColor.GREEN + "!");
							} else{
								HashMap<UUID , String> map = hogwarts.getPlayerlist();
								if(map.containsValue(args[3].toUpperCase())){
									String name = args[3];
									UUID student = MaptoUUID(name);
									String sname = StudentName(student);
									if(args.length > 4){
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).addPoints();
										}
										String reason = "";
										for(int i = 4; i < args.length; i++){
											reason = reason + " " + args[i];
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + slytherin + ChatColor.GREEN + " for " + ChatColor.DARK_GRAY + sname + ChatColor.GREEN +" for" + reason + "!");
									}else{
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).addPoints();
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + slytherin + ChatColor.GREEN + " for " + ChatColor.DARK_GRAY + sname + ChatColor.GREEN + "!");
									}
								}else{
									String reason = "";
									for(int i = 3; i < args.length; i++){
										reason = reason + " " + args[i];
									}
									Bukkit.broadcastMessage(housepoints + player.getDisplayName() + give + hpoints + " points to " + slytherin + ChatColor.GREEN + " for" + reason + "!");
								}
							}//else
						}else{//if hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}
				} else if (args[0].equalsIgnoreCase("take") || args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("-")) {
					// Take mirrors add, with the same argument positions, student lookup and
					// reason joining, but uses "Aparecium.take" nodes, sub calls, red text and
					// "from" in place of "to".
					if(args[1].equalsIgnoreCase("Gryffindor") || args[1].equalsIgnoreCase("g")){
						if(player.hasPermission("Aparecium.take.gryffindor")){
							points = Integer.parseInt(args[2]);
							for(int i = 0; i < points; i++){
								// This loop just calls subGryffindorPoints once per point, so
								// "take g 3" makes three calls; any floor on the total would have
								// to come from that method.
								hogwarts.subGryffindorPoints();
							}
							String hpoints = args[2];
							if (args.length == 3){
								Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + gryffindor + ChatColor.RED + "!");
							}else{
								HashMap<UUID , String> map = hogwarts.getPlayerlist();
								if(map.containsValue(args[3].toUpperCase())){
									String name = args[3];
									UUID student = MaptoUUID(name);
									String sname = StudentName(student);
									if(args.length > 4){
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											// The student loses the same count, one subPoints call
											// per point.
											plugin.getAPlayer(student).subPoints();
										}
										String reason = "";
										for(int i = 4; i < args.length; i++){
											reason = reason + " " + args[i];
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + gryffindor + ChatColor.RED + " for " + ChatColor.DARK_GRAY + sname + ChatColor.RED +" for" + reason + "!");
									}else{
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).subPoints();
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + gryffindor + ChatColor.RED + " for " + ChatColor.DARK_GRAY + sname + ChatColor.RED + "!");
									}
								}else{
									// As with add, an unmatched args[3] becomes part of the reason
									// and only the house total changes.
									String reason = "";
									for(int i = 3; i < args.length; i++){
										reason = reason + " " + args[i];
									}
									Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + gryffindor + ChatColor.RED + " for" + reason + "!");
								}
							}//else
						}else{//hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Hufflepuff") || args[1].equalsIgnoreCase("h")){
						if(player.hasPermission("Aparecium.take.hufflepuff")){
							points = Integer.parseInt(args[2]);
							for(int i = 0; i < points; i++){
								hogwarts.subHufflepuffPoints();
							}
							String hpoints = args[2];
							if (args.length == 3){
								Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + hufflepuff + ChatColor.RED + "!");
							}else{
								HashMap<UUID , String> map = hogwarts.getPlayerlist();
								if(map.containsValue(args[3].toUpperCase())){
									String name = args[3];
									UUID student = MaptoUUID(name);
									String sname = StudentName(student);
									if(args.length > 4){
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).subPoints();
										}
										String reason = "";
										for(int i = 4; i < args.length; i++){
											reason = reason + " " + args[i];
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + hufflepuff + ChatColor.RED + " for " + ChatColor.DARK_GRAY + sname + ChatColor.RED +" for" + reason + "!");
									}else{
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).subPoints();
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + hufflepuff + ChatColor.RED + " for " + ChatColor.DARK_GRAY + sname + ChatColor.RED + "!");
									}
								}else{
									String reason = "";
									for(int i = 3; i < args.length; i++){
										reason = reason + " " + args[i];
									}
									Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + hufflepuff + ChatColor.RED + " for" + reason + "!");
								}
							}//else
						}else{//hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Ravenclaw") || args[1].equalsIgnoreCase("r")){
						if(player.hasPermission("Aparecium.take.ravenclaw")){
							points = Integer.parseInt(args[2]);
							for(int i = 0; i < points; i++){
								hogwarts.subRavenclawPoints();
							}
							String hpoints = args[2];
							if (args.length == 3){
								Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + ravenclaw + ChatColor.RED + "!");
							}else{
								HashMap<UUID , String> map = hogwarts.getPlayerlist();
								if(map.containsValue(args[3].toUpperCase())){
									String name = args[3];
									UUID student = MaptoUUID(name);
									String sname = StudentName(student);
									if(args.length > 4){
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).subPoints();
										}
										String reason = "";
										for(int i = 4; i < args.length; i++){
											reason = reason + " " + args[i];
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + ravenclaw + ChatColor.RED + " for " + ChatColor.DARK_GRAY + sname + ChatColor.RED +" for" + reason + "!");
									}else{
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).subPoints();
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + ravenclaw + ChatColor.RED + " for " + ChatColor.DARK_GRAY + sname + ChatColor.RED + "!");
									}
								}else{
									String reason = "";
									for(int i = 3; i < args.length; i++){
										reason = reason + " " + args[i];
									}
									Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + ravenclaw + ChatColor.RED + " for" + reason + "!");
								}
							}//else
						}else{//hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Slytherin") || args[1].equalsIgnoreCase("s")){
						if(player.hasPermission("Aparecium.take.slytherin")){
							points = Integer.parseInt(args[2]);
							for(int i = 0; i < points; i++){
								hogwarts.subSlytherinPoints();
							}
							String hpoints = args[2];
							if (args.length == 3){
								Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + slytherin + ChatColor.RED + "!");
							}else{
								HashMap<UUID , String> map = hogwarts.getPlayerlist();
								if(map.containsValue(args[3].toUpperCase())){
									String name = args[3];
									UUID student = MaptoUUID(name);
									String sname = StudentName(student);
									if(args.length > 4){
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).subPoints();
										}
										String reason = "";
										for(int i = 4; i < args.length; i++){
											reason = reason + " " + args[i];
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + slytherin + ChatColor.RED + " for " + ChatColor.DARK_GRAY + sname + ChatColor.RED +" for" + reason + "!");
									}else{
										for(int i = 0; i < Integer.parseInt(args[2]); i++){
											plugin.getAPlayer(student).subPoints();
										}
										Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + slytherin + ChatColor.RED + " for " + ChatColor.DARK_GRAY + sname + ChatColor.RED + "!");
									}
								}else{
									String reason = "";
									for(int i = 3; i < args.length; i++){
										reason = reason + " " + args[i];
									}
									Bukkit.broadcastMessage(housepoints + player.getDisplayName() + take + hpoints + " points from " + slytherin + ChatColor.RED + " for" + reason + "!");
								}
							}//else
						}else{//hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}
				} else if (args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("=")) {
					// Set passes the parsed count, sign included, to the house setter in a single
					// call; any args[3] and later words are ignored.
					if(args[1].equalsIgnoreCase("Gryffindor") || args[1].equalsIgnoreCase("g")){
						// Set permissions use the iAreHarryPotter prefix rather than the Aparecium
						// one used by add and take, so they are granted as separate nodes.
						if(player.hasPermission("iAreHarryPotter.set.gryffindor")){
							hogwarts.setGryffindorPoints(Integer.parseInt(args[2]));
							// Confirmed only to the sender; unlike add and take, nothing is
							// broadcast.
							player.sendMessage(ChatColor.DARK_GRAY + "You set "  + ChatColor.DARK_RED + "Gryffindor's" + ChatColor.DARK_GRAY + " points to "
									+ args[2] + ".");
						}else{//hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Hufflepuff") || args[1].equalsIgnoreCase("h")){
						if(player.hasPermission("iAreHarryPotter.set.hufflepuff")){
							hogwarts.setHufflepuffPoints(Integer.parseInt(args[2]));
							player.sendMessage(ChatColor.DARK_GRAY + "You set "  + ChatColor.GOLD + "Hufflepuff's" + ChatColor.DARK_GRAY + " points to "
									+ args[2] + ".");
						}else{//hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Ravenclaw") || args[1].equalsIgnoreCase("r")){
						if(player.hasPermission("iAreHarryPotter.set.ravenclaw")){
							hogwarts.setRavenclawPoints(Integer.parseInt(args[2]));
							player.sendMessage(ChatColor.DARK_GRAY + "You set "  + ChatColor.DARK_BLUE + "Ravenclaw's" + ChatColor.DARK_GRAY + " points to "
									+ args[2] + ".");
						}else{//hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else if(args[1].equalsIgnoreCase("Slytherin") || args[1].equalsIgnoreCase("s")){
						if(player.hasPermission("iAreHarryPotter.set.slytherin")){
							hogwarts.setSlytherinPoints(Integer.parseInt(args[2]));
							player.sendMessage(ChatColor.DARK_GRAY + "You set "  + ChatColor.DARK_GREEN + "Slytherin's" + ChatColor.DARK_GRAY + " points to "
									+ args[2] + ".");
						}else{//hasPerm
							player.sendMessage(housepoints + "You do not have permission to do this.");
						}
					}else{
						// Set with a house word that matches none of the four gets this reply.
						player.sendMessage(housepoints + "Please try again.");
					}
					
				}else{//Invalid Arguments
					// Any action word other than give/add/+, take/remove/- or set/= ends here.
					player.sendMessage(housepoints + "Please try again.");
				}
			}//else
	}else{//If "points" is disabled in the config
		// Uses sender rather than player, so the console, where player is null, gets the notice
		// too.
		sender.sendMessage(housepoints + "HousePoints are not currently enabled.  Please check the config.");
	}
}

	/**
	 * Builds the name used in broadcasts, falling back by which parts are null: both names give
	 * "First Last", only a first name gives "First", only a last name gives "Last Family Student",
	 * and neither gives the player name. Only null triggers a fallback, so an empty string is used
	 * as it is; getAPlayer is looked up three times for the same UUID.
	 */
	public String StudentName(UUID student) {
		String n1 = plugin.getAPlayer(student).getplayerFirstName();
		String n2 = plugin.getAPlayer(student).getplayerLastName();
		String n3 = plugin.getAPlayer(student).getPlayername();
		String sname = "";
		if(n1 != null && n2 != null){
			sname = n1 + " " + n2;
		}else if (n1 != null && n2 == null){
			sname = n1;
		}else if (n1 == null && n2 != null){
			sname = n2 + " Family Student";
		}else{
			sname = n3; //Non selected
		}
		return sname;
	}

	/**
	 * Scans every entry of the Hogwarts player list for a stored name equal to name, ignoring
	 * case, and returns its UUID, or null when none matches. There is no break, so if two entries
	 * match, the one visited last wins, and HashMap iteration order is not defined, so which one
	 * that is cannot be predicted.
	 */
	public UUID MaptoUUID(String name) {
		UUID uuid = null;
		HashMap<UUID , String> map = hogwarts.getPlayerlist();
		for (Map.Entry<UUID, String> entry : map.entrySet()) {
		    if (name.equalsIgnoreCase(entry.getValue())) {
		        uuid = entry.getKey();
		    }
		}
		return uuid;
	}

}
