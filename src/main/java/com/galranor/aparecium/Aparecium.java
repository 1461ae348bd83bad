/*
 * Plugin entry point that wires everything up and owns the two persisted maps: players by UUID and
 * House objects by school name. onEnable registers AListener, reads both maps from
 * plugins/Aparecium with SLAPI, schedules AScheduler, checks for PermissionsEx and builds the
 * command manager. onDisable writes both maps back with SLAPI. getAPlayer and getHouseMap create
 * missing entries on demand, so callers always get an object back. The listener and the sync task
 * both use these maps from the server thread.
 */
package com.galranor.aparecium;

import commands.CommandManager;
import commands.Name;
import commands.Points;
import commands.Profile;
import commands.Sorting;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Aparecium extends JavaPlugin {
	
	private Listener playerListener;
	private FileConfiguration fileConfig;
	private AScheduler schedule;
	private CommandManager cm;
	private Player player;
	private UUID uuid;
	/**
	 * These empty maps remain in use whenever the matching .bin file cannot be read.
	 */
	private Map<UUID, APlayer> PlayerMap = new HashMap<UUID, APlayer>();
	private Map<String, House> HouseMap = new HashMap<String, House>();
	
	@SuppressWarnings("unchecked")
	@Override
	public void onEnable() {
		
		// Listener
		playerListener = new AListener(this);
		getServer().getPluginManager().registerEvents(playerListener, this);

		// File
		if (new File("plugins/Aparecium/").mkdirs()) {
			getLogger().info("A new folder for Aparecium has been created.");
		}
		setFileConfig(getConfig());
		
	    try{
	      // The cast is unchecked; a file holding some other type throws ClassCastException, which
	      // the catch handles like a missing file, keeping the empty map.
	      PlayerMap = (HashMap<UUID, APlayer>)SLAPI.load("plugins/Aparecium/Player.bin");
	      getLogger().info("Player.bin loaded.");
	    }catch (Exception e){
	      getLogger().warning("Player.bin not found.");
	    }
	    
	    try{
	        HouseMap = (HashMap<String, House>)SLAPI.load("plugins/Aparecium/House.bin");
	        getLogger().info("House.bin loaded.");
	      }catch (Exception e){
	      getLogger().warning("House.bin not found.");
	    }
		// saveDefaultConfig writes the bundled config.yml only when none is on disk yet.
		if(!new File(getDataFolder(), "config.yml").exists()){ 
			saveDefaultConfig(); 
		}
		
		//Schedule Task
		schedule = new AScheduler(this);
		// Runs first after a 20-tick delay, then every tick.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, schedule, 20L, 1L);
		
		//Permissions
		getPermissions();
		
		//Command Load
	    Commander();
	    
		if(!new File(getDataFolder(), "config.yml").exists()){ 
			saveDefaultConfig(); 
		}
		
		PluginDescriptionFile desc = getDescription();
		getLogger().info("Aparecium version " + desc.getVersion() + " has been enabled.");
	}
	
	@Override
	public void onDisable() {
	    try{
	        // The maps are written to disk only here, so changes made since enable are saved only
	        // on a normal disable.
	        SLAPI.save(PlayerMap, "plugins/Aparecium/Player.bin");
	        getLogger().info("Player.bin has been saved.");
	    }catch (Exception e){
	      getLogger().info("Player.bin could not be saved.");
	    }
	    
	    try{
	        SLAPI.save(HouseMap, "plugins/Aparecium/House.bin");
	        getLogger().info("House.bin has been saved.");
	    }catch (Exception e){
	    	getLogger().info("House.bin could not be saved.");
	    }
		getLogger().info("Aparecium has been disabled.");
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		// cm is built in Commander during onEnable, so command dispatch depends on onEnable having
		// reached that call.
		return cm.dispatch(sender, command, label, args);
	}
	
	//Command Load
	private void Commander() {
		this.cm = new CommandManager();
		
		this.cm.addCommand(new Points(this));
		this.cm.addCommand(new Name(this));
		this.cm.addCommand(new Sorting(this));
		this.cm.addCommand(new Profile(this));
	}
	
	/**
	 * Checks that the PermissionsEx plugin is present and enabled, since the login listener calls
	 * PermissionsEx directly; otherwise it asks the plugin manager to disable this plugin.
	 */
	public void getPermissions(){
		Plugin plugin = getServer().getPluginManager().getPlugin("PermissionsEx");
		if ((plugin != null) && (plugin.isEnabled())) {
			getLogger().info("PermissionsEx found.");
		} else {
			getLogger().info("Unable to find PermissionsEx!");
			getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	public FileConfiguration getFileConfig() {
		return fileConfig;
	}

	public void setFileConfig(FileConfiguration fileConfig) {
		this.fileConfig = fileConfig;
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}
	
	  /**
	   * Minimal Java-serialization helpers; the streams are closed even if writing or reading throws.
	   */
	  public static class SLAPI{
		    /**
		     * Writes the whole object graph reachable from obj, replacing any existing file at
		     * path.
		     */
		    public static void save(Object obj, String path) throws Exception{
		      try(FileOutputStream fos = new FileOutputStream(path); ObjectOutputStream oos = new ObjectOutputStream(fos)){
		        oos.writeObject(obj);
		        oos.flush();
		      }
		    }
		    
		    /**
		     * The caller must cast the result; any I/O, class or stream error is passed up as an
		     * exception.
		     */
		    public static Object load(String path) throws Exception{
		      try(FileInputStream fis = new FileInputStream(path); ObjectInputStream ois = new ObjectInputStream(fis)){
		        return ois.readObject();
		      }
		    }
	  }
	  
	  /**
	   * A lookup always gives a record, because a missing UUID gets a new empty APlayer stored
	   * under it.
	   */
	  public APlayer getAPlayer(UUID uuid){
		  if(this.PlayerMap.containsKey(uuid)){
			  return this.PlayerMap.get(uuid);
		  }else{
			  this.PlayerMap.put(uuid, new APlayer());
			  this.getLogger().info("Put in new Aparecium Player.");
			  return this.PlayerMap.get(uuid);
		  }
	  }

	  /**
	   * Creates and stores an empty House the first time a school name is asked for; the name used
	   * elsewhere in the plugin is "Hogwarts".
	   */
	  public House getHouseMap(String school){
		  if(this.HouseMap.containsKey(school)){
			  return this.HouseMap.get(school);
		  }else{
			  this.HouseMap.put(school, new House());
			  this.getLogger().info("Put in new Aparecium School.");
			  return this.HouseMap.get(school);
		  }
	  }

	  public Map<UUID, APlayer> getAPlayerMap(){
		  return this.PlayerMap;
	  }
	  
}
