/*
 * Binds each cursor row of a list to a list_item view showing one app offer. The cursor row only
 * supplies a key: the appIsLive column value is passed to AppSalesMaster.getAppByUId. The returned
 * record provides everything displayed, from the offer end date and the message or category to the
 * highlight badge, icon and claim controls. A ViewHolder kept in the row's tag caches both the
 * child views and the cursor column indexes, so recycled rows skip those lookups. Each bind
 * attaches fresh click listeners that carry the row's decrypted store domain and app id to
 * ExternalOnClickListener.
 */
package com.draletro.paidappssalespro.dataadapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.draletro.paidappssalespro.R;
import com.draletro.paidappssalespro.backend.AppSalesMaster;
import com.draletro.paidappssalespro.mainApp;
import com.draletro.paidappssalespro.utilities.AESUtils;
import com.draletro.paidappssalespro.utilities.DateHelper;
import com.draletro.paidappssalespro.utilities.Helper;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FreeAppsAdapter extends CursorAdapter {
	/**
	 * Shared by every bind. The decrypt step in bindView overwrites them for each row, and they
	 * keep earlier values if that step throws.
	 */
	String strAppName = "";
	String strDomainName = "";
	String strIconURL = "";
	Activity mActivity;
	private Resources res;
	DateFormat dateFormat;
	private boolean isDarkTheme;

	private final LayoutInflater mInflater;

	public FreeAppsAdapter(Activity activity, Cursor c, boolean autoRequery) {
		// The cursor adapter gets the application context, while the inflater comes from the
		// activity so inflated rows use the activity's theme.
		super(activity.getApplicationContext(), c, autoRequery);
		mInflater = LayoutInflater.from(activity);

		this.mActivity = activity;
		res = activity.getResources();
		// Formats the offer end as day and short month in the default locale, e.g. 05-Mar in an
		// English locale.
		dateFormat = new SimpleDateFormat("dd-MMM");
		// Read once here, so a theme change only shows up in a newly built adapter.
		isDarkTheme = mainApp.preferences.getBoolean("key_dark_theme", false);
	}

	public static class ViewHolder {
		TextView textTitle, textAppCategory, textClaimButton, textAppHighlightText, textOfferTill;
		ImageView imageIcon, imageTag;
		int indexId, indexTitle, indexIcon, indexHighlightText, indexIsPromoCode, indexIsExpired, indexRecordId,
				indexOfferTill, indexHighlight, indexMessage, indexAppCategory;
		LinearLayout linearViewDelete, linearViewClaim, linearViewEdit;
		RelativeLayout relativeViewMain;
		FrameLayout frameViewExpired;
		View dividerTop;
	}

	@Override
	public void bindView(View row, final Context context, Cursor cursor) {
		ViewHolder holder;

		holder = (ViewHolder) row.getTag();
		if (holder == null) {
			holder = new ViewHolder();

			holder.dividerTop = row.findViewById(R.id.vListItemDividerTop);
			holder.textOfferTill = row.findViewById(R.id.txtListItemOfferTill);
			holder.textAppCategory = row.findViewById(R.id.txtListItemCategory);
			holder.textAppHighlightText = row.findViewById(R.id.txtListHighlightText);
			holder.textTitle = row.findViewById(R.id.txtListItemTitle);
			holder.imageIcon = row.findViewById(R.id.imgListItemIcon);
			holder.imageTag = row.findViewById(R.id.imgListItemLike);
			holder.textClaimButton = row.findViewById(R.id.txtListClaimButton);
			holder.relativeViewMain = row.findViewById(R.id.rlyListMain);
			holder.linearViewDelete = row.findViewById(R.id.llyListDelete);
			holder.linearViewEdit = row.findViewById(R.id.llyListEdit);
			holder.linearViewClaim = row.findViewById(R.id.llyListClaim);
			holder.frameViewExpired = row.findViewById(R.id.flyExpired);

			// Column indexes are resolved only when a row view first gets its holder, and they are
			// reused with later cursors. getColumnIndexOrThrow throws IllegalArgumentException if
			// a column is missing.
			holder.indexAppCategory = cursor.getColumnIndexOrThrow("appCategory");
			holder.indexMessage = cursor.getColumnIndexOrThrow("appMessageText");
			holder.indexOfferTill = cursor.getColumnIndexOrThrow("appOfferTill");
			holder.indexHighlightText = cursor.getColumnIndexOrThrow("appHighlightText");
			holder.indexHighlight = cursor.getColumnIndexOrThrow("appHighlight");
			holder.indexIsPromoCode = cursor.getColumnIndexOrThrow("appIsPromocodeApp");
			holder.indexIsExpired = cursor.getColumnIndexOrThrow("appIsExpired");
			// _id for freeapps db table fields
			holder.indexRecordId = cursor.getColumnIndexOrThrow("_id");

			holder.indexIcon = cursor.getColumnIndexOrThrow("appIconUrl");
			holder.indexId = cursor.getColumnIndexOrThrow("appIsLive");
			holder.indexTitle = cursor.getColumnIndexOrThrow("appname");

			row.setTag(holder);
		}

		// Rows are recycled, so the expired overlay is reset here. Only the expired branches below
		// turn it back on.
		holder.frameViewExpired.setVisibility(View.GONE);

		if (isDarkTheme) {
			holder.dividerTop.setBackgroundColor(Color.parseColor("#504C4C"));
		} else {
			holder.dividerTop.setBackgroundColor(Color.parseColor("#E4E6E3"));
		}

		// load the app record referenced by the current cursor row
		AppSalesMaster oAppSalesMaster = AppSalesMaster.getAppByUId(cursor.getString(holder.indexId), mActivity);

		long endTimeMillis = oAppSalesMaster.getAppOfferTill();
		// An end time of 0 or less means no end date, and the offer label is cleared.
		if(endTimeMillis > 0){
			String strOfferTill = "Valid till: " + dateFormat.format(new Date(endTimeMillis));
			// Trace: a difference of 1 adds "(1 day)", 3 adds "(3 days)" and 0 adds "(Last day)".
			// A negative value adds "(Expired)" and shows the overlay.
			long liDaysDifference = DateHelper.getDaysDifference(endTimeMillis);

			if (liDaysDifference > 0) {
				if (liDaysDifference == 1) {
					strOfferTill += " (" + liDaysDifference + " day)";
				} else {
					strOfferTill += " (" + liDaysDifference + " days)";
				}
			} else if (liDaysDifference == 0) {
				strOfferTill += " (Last day)";
			} else {
				strOfferTill += " (Expired)";
				holder.frameViewExpired.setVisibility(View.VISIBLE);
			}

			holder.textOfferTill.setText(strOfferTill);
		} else {
			holder.textOfferTill.setText("");
		}

		String appMessageText = oAppSalesMaster.getAppMessageText();

		//if there is some message, show it instead of category
		if(appMessageText.length() > 0){
			holder.textAppCategory.setText(appMessageText);
		}else {
			holder.textAppCategory.setText(oAppSalesMaster.getAppCategory());
		}

		try {
			strAppName = oAppSalesMaster.getAppname();
			// The domain and icon URL are stored encrypted and decrypted here. A failure is only
			// printed, and the fields keep what an earlier row left.
			strDomainName = AESUtils.decrypt(oAppSalesMaster.getAppdomain());
			strIconURL = AESUtils.decrypt(oAppSalesMaster.getAppIconUrl());

		} catch (Exception e) {
			e.printStackTrace();
		}

		holder.textTitle.setTag(oAppSalesMaster.getAppid());
		holder.textTitle.setText(strAppName);
		String strHighlightText;
		// check is there any highlight for the app, if yes then bind accordingly
		String strHighlight;
		// The like badge is the default, so a row without highlight text still shows it.
		holder.imageTag.setImageResource(R.mipmap.nu_like);
		strHighlightText = oAppSalesMaster.getAppHighlightText();
		if (strHighlightText.length() > 0) {
			strHighlight = oAppSalesMaster.getAppHighlight();
			// Highlight names are matched against string resources, ignoring case. Any other value
			// falls back to the circle badge.
			if (strHighlight.equalsIgnoreCase(res.getString(R.string.highlight_like))) {
				holder.imageTag.setImageResource(R.mipmap.nu_like);
			} else if (strHighlight.equalsIgnoreCase(res.getString(R.string.highlight_new))) {
				holder.imageTag.setImageResource(R.mipmap.nu_new);
			} else if (strHighlight.equalsIgnoreCase(res.getString(R.string.highlight_hot))) {
				holder.imageTag.setImageResource(R.mipmap.nu_hot);
			} else {
				holder.imageTag.setImageResource(R.mipmap.nu_circle);
			}

			holder.textAppHighlightText.setVisibility(View.VISIBLE);
			// Both parts are upper-cased: highlight "new" with text "today only" gives "NEW -
			// TODAY ONLY".
			holder.textAppHighlightText
					.setText(strHighlight.toUpperCase() + " - " + strHighlightText.toUpperCase());
		} else {
			holder.textAppHighlightText.setVisibility(View.GONE);
			holder.textAppHighlightText.setText("");
		}

		// Picasso loads asynchronously, and a new request into the same ImageView cancels the one
		// a recycled row started earlier.
		Picasso.get().load(strIconURL).into(holder.imageIcon);

		// Promo-code rows drop the offer-till text and swap the edit control for the claim
		// control. Other rows show edit instead.
		if (oAppSalesMaster.isAppIsPromocodeApp().equalsIgnoreCase("true")) {
			holder.textOfferTill.setText("");
			holder.linearViewClaim.setVisibility(View.VISIBLE);
			holder.linearViewEdit.setVisibility(View.GONE);

			Log.e("isExpired", oAppSalesMaster.isAppIsExpired());
			// An expired promo keeps the overlay and relabels the claim button. The flag is
			// compared as the string "true", ignoring case.
			if (oAppSalesMaster.isAppIsExpired().equalsIgnoreCase("true")) {
				holder.frameViewExpired.setVisibility(View.VISIBLE);
				holder.textOfferTill.setText(" Expired ---");
				holder.textClaimButton.setText("All Claimed");
				holder.textClaimButton.setTextColor(res.getColor(R.color.text));
			} else {
				holder.textClaimButton.setTextColor(res.getColor(R.color.black));
				holder.textClaimButton.setText("Claim");
			}
		} else {
			holder.linearViewClaim.setVisibility(View.GONE);
			holder.linearViewEdit.setVisibility(View.VISIBLE);
		}

		// Listeners are replaced on every bind so a recycled row never acts on a previous row's
		// domain or id.
		holder.linearViewClaim.setOnClickListener(new ExternalOnClickListener(holder.linearViewClaim, strDomainName, oAppSalesMaster.appid));
		holder.linearViewEdit.setOnClickListener(new ExternalOnClickListener(holder.linearViewEdit, strDomainName, oAppSalesMaster.appid));
		holder.linearViewDelete.setOnClickListener(new ExternalOnClickListener(holder.linearViewDelete, strDomainName, oAppSalesMaster.appid));
		holder.relativeViewMain.setOnClickListener(new ExternalOnClickListener(holder.relativeViewMain, strDomainName, oAppSalesMaster.appid));

	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// attachToRoot is false because the adapter adds the returned view to the list itself. The
		// parent still supplies the layout params.
		return mInflater.inflate(R.layout.list_item, parent, false);
	}

	/**
	 * This is an inner class, not a static one, so onClick can reach the adapter's activity.
	 */
	public class ExternalOnClickListener implements View.OnClickListener {
		private String _appDomainName;
		private int _appId;

		View button;

		public ExternalOnClickListener(View button, String domainName, int appId) {
			super();
			this.button = button;
			_appId = appId;
			_appDomainName = domainName;
		}

		@Override
		public void onClick(View v) {
			// Edit, Claim and the row body open the store page, and Delete removes the app by id.
			switch (v.getId()) {

			case R.id.llyListEdit:
			case R.id.llyListClaim:
			case R.id.rlyListMain:
				Helper.openPlaystoreAppPage(_appDomainName, mActivity);
				break;

			case R.id.llyListDelete:
				// Deletion goes through AppSalesMaster, using the app id captured when the row was
				// bound.
				AppSalesMaster.deleteAppById(_appId, mActivity);
				break;

			}

		}
	}

}
