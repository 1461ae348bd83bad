/*
 * Checks how a login sorts a player by permission group. One house group puts the player in that
 * house once, however often they join, and two groups or none leave them unsorted.
 */
package com.galranor.aparecium;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoginTest extends PluginServer {
	private static final String TALK = "Talk to Tamsin about an issue with your house.";

	@Test
	public void aPlayerInOneHouseGroupIsSortedIntoItOnce() {
		run("perm Staff Aparecium.sorting", "perm Staff Aparecium.debug", "join Staff", "group Ann Ravenclaw", "join Ann", "join Ann");
		// The roster holds "ANN", which a lookup in any case finds.
		assertHas(run("Staff /asorting debug housestanding", "Staff /aprofile ann"), "Current House Standings: H: 0 G: 0 R: 1 S: 0",
				"[Profile of Ann]", "House: Ravenclaw");
	}

	@Test
	public void aPlayerInTwoHouseGroupsOrNoneStaysUnsorted() {
		String out = run("group Ann Ravenclaw", "group Ann Slytherin", "join Ann", "join Bob");
		// Splitting on TALK with limit -1 gives one more piece than there are matches, so 3 pieces
		// mean the message was printed twice, once per player.
		assertEquals(2, out.split(TALK, -1).length - 1);
		assertHas(run("Ann /aprofile", "Ann /aprofile bob"), "Name: Ann House: N/a", "Name: Bob House: N/a");
	}
}
