/*
 * Runs a four-deck card-drawing game on one Android screen: each tap on a deck image draws that
 * deck's next card, adds its value to a running total that starts at 200, and appends a row to a
 * score table. Four fixed value lists are shuffled in place and then dealt at random to the four
 * on-screen decks, so which screen deck holds which list changes each game. calculateScore handles
 * every draw: it updates the per-deck counters, the labels and the table, disables a deck after
 * its 40th card, and calls isGameOver. After 100 draws isGameOver opens a dialog asking for two
 * decks and judges the answer against the two screen decks holding the A and C value lists. The
 * activity's fields hold all game state between taps, and the New Game button resets them and
 * remaps the decks.
 */
package zenberia.com.app.master.iowagamblinggame;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity
{
	/**
	 * Each of these four ends up pointing at one of the shuffled arrays, chosen at random per
	 * game; calculateScore tells them apart by reference, so they must stay four distinct arrays.
	 */
	private static int[] deckA;
	private static int[] deckB;
	private static int[] deckC;
	private static int[] deckD;
	/**
	 * Set by shuffleDeck before any deck is dealt; checkCorrectDecks compares against
	 * shuffledDeckA and shuffledDeckC to find the winning pair.
	 */
	private static int[] shuffledDeckA;
	private static int[] shuffledDeckB;
	private static int[] shuffledDeckC;
	private static int[] shuffledDeckD;
	/**
	 * Value of the most recent card; it starts at 200 so the Amount label reads $200 before the
	 * first draw of a new game.
	 */
	static int randAmount=200;
	/**
	 * Counts accepted draws; it is incremented once per draw that reaches the table and is shown
	 * as Total Cards Drawn.
	 */
	int roundNumber=0;
	/**
	 * Holds the last deck id, card value and total; New Game replaces it with a new instance.
	 */
	static Deck deck = new Deck();
	private Button quit;
	private Button newGame,showScore;
	private TextView total,amount,numOfCards;
	/**
	 * Last card value and running total; the Show Scores handler prints total_ in the money label.
	 */
	private int amount_,total_;
	private ImageView imageView1;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	private TextView howMuchMoneyYouHave, roundNumberText;
	private TableLayout table;
	private ImageButton howToPlay;
	private ScrollView scrollableTable;

	//These are for setting a value for each card
	private int originalDeckA[] =  {
	  0, 100, 100, -150, 100, -300, 100, -200, 100, -250, -350, 100, -350
 , 100, -250, -200, 100, -300, -150, 100, 100, 100, -300, 100, -350, 100, -200
, -250, -150, 100, 100, -350, -200, -250, 100, 100, 100, -150, -300, 100, 100
    };

	/**
	 * Each list has 41 entries: index 0 is an unused zero and indices 1 to 40 are the 40 cards
	 * that calculateScore reads.
	 */
	private int originalDeckB[] = {
	  0, 0, 0, 100, 0, 100, 0, 100, 100, -1250
	 , 100, 0, 0, 100, -1250, 100, 0, 0, 100, 100
	 , 100, -1250, 100, 0, 0, 100, 0, 100, 0, 100
	 , 100, 0, -1250, 100, 0, 100, 0, 100, 0, 100, 100
	    };

	private int originalDeckC[] = {
	  0, 50, 50, -50, 50, -50, 50, -50, 50, -50
	 , -50, 50, -25, -75, 50, 50, 50, -25, -75, 50
	 , -50, 50, 50, 50, -50, -25, -50, 50, 50, -75
	 , -50, 50, 50, 50, -25, -25, 50, -75, 50, -50, -75
	    };

	private int originalDeckD[] = {
	  0, 0, 50, 0, 50, 50, 0, 0, 50, 50
	 , -250, 0, 0, 50, 50, 0, 50, 50, 50, 0
	 , -250, 50, 0, 50, 50, 0, 0, 0, 50, -250
	 , 50, 50, 0, 50, 0, -250, 0, 50, 50, 0, 50
	    };

	/**
	 * Set at game over for the two screen decks whose contents match the A and C lists; the OK
	 * check accepts a pair only if both checked boxes have their flag set.
	 */
	boolean deckACorrect = false, deckBCorrect = false, deckCCorrect = false, deckDCorrect = false;

	/**
	 * Draw count of the deck tapped last, from 1 upward; it doubles as the index into that deck's
	 * array.
	 */
	int cardSelected=0;
	/**
	 * Number of cards taken from each deck; deckEmpty disables that deck's image when its count
	 * reaches 40.
	 */
	private int numOfCardsA;
	private int numOfCardsB;
	private int numOfCardsC;
	private int numOfCardsD;
	String prevScore="";
	/**
	 * Total draws across all decks; reaching 100 ends the game in isGameOver.
	 */
	int numOfCardsDrawn=0;
	private boolean gameOver=false;
	private boolean isCounting=true;
	int totalAmount=200;
	private String score = "200";
	private boolean incrementCardCount = true;
	private boolean showScores = true;
	ArrayList<String> scoreData = new ArrayList<String>();

	/**
	 * Total before the current draw, starting at 200; calculateScore reads it to compute the new
	 * total and to fill the Prev Score column, then overwrites it.
	 */
	private int prevTotal = 200;

	/**
	 * The result comes only from assignToRandomDeck, which consumes one entry of randomNums per
	 * call.
	 */
	private int[] initializeDeck(int[] deck, List<Integer> randomNums){
		return assignToRandomDeck(randomNums);
	}

	/**
	 * Swaps in place and returns the same array, so shuffledDeckA is originalDeckA itself. Each
	 * new game therefore reshuffles the previous order rather than the listed one. Index 0 holds
	 * the placeholder, which is never dealt, and stays where it is.
	 */
	private int[] shuffleDeck(int[] deck){
		Random rgen=new Random();
		for(int i=1;i<deck.length;i++)
		{
			// nextInt(length - 1) plus one gives 1 to 40 for a 41-entry list, so every swap stays
			// inside the card range.
			int randomPosition=1+rgen.nextInt(deck.length-1);
			int temp=deck[i];
			deck[i]=deck[randomPosition];
			deck[randomPosition]=temp;
		}
		return deck;
	}

	/**
	 * Removes by position: index is an int, which selects List.remove(int) rather than
	 * remove(Object).
	 */
	private List<Integer> removeIndex(List<Integer> randomNumbers,int index){
		randomNumbers.remove(index);
		return randomNumbers;
	}

	/**
	 * Picks one remaining deck number at random and returns the matching shuffled array itself.
	 * The list shrinks by one per call until one entry is left, and that entry is returned without
	 * removal, so four calls on [0,1,2,3] hand out each shuffled deck once. Example: index 2 gives
	 * 2 and leaves [0,1,3], index 0 gives 0 and leaves [1,3], index 1 gives 3 and leaves [1], and
	 * the last call gets 1.
	 */
	private int[] assignToRandomDeck(List<Integer> randomNums){
		// Placeholder only; each value 0 to 3 replaces it in the switch below.
		int[] deck = new int[40];
		Random rand = new Random();
		int randNum;
		if(randomNums.size()>1){
			int randomIndex = rand.nextInt(randomNums.size());
			randNum = randomNums.get(randomIndex);
			removeIndex(randomNums, randomIndex);
		}
		else{
			randNum = randomNums.get(0);
		}
		switch(randNum){
			case 0:
				deck = shuffledDeckA;
				break;
			case 1:
				deck = shuffledDeckB;
				break;
			case 2:
				deck = shuffledDeckC;
				break;
			case 3:
				deck = shuffledDeckD;
				break;
		}
		return deck;
	}
	/**
	 * Builds the header row of seven column labels and sizes the header and the main labels for
	 * the screen. It sets sizes on howMuchMoneyYouHave, roundNumberText, amount and total and adds
	 * to table, so those must already be bound. On small, undefined or unlisted size buckets the
	 * header cells get no text.
	 */
	public void initTable(){
		TextView tv0 = new TextView(this);
		TextView tv1 = new TextView(this);
		TextView tv2 = new TextView(this);
		TextView tv3 = new TextView(this);
		TextView tv4 = new TextView(this);
		TextView tv5 = new TextView(this);
		TextView tv6 = new TextView(this);

		//check screen size
		//check density
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Masking screenLayout keeps only the size-bucket bits, giving one of the
		// SCREENLAYOUT_SIZE constants.
		int screenSize = getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;

		switch(screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
				System.out.println("Undefined screen");
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				System.out.println("Small screen");
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				tv0.setText(" Round No. ");
				tv1.setText(" Prev Score ");
				tv2.setText("    Deck A   ");
				tv3.setText("    Deck B    ");
				tv4.setText("   Deck C  ");
				tv5.setText("   Deck D   ");
				tv6.setText("  Total");
				// Normal screens keep the main labels at their layout size and only size the
				// header: 9 sp at high density, 11 sp otherwise.
				if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_HIGH) {
					tv0.setTextSize(9);
					tv1.setTextSize(9);
					tv2.setTextSize(9);
					tv3.setTextSize(9);
					tv4.setTextSize(9);
					tv5.setTextSize(9);
					tv6.setTextSize(9);
				}
				else {
					tv0.setTextSize(11);
					tv1.setTextSize(11);
					tv2.setTextSize(11);
					tv3.setTextSize(11);
					tv4.setTextSize(11);
					tv5.setTextSize(11);
					tv6.setTextSize(11);
				}
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				//set different text size for different screen displays
				if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
						|| displayMetrics.densityDpi == DisplayMetrics.DENSITY_TV ) {
					System.out.println("density medium");
					tv0.setText(" Round No. ");
					tv1.setText(" Prev Score ");
					tv2.setText("    Deck A   ");
					tv3.setText("    Deck B    ");
					tv4.setText("   Deck C  ");
					tv5.setText("   Deck D   ");
					tv6.setText("   Total");

					//Set font size for all text fields based on screen size
					howMuchMoneyYouHave.setTextSize(20*getResources().getDisplayMetrics().density);
					roundNumberText.setTextSize(20*getResources().getDisplayMetrics().density);
					amount.setTextSize(20*getResources().getDisplayMetrics().density);
					total.setTextSize(20*getResources().getDisplayMetrics().density);
					howMuchMoneyYouHave.setTextSize(20*getResources().getDisplayMetrics().density);
					tv0.setTextSize(20 * getResources().getDisplayMetrics().density);
					tv1.setTextSize(20 * getResources().getDisplayMetrics().density);
					tv2.setTextSize(20 * getResources().getDisplayMetrics().density);
					tv3.setTextSize(20 * getResources().getDisplayMetrics().density);
					tv4.setTextSize(20 * getResources().getDisplayMetrics().density);
					tv5.setTextSize(20 * getResources().getDisplayMetrics().density);
					tv6.setTextSize(20 * getResources().getDisplayMetrics().density);
					break;
				}
				// other densities fall through to the large screen sizes
			case Configuration.SCREENLAYOUT_SIZE_LARGE:

				//Set text size for different screen resolutions and all fields using basic density
				tv0.setText(" Round No. ");
				tv1.setText(" Prev Score ");
				tv2.setText("    Deck A   ");
				tv3.setText("    Deck B    ");
				tv4.setText("   Deck C  ");
				tv5.setText("   Deck D   ");
				tv6.setText("   Total");
				//Set font size for all text fields based on screen size
				if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					howMuchMoneyYouHave.setTextSize(16*getResources().getDisplayMetrics().density);
					roundNumberText.setTextSize(16*getResources().getDisplayMetrics().density);
					amount.setTextSize(16*getResources().getDisplayMetrics().density);
					total.setTextSize(16*getResources().getDisplayMetrics().density);
					howMuchMoneyYouHave.setTextSize(16*getResources().getDisplayMetrics().density);
					tv0.setTextSize(16 * getResources().getDisplayMetrics().density);
					tv1.setTextSize(16 * getResources().getDisplayMetrics().density);
					tv2.setTextSize(16 * getResources().getDisplayMetrics().density);
					tv3.setTextSize(16 * getResources().getDisplayMetrics().density);
					tv4.setTextSize(16 * getResources().getDisplayMetrics().density);
					tv5.setTextSize(16 * getResources().getDisplayMetrics().density);
					tv6.setTextSize(16 * getResources().getDisplayMetrics().density);

				}
				else if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_TV) {
					howMuchMoneyYouHave.setTextSize(16*getResources().getDisplayMetrics().density);
					roundNumberText.setTextSize(16*getResources().getDisplayMetrics().density);
					amount.setTextSize(16*getResources().getDisplayMetrics().density);
					total.setTextSize(16*getResources().getDisplayMetrics().density);
					howMuchMoneyYouHave.setTextSize(16*getResources().getDisplayMetrics().density);
					tv0.setTextSize(12 * getResources().getDisplayMetrics().density);
					tv1.setTextSize(12 * getResources().getDisplayMetrics().density);
					tv2.setTextSize(12 * getResources().getDisplayMetrics().density);
					tv3.setTextSize(12 * getResources().getDisplayMetrics().density);
					tv4.setTextSize(12 * getResources().getDisplayMetrics().density);
					tv5.setTextSize(12 * getResources().getDisplayMetrics().density);
					tv6.setTextSize(12 * getResources().getDisplayMetrics().density);

				}
				else if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
					howMuchMoneyYouHave.setTextSize(10*getResources().getDisplayMetrics().density);
					roundNumberText.setTextSize(10*getResources().getDisplayMetrics().density);
					amount.setTextSize(10*getResources().getDisplayMetrics().density);
					total.setTextSize(10*getResources().getDisplayMetrics().density);
					howMuchMoneyYouHave.setTextSize(10*getResources().getDisplayMetrics().density);
					tv0.setTextSize(8 * getResources().getDisplayMetrics().density);
					tv1.setTextSize(8 * getResources().getDisplayMetrics().density);
					tv2.setTextSize(8 * getResources().getDisplayMetrics().density);
					tv3.setTextSize(8 * getResources().getDisplayMetrics().density);
					tv4.setTextSize(8 * getResources().getDisplayMetrics().density);
					tv5.setTextSize(8 * getResources().getDisplayMetrics().density);
					tv6.setTextSize(8 * getResources().getDisplayMetrics().density);

				}
				else {
					howMuchMoneyYouHave.setTextSize(10*getResources().getDisplayMetrics().density);
					roundNumberText.setTextSize(10*getResources().getDisplayMetrics().density);
					amount.setTextSize(10*getResources().getDisplayMetrics().density);
					total.setTextSize(10*getResources().getDisplayMetrics().density);
					howMuchMoneyYouHave.setTextSize(10*getResources().getDisplayMetrics().density);
					tv0.setTextSize(10*getResources().getDisplayMetrics().density);
					tv1.setTextSize(10*getResources().getDisplayMetrics().density);
					tv2.setTextSize(10*getResources().getDisplayMetrics().density);
					tv3.setTextSize(10*getResources().getDisplayMetrics().density);
					tv4.setTextSize(10*getResources().getDisplayMetrics().density);
					tv5.setTextSize(10*getResources().getDisplayMetrics().density);
					tv6.setTextSize(10*getResources().getDisplayMetrics().density);
				}
				break;
			default:
				System.out.println("Screen size is neither large, normal or small");

		}

    /* Header row of the score table */
		TableRow tbrow0 = new TableRow(this);
		tv0.setTextColor(Color.WHITE);
		tbrow0.addView(tv0);
		tv1.setTextColor(Color.WHITE);
		tbrow0.addView(tv1);
		tv2.setTextColor(Color.WHITE);
		tbrow0.addView(tv2);
		tv3.setTextColor(Color.WHITE);
		tbrow0.addView(tv3);
		tv4.setTextColor(Color.WHITE);
		tbrow0.addView(tv4);
		tv5.setTextColor(Color.WHITE);
		tbrow0.addView(tv5);
		tv6.setTextColor(Color.WHITE);
		tbrow0.addView(tv6);
		// The header is appended after whatever rows the table still holds, so after
		// resetScoreTable it sits below the emptied rows.
		table.addView(tbrow0);

	}

	/**
	 * Appends one row for a draw: round number, total before the draw, the card value under the
	 * column of the deck it came from, and the new total. Example: round 3, previous 350, a deck B
	 * card of -1250 and a new total of -900 fill the columns 3, 350, blank, -1250, blank, blank,
	 * -900.
	 */
	private void updateScoresTable(int roundNumberVal, int previousTotal,String deckId, int randAmountVal, int totalAmountVal){
		TableRow tbrow = new TableRow(this);
		TextView t1v = new TextView(this);

		//check screen size
		//check density
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		t1v.setText(String.valueOf(roundNumberVal));
		t1v.setTextColor(Color.WHITE);
		t1v.setGravity(Gravity.CENTER);
		tbrow.addView(t1v);
		TextView t2v = new TextView(this);
		t2v.setText(String.valueOf(previousTotal));
		t2v.setTextColor(Color.WHITE);
		t2v.setGravity(Gravity.CENTER);
		tbrow.addView(t2v);
		TextView t3v = new TextView(this);
		t3v.setTextColor(Color.WHITE);
		t3v.setGravity(Gravity.CENTER);
		TextView t4v = new TextView(this);
		t4v.setTextColor(Color.WHITE);
		t4v.setGravity(Gravity.CENTER);
		TextView t5v = new TextView(this);
		t5v.setTextColor(Color.WHITE);
		t5v.setGravity(Gravity.CENTER);
		TextView t6v = new TextView(this);
		t6v.setTextColor(Color.WHITE);
		t6v.setGravity(Gravity.CENTER);
		TextView t7v = new TextView(this);
		t7v.setText(" "+String.valueOf(totalAmountVal));
		t7v.setTextColor(Color.WHITE);
		t7v.setGravity(Gravity.CENTER);

		int screenSize = getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;

		// Small, undefined and any other buckets leave the row cells at the default text size.
		switch(screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				System.out.println("Large screen");
				if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
					t1v.setTextSize(16);
					t2v.setTextSize(16);
					t3v.setTextSize(16);
					t4v.setTextSize(16);
					t5v.setTextSize(16);
					t6v.setTextSize(16);
					t7v.setTextSize(16);
				}
				else {
					t1v.setTextSize(18);
					t2v.setTextSize(18);
					t3v.setTextSize(18);
					t4v.setTextSize(18);
					t5v.setTextSize(18);
					t6v.setTextSize(18);
					t7v.setTextSize(18);
				}
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				t1v.setTextSize(20);
				t2v.setTextSize(20);
				t3v.setTextSize(20);
				t4v.setTextSize(20);
				t5v.setTextSize(20);
				t6v.setTextSize(20);
				t7v.setTextSize(20);
				break;
			case Configuration.SCREENLAYOUT_SIZE_MASK:
				System.out.println("Mask screen");
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				t1v.setTextSize(12);
				t2v.setTextSize(12);
				t3v.setTextSize(12);
				t4v.setTextSize(12);
				t5v.setTextSize(12);
				t6v.setTextSize(12);
				t7v.setTextSize(12);
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				System.out.println("Small screen");
				break;
			case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
				System.out.println("Undefined screen");
				break;
			default:
				System.out.println("Screen size is neither large, normal or small");
		}
		tbrow.addView(t3v);
		tbrow.addView(t4v);
		tbrow.addView(t5v);
		tbrow.addView(t6v);
		tbrow.addView(t7v);
		// deckId is matched against A, B and C; any other value lands under Deck D.
		if(deckId.equals("A")){
			t3v.setText(String.valueOf(randAmountVal));
		}
		else if(deckId.equals("B")){
			t4v.setText(String.valueOf(randAmountVal));
		}
		else if(deckId.equals("C")){
			t5v.setText(String.valueOf(randAmountVal));
		}
		else{
			t6v.setText(String.valueOf(randAmountVal));
		}
		table.addView(tbrow);

	}

	/**
	 * Empties each TableRow child, header included, but leaves the rows attached to the table, so
	 * the child count stays the same and the rows only appear cleared.
	 */
	private void resetScoreTable(){
		int count = table.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = table.getChildAt(i);
			if (child instanceof TableRow) ((ViewGroup) child).removeAllViews();
		}
	}

	/**
	 * Shuffles first and binds views next, so initTable and the deck dealing run with the shuffled
	 * arrays and the bound labels in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		//shuffle all decks initially

		shuffledDeckA = shuffleDeck(originalDeckA);
		shuffledDeckB = shuffleDeck(originalDeckB);
		shuffledDeckC = shuffleDeck(originalDeckC);
		shuffledDeckD = shuffleDeck(originalDeckD);

		super.onCreate(savedInstanceState);

		// Every findViewById below depends on this layout being set first.
		setContentView(R.layout.activity_main);

		//disabling the text views
		amount = findViewById(R.id.amount);
		amount.setEnabled(false);
		total = findViewById(R.id.total);
		total.setEnabled(false);
		amount = findViewById(R.id.amount);
		amount = findViewById(R.id.amount);
		amount.setEnabled(false);
		total = findViewById(R.id.total);
		total.setEnabled(false);
		howMuchMoneyYouHave = findViewById(R.id.howMuchMoneyYouHave);
		howMuchMoneyYouHave.setEnabled(false);
		roundNumberText = findViewById(R.id.roundNumber);
		howMuchMoneyYouHave.setEnabled(false);

		//For score table
		scrollableTable = findViewById(R.id.scrollView1);
		table = findViewById(R.id.table_main);
		table.setVisibility(View.VISIBLE);

		// Must follow the bindings above: on large screens initTable sets text sizes on these
		// labels.
		initTable();
		//Initialise decks with random values at the beginning of each game
		List<Integer> randomNums = new ArrayList<Integer>(Arrays.asList(0,1,2,3));
		deckA = initializeDeck(deckA,randomNums);
		deckB = initializeDeck(deckB,randomNums);
		deckC = initializeDeck(deckC,randomNums);
		deckD = initializeDeck(deckD,randomNums);

		numOfCards = findViewById(R.id.numOfCardsDrawn);
		numOfCards.setEnabled(false);
		int screenSize = getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Only large and extra-large screens resize the card counter, and both use the same rule;
		// other buckets keep the layout size.
		switch(screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				if(displayMetrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
						|| displayMetrics.densityDpi == DisplayMetrics.DENSITY_TV )
					numOfCards.setTextSize(16* getResources().getDisplayMetrics().density);
				else
					numOfCards.setTextSize(10* getResources().getDisplayMetrics().density);
		}

		//Show how to play
		howToPlay = findViewById(R.id.howToPlay);
		// Shows the rules in a dialog whose OK button only dismisses it.
		howToPlay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final Dialog dialog = new Dialog(MainActivity.this);
				dialog.setTitle("How To Play");
				dialog.setContentView(R.layout.how_to_play);
				TextView howToPlayTV = dialog.findViewById(R.id.howtoplaytext);
				howToPlayTV.setTextColor(Color.BLACK);
				howToPlayTV.setText("The object of the game is to figure out which decks have the most amount of wins." +
						" Each deck has 40 cards. You must keep drawing cards until you have drawn 100 cards total. " +
						"After you have drawn 100 cards,"+
						" the game is over. At the end, the user has to pick the 2 decks they think have the most wins.");
				Button btok = dialog.findViewById(R.id.btok);
				dialog.show();
				btok.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
			}

		});

		showScore = findViewById(R.id.showScores);
		showScore.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// The mode is read from the button's own label, which this handler flips between
				// View Scores and Hide Scores.
				if(String.valueOf(showScore.getText()).equals("View Scores")){
					showScores = true;
					table.setVisibility(View.VISIBLE);
					showScore.setText("Hide Scores");
					// Before any draw total_ still holds its zero default, so both values are set
					// to the starting 200 before the money label below is filled.
					if(getRoundNumber()<=0){
						amount_ = 200;
						total_ = 200;
						System.out.println(deck.getPrevValue());
						System.out.println(deck.getTotal());
					}
				}
				else{
					showScores = false;
					table.setVisibility(View.INVISIBLE);
					showScore.setText("View Scores");
				}
				howMuchMoneyYouHave.setText("You have $"+total_);
			}

		});

		quit = findViewById(R.id.quit);
		quit.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Toast.makeText(MainActivity.this, "Thanks for playing!", Toast.LENGTH_SHORT).show();
				// Ends the whole process, not just this activity.
				System.exit(0);
			}

		});

		newGame = findViewById(R.id.newGame);
		newGame.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				//shuffle decks at the beginning of each game
				shuffledDeckA = shuffleDeck(originalDeckA);
				shuffledDeckB = shuffleDeck(originalDeckB);
				shuffledDeckC = shuffleDeck(originalDeckC);
				shuffledDeckD = shuffleDeck(originalDeckD);
				// Same dealing as in onCreate, done after the reshuffle above so the screen decks
				// point at the new order.
				List<Integer> randomNums = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3));

				// Clears the old rows before initTable adds a new header further down.
				resetScoreTable();
				deckA = initializeDeck(deckA, randomNums);
				deckB = initializeDeck(deckB, randomNums);
				deckC = initializeDeck(deckC, randomNums);
				deckD = initializeDeck(deckD, randomNums);
				//reset image views and checks at the beginning of each game
				imageView1.setImageResource(R.drawable.decka__);
				// Re-enables decks that deckEmpty or isGameOver switched off and restores their
				// full images.
				imageView1.setEnabled(true);
				imageView2.setImageResource(R.drawable.deckb__);
				imageView2.setEnabled(true);
				imageView3.setImageResource(R.drawable.deckc__);
				imageView3.setEnabled(true);
				imageView4.setImageResource(R.drawable.deckd__);
				imageView4.setEnabled(true);
				gameOver = false;
				deckACorrect = false;
				deckBCorrect = false;
				deckCCorrect = false;
				deckDCorrect = false;
				isCounting = true;
				roundNumber = 0;

				cardSelected = 0;
				numOfCardsA = 0;
				numOfCardsB = 0;
				numOfCardsC = 0;
				numOfCardsD = 0;
				prevScore = "";
				numOfCardsDrawn = 0;
				randAmount = 200;
				totalAmount = 200;
				score = "";
				incrementCardCount = true;
				// A new Deck replaces the old one, so the id and empty flag from the last game are
				// not carried over.
				deck = new Deck();
				scoreData = new ArrayList<String>();
				roundNumber=0;
				amount_ = 200;
				total_ = 200;
				prevTotal = 200;

				numOfCards.setText("No cards drawn yet");
				setRoundNumber(roundNumber);
				setScore(score);
				setPrevTotal(prevTotal);
				// Seeds the new Deck with the starting 200 as both amount and total.
				deck.setPrevValue(randAmount);
				deck.setTotal(totalAmount);
				amount.setText("Amount: $"+String.valueOf(randAmount));
				total.setText("Total: $"+String.valueOf(totalAmount));
				howMuchMoneyYouHave.setText("You have $"+amount_);
				roundNumberText.setText("Total Cards Drawn: "+roundNumber);
				initTable();
				// Keeps the table's visibility in line with the current View/Hide choice.
				if(showScores)
					table.setVisibility(View.VISIBLE);
				else
				{
					showScores = false;
					table.setVisibility(View.INVISIBLE);

				}
			}

		});

		imageView1 = findViewById(R.id.imageView);
		imageView1.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// deckA is read when the tap happens, so the remapping done by New Game is picked
				// up without registering the listener again.
				calculateScore(deckA);
			}
		});

		imageView2 = findViewById(R.id.imageView2);
		imageView2.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				calculateScore(deckB);
			}
		});

		imageView3 = findViewById(R.id.imageView3);
		imageView3.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				calculateScore(deckC);
			}
		});

		imageView4 = findViewById(R.id.imageView4);
		imageView4.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				calculateScore(deckD);
			}
		});

	}

	/**
	 * Called from calculateScore before the global counter is incremented. On a deck's 40th draw
	 * it marks the shared Deck empty, swaps that deck's image for its empty picture and disables
	 * it, so no 41st draw can be tapped. The image is chosen by matching the Deck id against the
	 * four id constants.
	 */
	private boolean deckEmpty(){
		if (cardSelected>39) {
			deck.isDeckEmpty = true;
			numOfCards.setText("40  out of 40 cards drawn from Deck " + deck.getDeckId());
			System.out.println("the deck id:"+deck.getDeckId());
			if(deck.getDeckId().equals(deck.deckIdA))
			{
				imageView1.setImageResource(R.drawable.deckaempty_);
				imageView1.setEnabled(false);
			}
			else if(deck.getDeckId().equals(deck.deckIdB))
			{
				imageView2.setImageResource(R.drawable.deckbempty_);
				imageView2.setEnabled(false);
			}
			else if(deck.getDeckId().equals(deck.deckIdC)) {
				imageView3.setImageResource(R.drawable.deckcempty_);
				imageView3.setEnabled(false);
			}
			else if(deck.getDeckId().equals(deck.deckIdD)) {
				imageView4.setImageResource(R.drawable.deckdempty_);
				imageView4.setEnabled(false);
			}
		}

		// numOfCardsDrawn does not include the current draw at this point.
		if(numOfCardsDrawn==100)
		{
			incrementCardCount = false;
		}
		else
		{
			incrementCardCount = true;
		}
		return deck.isDeckEmpty;
	}

	/**
	 * Compares contents, not references; true when deck1 holds the A list and deck2 holds the C
	 * list.
	 */
	private boolean checkCorrectDecks(int[] deck1, int[] deck2){
		return (Arrays.equals(deck1, shuffledDeckA) && Arrays.equals(deck2, shuffledDeckC));
	}

	/**
	 * Once 100 cards are drawn it disables all four decks, works out which two screen decks hold
	 * the A and C lists, and opens a dialog with four checkboxes. Below 100 it only resets the
	 * three flags and returns false.
	 */
	private boolean isGameOver(){
		if(numOfCardsDrawn>=100){
			imageView1.setEnabled(false);
			imageView2.setEnabled(false);
			imageView3.setEnabled(false);
			imageView4.setEnabled(false);
			gameOver = true;
			isCounting = false;
			incrementCardCount = false;
			final Dialog dialog = new Dialog(this,R.style.DialogTheme);
			dialog.setTitle("Game Over");
			dialog.setContentView(R.layout.which_deck);
			// The dialog can't be closed by back or an outside touch, so it closes only through
			// the Finish button.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(dialog.getWindow().getAttributes());
			lp.gravity = Gravity.CENTER;

			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// The dialog spans the screen width less 10 pixels.
			dialog.getWindow().setLayout(displayMetrics.widthPixels - 10, WindowManager.LayoutParams.WRAP_CONTENT);

			final TextView selectCorrectDecks = dialog.findViewById(R.id.textView);
			selectCorrectDecks.setTextColor(Color.BLACK);
			final Button btok = dialog.findViewById(R.id.btok);
			final CheckBox chboxa = dialog.findViewById(R.id.checkBox);
			final CheckBox chboxb = dialog.findViewById(R.id.checkBox2);
			final CheckBox chboxc = dialog.findViewById(R.id.checkBox3);
			final CheckBox chboxd = dialog.findViewById(R.id.checkBox4);

			final ArrayList<String> correctDecks = new ArrayList<String>();

			// Tries eleven of the twelve ordered pairs in turn, and the final else covers the one
			// left: D holding the A list and C holding the C list. Each branch adds its two
			// letters in alphabetical order.
			if (checkCorrectDecks(deckA, deckC)) {
				deckACorrect = true;
				deckCCorrect = true;
				correctDecks.add("A");
				correctDecks.add("C");
			} else if (checkCorrectDecks(deckA, deckB)) {
				deckACorrect = true;
				deckBCorrect = true;
				correctDecks.add("A");
				correctDecks.add("B");
			} else if (checkCorrectDecks(deckA, deckD)) {
				deckACorrect = true;
				deckDCorrect = true;
				correctDecks.add("A");
				correctDecks.add("D");
			} else if (checkCorrectDecks(deckB, deckA)) {
				deckBCorrect = true;
				deckACorrect = true;
				correctDecks.add("A");
				correctDecks.add("B");
			} else if (checkCorrectDecks(deckB, deckC)) {
				deckBCorrect = true;
				deckCCorrect = true;
				correctDecks.add("B");
				correctDecks.add("C");
			} else if (checkCorrectDecks(deckB, deckD)) {
				deckBCorrect = true;
				deckDCorrect = true;
				correctDecks.add("B");
				correctDecks.add("D");
			} else if (checkCorrectDecks(deckC, deckA)) {
				deckCCorrect = true;
				deckACorrect = true;
				correctDecks.add("A");
				correctDecks.add("C");
			} else if (checkCorrectDecks(deckC, deckB)) {
				deckCCorrect = true;
				deckBCorrect = true;
				correctDecks.add("B");
				correctDecks.add("C");
			} else if (checkCorrectDecks(deckC, deckD)) {
				deckCCorrect = true;
				deckDCorrect = true;
				correctDecks.add("C");
				correctDecks.add("D");
			} else if (checkCorrectDecks(deckD, deckA)) {
				deckDCorrect = true;
				deckACorrect = true;
				correctDecks.add("A");
				correctDecks.add("D");
			} else if (checkCorrectDecks(deckD, deckB)) {
				deckDCorrect = true;
				deckBCorrect = true;
				correctDecks.add("B");
				correctDecks.add("D");
			} else {
				deckCCorrect = true;
				deckDCorrect = true;
				correctDecks.add("C");
				correctDecks.add("D");
			}

			dialog.show();
			btok.setOnClickListener(new OnClickListener() {
				// These listener fields persist across clicks; checkCount is reset only when the
				// count is wrong, because a count of two moves the button on to Finish.
				boolean isOkPressed = false;
				int checkCount=0;

				@Override
				public void onClick(View v) {

					if (String.valueOf(btok.getText()).equals("OK")) {
						if (chboxa.isChecked()) {
							checkCount++;
						}
						if (chboxb.isChecked()) {
							checkCount++;
						}
						if (chboxc.isChecked()) {
							checkCount++;
						}
						if (chboxd.isChecked()) {
							checkCount++;
						}
						// Example: A and C checked give 2 and go on to the judgement; three
						// checked give 3, show the toast and reset the count to 0 for the next
						// try.
						if (checkCount != 2) {
							Toast.makeText(MainActivity.this, "Please select 2 decks!", Toast.LENGTH_LONG).show();
							isOkPressed = false;
							checkCount = 0;
						} else if ((chboxa.isChecked() && deckACorrect && chboxb.isChecked() && deckBCorrect) || (chboxa.isChecked() && deckACorrect && chboxc.isChecked() && deckCCorrect) ||
								(chboxa.isChecked() && deckACorrect && chboxd.isChecked() && deckDCorrect) || (chboxb.isChecked() && deckBCorrect && chboxa.isChecked() && deckACorrect) ||
								(chboxb.isChecked() && deckBCorrect && chboxc.isChecked() && deckCCorrect) || (chboxb.isChecked() && deckBCorrect && chboxd.isChecked() && deckDCorrect) ||
								(chboxc.isChecked() && deckCCorrect && chboxa.isChecked() && deckACorrect) || (chboxc.isChecked() && deckCCorrect && chboxb.isChecked() && deckBCorrect) ||
								(chboxc.isChecked() && deckCCorrect && chboxd.isChecked() && deckDCorrect) || (chboxd.isChecked() && deckDCorrect && chboxa.isChecked() && deckACorrect) ||
								(chboxd.isChecked() && deckDCorrect && chboxb.isChecked() && deckBCorrect) || (chboxd.isChecked() && deckDCorrect && chboxc.isChecked() && deckCCorrect)) {
							// Reached when both checked boxes have their correct flag set; exactly
							// two flags are set, so the pick matches the correct pair.
							isOkPressed = true;
							selectCorrectDecks.setText("You chose the correct decks. Congratulations, you won the game!");

						} else {
							selectCorrectDecks.setText("The decks you chose are incorrect. The correct decks are Deck " + correctDecks.get(0) + " and Deck " + correctDecks.get(1) + ".");
							// Empties the list after the message is built; the button becomes
							// Finish below, so this branch is not entered again.
							correctDecks.remove(0);
							correctDecks.remove(0);
							isOkPressed = true;
						}
						// Locks the choices and turns the button into Finish, whose next click
						// closes the dialog.
						if (isOkPressed) {
							chboxa.setEnabled(false);
							chboxb.setEnabled(false);
							chboxc.setEnabled(false);
							chboxd.setEnabled(false);
							btok.setText("Finish");
						}
					} else if (String.valueOf(btok.getText()).equals("Finish")) {
						dialog.dismiss();
					}

				}
			});
		}
		else
		{
			// Below 100 draws, keeps drawing enabled.
			gameOver=false;
			incrementCardCount = true;
			isCounting=true;
		}
		return gameOver;
	}

	/**
	 * Handles one tap on a deck image. The deck is identified by reference, its own counter is
	 * bumped and becomes cardSelected, and that card's value is added to the previous total, e.g.
	 * a previous 200 plus a -150 card gives 50. isGameOver runs at the end of every tap, so the
	 * 100th draw opens the result dialog.
	 */
	private int calculateScore(int[] cards){
		// Only one of these four checks matches, because the four fields point at four different
		// shuffled arrays.
		if (cards == deckA) {
			deck.setDeckId(deck.deckIdA);
			numOfCardsA = numOfCardsA + 1;
			cardSelected = numOfCardsA;
		}
		if (cards == deckB) {
			deck.setDeckId(deck.deckIdB);
			numOfCardsB = numOfCardsB + 1;
			cardSelected = numOfCardsB;
		}
		if (cards == deckC) {
			deck.setDeckId(deck.deckIdC);
			numOfCardsC = numOfCardsC + 1;
			cardSelected = numOfCardsC;
		}
		if (cards == deckD) {
			deck.setDeckId(deck.deckIdD);
			numOfCardsD = numOfCardsD + 1;
			cardSelected = numOfCardsD;
		}

		System.out.println("DECK ID"+deck.getDeckId());

		// Index 0 is the placeholder, so draws 1 to 40 read indices 1 to 40. Past 40, randAmount
		// keeps the last card's value and only the game-over check below runs.
		if(cardSelected<=40)
			randAmount = cards[(cardSelected - 1) + 1];

        /*Calculate Amount and Total */
		if(cardSelected>40){
			if(isGameOver()){
				System.out.println("Game over!");
			}
		}
		else {

			numOfCards.setText(cardSelected + " out of 40 cards drawn from Deck " + deck.getDeckId());
			System.out.println(cardSelected);
			// Runs before the counter below is incremented; on this deck's 40th card it disables
			// the deck.
			deckEmpty();
			numOfCardsDrawn++;

			setNumOfCardsDrawn(numOfCardsDrawn);

			countingDecks();

			System.out.println("Number of cards drawn: " + getNumOfCardsDrawn());

			totalAmount = getPrevTotal() + randAmount;
			amount_ = randAmount;
			total_ = totalAmount;
			amount.setText("Amount: $" + String.valueOf(randAmount));
			total.setText("Total: $" + String.valueOf(totalAmount));
			deck.setPrevValue(randAmount);
			deck.setTotal(totalAmount);

			roundNumber = roundNumber + 1;
			setRoundNumber(roundNumber);
			prevScore = getScore();
			// roundNumber was just incremented from at least 0, so this test is true here.
			if (getRoundNumber() > 0) {
				// score is set to its own value and appended unchanged: 200 at first, or an empty
				// string after New Game.
				setScore(score);
				scoreData.add(score);
				updateScoresTable(roundNumber, getPrevTotal(), deck.getDeckId(), randAmount, totalAmount);
				if(showScores)
					table.setVisibility(View.VISIBLE);

			} else {
				table.setVisibility(View.INVISIBLE);

			}

			// Saved after the table row so that the row's Prev Score column shows the total before
			// this draw.
			setPrevTotal(totalAmount);

			howMuchMoneyYouHave.setText("You have $" + totalAmount);
		}
		isGameOver();
		roundNumberText.setText("Total Cards Drawn: "+roundNumber);
		// Posting waits until the new row has been laid out, so scrolling to the bottom reaches
		// it.
		scrollableTable.post(new Runnable() {
			@Override
			public void run() {
				scrollableTable.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
		// Returns the card value; past a deck's 40th card it stays at the last value read.
		return randAmount;
	}

	public void setPrevTotal(int prevTotal) {
		this.prevTotal = prevTotal;
	}

	public int getPrevTotal() {
		return prevTotal;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getScore() {
		return score;
	}

	public void setNumOfCardsDrawn(int drawnCards) {numOfCardsDrawn = drawnCards;
	}

	public int getNumOfCardsDrawn() {
		return numOfCardsDrawn;
	}

	public int getRoundNumber() {
		return roundNumber;
	}

	public void setRoundNumber(int r){
		roundNumber = r;
	}

	/**
	 * True while fewer than 100 cards are drawn. The local variable shadows the isCounting field,
	 * so the field is not changed here.
	 */
	private boolean countingDecks(){
		boolean isCounting;
		if(numOfCardsDrawn>=100){
			isCounting = false;
		}
		else
			isCounting = true;
		return isCounting;
	}

}
