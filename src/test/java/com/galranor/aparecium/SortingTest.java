/*
 * Checks the sorting hat quiz. Answers put a player in a house once and add that group, and the
 * debug subcommands need Aparecium.debug. A four-question config shows how close scores and ties
 * favour the house that is below the average size.
 */
package com.galranor.aparecium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.stream.Stream;

import org.junit.Test;

public class SortingTest extends PluginServer {

	@Test
	public void theQuizSortsThePlayerOnceAndAddsTheGroup() {
		run("perm Ann Aparecium.sorting", "perm Ann Aparecium.debug", "join Ann");
		assertHas(run("Ann /asorting"), "[Sorting Hat] [1] What would you most like to be remembered for?\n[to Ann] [A]Your courage");
		// "e" is refused and "A" is accepted, and the answers also go through /iaresorting and
		// /sortinghat.
		assertHas(run("Ann /asorting e", "Ann /asorting A", "Ann /iaresorting a", "Ann /sortinghat a"), "Thats not a valid response",
				"You have selected A.",
				"[2] You find a lost wand", "[broadcast] [Sorting Hat] Ann has been added to Gryffindor!");
		// Once sorted, both /asorting and another answer only report that she is sorted, and a
		// second login leaves Gryffindor at 1.
		String after = run("Ann /asorting", "Ann /asorting b", "join Ann", "Ann /asorting debug housestanding");
		assertEquals(2, after.split("You've been sorted", -1).length - 1);
		assertHas(after, "H: 0 G: 1 R: 0 S: 0");
		// Once reset, the next login counts the player by the group the quiz added.
		assertHas(run("Ann /asorting debug reset Ann", "join Ann", "Ann /asorting debug housestanding"), "H: 0 G: 2 R: 0 S: 0");
	}

	@Test
	public void debugSubcommandsNeedTheirNode() {
		assertHas(run("perm Ann Aparecium.sorting", "join Ann", "perm Bob Aparecium.sorting", "join Bob", "Bob /asorting b",
				"Ann /asorting debug housestanding"), "That command does not exist!");
		// Bob's answer b gave him one Hufflepuff point. Then sub r lowers Ravenclaw's standing
		// from 0 to -1, and sethouse counts Bob in Slytherin, so the standings read R: -1 S: 1.
		assertHas(run("perm Ann Aparecium.debug", "Ann /asorting debug check bob", "Ann /asorting debug set bob 2",
				"Ann /asorting debug check bob", "Ann /asorting debug sub r", "Ann /asorting debug reset bob",
				"Ann /asorting debug check bob", "Ann /asorting debug sethouse slytherin bob",
				"Ann /asorting debug housestanding",
				"Bob /asorting", "Ann /asorting debug nope"),
				"Question Count: 1 House Counts: H: 1 G: 0 R: 0 S: 0", "Bob's question count has been set to 2",
				"Question Count: 2 House Counts: H: 1", "One point was taken from Ravenclaw's total.",
				"Bob's sorting values have all been set to 0!", "Question Count: 0 House Counts: H: 0 G: 0 R: 0 S: 0",
				"[broadcast] [Sorting Hat] Bob has been added to Slytherin!", "H: 0 G: 0 R: -1 S: 1", "[to Bob] [Sorting Hat] You've been sorted",
				"Thats an invalid debug command!");
		// A player who is not online is refused before any record is made for them.
		String refused = run("Ann /asorting debug sethouse gryffindor Zed");
		assertHas(refused, "Give a house and a player who is online.");
		assertFalse(refused, refused.contains("Put in new"));
	}

	@Test
	public void closeScoresAndTiesFavourTheSmallerHouse() throws Exception {
		StringBuilder quiz = new StringBuilder("sortinghat: true\ncount: 4\n");
		for (int n = 1; n <= 4; n++) {
			// The A entries score answer a for Gryffindor, b for Gryffindor and Hufflepuff, and c
			// for all four houses.
			quiz.append(n).append(":\n  Q: {text: Q").append(n).append(", a: g, b: gh}\n  A: {a: g, b: gh, c: ghrs}\n");
		}
		restart(quiz.toString());
		run("perm Staff Aparecium.sorting", "perm Staff Aparecium.debug", "join Staff");
		// Gryffindor 4 against Hufflepuff 3 is a lead under 30%.
		assertHas(sort("Ann", "b", "b", "b", "a"), "Ann has been added to Hufflepuff!");
		// Tied with Hufflepuff, which now has a member, Gryffindor is below the average size.
		run("Staff /asorting debug sub g");
		// The standings are H 1 from Ann and G -1 after sub g, with R and S at 0, so the average
		// is 0 and only Gryffindor is below it.
		assertHas(sort("Bob", "b", "b", "b", "b"), "Bob has been added to Gryffindor!");
		// All four tied: the first house below the average size.
		run("Staff /asorting debug sub r");
		// Before Cat the standings are H 1, G 0, R -1 and S 0, so the average is 0 and Ravenclaw
		// is the one below it.
		assertHas(sort("Cat", "c", "c", "c", "c"), "Cat has been added to Ravenclaw!");
		// With Hufflepuff grown to four, a close lead goes to Gryffindor, below the average size.
		run("group Eve Hufflepuff", "join Eve", "group Fay Hufflepuff", "join Fay", "group Gus Hufflepuff", "join Gus");
		// Now H 4 and the others 0, an average of 1, so Gryffindor is below it and Hufflepuff
		// above.
		assertHas(sort("Dan", "b", "b", "b", "a"), "Dan has been added to Gryffindor!");
	}

	/**
	 * Grants the quiz node, logs the player in and types each answer in turn, returning all that
	 * was printed.
	 */
	private String sort(String player, String... answers) {
		return run(Stream.concat(Stream.of("perm " + player + " Aparecium.sorting", "join " + player),
				Stream.of(answers).map(answer -> player + " /asorting " + answer)).toArray(String[]::new));
	}
}
