package zenberia.com.app.master.iowagamblinggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private static final int[] DECK_VIEWS = {R.id.imageView, R.id.imageView2, R.id.imageView3, R.id.imageView4};
	private static final String LABELS = "ABCD";

	private MainActivity activity;

	@Before
	public void launch() throws Exception
	{
		// A fresh process starts the static round count at 0.
		MainActivity.roundNumber = 0;
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("zenberia.com.app.master.iowagamblinggame");
		Class<? extends MainActivity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(MainActivity.class);
		activity = Robolectric.buildActivity(main, launcher).setup().get();
	}

	private String text(int id)
	{
		return String.valueOf(((TextView) activity.findViewById(id)).getText());
	}

	private int draw(int label)
	{
		shadowOf(activity.<View>findViewById(DECK_VIEWS[label])).checkedPerformClick();
		return Integer.parseInt(text(R.id.amount).substring("Amount: $".length()));
	}

	private TableLayout table()
	{
		return (TableLayout) activity.findViewById(R.id.table_main);
	}

	private String cell(int row, int column)
	{
		return String.valueOf(((TextView) ((TableRow) table().getChildAt(row)).getChildAt(column)).getText()).trim();
	}

	/** Draws all 40 cards of a label; true when they were B's, the only deck with -1250. */
	private boolean hasBValues(int label)
	{
		boolean found = false;
		for (int i = 0; i < 40; i++) {
			found |= draw(label) == -1250;
		}
		return found;
	}

	@Test
	public void launchShowsMainScreen()
	{
		assertEquals(1, table().getChildCount());
		assertEquals("Round No.", cell(0, 0));
		assertEquals("Deck D", cell(0, 5));
		for (int id : DECK_VIEWS) {
			assertTrue(activity.findViewById(id).isEnabled());
		}
		assertEquals("You have $200", text(R.id.howMuchMoneyYouHave));
		assertEquals("Total Cards Drawn: 0", text(R.id.roundNumber));
		assertEquals("No cards drawn yet", text(R.id.numOfCardsDrawn));
	}

	@Test
	public void drawingCardsKeepsARunningTotal()
	{
		int first = draw(2);
		assertEquals("1 out of 40 cards drawn from Deck C", text(R.id.numOfCardsDrawn));
		assertEquals("Total Cards Drawn: 1", text(R.id.roundNumber));
		assertEquals("Total: $" + (200 + first), text(R.id.total));
		assertEquals(2, table().getChildCount());
		assertEquals("1", cell(1, 0));
		assertEquals("200", cell(1, 1));
		assertEquals(String.valueOf(first), cell(1, 4));
		assertEquals("", cell(1, 2));

		int second = draw(0);
		assertEquals("1 out of 40 cards drawn from Deck A", text(R.id.numOfCardsDrawn));
		assertEquals("Total: $" + (200 + first + second), text(R.id.total));
		assertEquals(String.valueOf(200 + first), cell(2, 1));
		assertEquals(String.valueOf(second), cell(2, 2));
		assertEquals(String.valueOf(200 + first + second), cell(2, 6));
	}

	@Test
	public void fortiethDrawEmptiesEveryDeckIncludingTheOneHoldingB()
	{
		int[] empties = {R.drawable.deckaempty_, R.drawable.deckbempty_};
		boolean emptiedB = false;
		for (int game = 0; game < 40 && !emptiedB; game++) {
			for (int label = 0; label < 2 && !emptiedB; label++) {
				emptiedB = hasBValues(label);
				ImageView deck = (ImageView) activity.findViewById(DECK_VIEWS[label]);
				assertEquals("40  out of 40 cards drawn from Deck " + LABELS.charAt(label), text(R.id.numOfCardsDrawn));
				assertEquals(empties[label], shadowOf(deck.getDrawable()).getCreatedFromResId());
				assertFalse(deck.isEnabled());
			}
			draw(3);
			assertEquals("1 out of 40 cards drawn from Deck D", text(R.id.numOfCardsDrawn));
			activity.findViewById(R.id.newGame).performClick();
		}
		assertTrue(emptiedB);
	}
}
