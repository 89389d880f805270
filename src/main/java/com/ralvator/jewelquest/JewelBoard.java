/*
 * Runs a match-three board of 9 rows by 7 columns on four scene layers: background, cells, jewels,
 * and a top layer for the HUD, effects and hints. A per-frame update drives an integer state
 * machine. Touch or drag input starts a swap, and resolveSwap either removes runs of three or more
 * or reverts the move. refillBoard then shifts the remaining jewels toward column 0 and brings new
 * ones in from beyond column 6, and resolveMatches repeats this cascade once every fall has
 * stopped. Runs of four, or a crossing of two runs, leave a special jewel that clears extra cells
 * when swapped or tapped. When no cascade is left, evaluateBoard either finds a playable swap,
 * declares the level won, or slides the board out, and finishLevel scores the level and stores
 * records in SharedPreferences.
 */
package com.ralvator.jewelquest;

import android.content.SharedPreferences;
import android.graphics.Point;

import com.ralvator.widget.CounterText;
import com.ralvator.jewelquest.sprite.BombSprite;
import com.ralvator.jewelquest.sprite.BoardCell;
import com.ralvator.jewelquest.sprite.HintArrow;
import com.ralvator.jewelquest.sprite.Jewel;
import com.ralvator.jewelquest.sprite.ProgressBar;
import com.ralvator.jewelquest.sprite.TextLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.andengine.c.c_2;

/**
 * Keeps all board state in parallel 9 × 7 arrays indexed [row][column]. gridValues, jewels and
 * each Jewel's own row and column must agree after every move, because the run finders read
 * gridValues but return sprites from jewels.
 */
public class JewelBoard {

	private Random random;
	
	/**
	 * These offsets are static and are rewritten by setupBoard, so every board instance shares the
	 * last values written; createBoard reads them to place the cells.
	 */
	public static int boardOffsetX = 0;
	public static int boardOffsetY = 134;
	/**
	 * Pixel pitch of one cell. The code treats a jewel as 56 pixels square, so cellPositions
	 * offsets each jewel by (60 - 56) / 2 = 2 pixels to centre it.
	 */
	public static int cellSize = 60;
	
	/**
	 * Level layout copied from loadLevelGrid. -1 marks a cell that does not exist; any other value
	 * becomes that BoardCell's level.
	 */
	private int[][] gridTypes;
	private BoardCell[][] cells;	
	/**
	 * Top-left rest position of the jewel inside each cell, used for every jewel, effect and hint
	 * placement.
	 */
	private Point[][] cellPositions;
	/**
	 * Per-cell code the algorithm runs on: -1 no cell, 0 emptied and awaiting refill, 1 to 6
	 * ordinary jewels (sprite type + 1), and 7 to 9 specials placed with types 6 to 8. Only values
	 * 1 to 6 ever form runs.
	 */
	private int[][] gridValues;
	/**
	 * Sprite in each cell; the entry is null where gridValues is -1.
	 */
	private Jewel[][] jewels;	
	
	/*
	*	State
	*
	*/
	private int swapDirection;
	
	/*
	*
	*	Animations
	*
	*/
	private float hintTimer;
	private org.andengine.c.a.h cellsSlideIn;
	private org.andengine.c.a.h jewelsSlideIn;	
	
	/**
	 * Arrows on layer 3 for a swap to the right (horizontal) or a swap downward (vertical);
	 * trySwap positions them.
	 */
	private HintArrow hintHorizontal;
	private HintArrow hintVertical;
	
	/*
	*
	*	Algorithm
	*
	*/	
	private ArrayList horizontalMatches;
	/**
	 * Scratch lists that findHorizontalMatches and findVerticalMatches refill on every call.
	 * Callers must read them before the next search, because that search clears them.
	 */
	private ArrayList verticalMatches;
	
	/**
	 * Jewels taken off the board in the current step. resolveSwap, resolveMatches or removeJewelAt
	 * fill it; refillBoard consumes and clears it, and its compaction reads each jewel's row and
	 * column.
	 */
	private ArrayList jewelsToRemove;
	/**
	 * New sprites from spawnJewel, kept in the same order as jewelsToRemove so that entry i
	 * replaces jewelsToRemove entry i.
	 */
	private ArrayList newJewels;
	
	/**
	 * Keyed by makeKey, so a jewel found in both a horizontal and a vertical run, or from several
	 * cells of one run, is removed only once.
	 */
	private HashMap matchMap;
	
	/**
	 * Jewels that tickRemoval clears one at a time; collectMatch fills it.
	 */
	private ArrayList removalQueue;
	/**
	 * Old sprites replaced in place by a special jewel. They are hidden at the next refill rather
	 * than at once.
	 */
	private ArrayList destroyedJewels;
	
	private float removalTimer;
	/**
	 * Seconds between two removals from removalQueue.
	 */
	private float removalInterval;	
	
	/*
	*
	*	Level Data
	*
	*/	
	private int score;
	private int topScore;
	/**
	 * Level length in seconds, chosen by loadLevel from the level number.
	 */
	private float maxTime;
	private float timeLeft;
	/**
	 * Set on the first finishLevel call, so later frames spent in state 9 do nothing more.
	 */
	private boolean levelEnded;
	/**
	 * Set only by evaluateBoard. When time runs out, state 9 is reached with this still false, and
	 * finishLevel treats that as a loss.
	 */
	private boolean levelWon;
	
	/*
	*
	*	Engine Stuff
	*	
	*/	
	public org.andengine.c.c.e scene;
	/**
	 * When true, update skips the state machine, the timer, the score counter and the hints.
	 */
	public boolean isPaused;
	
	private CounterText levelCounter;
	/**
	 * Shown score. update raises it by 1 per frame until it reaches score; collectMatch instead
	 * adds 1000 to both at once.
	 */
	private CounterText scoreCounter;
	private CounterText topScoreCounter;
	
	/**
	 * Its maximum is maxTime as an int; update sets it to timeLeft on each timed frame.
	 */
	private ProgressBar timeBar;

	/**
	 * Start point of a drag. It is never assigned inside this class; onDrag measures movement
	 * against it.
	 */
	public int touchX;
	public int touchY;
	
	
	/*
	 * 
	 * 	Drag & drop
	 * 
	 */	
	private Jewel selectedJewel;
	/**
	 * The jewel picked first and its swap partner. The swap methods exchange these two references
	 * as they finish, so afterwards selectedJewel is whichever jewel now sits in the first-picked
	 * cell.
	 */
	private Jewel swapJewel;
	
	/**
	 * -1 until a move is found, then 0 for a swap to the right or 1 for a swap downward, as set by
	 * trySwap.
	 */
	private int hintDirection;
	
	final JewelQuestActivity activity;	
	
	/**
	 * Builds four layers, reached later by index with c(i): 0 background, 1 cells, 2 jewels, 3 top
	 * bar, timer, effects and hints. It also builds the two slide-in modifiers. The grids come
	 * from createBoard, which must run before the first update because loadLevel walks gridTypes.
	 */
	public JewelBoard(org.andengine.c.c.e scene, JewelQuestActivity activity) {
		
		state = -1;
		swapDirection = 0;
		
		removalTimer = 0;
		removalInterval = 0.2F;
					
		levelEnded = false;
		levelWon = false;
		
		hintDirection = -1;
		
		this.scene = scene;
		this.activity = activity;
		
		for (int i=0; i<4; i++) {
			this.scene.b(new org.andengine.c.a_2());
		}
		this.scene.a(false);
		
		org.andengine.c.e.e bg = new org.andengine.c.e.e(0,0, JewelQuestActivity.screenWidth, JewelQuestActivity.screenHeight, activity.gameBgRegion, activity.q());
		this.scene.c(0).b(bg);
		
		setupHud();
		
		// setupBoard must run before createBoard. It sets boardOffsetX and, on an 854-pixel-tall
		// screen, boardOffsetY, and createBoard reads both.
		setupBoard();
		
		c_2 layer1 = this.scene.c(1);
		// Slides the cell layer over 1 second: x stays the same while y runs from screenHeight
		// back to the layer's current y.
		cellsSlideIn = new org.andengine.c.a.h(1, layer1.m(), layer1.m(), JewelQuestActivity.screenHeight, layer1.n(), org.andengine.f.i.a.a.a());
		
		c_2 layer2 = this.scene.c(2);
		// Slides the jewel layer over 1.8 seconds from 4 × screenWidth to its current x, keeping
		// y. Both modifiers are replayed through a() on every load.
		jewelsSlideIn = new org.andengine.c.a.h(1.8f, 4.0f*JewelQuestActivity.screenWidth, layer2.m(), layer2.n(), layer2.n(), org.andengine.f.i.a.a.a());
		
		hintHorizontal = new HintArrow(0, 0, activity.arrowsHRegion, activity.q());
		hintVertical = new HintArrow(0, 0, activity.arrowsVRegion, activity.q());	
		
		// Both arrows stay hidden until updateHints shows one.
		hintHorizontal.b(false);
		hintVertical.b(false);	
		
		hintHorizontal.a(50L);
		hintVertical.a(50L);
		
		this.scene.c(3).b(hintHorizontal);
		this.scene.c(3).b(hintVertical);
	
		random = new Random();
		horizontalMatches = new ArrayList();
		verticalMatches = new ArrayList();
		jewelsToRemove = new ArrayList();
		newJewels = new ArrayList();
		
		matchMap = new HashMap();		
		removalQueue = new ArrayList();
		destroyedJewels = new ArrayList();
	}

	/**
	 * Draws a bomb sprite along the whole given column. g gets 9 × 60 = 540, the height of the
	 * nine rows, and z() centres the sprite across the column. Only the effect is drawn; no jewel
	 * is removed here.
	 */
	void showRowBonus(int column) {

		// Get the bomb sprite
		
		BombSprite horizontalBomb = activity.obtainRayVSprite();		
		horizontalBomb.g(JewelBoard.cellSize*9);
				
		horizontalBomb.a_(
			cellPositions[0][column].x + (JewelBoard.cellSize - horizontalBomb.z())/2,
			cellPositions[0][column].y
		);
		
		scene.c(3).b(horizontalBomb);
		
		horizontalBomb.a(true);
		horizontalBomb.a(
			100L,
			false,
			new TouchCallback(this, horizontalBomb)
		);		
	}

	/**
	 * Puts a new sprite of the given type in a cell and stores type + 1 in gridValues, so types 6,
	 * 7 and 8 become 7, 8 and 9, which the run finders never match. The old entry in jewels is
	 * overwritten, so callers must deal with the previous sprite first.
	 */
	private void placeJewel(int value, int row, int column) {
		
		jewels[row][column] = activity.obtainJewelSprite(value);
		
		jewels[row][column].a(true);
		jewels[row][column].a(50L);
				
		jewels[row][column].a_(cellPositions[row][column].x, cellPositions[row][column].y);
		
		jewels[row][column].setCell(row, column);
		scene.c(2).b(jewels[row][column]);
		
		gridValues[row][column] = value+1;
		
	}
	
	/**
	 * Queues the special jewel first, then every jewel whose gridValues equals the target cell's
	 * value, the target included, in row-major order. State 7 then lets tickRemoval clear them.
	 * Example: a target value of 4 queues the special plus every 4 on the board. The 1000 points
	 * are added to score and to the shown counter at once.
	 */
	private void collectMatch(int currentRow, int currentColumn, Jewel superJewel) {
		
		removalQueue.add(superJewel);
		
		int row;
		int column;
	
		for (row=0; row<9; row++) {
			for (column=0; column<7; column++) {
				
				if (gridValues[row][column] == gridValues[currentRow][currentColumn]) {
					removalQueue.add(jewels[row][column]);
				}
			}
		}
		
		score += 1000;
		scoreCounter.setValue(scoreCounter.getValue() + 1000);
		
		selectedJewel = null;
		
		swapJewel = null;
		
		state = 7;
	}

	/**
	 * Posts a LoadSceneTask for the finished sprite through activity.a.
	 */
	private void queueEffect(BombSprite bomb) {
		activity.a(new LoadSceneTask(this, bomb));
	}

	/**
	 * Moves an emptied cell to the far end of its row. Starting at the jewel's column, it
	 * repeatedly swaps with the next cell that is not a hole (-1), so every later jewel shifts one
	 * real cell toward column 0. Example: row [3,0,5,-1,4,2,1] starting from column 1 ends as
	 * [3,5,4,-1,2,1,0]. setCell keeps each sprite's row and column in step, so the emptied jewel
	 * carries its final cell for spawnJewel.
	 */
	private void compactColumn(Jewel jewel) {
				
		int i;
		int j;
		int h;
		Jewel temp;
		int tempValue;
	
		i = jewel.getRow(); // row
		j = jewel.getColumn(); // column
		
		while (j < 7) {
		
			// Holes are skipped, but cells holding 0 are swapped like any other; each removed
			// jewel gets its own call.
			h = j + 1;
		
			while (
				h < 7 &&
				gridValues[i][h] == -1
			) {
				h++;
			}
		
			if (h < 7) {
			
				temp = jewels[i][j];
				tempValue = gridValues[i][j];
			
				jewels[i][j] = jewels[i][h];
				jewels[i][j].setCell(i, j);
				gridValues[i][j] = gridValues[i][h];
			
				jewels[i][h] = temp;
				jewels[i][h].setCell(i, h);
				gridValues[i][h] = tempValue;
			}
		
			// j = h always increases, so the loop ends once no later non-hole cell exists.
			j = h;
		}
	}
	
	/**
	 * Rows 0 to 8 and columns 0 to 6 are single digits, so the concatenation is unique per cell;
	 * row 3, column 5 gives "35".
	 */
	private String makeKey(int row, int column) {
		return ""+row+column;
	}
	
	/**
	 * Clears the queue at one jewel per removalInterval, scoring 20 here plus 15 in removeJewelAt
	 * for each. When the queue is empty it moves to state 3, and refillBoard refills every cell
	 * that removeJewelAt emptied.
	 */
	private void tickRemoval(float dt) {

		if (removalQueue.size() == 0) {
		
			state = 3;
		} else {
		
			removalTimer += dt;
		
			if (removalTimer >= removalInterval) {
			
				score += 20;			
				activity.playSound(5);
		
				// Resetting to 0 instead of subtracting the interval drops any leftover time, so
				// at most one jewel goes per update.
				removalTimer = 0;
			
				Jewel jewel = (Jewel) removalQueue.remove(0);					
				removeWithRay(jewel.getRow(), jewel.getColumn());
			}
		}
	}

	/**
	 * Row counterpart of showRowBonus. f gets 7 × 60 = 420, the width of the seven columns; the
	 * sprite starts at the row's first cell and A() centres it vertically.
	 */
	void showColumnBonus(int row) {
		
		// Get the bomb sprite				
		BombSprite verticalBomb = activity.obtainRayHSprite();		
		verticalBomb.f(JewelBoard.cellSize*7);
	
		verticalBomb.a_(
			cellPositions[row][0].x,
			cellPositions[row][0].y + (JewelBoard.cellSize - verticalBomb.A())/2
		);
		scene.c(3).b(verticalBomb);
		
		verticalBomb.a(true);		
		verticalBomb.a(
			100L,
			false,
			new TouchCallback(this, verticalBomb)
		);
	}
	
	private void queueEffectDelayed(BombSprite bomb) {
		activity.a(new LoadSceneTask(this, bomb));
	}

	/**
	 * Gives an emptied cell a random value and a new sprite parked one cellSize past column 6 in
	 * x, on the cell's own row. settleJewels then spaces these sprites out and refillBoard's drop
	 * loop animates them in. compactColumn must already have moved the emptied jewel to its final
	 * cell.
	 */
	private void spawnJewel(Jewel jewel) {
		
		int i;
		int j;
	
		i = jewel.getRow();
		j = jewel.getColumn();
	
		// nextInt(6) yields 0 to 5, so the stored value is 1 to 6 and the sprite type (value - 1)
		// is 0 to 5.
		gridValues[i][j] = random.nextInt(6) + 1;
	
		Jewel newJewel = activity.obtainJewelSprite(gridValues[i][j]-1);
		
		newJewel.a_(cellPositions[0][6].x+JewelBoard.cellSize, cellPositions[i][j].y);
		newJewel.a(true);
		newJewel.setCell(i, j);
		
		scene.c(2).b(newJewel);
		
		newJewels.add(newJewel);
	}

	/**
	 * Collects the run of equal values through a cell along its row: it scans left, then right,
	 * stopping at the first differing value, and adds the cell itself last. The list size is the
	 * run length; for example, values 2,2,2,5 with column 1 chosen give 3. Holes (-1), empties (0)
	 * and specials (over 6) return an empty list, and they also end any neighbouring run.
	 */
	private void findHorizontalMatches(int row, int column) {

		int i;
	
		horizontalMatches.clear();
	
		if (
			gridValues[row][column] <= 0 ||
			gridValues[row][column] > 6
		) {
			return;
		}
	
		i = column - 1;
	
		while (i >= 0) {
		
			if (gridValues[row][column] == gridValues[row][i]) {
			
				horizontalMatches.add(jewels[row][i]);
			} else {
			
				// Setting i to 0 and then decrementing it to -1 ends the scan at the first
				// mismatch.
				i = 0;
			}
		
			i--;
		}
		
		i = column + 1;
	
		while (i < 7) {
		
			if (gridValues[row][column] == gridValues[row][i]) {
			
				horizontalMatches.add(jewels[row][i]);
			} else {
			
				// Same early exit to the right: i becomes 7, then 8.
				i = 7;
			}
		
			i++;
		}
	
		horizontalMatches.add(jewels[row][column]);	
	}

	private void queueFx(BombSprite bomb) {
		activity.a(new LoadSceneTask(this, bomb));
	}

	/**
	 * Slides a jewel along x from its current position to its cell, taking about 0.08 seconds per
	 * cellSize of distance (plus 5 pixels). It then bounces 20 and 10 pixels past the cell and
	 * back. For example, a jewel two cells away takes about 0.16 s before the bounce. Because time
	 * grows with distance, every jewel falls at the same speed. FallListener is attached to the
	 * whole sequence.
	 */
	private void animateFall(Jewel jewel) {
		
		if (jewel == null) {
			return;
		}
	
		int i;
		int j;
		float fallTime;
	
		i = jewel.getRow();
		j = jewel.getColumn();
		
		fallTime = ((jewel.m()-cellPositions[i][j].x+5)/JewelBoard.cellSize)*0.08f;		
			
		org.andengine.c.a.k seq = new org.andengine.c.a.k(
	  		new FallListener(this, jewel),
	  		new org.andengine.c.a.h(
	  			fallTime,
	  			jewel.m(),
	  			cellPositions[i][j].x,
	  			jewel.n(), jewel.n()
	  		),
	  		new org.andengine.c.a.h(
	  			0.08f,
	  			cellPositions[i][j].x,
	  			cellPositions[i][j].x + 20,
	  			jewel.n(), jewel.n()
	  		),
	  		new org.andengine.c.a.h(
	  			0.08f,
	  			cellPositions[i][j].x + 20,
	  			cellPositions[i][j].x,
	  			jewel.n(), jewel.n()
	  		),
	  		new org.andengine.c.a.h(
	  			0.04f,
	  			cellPositions[i][j].x,
	  			cellPositions[i][j].x + 10,
	  			jewel.n(), jewel.n()
	  		),
	  		new org.andengine.c.a.h(
	  			0.04f,
	  			cellPositions[i][j].x + 10,
	  			cellPositions[i][j].x,
	  			jewel.n(), jewel.n()
	  		)
		);		

		// The tag is set before the sequence starts, so isSettled treats the jewel as moving from
		// this frame on.
		jewel.b(Jewel.TAG_MOVING);		

		jewel.a(seq);
		seq.a(true);	
	}

	/**
	 * Puts the top bar on layer 3, centred and then shifted 22 pixels left. The level, score and
	 * top-score counters are attached as its children, and a pause button sits just past its right
	 * edge; the button is also handed to scene.a.
	 */
	private void setupHud() {
		
		org.andengine.c.e.e bg = new org.andengine.c.e.e(0,0, activity.topRegion, activity.q());
		scene.c(3).b(bg);
		bg.a_( (JewelQuestActivity.screenWidth-bg.c_())/2 -22, 0);
	
		levelCounter = new CounterText(3, 19, 39, true, activity.fontRegions[1], scene, activity);	
		levelCounter.attachTo(bg);
		levelCounter.setPosition(180, 32);	
			
		scoreCounter = new CounterText(6, 19, 78, true, activity.fontRegions[1], scene, activity);	
		scoreCounter.attachTo(bg);	
		scoreCounter.setPosition(110, 16);
	
		topScoreCounter = new CounterText(6, 19, 78, true, activity.fontRegions[1], scene, activity);	
		topScoreCounter.setPosition(40, 16);
		topScoreCounter.attachTo(bg);
	
		TextLabel pauseButton = new HudButton(this, 0, 0, activity.pauseRegion,  activity.q());
		pauseButton.a_(bg.c_() + 2, 8);
	
		bg.b(pauseButton);
		scene.a(pauseButton);
	}
	
	/**
	 * Column counterpart of findHorizontalMatches: it scans up toward row 0, then down toward row
	 * 8, with the same early exits and the same values excluded.
	 */
	private void findVerticalMatches(int row, int column) {

		int i;
	
		verticalMatches.clear();
	
		if (
			gridValues[row][column] <= 0 ||
			gridValues[row][column] > 6
		) {
			return;
		}
	
		i = row - 1;
	
		while (i >= 0) {
		
			if (gridValues[row][column] == gridValues[i][column]) {
			
				verticalMatches.add(jewels[i][column]);
			} else {
			
				i = 0;
			}
		
			i--;
		}
		
		i = row + 1;
	
		while (i < 9) {
		
			if (gridValues[row][column] == gridValues[i][column]) {
			
				verticalMatches.add(jewels[i][column]);
			} else {
			
				i = 9;
			}
		
			i++;
		}
	
		verticalMatches.add(jewels[row][column]);
	}
	
	/**
	 * Hands a special jewel to SpecialJewelTask through activity.a, parks the board in state -1
	 * (which update's switch has no case for), and drops the selection. It is reached by tapping a
	 * type 6 or 7 jewel, or by swapping with one when no run formed.
	 */
	private void resolveJewel(Jewel superJewel) {
	
		state = -1;	
		activity.a(new SpecialJewelTask(this, superJewel));
	
		if (activity.effectEnabled) {
			activity.playSound(2);			
		}
	
		selectedJewel = null;
	
		swapJewel = null;
	}

	/**
	 * Places the time bar, computes the board offsets and registers a RandomTimerCallback timer.
	 * Worked offset: on a 480-pixel-wide screen, boardOffsetX = (480 - 7 × 60) / 2 = 30. An
	 * 854-pixel-tall screen moves the board down to y 160 and the time bar to y 750.
	 */
	private void setupBoard() {
	
		org.andengine.c.e.e timeBg = new org.andengine.c.e.e(0,0, activity.timeBgRegion, activity.q());
		if (JewelQuestActivity.screenHeight == 854) {
			
			boardOffsetY = 160;
			timeBg.a_(20, 750);
		} else {
		
			timeBg.a_(20, 700);
		}
		scene.c(3).b(timeBg);
	
		timeBar = new ProgressBar(0,0, activity.timeBarRegion, activity.q());
	
		timeBar.a_(timeBg.m() + 3, timeBg.n() + 2);
		scene.c(3).b(timeBar);
	
		boardOffsetX = (JewelQuestActivity.screenWidth-cellSize*7)/2; 
		
		scene.a(new org.andengine.b.b.b.b(org.andengine.f.h.a.a(15, 25), new RandomTimerCallback(this)));
	}
	
	/**
	 * Draws a ray from the cell's centre toward the right edge, then removes the jewel. The width
	 * is screenWidth - x - 30, but cells starting past screenWidth - 280 get 280. Example on a
	 * 480-pixel screen: a cell at x 150 gets 480 - 150 - 30 = 300, while one at x 250 gets 280.
	 */
	private void removeWithRay(int row, int column) {

		BombSprite effect = activity.obtainRayHSprite();
		
		// Set the width
		
		float width;		
		
		if (cellPositions[row][column].x > JewelQuestActivity.screenWidth - 40*7) {		
			width = 40*7;
		} else {		
			width = JewelQuestActivity.screenWidth - cellPositions[row][column].x - JewelBoard.cellSize/2;
		}
		
		effect.f(width);		
		
		effect.a_(
			cellPositions[row][column].x + JewelBoard.cellSize/2,
			cellPositions[row][column].y + (56 - effect.A())/2
		);
		
		scene.c(3).b(effect);
		
		effect.a(true);		
		effect.a(
			40L,
			false,
			new TouchCallback(this, effect)
		);
	
		removeJewelAt(row, column);
	}

	/**
	 * Shows the arrow for hintDirection and hides the other one; -1 hides both. update calls it
	 * after 3.8 idle seconds.
	 */
	private void updateHints() {
		
		if (hintDirection != -1) {
			
			if (hintDirection == 0) {				
				hintHorizontal.b(true);
				hintVertical.b(false);
			} else {
			
				hintHorizontal.b(false);
				hintVertical.b(true);
			}
		} else {
		
			hintHorizontal.b(false);
			hintVertical.b(false);
		}
	}

	/**
	 * Tests whether swapping a cell with its right neighbour, and then with the one below, would
	 * form a run. It swaps the values in gridValues, runs the finders and swaps back. jewels is
	 * never swapped, so only the list sizes mean anything here. A cell whose own value is above 6
	 * counts as a move without any run check. On success it sets hintDirection and places the
	 * matching arrow.
	 */
	private boolean trySwap(int row, int column) {

		boolean hasMatch = false;		
		boolean special = false;
		int temp;

		// Empty and missing cells have nothing to move.
		if (gridValues[row][column] <= 0) {
		
			return false;
		}

		// Swap right
		
		if (column+1 < 7) {
		
			// The neighbour must hold a jewel; cells with 0 or -1 cannot take part.
			if (gridValues[row][column+1] > 0) {
			
				if (gridValues[row][column] > 6) {
				
					special = true;
				}
			
				temp = gridValues[row][column];
				gridValues[row][column] = gridValues[row][column+1];
				gridValues[row][column+1] = temp;
			
				if (!special) {
				
					findHorizontalMatches(row, column);
			
					if (horizontalMatches.size() >= 3) {
			
						hasMatch = true;	
					}
				}
			
				if (!special && !hasMatch) {
				
					findVerticalMatches(row, column);
			
					if (verticalMatches.size() >= 3) {
			
						hasMatch = true;					
					}				
				}
			
				if (!special && !hasMatch) {
				
					findHorizontalMatches(row, column + 1);
			
					if (horizontalMatches.size() >= 3) {
			
						hasMatch = true;					
					}				
				}
			
				if (!special && !hasMatch) {
				
					findVerticalMatches(row, column + 1);
			
					if (verticalMatches.size() >= 3) {
			
						hasMatch = true;					
					}				
				}
			
				temp = gridValues[row][column];
				gridValues[row][column] = gridValues[row][column+1];
				gridValues[row][column+1] = temp;
			
				if (hasMatch || special) {
				
					hintDirection = 0;
					// Centres the arrow on the shared edge: 56 pixels right of the jewel's left
					// side, half a jewel down.
					hintHorizontal.a_(
			
						cellPositions[row][column].x + 56 - hintHorizontal.c_()/2,
						cellPositions[row][column].y + 28 - hintHorizontal.A()/2
					);
			
					// A right swap returns at once; the downward swap is tried only when this one
					// failed.
					return true;				
				}
			
			}
		}
	
		// Reset so the downward test does not inherit flags from the right test.
		hasMatch = false;
		special = false;
	
		// Swap down
	
		if (row+1 < 9) {
		
			if (gridValues[row+1][column] > 0) {
			
				if (gridValues[row][column] > 6) {
				
					special = true;
				}
			
				temp = gridValues[row][column];
				gridValues[row][column] = gridValues[row+1][column];
				gridValues[row+1][column] = temp;
			
				if (!special) {
				
					findHorizontalMatches(row, column);
			
					if (horizontalMatches.size() >= 3) {
			
						hasMatch = true;	
					}
				}
			
				if (!special && !hasMatch) {
				
					findVerticalMatches(row, column);
			
					if (verticalMatches.size() >= 3) {
			
						hasMatch = true;					
					}				
				}
			
				if (!special && !hasMatch) {
				
					findHorizontalMatches(row + 1, column);
			
					if (horizontalMatches.size() >= 3) {
			
						hasMatch = true;					
					}				
				}
			
				if (!special && !hasMatch) {
				
					findVerticalMatches(row+1, column);
			
					if (verticalMatches.size() >= 3) {
			
						hasMatch = true;					
					}				
				}
			
				temp = gridValues[row][column];
				gridValues[row][column] = gridValues[row+1][column];
				gridValues[row+1][column] = temp;
			
				if (hasMatch || special) {
				
					hintDirection = 1;					
					hintVertical.a_(
			
						cellPositions[row][column].x + 28 - hintVertical.c_()/2,
						cellPositions[row][column].y + 56 - hintVertical.A()/2
					);
			
					hasMatch = true;				
				}
			}
		}
	
		return hasMatch;
	}

	/**
	 * Fills the grid from activity.loadLevelGrid(level). Cells marked -1 are hidden and left
	 * empty; the rest take that value as their cell level and get a random jewel from 1 to 6. Runs
	 * present at the start are not removed here. It also resets time, score and stars, reads the
	 * stored top score and hides the end-of-level buttons. jewels is overwritten without hiding
	 * old sprites, so restartLevel clears them first.
	 */
	private void loadLevel() {
		
		int[][] layout = activity.loadLevelGrid(activity.level);
		for (int i=0; i<gridTypes.length; i++) {
			for (int j=0; j<gridTypes[i].length; j++) {
				
				gridTypes[i][j] = layout[i][j];				
				if (gridTypes[i][j] != -1) {
					
					cells[i][j].b(true);					
					cells[i][j].setLevel(gridTypes[i][j]);					
									
					// Create the jewel
					
					gridValues[i][j] = random.nextInt(6) + 1;
										
					jewels[i][j] = activity.obtainJewelSprite(gridValues[i][j]-1);
					
					jewels[i][j].a_(cellPositions[i][j].x, cellPositions[i][j].y);
					jewels[i][j].a(true);
					jewels[i][j].setCell(i, j);
					
					scene.c(2).b(jewels[i][j]);
				
				} else {
					
					cells[i][j].b(false);
					gridValues[i][j] = -1;
					jewels[i][j] = null;
				}
			}
		}
		
		hintHorizontal.b(false);
		hintVertical.b(false);
		
		// Hud
		
		levelCounter.setValue(activity.level);
		// Time tiers: levels up to 50 get 100 s, 51 to 80 get 136 s, and later levels get 180 s.
		if (activity.level <= 50) {
		
			maxTime = 100;
		} else if (activity.level <= 80) {
			
			maxTime = 136;
		} else {
			
			maxTime = 180;
		}
		
		timeLeft = maxTime;
						
		timeBar.setMaxValue((int)maxTime);
		
		score = 0;
		scoreCounter.setValue(0);
		
		// The top score is stored per level under "topScore" plus the level number, for example
		// "topScore12", and is 0 when absent.
		SharedPreferences pfs = activity.getSharedPreferences("data", activity.MODE_APPEND);
		topScore = pfs.getInt("topScore"+activity.level, 0);
		
		topScoreCounter.setValue(topScore);
		
		isPaused = false;
	
		activity.starSprite1.b(false);
		activity.starSprite2.b(false);
		activity.starSprite3.b(false);
		
		activity.starSprite1.d(0);
		activity.starSprite2.d(0);
		activity.starSprite3.d(0);
	
		activity.menuButton.b(false);
		activity.resetButton.b(false);
		activity.nextButton.b(false);
				
		activity.loadInterstitialAd();
	}

	/**
	 * Starts star number index (1 to 3) after a delay of 0.2, 0.8 or 1.4 seconds, so the stars
	 * appear in turn. It then runs two 0.6-second modifiers together, one going from 20 to 1 and
	 * one from 0 to 1. StarAnimationListener receives the index and the total star count.
	 */
	private void showStar(int stars, int index) {
		
		org.andengine.c.a.k starAnim;
	
		org.andengine.c.e.e star;	
		float dt;
	
		if (index == 1) {
		
			star = activity.starSprite1;
			dt = 0.2f;
		} else if (index == 2) {
		
			star = activity.starSprite2;
			dt = 0.8f;
		} else {
		
			star = activity.starSprite3;
			dt = 1.4f;
		}
	
		star.q();
	
		// Turn the star on
	
		star.b(true);
		starAnim = new org.andengine.c.a.k(
			new StarAnimationListener(this, index, stars),
			new org.andengine.c.a.b(dt),				
			new org.andengine.c.a.i(
				new org.andengine.c.a.j(
					0.6f,
					20, 1
				),
				new org.andengine.c.a.a(
					0.6f,
					0, 1					
				)
			)
		);
	
		star.a(starAnim);	
	}

	/**
	 * Scans every cell for runs after a refill. While any jewel still carries TAG_MOVING it
	 * returns without acting, and state 1 calls it again next frame. Runs are gathered in
	 * matchMap. A cell crossed by runs of three both ways becomes type 8, and the first-scanned
	 * cell of a vertical or horizontal run of four or more becomes type 7 or 6; that cell is
	 * spared from removal. No runs leads to state 8; otherwise the jewels are cleared, score 10
	 * each, and state 3 refills.
	 */
	private void resolveMatches() {

		// We cannot act upon incorrect information
	
		if (!isSettled()) {
		
			return;
		}
	
		int row, column;
		int i;
	
		jewelsToRemove.clear();
		matchMap.clear();
	
		for (row=0; row<9; row++) {
			for(column=0; column<7; column++) {
		
				findHorizontalMatches(row, column);
				findVerticalMatches(row, column);
				// Held by a run found at an earlier cell: the rest of that run gets no second special.
				boolean counted = matchMap.containsKey(makeKey(row, column));
			
				if (horizontalMatches.size() >= 3) {
				
					// Add the match to the jewels to remove
				
					for (i=0; i<horizontalMatches.size(); i++) {
					
						matchMap.put(
							makeKey(
								((Jewel)horizontalMatches.get(i)).getRow(),
								((Jewel)horizontalMatches.get(i)).getColumn()
							),
							horizontalMatches.get(i)
						);					
					}
				}
			
				if (verticalMatches.size() >= 3) {
				
					// Add the match to the jewels to remove
				
					for (i=0; i<verticalMatches.size(); i++) {
					
						matchMap.put(
							makeKey(
								((Jewel)verticalMatches.get(i)).getRow(),
								((Jewel)verticalMatches.get(i)).getColumn()
							),
							verticalMatches.get(i)
						);					
					}
				}
			
				// A crossing: this cell lies in both runs, so it becomes the type 8 special and is
				// taken out of matchMap. Its old sprite waits in destroyedJewels until the next
				// refill.
				if (horizontalMatches.size() >= 3 && verticalMatches.size() >= 3) {			
					// Super stars
				
					matchMap.remove(
						makeKey(jewels[row][column].getRow(), jewels[row][column].getColumn())
					);
						
					jewels[row][column].p();
					destroyedJewels.add(jewels[row][column]);
					placeJewel(8, row, column);					
				} else if (verticalMatches.size() >= 4 && !counted) {
				
					matchMap.remove(
						makeKey(jewels[row][column].getRow(), jewels[row][column].getColumn())
					);
					
					jewels[row][column].p();
					destroyedJewels.add(jewels[row][column]);				
					placeJewel(7, row, column);
				} else if (horizontalMatches.size() >= 4 && !counted) {
				
					// Example: a run of five in row 4, columns 2 to 6. Cell (4,2) becomes type 6;
					// at (4,3) the run is columns 3 to 6, length 4, but counted is true, so no
					// second special appears.
					matchMap.remove(
						makeKey(jewels[row][column].getRow(), jewels[row][column].getColumn())
					);
					
					jewels[row][column].p();
					destroyedJewels.add(jewels[row][column]);				
					placeJewel(6, row, column);					
				}			
			}
		}

		// HashMap iteration order is unspecified, so jewelsToRemove is not in row-major order.
		for (Map.Entry entry : (Set<Map.Entry>) matchMap.entrySet()) {
		
			jewelsToRemove.add(matchMap.get(entry.getKey()));
		}
	
		if (jewelsToRemove.size() == 0) {
		
			state = 8;
			return;
		}	
	
		activity.playSound(1);
	
		for (i=0; i<jewelsToRemove.size(); i++) {		
	
			int i2 = ((Jewel)jewelsToRemove.get(i)).getRow();
			int j2 = ((Jewel)jewelsToRemove.get(i)).getColumn();
		
			// A value of 0 blocks the cell from further runs and marks it for compaction and
			// refill.
			gridValues[i2][j2] = 0;
		
			int type = ((Jewel)jewelsToRemove.get(i)).getType();				
			((Jewel)jewelsToRemove.get(i)).p();
				
			cells[i2][j2].hit();
		
			BombSprite effect = activity.obtainBombSprite(type);		
		
			effect.a_(
				cellPositions[i2][j2].x + (56 - effect.c_())/2,
				cellPositions[i2][j2].y + (56 - effect.A())/2
			);	
		
			scene.c(3).b(effect);
			effect.a(true);
		
			effect.a(
				30L,
				false,
				new TouchCallback(this, effect)
			);
		}
		score += jewelsToRemove.size() * 10;
	
		state = 3;
	}

	/**
	 * Clears one cell for special effects. Out-of-range cells and cells already at 0 or -1 are
	 * ignored, so overlapping effects or repeated queue entries clear a cell only once. The jewel
	 * joins jewelsToRemove for the next refill and scores 15.
	 */
	final void removeJewelAt(int row, int column) {
		
		if (
			row < 0 ||
			row >= 9 ||
			column < 0 ||
			column >= 7
		) {
			return;
		}
		
		if (gridValues[row][column] <= 0) {
			return;
		}
		
		jewels[row][column].p();
		jewelsToRemove.add(jewels[row][column]);
		
		gridValues[row][column] = 0;
		
		cells[row][column].hit();
		BombSprite effect = activity.obtainRayBombSprite();
		effect.a_(
			cellPositions[row][column].x + (56 - effect.c_())/2,
			cellPositions[row][column].y + (56 - effect.A())/2
		);
		scene.c(3).b(effect);
		
		effect.a(true);
		effect.a(
			50L,
			false,
			new TouchCallback(this, effect)
		);
		
		score += 15;
	}

	/**
	 * Spaces the jewels just spawned in each row one cellSize apart beyond the spawn point, so
	 * they arrive in column order instead of stacked. It finds the first cell still at the spawn
	 * x, then places that cell and every filled cell after it at spawn x + (offset + 1) ×
	 * cellSize. Example: new jewels in columns 5 and 6 move to spawn x + 60 and spawn x + 120.
	 */
	private void settleJewels() {
		
		int x;
		int i;
		int j;
	
		for (i=0; i<9; i++) {
		
			x = cellPositions[0][6].x + JewelBoard.cellSize;
			j = 0;
			// gridValues is tested first, so holes (whose jewels entry is null) are never
			// dereferenced.
			while (
				j < 7 &&
				(
					gridValues[i][j] <= 0 ||
					jewels[i][j].m() != x
				)
			) {
				j++;
			}		
		
			int first = j;
		
			while (j < 7) {
			
				if (gridValues[i][j] > 0) {
				
					jewels[i][j].a_(cellPositions[0][6].x + (j - first+1) * JewelBoard.cellSize, cellPositions[i][first].y);
				}
			
				j++;
			}
		}
	}

	/**
	 * The order of steps matters. Compaction must finish before spawning, because spawnJewel reads
	 * each removed jewel's final cell. New sprites are then written into jewels in the same index
	 * order, old and replaced sprites are hidden, and settleJewels spaces out the newcomers.
	 * Finally every jewel lying right of its cell is animated in, and state 1 waits for them to
	 * land before checking for cascades.
	 */
	private void refillBoard() {
		
		// Algorithm to fill the board
	
		int i;
		int row;
		int column;
	
		if (jewelsToRemove.size() > 0) {
		
		
			// Compact
		
			for (i=0; i<jewelsToRemove.size(); i++) {
					
				compactColumn(((Jewel)jewelsToRemove.get(i)));
			}	
			
			newJewels.clear();
		
			// Spawn new jewels
		
			for (i=0; i<jewelsToRemove.size(); i++) {
			
				spawnJewel(((Jewel)jewelsToRemove.get(i)));
			}
			
			for (i=0; i<jewelsToRemove.size(); i++) {
			
				row = ((Jewel)jewelsToRemove.get(i)).getRow();
				column = ((Jewel)jewelsToRemove.get(i)).getColumn();
				
				// Entry i of newJewels was made from entry i of jewelsToRemove, so each new sprite
				// lands in the cell its removed jewel ended in.
				jewels[row][column] = (Jewel) newJewels.get(i);
			}
		
			// Remove the old jewels from the scene graph
			for (i=0; i<jewelsToRemove.size(); i++) {					
			
				((Jewel)jewelsToRemove.get(i)).a(false);
			}
			
			for (i=0; i<destroyedJewels.size(); i++) {
			
				((Jewel)destroyedJewels.get(i)).a(false);
			}
			destroyedJewels.clear();
		
			// Settle down the existing jewels
		
			settleJewels();
		
			// Reset the jewelsToRemove
		
			jewelsToRemove.clear();
			
			newJewels.clear();
		}	
			
		// Drop
	
		for (row=0; row<9; row++) {
			for (column=0; column<7; column++) {
			
				// A jewel whose x is past its cell has not landed yet; every other jewel is left
				// alone.
				if (
					jewels[row][column] != null &&
					jewels[row][column].m() > cellPositions[row][column].x
				) {				
					animateFall(jewels[row][column]);
				}
			}
		}
	
		state = 1;
	}

	/**
	 * Returns true when no jewel carries TAG_MOVING, the tag that animateFall sets.
	 */
	private boolean isSettled() {
		
		for (int row=0; row<9; row++) {
			for (int column=0; column<7; column++) {
			
				if (
					jewels[row][column] != null &&
					jewels[row][column].f() == Jewel.TAG_MOVING
				) {
					return false;
				}
			}	
		}
		
		return true;
	}
	
	/**
	 * Finishes a leftward swap. It snaps both sprites to each other's cell x, then exchanges the
	 * two references: selectedJewel becomes the jewel now in the original cell, and swapJewel the
	 * one that moved one column left. jewels and gridValues are updated to match. Because the
	 * references swap, running it again on the same pair moves them back, which revertSwap relies
	 * on.
	 */
	private void swapLeft() {

		// Temp swap
	
		Jewel temp;
		int tempGV;
	
		selectedJewel.a_(
			cellPositions[swapJewel.getRow()][swapJewel.getColumn()].x,
			selectedJewel.n()
		);
	
		swapJewel.a_(
			cellPositions[selectedJewel.getRow()][selectedJewel.getColumn()].x,
			swapJewel.n()
		);	
	
		temp = selectedJewel;
		selectedJewel = swapJewel;
		
		selectedJewel.setCell(temp.getRow(), temp.getColumn());
		
		swapJewel = temp;
		swapJewel.setCell(selectedJewel.getRow(), selectedJewel.getColumn()-1);
	
		jewels[selectedJewel.getRow()][selectedJewel.getColumn()] = selectedJewel;
		jewels[swapJewel.getRow()][swapJewel.getColumn()] = swapJewel;
				
		tempGV = gridValues[selectedJewel.getRow()][selectedJewel.getColumn()];
		gridValues[selectedJewel.getRow()][selectedJewel.getColumn()] = gridValues[swapJewel.getRow()][swapJewel.getColumn()];
		gridValues[swapJewel.getRow()][swapJewel.getColumn()] = tempGV;		
	}

	/**
	 * Mirror of swapLeft for a rightward swap; the moved jewel ends one column to the right.
	 */
	private void swapRight() {

		// Temp swap
	
		Jewel temp;
		int tempGV;
	
		selectedJewel.a_(
			cellPositions[swapJewel.getRow()][swapJewel.getColumn()].x,
			selectedJewel.n()
		);
	
		swapJewel.a_(
			cellPositions[selectedJewel.getRow()][selectedJewel.getColumn()].x,
			swapJewel.n()
		);
		temp = selectedJewel;
		selectedJewel = swapJewel;
	
		selectedJewel.setCell(temp.getRow(), temp.getColumn());
		swapJewel = temp;
		swapJewel.setCell(selectedJewel.getRow(), selectedJewel.getColumn()+1);
	
		jewels[selectedJewel.getRow()][selectedJewel.getColumn()] = selectedJewel;
		jewels[swapJewel.getRow()][swapJewel.getColumn()] = swapJewel;
				
		tempGV = gridValues[selectedJewel.getRow()][selectedJewel.getColumn()];
		gridValues[selectedJewel.getRow()][selectedJewel.getColumn()] = gridValues[swapJewel.getRow()][swapJewel.getColumn()];
		gridValues[swapJewel.getRow()][swapJewel.getColumn()] = tempGV;
	}

	/**
	 * Vertical form of swapLeft: only y changes, and the moved jewel ends one row up (row - 1,
	 * smaller y).
	 */
	private void swapUp() {

		// Temp swap
	
		Jewel temp;
		int tempGV;
	
		selectedJewel.a_(
			selectedJewel.m(),
			cellPositions[swapJewel.getRow()][swapJewel.getColumn()].y
		);
	
		swapJewel.a_(
			swapJewel.m(),
			cellPositions[selectedJewel.getRow()][selectedJewel.getColumn()].y
		);
	
		temp = selectedJewel;
		selectedJewel = swapJewel;
	
		selectedJewel.setCell(temp.getRow(), temp.getColumn());
		swapJewel = temp;
		swapJewel.setCell(selectedJewel.getRow()-1, selectedJewel.getColumn());
	
		jewels[selectedJewel.getRow()][selectedJewel.getColumn()] = selectedJewel;
		jewels[swapJewel.getRow()][swapJewel.getColumn()] = swapJewel;
				
		tempGV = gridValues[selectedJewel.getRow()][selectedJewel.getColumn()];
		gridValues[selectedJewel.getRow()][selectedJewel.getColumn()] = gridValues[swapJewel.getRow()][swapJewel.getColumn()];
		gridValues[swapJewel.getRow()][swapJewel.getColumn()] = tempGV;
	}

	/**
	 * Downward mirror of swapUp; the moved jewel ends at row + 1.
	 */
	private void swapDown() {

		// Temp swap
	
		Jewel temp;
		int tempGV;
	
		selectedJewel.a_(selectedJewel.m(), cellPositions[swapJewel.getRow()][swapJewel.getColumn()].y);
		swapJewel.a_(swapJewel.m(), cellPositions[selectedJewel.getRow()][selectedJewel.getColumn()].y);
	
		temp = selectedJewel;
		selectedJewel = swapJewel;
		selectedJewel.setCell(temp.getRow(), temp.getColumn());
		swapJewel = temp;
		swapJewel.setCell(selectedJewel.getRow()+1, selectedJewel.getColumn());
	
		jewels[selectedJewel.getRow()][selectedJewel.getColumn()] = selectedJewel;
		jewels[swapJewel.getRow()][swapJewel.getColumn()] = swapJewel;
				
		tempGV = gridValues[selectedJewel.getRow()][selectedJewel.getColumn()];
		gridValues[selectedJewel.getRow()][selectedJewel.getColumn()] = gridValues[swapJewel.getRow()][swapJewel.getColumn()];
		gridValues[swapJewel.getRow()][swapJewel.getColumn()] = tempGV;
	}
	
	/**
	 * Moves the two sprites 16 pixels per frame toward each other's cells, whatever the frame
	 * time, so a 60-pixel swap takes 4 frames (16, 32, 48, 64 ≥ 60). swapDirection is 0 left, 1
	 * right, 2 up, 3 down. When selectedJewel reaches or passes its target, the matching swap
	 * method snaps the positions and commits the grid change, and state 5 checks the result.
	 */
	private void animateSwap() {

		switch (swapDirection) {
		
		case 0:
	
			// Swap left
		
			selectedJewel.a_(selectedJewel.m()-16, selectedJewel.n());
			swapJewel.a_(swapJewel.m()+16, swapJewel.n());

			if (selectedJewel.m() <= cellPositions[swapJewel.getRow()][swapJewel.getColumn()].x) {
			
				swapLeft();
			
				state = 5;			
			}
	
			break;
	
		case 1:
	
			// Swap right
		
			selectedJewel.a_(selectedJewel.m()+16, selectedJewel.n());
			swapJewel.a_(swapJewel.m()-16, swapJewel.n());

			if (selectedJewel.m() >= cellPositions[swapJewel.getRow()][swapJewel.getColumn()].x) {
			
				swapRight();
			
				state = 5;			
			}
	
			break;
	
		case 2:
	
			// Swap up
		
			selectedJewel.a_(selectedJewel.m(), selectedJewel.n()-16);
			swapJewel.a_(swapJewel.m(), swapJewel.n()+16);

			if (selectedJewel.n() <= cellPositions[swapJewel.getRow()][swapJewel.getColumn()].y) {
			
				swapUp();
			
				state = 5;
			}	
	
			break;
	
		case 3:
	
			// Swap down
		
			selectedJewel.a_(selectedJewel.m(), selectedJewel.n()+16);
			swapJewel.a_(swapJewel.m(), swapJewel.n()-16);
		
			if (selectedJewel.n() >= cellPositions[swapJewel.getRow()][swapJewel.getColumn()].y) {
			
				swapDown();
			
				state = 5;
			}
		
			break;
		}	
	}

	/**
	 * Checks the runs through both swapped cells. Each run of three or more is queued and zeroed
	 * at once. A crossing at the pivot cell yields type 8; otherwise a vertical or horizontal run
	 * of four or more yields type 7 or 6, and the pivot is taken back out of the queue. With no
	 * run, specials act instead: type 8 against a different type collects every jewel matching the
	 * partner's cell, types 6 and 7 go to resolveJewel, and anything else, including two type 8
	 * jewels, reverts through state 6.
	 */
	private void resolveSwap() {

		jewelsToRemove.clear();
	
		int i;
		int row, column;
		boolean swapSuperStar;		
	
		// Match
	
		row = selectedJewel.getRow();
		column = selectedJewel.getColumn();
	
		findHorizontalMatches(selectedJewel.getRow(), selectedJewel.getColumn());
		findVerticalMatches(selectedJewel.getRow(), selectedJewel.getColumn());
	
		if (horizontalMatches.size() >= 3) {
		
			// Add the match to the jewels to remove
		
			jewelsToRemove.addAll(horizontalMatches);
		
			for (i=0; i<horizontalMatches.size(); i++) {	
				gridValues[
					((Jewel)horizontalMatches.get(i)).getRow()][((Jewel)horizontalMatches.get(i)).getColumn()
				] = 0;
			}
		}
	
		swapSuperStar = false;
	
		if (verticalMatches.size() >= 3) {
		
			// Super stars
		
			if (horizontalMatches.size() >= 3) {
			
				// The pivot is already queued through the horizontal run; removing it here keeps
				// it from being listed twice.
				verticalMatches.remove(jewels[selectedJewel.getRow()][selectedJewel.getColumn()]);
				swapSuperStar = true;
			}
		
			jewelsToRemove.addAll(verticalMatches);		

			for (i=0; i<verticalMatches.size(); i++) {
			
				gridValues[
					((Jewel)verticalMatches.get(i)).getRow()][((Jewel)verticalMatches.get(i)).getColumn()
				] = 0;
			}
		}
	
		if (swapSuperStar) {
		
			// placeJewel overwrites the pivot's zeroed value with the special's value, so the
			// special survives the refill.
			jewelsToRemove.remove(jewels[row][column]);
	
			jewels[row][column].p();
		
			destroyedJewels.add(jewels[row][column]);
			placeJewel(8, row, column);
		} else if (verticalMatches.size() >= 4) {	
	
			jewelsToRemove.remove(jewels[row][column]);
		
			jewels[row][column].p();
		
			destroyedJewels.add(jewels[row][column]);
			placeJewel(7, row, column);
		} else if (horizontalMatches.size() >= 4) {	
		
			jewelsToRemove.remove(jewels[row][column]);
		
			jewels[row][column].p();
		
			destroyedJewels.add(jewels[row][column]);
			placeJewel(6, row, column);
		}		
	
		// The second cell is examined after the first cell's runs were zeroed, so jewels already
		// queued cannot match again.
		row = swapJewel.getRow();
		column = swapJewel.getColumn();
	
		findHorizontalMatches(swapJewel.getRow(), swapJewel.getColumn());
		findVerticalMatches(swapJewel.getRow(), swapJewel.getColumn());
	
		if (horizontalMatches.size() >= 3) {
	
			// Add the match to the jewels to remove
		
			jewelsToRemove.addAll(horizontalMatches);
		
			for (i=0; i<horizontalMatches.size(); i++) {	
				gridValues[
					((Jewel)horizontalMatches.get(i)).getRow()][((Jewel)horizontalMatches.get(i)).getColumn()
				] = 0;
			}
		}
	
		swapSuperStar = false;
	
		if (verticalMatches.size() >= 3) {
		
			// Super stars
		
			if (horizontalMatches.size() >= 3) {
		
				verticalMatches.remove(jewels[swapJewel.getRow()][swapJewel.getColumn()]);
				swapSuperStar = true;
			}
		
			jewelsToRemove.addAll(verticalMatches);		
		
			for (i=0; i<verticalMatches.size(); i++) {
			
				gridValues[
					((Jewel)verticalMatches.get(i)).getRow()][((Jewel)verticalMatches.get(i)).getColumn()
				] = 0;
			}
		}
	
		if (swapSuperStar) {
		
			jewelsToRemove.remove(jewels[row][column]);
		
			jewels[row][column].p();
		
			destroyedJewels.add(jewels[row][column]);
			placeJewel(8, row, column);
		} else if (verticalMatches.size() >= 4) {	
		
			jewelsToRemove.remove(jewels[row][column]);
		
			jewels[row][column].p();
		
			destroyedJewels.add(jewels[row][column]);
			placeJewel(7, row, column);
		} else if (horizontalMatches.size() >= 4) {	
		
			jewelsToRemove.remove(jewels[row][column]);
		
			jewels[row][column].p();
		
			destroyedJewels.add(jewels[row][column]);
			placeJewel(6, row, column);
		}
	
		if (jewelsToRemove.size() == 0) {
		
			// if Super star collect all like objects on screen
		
			if (
				selectedJewel.getType() == 8 &&
				swapJewel.getType() != 8						
			) {
			
				// Collects by the partner's value; the type 8 jewel itself is queued first.
				collectMatch(
					swapJewel.getRow(), swapJewel.getColumn(),
					selectedJewel
				);
			} else if (
				swapJewel.getType() == 8 &&
				selectedJewel.getType() != 8
			) {
			
				collectMatch(
					selectedJewel.getRow(), selectedJewel.getColumn(),
					swapJewel
				);
			} else if (
				selectedJewel.getType() == 6 ||
				selectedJewel.getType() == 7
			) {
			
				resolveJewel(selectedJewel);
			} else if (
				swapJewel.getType() == 6 ||
				swapJewel.getType() == 7
			) {
			
				resolveJewel(swapJewel);
			} else {
			
				// No run and no special effect: animate the swap back.
				state = 6;
			}
		} else {
		
			activity.playSound(1);
		
			for (i=0; i<jewelsToRemove.size(); i++) {
			
				int i2 = ((Jewel)jewelsToRemove.get(i)).getRow();
				int j2 = ((Jewel)jewelsToRemove.get(i)).getColumn();
		
				int type = ((Jewel)jewelsToRemove.get(i)).getType();				
				((Jewel)jewelsToRemove.get(i)).p();
				
				cells[i2][j2].hit();
		
				BombSprite effect = activity.obtainBombSprite(type);		
				effect.a_(
					cellPositions[i2][j2].x + (56 - effect.c_())/2,
					cellPositions[i2][j2].y + (56 - effect.A())/2
				);	
		
				scene.c(3).b(effect);
		
				effect.a(true);
				effect.a(
					30L,
					false,
					new TouchCallback(this, effect)
				);
			}			
		
			selectedJewel = null;
			swapJewel = null;
		
			score += jewelsToRemove.size() * 10;
		
			state = 3;
		}
	}

	/**
	 * Repeats animateSwap's motion in the same direction. Because the swap method exchanged the
	 * references, moving selectedJewel in swapDirection again carries each jewel back to its own
	 * cell. It then drops the selection and returns to idle state 2, leaving the grid as it was
	 * before the swap.
	 */
	private void revertSwap() {
	
		switch (swapDirection) {
	
		case 0:
	
			// Swap left
		
			selectedJewel.a_(selectedJewel.m()-16, selectedJewel.n());
			swapJewel.a_(swapJewel.m()+16, swapJewel.n());
			
			if (selectedJewel.m() <= cellPositions[swapJewel.getRow()][swapJewel.getColumn()].x) {
			
				swapLeft();
			
				selectedJewel = null;
				swapJewel = null;		
				
				state = 2;
			}
	
			break;
	
		case 1:
	
			// Swap right
		
			selectedJewel.a_(selectedJewel.m()+16, selectedJewel.n());
			swapJewel.a_(swapJewel.m()-16, swapJewel.n());

			if (selectedJewel.m() >= cellPositions[swapJewel.getRow()][swapJewel.getColumn()].x) {
			
				swapRight();
			
				selectedJewel = null;
				swapJewel = null;		
				
				state = 2;
			}
	
			break;
	
		case 2:
	
			// Swap up
		
			selectedJewel.a_(selectedJewel.m(), selectedJewel.n()-16);
			swapJewel.a_(swapJewel.m(), swapJewel.n()+16);

			if (selectedJewel.n() <= cellPositions[swapJewel.getRow()][swapJewel.getColumn()].y) {
			
				swapUp();
			
				selectedJewel = null;
				swapJewel = null;
				
				state = 2;
			}	
	
			break;
	
		case 3:
	
			// Swap down
		
			selectedJewel.a_(selectedJewel.m(), selectedJewel.n()+16);
			swapJewel.a_(swapJewel.m(), swapJewel.n()-16);
		
			if (selectedJewel.n() >= cellPositions[swapJewel.getRow()][swapJewel.getColumn()].y) {
			
				swapDown();
			
				selectedJewel = null;
				swapJewel = null;	
				
				state = 2;		
			}
		
			break;
		}
	}

	/**
	 * Returns true when every existing cell has level 1 or below; holes (-1) are skipped.
	 * restartLevel sets all levels to 1 before reloading.
	 */
	private boolean allCellsCleared() {

		for (int i=0; i<9; i++) {
			for (int j=0; j<7; j++) {
				
				if (
					gridTypes[i][j] != -1 &&
					cells[i][j].getLevel() > 1
				) {
					return false;
				}
			}
		}
		
		return true;
	}

	/**
	 * Runs only after cascades stop, so a win is checked once the board is still. If cells remain,
	 * it scans row by row and idles in state 2 at the first cell trySwap accepts, leaving that
	 * cell's hint ready; with no move, state 10 ends the board. If every cell is cleared, the
	 * level is won and state 9 finishes it.
	 */
	private void evaluateBoard() {
		
		if (!allCellsCleared()) {
		
			// Try to find a match on the board
		
			for (int i=0; i<9; i++) {
				for (int j=0; j<7; j++) {
					
					if (trySwap(i, j)) {					
						// Idle state - a move is possible
						state = 2;
						return;
					}
				}
			}
			
			state = 10;
		} else {
			
			// Board cleared - Level complete
		
			state = 9;
			levelWon = true;
		}
	}

	/**
	 * Runs once per level because of levelEnded. Total = score + whole seconds left × 1000; the
	 * int cast applies before the multiply, so 42.7 s gives 42000, and a timeout gives 0. A win
	 * saves the unlocked level, the best total and the current total, then awards stars: 3 for
	 * 60000 or more, 2 for 40000 or more, otherwise 1. A loss shows the menu and reset buttons,
	 * hides next and shows an ad. In both cases overScene is passed to scene.a.
	 */
	private void finishLevel() {
	
		if (!levelEnded) {
		
			int stars;
		
			levelEnded = true;
		
			activity.scoreText.setValue(score);
			activity.timeBonusText.setValue((int)timeLeft*1000);
		
			activity.totalText.setValue(activity.scoreText.getValue() + activity.timeBonusText.getValue());		
		
			SharedPreferences pfs = activity.getSharedPreferences("data", activity.MODE_APPEND);
			int topLevel = pfs.getInt("toplevel", 1);
		
			int savedTopScore = pfs.getInt("topScore"+activity.level, 0);
		
			// Level win
			if (levelWon) {
			
				activity.playSound(6);
						
				SharedPreferences.Editor editor = pfs.edit();
				
				// The unlock only moves forward: winning level 5 with toplevel 5 stores 6, while
				// replaying level 3 leaves it unchanged.
				if (topLevel <= activity.level) {
				
					// Top level
					editor.putInt("toplevel", activity.level+1); 
				}
				
				if (savedTopScore < activity.totalText.getValue()) {			
					// Save new top score
					editor.putInt("topScore"+activity.level, activity.totalText.getValue());
					activity.bestScoreText.setValue(activity.totalText.getValue());
					
					topScoreCounter.setValue(activity.totalText.getValue());
				} else {
					activity.bestScoreText.setValue(savedTopScore);
				}
				
				editor.putInt("currScore"+activity.level, activity.totalText.getValue());
			
				// commit writes the edits synchronously, before any star animation starts.
				editor.commit();
			
				if (activity.totalText.getValue() >=  60000) {
				
					stars = 3;
				} else if (activity.totalText.getValue() >= 40000) {
				
					stars = 2;
				} else {
				
					stars = 1;
				}
			
				showStar(stars, 1);
			
				if (stars >= 2) {		
					showStar(stars, 2);
				}
			
				if (stars >= 3) {
					showStar(stars, 3);
				}			
			} else {
				// Level lost and out of time
			
				activity.nextButton.b(false);
				activity.menuButton.b(true);
				activity.resetButton.b(true);
			
				activity.bestScoreText.setValue(savedTopScore);
			
				activity.playSound(7);
				activity.showInterstitialAd();
			}
		
			scene.a(activity.overScene);		
		}	
	}

	/**
	 * Replaces every occupied cell, specials included, with a fresh random jewel from 1 to 6,
	 * keeping holes and empties. It then slides layer 2 in from screenWidth over 0.8 s and
	 * schedules StartTimerCallback 0.9 s later. The layer is first reset to 0, 0, which undoes a
	 * slide such as slideOutBoard's.
	 */
	final void reshuffleBoard() {

		int row;
		int column;
	
		c_2 layer = scene.c(2);
		layer.q();
		layer.a_(0, 0); // Reset the layer position
	
		for (row=0; row<9; row++) {
			for (column=0; column<7; column++) {
				
				if (gridValues[row][column] > 0) {				
					// Remove old jewels from the scene graph
				
					jewels[row][column].p();				
					jewels[row][column].a(false);

					// Reshuffle the jewels			
				
					gridValues[row][column] = random.nextInt(6) + 1;
				
					jewels[row][column] = activity.obtainJewelSprite(gridValues[row][column]-1);
					
					jewels[row][column].a_(cellPositions[row][column].x, cellPositions[row][column].y);				
					jewels[row][column].a(true);				
				
					jewels[row][column].setCell(row, column);				
					scene.c(2).b(jewels[row][column]);
				}			
			}		
		}
	
		// Animation

		org.andengine.c.a.h shuffleAnim = new org.andengine.c.a.h(
			0.8f,
			JewelQuestActivity.screenWidth,
			layer.m(),
			layer.n(),
			layer.n(),
			org.andengine.f.i.a.a.a()
		);
		
		scene.c(2).a(shuffleAnim.a());
	
		scene.a(
			new org.andengine.b.b.b.b(0.9f, new StartTimerCallback(this))
		);
	}

	/**
	 * Moves layer 2 from its current y down to screenHeight over 0.8 s, keeping x;
	 * BoardSlideOutListener is attached to the modifier.
	 */
	private void slideOutBoard() {
		
		c_2 layer = scene.c(2);
		layer.a(
			new org.andengine.c.a.h(
				0.8f, 
				layer.m(),
				layer.m(), 
				layer.n(),
				JewelQuestActivity.screenHeight,
				new BoardSlideOutListener(this),
				org.andengine.f.i.a.a.a()
			)
		);
	}	
	
	/**
	 * Acts only once: setting state to -1 means update never reaches it again. It plays a sound,
	 * slides the board out and resets the selected jewel with d(0).
	 */
	private void onNoMoveLeft() {
		
		if (state != -1) {
			
			state = -1;			
			activity.playSound(8);
			
			slideOutBoard();
			
			if (selectedJewel != null) {
				selectedJewel.d(0);
				selectedJewel = null;			
			}			
		}		
	}
	
	/**
	 * Allocates the 9 × 7 arrays and one BoardCell per cell on layer 1, at boardOffsetX + 60 ×
	 * column and boardOffsetY + 60 × row; each jewel position is that corner plus 2 pixels.
	 * Example: with offsets 30 and 134, row 2, column 3 gives a cell at (210, 254) and a jewel at
	 * (212, 256). It must run after the constructor and before the first update; loadLevel hides
	 * the holes later.
	 */
	public void createBoard() {
		
		gridTypes = new int[9][7];
		cells = new BoardCell[9][7];
		cellPositions = new Point[9][7];
		
		for (int i=0; i<gridTypes.length; i++) {
			for (int j=0; j<gridTypes[i].length; j++) {
				
				gridTypes[i][j] = 0;				
				cells[i][j] = new BoardCell(
									0, 0, cellSize, cellSize,
									activity.blockRegion.k(),
									activity.q()
				);
				cells[i][j].a_(boardOffsetX + cellSize * j, boardOffsetY + cellSize * i);
				cells[i][j].c(90);
				
				scene.c(1).b(cells[i][j]);
				
				cellPositions[i][j] = new Point();
				cellPositions[i][j].x = (int)(cells[i][j].m() + (cellSize-56)/2);
				cellPositions[i][j].y = (int)(cells[i][j].n() + (cellSize-56)/2);
			}
		}
		
		gridValues = new int[9][7];
		jewels = new Jewel[9][7];
	}

	
	private boolean isInitialized = false;
	
	/**
	 * Board state read by update: -1 has no case, 1 resolve cascades, 2 idle awaiting input, 3
	 * refill, 4 swap animation, 5 resolve swap, 6 revert swap, 7 timed removal queue, 8 look for a
	 * move, 9 finish level, 10 no move left. It is public, and the touch handlers set it as well
	 * as update's steps.
	 */
	public int state;
	/**
	 * Per-frame entry point. Unless paused, it runs the step for the current state, then counts
	 * time down only in states 1, 2, 4, 5, 6 and 8, so refills, removal queues and endings cost no
	 * time.
	 */
	public void update(float dt) {
	
		// The first update loads the level and starts cellsSlideIn and jewelsSlideIn on the
		// cell and jewel layers. State stays -1 until something else sets it.
		if (!isInitialized) {
			isInitialized = true;
			
			loadLevel();		
						
			scene.c(1).a(cellsSlideIn.a());		
			scene.c(2).a(jewelsSlideIn.a());
		
			scene.a(
				new org.andengine.b.b.b.b(2.0f, new StartTimerCallback(this))
			);
		
			activity.hideLoadingImage();
		} else if (!isPaused) {
									
			switch(state) {
			
				case 10:
					onNoMoveLeft();
					break;
				case 9:
					finishLevel();
					break;
				case 8:
					evaluateBoard();
					break;
				case 7:
					tickRemoval(dt);
					break;
				case 3:
					refillBoard();
					break;
				case 1:
					resolveMatches();					
					break;
				case 4:
					animateSwap();
					break;
				case 5:
					resolveSwap();
					break;
				case 6:
					revertSwap();
					break;
			}
		
			if (
				state == 2 ||
				state == 1 ||
				state == 5 ||
				state == 8 ||
				state == 4 ||
				state == 6
			) {
			
				timeLeft -= dt;
	
				// Running out of time sets state 9 from any timed state, even in the middle of a
				// swap; levelWon stays false.
				if (timeLeft <= 0) {
					timeLeft = 0;
					state = 9;
				}
			
				timeBar.setValue(timeLeft);
			}
		
			// Counts up 1 point per frame toward score, so large gains roll in over many frames.
			if (scoreCounter.getValue() < score) {
				scoreCounter.setValue(scoreCounter.getValue()+1);
			}
		
			if (state == 2) {
				// While idle, show the hint after a delay
			
				hintTimer += dt;
			
				// After 3.8 idle seconds, the hint from the last evaluateBoard is shown; the timer
				// restarts and repeats this every 3.8 s.
				if (hintTimer > 3.8f) {
				
					hintTimer = 0;
				
					updateHints();
				}
			} else {
				// Any other state hides the arrows and restarts the idle count.
				hintTimer = 0;
			
				if (hintDirection != -1) {
				
					hintHorizontal.b(false);
					hintVertical.b(false);
				}
			}
		}
	}
	
	/**
	 * Turns a drag into a swap once it moves more than 10 pixels from touchX, touchY on either
	 * axis. The larger axis wins and its sign picks the neighbour, which must hold a jewel (value
	 * above 0). swapDirection and state 4 then start the swap. Example: dx 25 and dy 8 with x less
	 * than touchX swaps left. selectedJewel.a must accept the start point first.
	 */
	public void onDrag(float x, float y) {
		
		if (
			selectedJewel != null &&
			selectedJewel.a(touchX, touchY)
		) {
		
			int dx = (int)Math.abs(x - touchX);
			int dy = (int)Math.abs(y - touchY);
		
			if (dx > 10 || dy > 10) {
			
				int row = selectedJewel.getRow();
				int column = selectedJewel.getColumn();
		
				if (dx > dy) {
				
					// Swap horizontal
		
					if (x < touchX) {		
						// Swap left
					
						if (
							column > 0 &&
							gridValues[row][column-1] > 0								
						) {
					
							swapJewel = jewels[row][column-1];
				
							if (
								selectedJewel.getType() != 8 &&
								selectedJewel.getType() != 6 &&
								selectedJewel.getType() != 7
							) {
								// d(0) is skipped for types 6, 7 and 8, which onCellTouched never
								// gave a(50L).
								selectedJewel.d(0);
							}
		
							swapDirection = 0;
							state = 4;	
							
							activity.playSound(0);
						}				
					} else {
						// Swap right
					
						if (
							column < 6 &&
							gridValues[row][column+1] > 0								
						) {
					
							swapJewel = jewels[row][column+1];
					
							if (
								selectedJewel.getType() != 8 &&
								selectedJewel.getType() != 6 &&
								selectedJewel.getType() != 7
							) {
								selectedJewel.d(0);
							}
							
							swapDirection = 1;
							state = 4;			
							
							activity.playSound(0);
						}
					}
				} else {
				
					// Swap vertical
				
					if (y < touchY) {		
						// Swap top
					
						if (
							row > 0 &&
							gridValues[row-1][column] > 0
						) {
					
							swapJewel = jewels[row-1][column];
					
							if (
								selectedJewel.getType() != 8 &&
								selectedJewel.getType() != 6 &&
								selectedJewel.getType() != 7
							) {							
								selectedJewel.d(0);
							}
				
							swapDirection = 2;
							state = 4;
							
							activity.playSound(0);
						}
					} else {
						// Swap down
					
						if (
							row < 8 &&
							gridValues[row+1][column] > 0
						) {					
							swapJewel = jewels[row+1][column];
					
							if (
								selectedJewel.getType() != 8 &&
								selectedJewel.getType() != 6 &&
								selectedJewel.getType() != 7
							) {
								selectedJewel.d(0);
							}
							
							swapDirection = 3;
							state = 4;
							
							activity.playSound(0);
						}
					}
				}
			}	
		}
	}
	
	/**
	 * A first tap on a filled cell selects it, and a type 6 or 7 jewel fires at once through
	 * resolveJewel. A second tap on a horizontal or vertical neighbour starts a swap in state 4,
	 * with the direction taken from their relative positions. Any other filled cell, the same one
	 * included, becomes the new selection. Taps on holes and empties are ignored.
	 */
	public void onCellTouched(int row, int column) {

		if (gridValues[row][column] > 0) {	
			
			// First touch
		
			if (selectedJewel == null) {
			
				selectedJewel = jewels[row][column];	
		
				if (
					selectedJewel.getType() != 8 &&
					selectedJewel.getType() != 6 &&
					selectedJewel.getType() != 7
				) {
					selectedJewel.a(50L);
				}				
			
				if (selectedJewel.getType() == 6 || selectedJewel.getType() == 7) {
				
					resolveJewel(selectedJewel);
				}		
			} else {
			
				swapJewel = jewels[row][column];
			
				int srow = selectedJewel.getRow();
				int scol = selectedJewel.getColumn();
			
				int orow = swapJewel.getRow();
				int ocol = swapJewel.getColumn();
			
				if (
					selectedJewel.getType() != 8 &&
					selectedJewel.getType() != 6 &&
					selectedJewel.getType() != 7				
				) {
					selectedJewel.d(0);
				}
			
				// If the selected jewel is right of the other (scol == ocol + 1), it moves left,
				// direction 0; the vertical check below follows the same pattern.
				if (
					srow == orow &&
					(
						scol == ocol+1 ||
						scol == ocol-1
					)
				) {
					// Horizontal swap
				
					if (
						scol == ocol+1
					) {
						swapDirection = 0;									
					} else {
						swapDirection = 1;
					}
					
					activity.playSound(0);					
					state = 4;
				} else if (
					scol == ocol &&
					(
						srow == orow+1 ||
						srow == orow-1
					)
				) {
				
					// Vertical swap
				
					if (srow == orow+1) {
						swapDirection = 2;
					} else {
						swapDirection = 3;
					}
					
					activity.playSound(0);
					state = 4;
				} else {
					
					// Readjust the selected
				
					selectedJewel = jewels[row][column];
				
					if (
						selectedJewel.getType() != 8 &&
						selectedJewel.getType() != 6 &&
						selectedJewel.getType() != 7
					) {
						selectedJewel.a(50L);	
					}				
					
					swapJewel = null;
				}
			}				
		}
	}

	/**
	 * Hides every current jewel, resets all cell levels to 1 and all values to -1, and clears the
	 * selection and end flags. It then reloads the level and replays both slide-ins, with
	 * StartTimerCallback 2 s later as on first load. Clearing comes first because loadLevel
	 * replaces jewels without hiding the old sprites.
	 */
	public void restartLevel() {
	
		// Stop all current animations/state
		
		state = -1;
		swapDirection = 0;

		int row;
		int column;
		
		for (row=0; row<9; row++) {
			for (column=0; column<7; column++) {
								
				gridTypes[row][column] = 0;
				
				cells[row][column].setLevel(1);
				// Cells at 0 still hold their removed sprite, so only -1 cells are skipped.
				if (gridValues[row][column] != -1) {
				
					jewels[row][column].p();
					jewels[row][column].a(false);	
				}
				
				gridValues[row][column] = -1;
			}
		}
		
		if (selectedJewel != null) {
			selectedJewel.d(0);
			selectedJewel = null;
		}
		
		swapJewel = null;
		
		levelEnded = false;
		levelWon = false;
				
		loadLevel();
		
		scene.c(1).a(cellsSlideIn.a());		
		scene.c(2).a(jewelsSlideIn.a());
		
		scene.a(
			new org.andengine.b.b.b.b(2.0f, new StartTimerCallback(this))
		);
		
		scene.d();
	}

	/**
	 * Undoes a pause: calls scene.d(), resumes the music track when music is enabled, clears
	 * isPaused and loads an ad.
	 */
	public void onResume() {
		scene.d();
		
		if (
			MainActivity.musicEnabled &&
			MainActivity.musicTrack != null
		) {
			MainActivity.musicTrack.d();
		}
		
		isPaused = false;
		
		activity.loadInterstitialAd();
	}	
	
	/**
	 * Static entry point that forwards a finished effect sprite to queueEffect on the given board.
	 */
	static void onEffectEnded(JewelBoard board, BombSprite sprite) {
		board.queueEffect(sprite);
	}
}
