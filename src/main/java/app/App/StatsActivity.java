/*
 * Shows the game's statistics screen: a grid of today's stock and one line chart at a time, drawn
 * with AChartEngine into a single container. Tapping a grid item charts that fruit's price and
 * quantity over the stored days. One button charts every fruit's price, including today, and the
 * other charts income, expenses, debt and assets. Each chart method builds series from the static
 * GameData lists, pairs each series with a renderer in the same order, then clears the container
 * and adds a new chart view, so only the latest chart is visible. The all-fruits chart is drawn
 * once when the screen opens.
 */
package app.App;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class StatsActivity extends AppActivity {

	private String[] mMonth = new String[] { "1", "2", "3", "4", "5", "6",
			"7", "8", "9", "10", "11", "12" };

	/**
	 * Holds the most recently built chart view; every chart method replaces it.
	 */
	private GraphicalView mChartView;

	/**
	 * Set in onCreate; every chart method clears it and adds its own view, so onCreate must run
	 * before any chart is drawn.
	 */
	LinearLayout chartContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);
		chartContainer = (LinearLayout) findViewById(R.id.chart_container);
		Button allFruits = (Button) findViewById(R.id.allFruits);
		Button allEco = (Button) findViewById(R.id.allEco);

		// The grid is backed by GameData.stock, so each item is a Fruit from today's stock, which
		// the click listener casts back.
		StatsListAdapter adapter = new StatsListAdapter(StatsActivity.this,
				R.layout.stats_grid_item, GameData.stock);
		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Fruit item = (Fruit) parent.getItemAtPosition(position);
				oneFruit(getBaseContext(), item);
			}
		});

		View.OnClickListener openAll = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				allFruits(getBaseContext());
			}
		};

		View.OnClickListener openEco = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				allEconomy(getBaseContext());
			}
		};

		allFruits.setOnClickListener(openAll);
		allEco.setOnClickListener(openEco);
		// Draws the default chart once both buttons are wired, so the screen never opens with an
		// empty container.
		allFruits(getBaseContext());
	}

	/**
	 * Charts one fruit's price and quantity, with x running over day indexes 0 to
	 * history.size()-1. The fruit is found by matching its name in the first stored day, and that
	 * column index is then read from every day, so every day's list must hold the fruits in the
	 * same order. With no name match, both series stay all zeros.
	 */
	public void oneFruit(Context context, Fruit fruit) {

		int[] x = new int[GameData.history.size()];
		int[] price = new int[GameData.history.size()];
		int[] quantity = new int[GameData.history.size()];

		// Starts at 1 because index 0 already holds 0, Java's default array value.
		for (int i = 1; i < GameData.history.size(); i++) {
			x[i] = i;
		}

		for (int j = 0; j < GameData.history.get(0).size(); j++) {
			if (GameData.history.get(0).get(j).name.equals(fruit.name)) {
				price = getPriceArray(j, GameData.history);
				quantity = getQtyArray(j, GameData.history);
			}
		}

		XYSeries fruitSeries = new XYSeries(fruit.name + " Price"); 

		XYSeries fruitseriesQTY = new XYSeries(fruit.name + " Quantity");

		// x, price and quantity all have history.size() entries, so each day adds one point to
		// each series; with 3 days the points sit at x = 0, 1, 2.
		for (int k = 0; k < x.length; k++) {
			
			fruitSeries.add(x[k], price[k]);
			fruitseriesQTY.add(x[k], quantity[k]);
		}

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		dataset.addSeries( fruitSeries );
		dataset.addSeries( fruitseriesQTY );


		XYSeriesRenderer renderer = new XYSeriesRenderer(); 
		renderer.setColor(Color.GREEN); 
		renderer.setPointStyle(PointStyle.CIRCLE); 
		renderer.setFillPoints(true); 
		renderer.setLineWidth(2); 
		renderer.setDisplayChartValues(true); 

	
		XYSeriesRenderer rendererQTY = new XYSeriesRenderer();
		rendererQTY.setColor(Color.YELLOW);
		rendererQTY.setPointStyle(PointStyle.CIRCLE);
		rendererQTY.setFillPoints(true);
		rendererQTY.setLineWidth(2);
		rendererQTY.setDisplayChartValues(true);


	
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(); 
		// Turns off automatic x labels so that only the per-day text labels added below are drawn.
		mRenderer.setXLabels(0); 
		mRenderer.setChartTitle(fruit.name); 
		mRenderer.setXTitle("Day"); 
		mRenderer.setYTitle("Price");
		
	       mRenderer.setApplyBackgroundColor(true);
	        mRenderer.setBackgroundColor(Color.TRANSPARENT);
	        // Alpha 0 makes the margins fully transparent, matching the transparent background.
	        mRenderer.setMarginsColor(Color.argb(0, 1, 1, 1));
		mRenderer.setZoomButtonsVisible(false);
		mRenderer.setPanEnabled(false);
		mRenderer.setZoomEnabled(false);
		mRenderer.setGridColor(Color.DKGRAY);
		mRenderer.setShowGrid(true); 
		mRenderer.setShowCustomTextGrid(true); 
		int length = x.length; 
		for (int i = 0; i < length; i++) { 
			mRenderer.addXTextLabel(x[i], Integer.toString(x[i])); 
		} 
		
		// Renderers pair with dataset series in the order they were added, so green draws price
		// and yellow draws quantity.
		mRenderer.addSeriesRenderer(renderer);
		mRenderer.addSeriesRenderer(rendererQTY);


		// Removes the previous chart before adding the new one, so the container never holds two
		// charts.
		chartContainer.removeAllViews();		
		mChartView = ChartFactory.getLineChartView(context, dataset,
				mRenderer);
		
		chartContainer.addView(mChartView);
	}
	
	/**
	 * Reads the price at the given column from each day in order, giving one value per day; the
	 * column must exist in every day's list, or get throws.
	 */
	private int[] getPriceArray(int index, ArrayList<ArrayList<Fruit>> array){
		
		int array1[] = new int[array.size()];
		
		for(int i=0; i< array.size(); i++){
			array1[i] = array.get(i).get(index).price;
		}
		
		return array1;
	}
	
	/**
	 * Same walk as getPriceArray, but reading qty instead of price.
	 */
	private int[] getQtyArray(int index, ArrayList<ArrayList<Fruit>> array){
		int array1[] = new int[array.size()];
		
		for(int i=0; i< array.size(); i++){
			array1[i] = array.get(i).get(index).qty;
		}
		
		return array1;
	}
	
	/**
	 * Collects fruit names from the first stored day in column order, so it needs at least one
	 * stored day. These names label the series in allFruits and match the price columns only while
	 * every day keeps that order.
	 */
	private String[] getNameArray(){
		
		String[] stringArray = new String[GameData.history.get(0).size()];
		
		for(int i = 0; i < GameData.history.get(0).size(); i++){
			stringArray[i] = GameData.history.get(0).get(i).name;
		}
		
		return stringArray;
	}
	
	
	/**
	 * Charts every fruit's price across all stored days, plus today's stock as the final point.
	 * For example, with 3 stored days x runs from 0 to 3, and x = 3 is today.
	 */
	private void allFruits(Context context) {
		
		String[] fruitsString = getNameArray();
		ArrayList<int[]> price = new ArrayList<int[]>();
		ArrayList<Integer> c = new ArrayList<Integer>();
		ArrayList<XYSeries> fruitNames = new ArrayList<XYSeries>();
		ArrayList<XYSeriesRenderer> rend = new ArrayList<XYSeriesRenderer>();
		
		// History plus today's stock
		ArrayList<ArrayList<Fruit>> temp = (ArrayList<ArrayList<Fruit>>) GameData.history.clone();
		// ArrayList.clone is shallow, so appending today's stock leaves GameData.history unchanged
		// while the day lists themselves stay shared.
		temp.add(GameData.stock);
		
		int[] x = new int[temp.size()];
		
		if(temp.isEmpty()) return;

			for (int i = 0; i < temp.size(); i++) {
				x[i] = i;
			}

		
		// Builds one price array per fruit column of the first entry, each holding one value per
		// day, including today.
		for(int j =0; j< temp.get(0).size(); j++){
			price.add(getPriceArray(j, temp));
		}
		
		
		// Series i is named after fruit i of the first stored day, so names line up with the price
		// columns by position.
		for(int i =0;i<price.size();i++){
			fruitNames.add(new XYSeries(fruitsString[i]));
		}
		
		// Series colours are taken from this list by position: series r gets colour r.
		c.add(Color.RED); 
		c.add(Color.YELLOW); 
		c.add(Color.GREEN);
		c.add(Color.GRAY);
		c.add(Color.CYAN);
		c.add(Color.YELLOW);
		c.add(Color.RED);
		c.add(Color.GREEN);
		
		for(int added = 0; added < fruitNames.size(); added++){
			for (int k = 0; k < x.length; k++) {
				fruitNames.get(added).add(x[k], price.get(added)[k]);
			}
		}
		


		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		for(int h = 0; h< fruitNames.size(); h++){
		dataset.addSeries( fruitNames.get(h) );
		}
		
		// Builds one renderer per series in the same order as the dataset, so pairing by index
		// keeps each colour on its own fruit.
		for(int r = 0; r < fruitNames.size(); r++){
		XYSeriesRenderer renderer = new XYSeriesRenderer(); 
		renderer.setColor(c.get(r)); 
		renderer.setPointStyle(PointStyle.CIRCLE); 
		renderer.setFillPoints(true); 
		renderer.setLineWidth(2); 
		renderer.setDisplayChartValues(true); 
		rend.add(renderer);
		}
		
		XYMultipleSeriesRenderer mRenderer1 = new XYMultipleSeriesRenderer(); 
		mRenderer1.setXLabels(0); 
		mRenderer1.setChartTitle("History"); 
		mRenderer1.setXTitle("Day"); 
		mRenderer1.setYTitle("Price"); 
		
	       mRenderer1.setApplyBackgroundColor(true);
	        mRenderer1.setBackgroundColor(Color.TRANSPARENT);
	        mRenderer1.setMarginsColor(Color.argb(0, 1, 1, 1));
		mRenderer1.setZoomButtonsVisible(false);
		mRenderer1.setPanEnabled(false);
		mRenderer1.setZoomEnabled(false);
		mRenderer1.setGridColor(Color.DKGRAY);
		mRenderer1.setShowGrid(true); 
		mRenderer1.setShowCustomTextGrid(true); 
		int length1 = x.length;
		for (int l = 0; l < length1; l++) { 
			mRenderer1.addXTextLabel(x[l], Integer.toString(x[l])); 
			
		} 

		for(int e = 0; e < rend.size(); e++){
			mRenderer1.addSeriesRenderer(rend.get(e)); 
		}
		

		chartContainer.removeAllViews();		
		mChartView = ChartFactory.getLineChartView(context, dataset,
				mRenderer1);
		
		chartContainer.addView(mChartView);
	}

	
	/**
	 * Unboxes an Integer list into an int array of the same length and order.
	 */
	private int[] getArray(ArrayList<Integer> array){
		int array1[] = new int[array.size()];
		
		for(int i=0; i< array.size(); i++){
			array1[i] = array.get(i);
		}
		
		return array1;
	}
	
	/**
	 * Charts income, expenses, debt and wealth (labelled Assets), one point per stored day. x has
	 * history.size() entries, and each GameData list is read at those same indexes, so each list
	 * needs at least that many values.
	 */
	private void allEconomy(Context context) {
		
		int[] x = new int[GameData.history.size()];
		
		int[] income = getArray(GameData.income);
		int[] Expenses = getArray(GameData.expenses);
		int[] Debt = getArray(GameData.debt);
		int[] Assets = getArray(GameData.wealth);
		
		
		for (int i = 1; i < GameData.history.size(); i++) {
			x[i] = i;
		}

		
	
		XYSeries incomeSeries = new XYSeries("Income"); 

		XYSeries expensesSeries = new XYSeries("Expense");
		
		XYSeries DebtSeries = new XYSeries("Debt"); 

		XYSeries AssetsSeries = new XYSeries("Assets");
		
		for (int k = 0; k < x.length; k++) {
			
			incomeSeries.add(x[k], income[k]);
			expensesSeries.add(x[k], Expenses[k]);
			DebtSeries.add(x[k], Debt[k]);
			AssetsSeries.add(x[k], Assets[k]);
			
		}

		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		dataset.addSeries( incomeSeries );
		dataset.addSeries( expensesSeries );
		dataset.addSeries( DebtSeries );
		dataset.addSeries( AssetsSeries );
		
		XYSeriesRenderer renderer = new XYSeriesRenderer(); 
		renderer.setColor(Color.GREEN); 
		renderer.setPointStyle(PointStyle.CIRCLE); 
		renderer.setFillPoints(true); 
		renderer.setLineWidth(2); 
		renderer.setDisplayChartValues(true); 

	
		XYSeriesRenderer rendererQTY = new XYSeriesRenderer();
		rendererQTY.setColor(Color.WHITE);
		rendererQTY.setPointStyle(PointStyle.CIRCLE);
		rendererQTY.setFillPoints(true);
		rendererQTY.setLineWidth(2);
		rendererQTY.setDisplayChartValues(true);
		
		XYSeriesRenderer rendererDebt = new XYSeriesRenderer();
		rendererDebt.setColor(Color.RED);
		rendererDebt.setPointStyle(PointStyle.CIRCLE);
		rendererDebt.setFillPoints(true);
		rendererDebt.setLineWidth(2);
		rendererDebt.setDisplayChartValues(true);
		
		XYSeriesRenderer rendererAssets = new XYSeriesRenderer();
		rendererAssets.setColor(Color.YELLOW);
		rendererAssets.setPointStyle(PointStyle.CIRCLE);
		rendererAssets.setFillPoints(true);
		rendererAssets.setLineWidth(2);
		rendererAssets.setDisplayChartValues(true);
		
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(); 
		mRenderer.setXLabels(0); 
		mRenderer.setChartTitle("Economy Chart"); 
		mRenderer.setXTitle(" Time "); 
		mRenderer.setYTitle("Amount in Dollars");
		
	       mRenderer.setApplyBackgroundColor(true);
	        mRenderer.setBackgroundColor(Color.TRANSPARENT);
	        mRenderer.setMarginsColor(Color.argb(0, 1, 1, 1));
		mRenderer.setZoomButtonsVisible(false);
		mRenderer.setPanEnabled(false);
		mRenderer.setZoomEnabled(false);
		mRenderer.setGridColor(Color.DKGRAY);
		mRenderer.setShowGrid(true); 
		mRenderer.setShowCustomTextGrid(true); 
		int length = x.length; 
		for (int i = 0; i < length; i++) { 
			mRenderer.addXTextLabel(x[i], Integer.toString(x[i])); 
		} 
		
		// The order matches the series added above: green income, white expense, red debt, yellow
		// assets.
		mRenderer.addSeriesRenderer(renderer);
		mRenderer.addSeriesRenderer(rendererQTY);
		mRenderer.addSeriesRenderer(rendererDebt);
		mRenderer.addSeriesRenderer(rendererAssets);

		chartContainer.removeAllViews();		
		mChartView = ChartFactory.getLineChartView(context, dataset,
				mRenderer);
		
		chartContainer.addView(mChartView);
	}

}
