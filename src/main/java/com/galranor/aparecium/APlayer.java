/*
 * Per-player record, stored in the plugin's UUID-keyed map and written to Player.bin by Java
 * serialization. It holds a points counter, a question counter, one tally per house, sorting
 * answers, names, the assigned house and a sorted flag. The login listener sets the display name,
 * and the house and sorted flag once sorting succeeds. Each counter is a plain int with no bounds,
 * so the sub methods can take it below zero.
 */
package com.galranor.aparecium;

import java.io.Serializable;
import java.util.ArrayList;

import org.bukkit.entity.Player;

public class APlayer implements Serializable{
	
	/**
	 * Fixed so that Player.bin written by an earlier build still deserializes while the fields
	 * stay compatible; if loading fails, onEnable starts with an empty player map.
	 */
	private static final long serialVersionUID = -3247441592199175609L;
	/**
	 * Answers are kept in the order addSortingAnswer is called, duplicates included.
	 */
	ArrayList<String> SortingAnswers = new ArrayList<String>();
	
	private int pointsCount = 0, questionCount = 0;
	
	Aparecium plugin;
	
	/**
	 * All three are null until set; the login listener sets playerHouse to one of the four house
	 * names.
	 */
	private String playerHouse, playerFirstName, playerLastName;
	/**
	 * The four house tallies start at 0 and only change through their add, sub and reset methods.
	 */
	private int gryffCount, ravenCount, slyCount, huffCount;
	Player player;
	/**
	 * Defaults to false, which makes the login listener try to sort the player.
	 */
	private boolean sorted;
	/**
	 * Overwritten with the current display name on every login.
	 */
	private String playername;
	
	
	public APlayer(){
		
		
	}
	
	public int getPoints(){
		return pointsCount;
	}
	
	public void addPoints(){
		this.pointsCount++;
	}
	
	public void subPoints(){
		this.pointsCount--;
	}
	
	public void resetPoints(){
		this.pointsCount = 0;
	}
	
	public String getplayerHouse(){
		return this.playerHouse;
	}
	
	public void setplayerHouse(String playerHouse){
		this.playerHouse = playerHouse;
	}

	public String getplayerFirstName(){
		return this.playerFirstName;
	}
	
	public void setplayerFirstName(String playerFirstName){
		this.playerFirstName = playerFirstName;
	}
	
	public String getplayerLastName(){
		return this.playerLastName;
	}
	
	public void setplayerLastName(String playerLastName){
		this.playerLastName = playerLastName;
	}
	
	public int getQuestionCount(){
		return questionCount;
	}
	
	public void addQuestionCount(){
		this.questionCount++;
	}
	
	public void subQuestionCount(){
		this.questionCount--;
	}
	
	public void resetQuestionCount(){
		this.questionCount = 0;
	}
	
	public void setQuestionCount(int questionCount){
		this.questionCount = questionCount;
	}
	
	public int getGryffCount(){
		return this.gryffCount;
	}
	
	public void addGryffCount(){
		this.gryffCount++;
	}
	
	public void subGryffCount(){
		this.gryffCount--;
	}
	
	public void resetGryffCount(){
		this.gryffCount = 0;
	}
	
	public int getHuffCount(){
		return this.huffCount;
	}
	
	public void addHuffCount(){
		this.huffCount++;
	}
	
	public void subHuffCount(){
		this.huffCount--;
	}
	
	public void resetHuffCount(){
		this.huffCount = 0;
	}
	
	public int getRavenCount(){
		return this.ravenCount;
	}
	
	public void addRavenCount(){
		this.ravenCount++;
	}
	
	public void subRavenCount(){
		this.ravenCount--;
	}
	
	public void resetRavenCount(){
		this.ravenCount = 0;
	}
	
	public int getSlyCount(){
		return this.slyCount;
	}
	
	public void addSlyCount(){
		this.slyCount++;
	}
	
	public void subSlyCount(){
		this.slyCount--;
	}
	
	public void resetSlyCount(){
		this.slyCount = 0;
	}
	
	public void addSortingAnswer(String words){
		SortingAnswers.add(words);
	}

	public String getPlayername() {
		return playername;
	}

	public void setPlayername(String playername) {
		this.playername = playername;
	}

	public boolean isSorted() {
		return sorted;
	}

	public void setSorted(boolean sorted) {
		this.sorted = sorted;
	}

	
}
