/*
 * Shows the home list of app entries from DBAppsContentProvider on a screen with a toolbar and a
 * navigation drawer, and rebuilds the query whenever the user searches, picks a drawer item or
 * changes the type filter. Each of those paths puts its choice into a Bundle and restarts the one
 * loader under INTERNAL_CURSOR_ID. onCreateLoader turns that Bundle plus the saved
 * KEY_FILTER_TYPES preference into a WHERE clause, and onLoadFinished swaps the resulting cursor
 * into the FreeAppsAdapter. The app-type array loaded in onCreate is shared by the filter dialog,
 * getAllFilters and the query builder, so onCreate has to run before any of them.
 */
package com.draletro.paidappssalespro.activities;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.draletro.paidappssalespro.R;
import com.draletro.paidappssalespro.backend.AppSalesMaster;
import com.draletro.paidappssalespro.backend.DatabaseManager;
import com.draletro.paidappssalespro.contentproviders.DBAppsContentProvider;
import com.draletro.paidappssalespro.dataadapters.FreeAppsAdapter;
import com.draletro.paidappssalespro.mainApp;
import com.draletro.paidappssalespro.utilities.AlarmHelper;
import com.draletro.paidappssalespro.utilities.Helper;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor>,
		NavigationView.OnNavigationItemSelectedListener {
	// variables to show  and manipulate
	private LinearLayout	emptyView;
	/**
	 * Created lazily by getListView, so callers should go through that getter rather than reading
	 * the field directly.
	 */
	private ListView		mListView;
	/**
	 * Null until onCreateOptionsMenu has inflated the menu and found the search action view.
	 */
	private SearchView		mFilter;
	private FreeAppsAdapter		mAdapter;
	private boolean			isBackPressedOnce     = false;
	private TextView		txtTitle;
	private TextView		txtSubTitle;
	private View			bannerView;
	private boolean			isActivityVisible 	  = false;
	private boolean			isloadRewardedAd	  = false;
	private boolean			isRewardVideoAvailable= false;
	private boolean			isVideoAdAvailable	  = false;
	/**
	 * The single loader id; every restartLoader call here reuses it, so a new query replaces the
	 * previous one instead of running beside it.
	 */
	private static final int		INTERNAL_CURSOR_ID	  = 0;
	/**
	 * Holds the cursor from the last finished load; each path that starts a new load sets it to
	 * null first.
	 */
	private Cursor			mInternalCursor;
	public static final String KEY_IS_UNLOCKED = "isUnlocked";
	/**
	 * Preference key for the chosen app types, stored as one string with each type followed by
	 * "~".
	 */
	public static final String	KEY_FILTER_TYPES = "filtertypes";

	// for keeping track and managing the double back button pressed
	private Toast toastForBackPress;
	private final static long backPressTimeSpentInMilli =   4000;
	private long lastBackPressInMilis;
	/**
	 * Bundle key carrying the drawer menu item id into onCreateLoader.
	 */
	private final String _filterMenu = "filterMenu";
	/**
	 * Filled from R.array.appTypes in onCreate; its order fixes the dialog item positions and the
	 * order of the types in the saved filter string.
	 */
	private String[] _appTypes;

	private void askToWatchVideoAdToUnlock() {

	}

	/**
	 * Rewrites the offer end time of every stored app and saves it again through addApp: first to
	 * the current time, then five more times to the current time minus the fixed offset 725760000
	 * ms.
	 */
	private void createDummyDealsForTestingExpiredDelete(){
		List<AppSalesMaster> apps = AppSalesMaster.getAllApps(this);
		int i =0;
		for ( i=0;i< apps.size(); i++){
			AppSalesMaster app = apps.get(i);
			app.setAppOfferTill(System.currentTimeMillis());
			AppSalesMaster.addApp(app, this);
		}
		for ( i=0;i< apps.size(); i++){
			AppSalesMaster app = apps.get(i);
			app.setAppOfferTill(System.currentTimeMillis()-725760000L);
			AppSalesMaster.addApp(app, this);
		}
		for ( i=0;i< apps.size(); i++){
			AppSalesMaster app = apps.get(i);
			app.setAppOfferTill(System.currentTimeMillis()-725760000L);
			AppSalesMaster.addApp(app, this);
		}
		for ( i=0;i< apps.size(); i++){
			AppSalesMaster app = apps.get(i);
			app.setAppOfferTill(System.currentTimeMillis()-725760000L);
			AppSalesMaster.addApp(app, this);
		}
		for ( i=0;i< apps.size(); i++){
			AppSalesMaster app = apps.get(i);
			app.setAppOfferTill(System.currentTimeMillis()-725760000L);
			AppSalesMaster.addApp(app, this);
		}
		for ( i=0;i< apps.size(); i++){
			AppSalesMaster app = apps.get(i);
			app.setAppOfferTill(System.currentTimeMillis()-725760000L);
			AppSalesMaster.addApp(app, this);
		}
	}

	/**
	 * Resets the list to a fresh adapter with no cursor, shows the empty view, and reloads with
	 * the Home drawer filter, which adds no highlight clause to the query.
	 */
	private void deleteExpiredDeals() {
		emptyView.setVisibility(View.VISIBLE);
		mAdapter = new FreeAppsAdapter(this, null, true);
		setListAdapter(mAdapter);
		getListView().setItemsCanFocus(true);
		mInternalCursor = null;
		Bundle args = new Bundle();
		args.putInt( _filterMenu , R.id.menuHome);
		getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, args, this);

	}

	/**
	 * The four list filters and Home each clear the cached cursor and reload with that menu id,
	 * which onCreateLoader maps to an appHighlight clause. Settings only opens SettingsActivity
	 * and leaves the list as it is, and any other id does nothing.
	 */
	private void drawerSelection(int id){
		Bundle args = new Bundle();
		if (id == R.id.menuInformation){
			mInternalCursor = null;
			args.putInt( _filterMenu , R.id.menuInformation);
			getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, args, this);
		}
		else if(id == R.id.menuAPK){
			mInternalCursor = null;
			args.putInt( _filterMenu, R.id.menuAPK );
			getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, args, this);
		}
		else if(id == R.id.menuGifcard){
			mInternalCursor = null;
			args.putInt( _filterMenu, R.id.menuGifcard );
			getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, args, this);
		}
		else if(id == R.id.menuOffers){
			mInternalCursor = null;
			args.putInt( _filterMenu, R.id.menuOffers );
			getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, args, this);
		}
		else if(id == R.id.menuHome){
			mInternalCursor = null;
			args.putInt( _filterMenu, R.id.menuHome );
			getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, args, this);
		}
		else if(id == R.id.menuSettings){
			Intent intent = new Intent(this,SettingsActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Joins every app type with a trailing "~"; for the types X and Y it gives "X~Y~". This is the
	 * default filter when no preference is saved, so every type is shown.
	 */
	private String getAllFilters(){
		String filterTypes = "";
		for (String fType : _appTypes)
			filterTypes += fType + "~";

		return filterTypes;
	}

	private void initListView(){
		mListView = findViewById( R.id.fragListView );
	}

	/**
	 * Looks up the list view on first use, so it works even before onCreate has stored it,
	 * provided the layout is already set.
	 */
	public ListView getListView(){
		if ( mListView == null)
			initListView();

		return mListView;
	}

	/**
	 * Only the search text goes into the Bundle and no menu id, so onCreateLoader takes the search
	 * branch, which leaves out both the type preference and the drawer filter.
	 */
	private void refreshListView(){
		mInternalCursor = null;
		Bundle args = new Bundle();
		args.putString("filter", mFilter.getQuery().toString());
		getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, args, this);
	}

	/**
	 * Yes restarts the app through Helper; No only shows a toast asking for a manual restart.
	 */
	private void showConfirmForRestartApp() {
		AlertDialog.Builder builder = new
			AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.appFmly));
		builder.setMessage("You are rewarded, ads are removed, please restart the app ?");
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Helper.restartFirstActivity(HomeActivity.this);
				}
		});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(HomeActivity.this, "Please restart the app to" +
											" see the changes.",
							Toast.LENGTH_LONG).show();
			}
		});
		builder.create().show();
	}

	private void showFilterDialog(){
		AlertDialog.Builder builder = new
			AlertDialog.Builder(this);
		// Starts from the saved type string, or all types when none is saved, to pre-check the
		// dialog items.
		String filterTypes = mainApp.preferences.getString(KEY_FILTER_TYPES,
				getAllFilters());
		final boolean[] checkedTypes = new boolean[4];
		for (int i =0 ; i< _appTypes.length; i++){
			// A type counts as checked when the saved string contains its text anywhere; no exact
			// match on each "~" piece is made.
			if (filterTypes.contains(_appTypes[i])){
				checkedTypes[i] = true;
			}
			else{
				checkedTypes[i] = false;
			}
		}
		// The listener only changes the local array, so the preference is written only when OK is
		// pressed, and Cancel discards the choices.
		builder.setMultiChoiceItems(_appTypes, checkedTypes, new DialogInterface.OnMultiChoiceClickListener() {
				public void onClick( DialogInterface dialog, int which,
					boolean isChecked ) {
			        // Update the current focused item's checked status
					checkedTypes[ which ] = isChecked;
				}
		});
		builder.setCancelable(false);
		builder.setTitle("Filter Apps");
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton){
					boolean hasAtleastOne = false;
					// Builds the same format as getAllFilters; with the types X, Y, Z, W and the
					// first and third checked, it saves "X~Z~".
					String filterTypes = "";
					for( int i = 0; i < checkedTypes.length; i++ ) {
						if (checkedTypes[ i ]) {
							filterTypes += _appTypes[i] + "~";
							hasAtleastOne = true;
						}
					}

					// When nothing is checked, only the first type is saved, without a trailing
					// "~", so the list is never left with no type at all.
					if (hasAtleastOne == false)
						filterTypes = _appTypes[0];

					mainApp.preferences.edit().putString(KEY_FILTER_TYPES, filterTypes)
					.commit();

					// Null args mean no search text and no menu id, so the new query uses only the
					// saved types and drops any drawer selection.
					getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, null,
					 HomeActivity.this);
				}
			});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){}
			});
		builder.create().show();
	}

	@Override
	public void onBackPressed() {
		//Check if the main menu drawer is open and close it.
		DrawerLayout drawer = findViewById(R.id.drawerLayout);
		// Back closes an open drawer first and leaves the activity only when the drawer is already
		// closed.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawers();
			return;
		}
		else
			super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The theme has to be set before super.onCreate and setContentView so the inflated views
		// pick it up.
		boolean isDarkThemeOn = mainApp.preferences.getBoolean("key_dark_theme",false);
		if ( isDarkThemeOn)
			setTheme(R.style.DarkAppTheme);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_home);

		Toolbar toolbar = findViewById(R.id.toolbarHome);
		setSupportActionBar(toolbar);

		DrawerLayout drawer = findViewById(R.id.drawerLayout);
		ActionBarDrawerToggle toggle =
				new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);

		// Sync the drawer toggle indicator with the current drawer state
		toggle.syncState();

		getSupportActionBar().setDisplayShowTitleEnabled(false);

		TextView actionBarTitle = toolbar.findViewById(R.id.toolbar_title);
		Typeface type = Typeface.createFromAsset(getAssets(),"fonts/insomnia.ttf");
		actionBarTitle.setTypeface(type);

		NavigationView navView = findViewById(R.id.navView);
		txtTitle		= findViewById(R.id.textTitle);
		txtSubTitle 	= findViewById(R.id.textAppName);
		txtTitle.setText(getString(R.string.appFmly));
		txtSubTitle.setText(getString(R.string. app_name));

		LinearLayout drawerHeader = findViewById(R.id.drawerHeader);
		drawerHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the store page only while the drawer title still reads the app family
				// string set just above.
				if (txtTitle.getText().toString().equalsIgnoreCase
					(getString(R.string.appFmly) )){
					Helper.openPlaystoreAppPage(getPackageName(), HomeActivity.this);
				}
			}
		});

		txtTitle.setTypeface(type);

		navView.setNavigationItemSelectedListener(this);

		// Toast shown on back press
		toastForBackPress = Toast.makeText(getApplicationContext(), R.string
		.msg_press_once_for_exit, Toast.LENGTH_SHORT);

		// Loading the app types once, they are used whenever a type of apps is selected
		_appTypes = getResources().getStringArray(R.array.appTypes);
		//Initializing list view and adapter
		emptyView = findViewById(R.id.emptyView);
		// Starts with an empty adapter and fills it through the loader, so the first load uses the
		// Home drawer filter.
		mAdapter = new FreeAppsAdapter(this, null, true);
		setListAdapter(mAdapter);
		getListView().setItemsCanFocus(true);
		mInternalCursor = null;
		Bundle args = new Bundle();
		args.putInt( _filterMenu , R.id.menuHome);
		getLoaderManager().restartLoader(INTERNAL_CURSOR_ID, args, this);

		// Registers the background job and the rating prompt on each creation of this activity.
		AlarmHelper.ScheduleJob(getApplicationContext());

		Helper.RatingInit(this);

		//ask the user to enable push notifications
		if (!Helper.PushNotificationPossible(this)){
			AlertDialog.Builder builder = new
				AlertDialog.Builder(this);
			builder.setTitle("Push Notification Confirmation");
			builder.setMessage("Please enable push notification for this app to work.");
			builder.setIcon(R.mipmap.ic_launcher);
			builder.setPositiveButton(builder.getContext().getText(android.R.string.yes), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
				       .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					   .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
      				startActivity(intent);
				}
			});
			builder.create().show();
		}
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String filter = null;
		// Both values are optional; with null args, as sent after the filter dialog, the search is
		// empty and the menu index stays 0.
		if( args != null ) filter = args.getString( "filter" );

		int filterMenuIndex = 0;

		if( args != null ) {
			filterMenuIndex = args.getInt(_filterMenu);
		}

		ArrayList<String> selectionArgList = new ArrayList<String>();
		// This string will contain the WHERE expression for our query.
		String selection;

		// Uri to the content provider
		Uri baseUri = DBAppsContentProvider.CONTENT_URI;
		// Create the current selection WHERE string and the args
		String[] selectionArgs = null;
		// Newest entries first, by descending appOrderid.
		String sorting = "appOrderid desc";
		selection = "";

		// If no filter string is specified, use the generic selection
		if( filter != null && filter.length() > 0 ) {
			// filter is specified, add the % symbols to each side
			selectionArgList.add("%" + filter + "%");
			// Add filter criteria to the selection string
			selection = "(((appname LIKE ?) )) and appIsDeleteIt = ?";
			// The order of the added arguments has to match the order of the "?" placeholders in
			// the selection string.
			selectionArgList.add("false");
		} else {
			//apply Preference filter if not filter is applied separately
			String prefFilterContent = mainApp.preferences.getString(KEY_FILTER_TYPES,
			getAllFilters());

			// split drops trailing empty pieces, so "X~Z~" gives [X, Z], and the empty-length
			// check skips any empty piece left inside the string.
			String[] appTypeFilters = prefFilterContent.split("~");
			int index = 0;
			for ( String appTypeFilter : appTypeFilters){
				if (appTypeFilter.length() > 0){
					// Traced for [X, Z]: the first piece gives "( (appType = ?)", the second
					// appends " OR (appType = ?)", and the closing ")" below makes "( (appType =
					// ?) OR (appType = ?))" with the arguments X and Z.
					if (selection.length() > 3)
						selection += " OR (appType = ?)";
					else{
						if (index == 0)
							selection += "(";
						selection += " (appType = ?)";
					}
					selectionArgList.add(appTypeFilter);
				}
				++index;
			}
			if (selection.length() > 3)
				selection += ")";

			// Rows whose appIsDeleteIt column holds the text "false" are the only ones kept, in
			// both branches.
			selection += " and appIsDeleteIt = ?";
			selectionArgList.add("false");

			// Apply the drawer menu filter
			if (filterMenuIndex > 0){
				if (filterMenuIndex == R.id.menuAPK){
					selection += " and appHighlight = ?";
					selectionArgList.add(getString(R.string.appHighlightTxtApk));
				}
				else if (filterMenuIndex == R.id.menuInformation){
					selection += " and appHighlight = ?";
					selectionArgList.add(getString(R.string.appHighlightTxtInfo));
				}
				else if (filterMenuIndex == R.id.menuOffers){
					selection += " and appHighlight = ?";
					selectionArgList.add(getString(R.string.appHighlightTxtPriceDrops));
				}
				else if (filterMenuIndex == R.id.menuGifcard){
					// The Gifcard view keeps rows that are not price drops and not promo-code
					// apps.
					selection += " and appHighlight != ?";
					selectionArgList.add(getString(R.string.appHighlightTxtPriceDrops));

					selection += " and appIsPromocodeApp != ?";
					selectionArgList.add("true");
				}
			}
		}

		//Assigning the built selection args to the arg array
		selectionArgs = selectionArgList.toArray(new String[selectionArgList.size()]);
		// DatabaseManager.Cls_FreeApps is the column projection; the loader runs the query off the
		// main thread and returns the result to onLoadFinished.
		return new CursorLoader( this, baseUri, DatabaseManager.Cls_FreeApps, selection,
			selectionArgs, sorting );
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_home, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		mFilter = (SearchView) searchItem.getActionView();
		// The action view may be missing, in which case search stays unavailable and
		// refreshListView is never called.
		if ( mFilter != null ){
			mFilter.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
				@Override
				public boolean onQueryTextChange(String newText) {
					// Each keystroke restarts the loader, so the list follows the text as it is
					// typed.
					refreshListView();
					return true;
				}

				@Override
				public boolean onQueryTextSubmit(String query) {
					refreshListView();
					return true;
				}
			});
		}
		return true;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// swapCursor hands the new cursor to the adapter without closing the old one, which the
		// loader itself owns.
		mInternalCursor = cursor;
		mAdapter.swapCursor( cursor );
		// The empty view is shown only when the whole table is empty; a filter that matches
		// nothing while other rows exist leaves the view's visibility as it was.
		if (cursor == null || cursor.getCount() == 0){
			int totRows = AppSalesMaster.getTotalCountApps(this);
			if (totRows == 0){
				emptyView.setVisibility(View.VISIBLE);
			}
		}
		else{
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The loader is about to close its cursor, so the adapter has to stop using it first.
		mAdapter.swapCursor( null );
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		// The reload starts before the drawer closes, and returning true marks the item as
		// selected.
		drawerSelection(menuItem.getItemId());
		DrawerLayout drawer = findViewById(R.id.drawerLayout);
		drawer.closeDrawers();
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();

	    if ( id == R.id.action_filter) {
			showFilterDialog();
			return true;
		} else if (id == R.id.action_feedback) {
			Helper.openPlaystore(this);
			return true;
		} else if (id == R.id.action_privacy){
			Helper.showPrivacyPolicy(this);
			return true;
		} else if (id == R.id.action_about){
			Helper.showAboutDialog(this);
			return true;
		}
	    return false;
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}

	/**
	 * Attaches the adapter to the lazily found list view, much like the same method on
	 * ListActivity.
	 */
	public void setListAdapter(ListAdapter adapter){
		getListView().setAdapter(adapter);
	}

}
