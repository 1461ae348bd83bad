/*
 * Shared state for one school, kept in Aparecium's house map. The *Points fields are the scores
 * that the signs show. The bare house-name fields count sorted members, and the login listener
 * raises them once per player. The player list maps UUIDs to upper-cased names. The sign list
 * holds the locations that AListener adds and AScheduler refreshes or prunes. Getters return the
 * live collections, so callers change this state directly.
 */
package com.galranor.aparecium;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

public class House implements Serializable{
	
	/**
	 * Fixed so that House.bin stays readable while the fields stay compatible; if loading fails,
	 * onEnable starts with an empty house map.
	 */
	private static final long serialVersionUID = 7282738692466709285L;
	private HashMap<UUID, String> playerlist = new HashMap<UUID, String>();
	private List<Location> PointsSigns = new ArrayList<Location>();
	/**
	 * All eight counters start at 0 and have no bounds, so the sub methods can take them negative.
	 */
	private int GryffindorPoints = 0, SlytherinPoints = 0, HufflepuffPoints = 0, RavenclawPoints = 0, Gryffindor = 0, Slytherin = 0, Hufflepuff = 0, Ravenclaw = 0;
	
	/**
	 * Replaces the list outright; AScheduler fetches the list on each run, so it uses the new one
	 * from its next run.
	 */
	public void setPointsSigns(List<Location> PointsSigns){
		this.PointsSigns = PointsSigns;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public List<Location> getPointsSigns(){
		return PointsSigns;
	}
	
	public int getHufflepuffPoints(){
		return HufflepuffPoints;
	}
	
	public void addHufflepuffPoints(){
		HufflepuffPoints++;
	}
	
	public void subHufflepuffPoints(){
		HufflepuffPoints--;
	}
	
	public void resetHufflepuffPoints(){
		HufflepuffPoints = 0;
	}
	
	public void setHufflepuffPoints(int pt){
		HufflepuffPoints = pt;
	}
	
	public int getGryffindorPoints(){
		return GryffindorPoints;
	}
	
	public void addGryffindorPoints(){
		GryffindorPoints++;
	}
	
	public void subGryffindorPoints(){
		GryffindorPoints--;
	}
	
	public void resetGryffindorPoints(){
		GryffindorPoints = 0;
	}
	
	public void setGryffindorPoints(int pt){
		GryffindorPoints = pt;
	}
	
	public int getSlytherinPoints(){
		return SlytherinPoints;
	}
	
	public void addSlytherinPoints(){
		SlytherinPoints++;
	}
	
	public void subSlytherinPoints(){
		SlytherinPoints--;
	}
	
	public void resetSlytherinPoints(){
		SlytherinPoints = 0;
	}
	
	public void setSlytherinPoints(int pt){
		SlytherinPoints = pt;
	}
	
	public int getRavenclawPoints(){
		return RavenclawPoints;
	}
	
	public void addRavenclawPoints(){
		RavenclawPoints++;
	}
	
	public void subRavenclawPoints(){
		RavenclawPoints--;
	}
	
	public void resetRavenclawPoints(){
		RavenclawPoints = 0;
	}
	
	public void setRavenclawPoints(int pt){
		RavenclawPoints = pt;
	}

	/**
	 * Returns the live map; AListener checks keys in it before adding.
	 */
	public HashMap<UUID, String> getPlayerlist() {
		return playerlist;
	}

	public void setPlayerlist(HashMap<UUID, String> playerlist) {
		this.playerlist = playerlist;
	}
	
	/**
	 * put replaces the stored name if the UUID is already present.
	 */
	public void addtoPlayerlist(UUID uuid, String name) {
		this.playerlist.put(uuid, name);
	}
	
	public int getHufflepuff(){
		return Hufflepuff;
	}
	
	public void addHufflepuff(){
		Hufflepuff++;
	}
	
	public void subHufflepuff(){
		Hufflepuff--;
	}
	
	public void resetHufflepuff(){
		Hufflepuff = 0;
	}
	
	public void setHufflepuff(int pt){
		Hufflepuff = pt;
	}
	
	public int getGryffindor(){
		return Gryffindor;
	}
	
	public void addGryffindor(){
		Gryffindor++;
	}
	
	public void subGryffindor(){
		Gryffindor--;
	}
	
	public void resetGryffindor(){
		Gryffindor = 0;
	}
	
	public void setGryffindor(int pt){
		Gryffindor = pt;
	}
	
	public int getSlytherin(){
		return Slytherin;
	}
	
	public void addSlytherin(){
		Slytherin++;
	}
	
	public void subSlytherin(){
		Slytherin--;
	}
	
	public void resetSlytherin(){
		Slytherin = 0;
	}
	
	public void setSlytherin(int pt){
		Slytherin = pt;
	}
	
	public int getRavenclaw(){
		return Ravenclaw;
	}
	
	public void addRavenclaw(){
		Ravenclaw++;
	}
	
	public void subRavenclaw(){
		Ravenclaw--;
	}
	
	public void resetRavenclaw(){
		Ravenclaw = 0;
	}
	
	public void setRavenclaw(int pt){
		Ravenclaw = pt;
	}
}
