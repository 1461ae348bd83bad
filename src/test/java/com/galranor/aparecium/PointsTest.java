/*
 * Checks /apoints. With no subcommand it lists the four house totals. Add and take change a house,
 * and a named student too, each behind a node per house; set has its own node, and help or too
 * many words shows the command's help.
 */
package com.galranor.aparecium;

import org.junit.Test;

public class PointsTest extends PluginServer {
	private static final String NO = "[House Points] You do not have permission to do this.";

	@Test
	public void withNoSubcommandItShowsTheFourTotals() {
		// Ann's /housepoints gives her the same list, and the console's /apoints reaches it as
		// "[to console]".
		assertHas(run("perm Ann Aparecium.add.hufflepuff", "join Ann", "Ann /apoints add h 3", "Ann /housepoints", "/apoints"),
				"[to Ann] [Slytherin] 0\n[to Ann] [Hufflepuff] 3\n[to Ann] [Ravenclaw] 0\n[to Ann] [Gryffindor]  0\n",
				"[to console] [Hufflepuff] 3");
	}

	@Test
	public void addAndTakeMoveTheHouseAndTheStudentBehindTheirNodes() {
		// Ann holds only Gryffindor's nodes, so the Slytherin add and the Hufflepuff take are
		// refused. "award" is not a subcommand, and "-", "G" and "BOB" are read as take,
		// Gryffindor and Bob.
		String out = run("perm Ann Aparecium.add.gryffindor", "perm Ann Aparecium.take.gryffindor", "join Ann", "join Bob",
				"Ann /apoints add g 5 bob", "Ann /apoints - G 2 BOB", "Ann /apoints take g 1", "Ann /apoints add s 1",
				"Ann /apoints take h 1", "Ann /apoints award g 1", "Ann /apoints", "Ann /aprofile bob");
		// Gryffindor ends at 5 - 2 - 1 = 2, and Bob, named in the first two changes, at 5 - 2 = 3.
		assertHas(out, "[broadcast] [House Points] Ann gave 5 points to Gryffindor for Bob!",
				"[broadcast] [House Points] Ann took 2 points from Gryffindor for Bob!",
				"[broadcast] [House Points] Ann took 1 points from Gryffindor!", NO + "\n[to Ann] " + NO,
				"[House Points] Please try again.", "[Gryffindor]  2", "HousePoints: 3");
	}

	@Test
	public void theReasonFollowsAKnownStudentOrStartsAtTheFourthWord() {
		assertHas(run("perm Ann Aparecium.add.ravenclaw", "join Ann", "join Bob", "Ann /apoints add r 2 bob helping others",
				"Ann /apoints add r 1 nobody was kind"),
				"Ann gave 2 points to Ravenclaw for Bob for helping others!", "Ann gave 1 points to Ravenclaw for nobody was kind!");
	}

	@Test
	public void setReplacesTheTotalBehindItsOwnNode() {
		// The set node lies under iAreHarryPotter, not Aparecium, while adding to Ravenclaw still
		// needs Aparecium.add.ravenclaw.
		assertHas(run("perm Ann iAreHarryPotter.set.ravenclaw", "perm Ann Aparecium.add.ravenclaw", "join Ann", "Ann /apoints add r 3",
				"Ann /apoints set r 42", "Ann /apoints = s 1", "Ann /apoints set x 1", "Ann /apoints"),
				"You set Ravenclaw's points to 42.", NO, "Please try again.", "[Ravenclaw] 42");
	}

	@Test
	public void helpOrMoreWordsThanMaxArgsShowsTheCommandsHelp() {
		assertHas(run("join Ann", "Ann /apoints help", "Ann /aname a b c d e"), "[Aparecium] Command: Points",
				"Description: Alters the House points.", "Usage: /points [add/take/set] [house] [#]", "[Aparecium] Command: Name",
				"Usage: /aname [firstname] [lastname]");
	}
}
