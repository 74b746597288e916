/*
 * Backs a profile spinner whose items come from a caller-supplied list of strings, which is read
 * directly for the count and for each item. The closed spinner returns one view, inflated on first
 * use and refreshed for each position. Its text is grey when the item equals the value set through
 * setDefaultValue. Each drop-down row is inflated anew with a top, middle or bottom layout chosen
 * by position. The row equal to the value from setCurrentValue is tinted blue and shows its check
 * icon.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

import java.util.List;

public class OwnProfileSpinnerAdapter extends ArrayAdapter<String> {
	/**
	 * Holds the caller's list itself, so the count and items follow any change made to that list.
	 */
	private List<String> mObjects;
	private String mDefaultValue;
	private String mCurrentValue;
	/**
	 * One view cached across calls; convertView is never used, so every position renders into this
	 * same view.
	 */
	private View mSpinner;

	public OwnProfileSpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		mObjects = objects;
	}


	public void setDefaultValue(String defaultValue) {
		mDefaultValue = defaultValue;
	}

	public void setCurrentValue(String currentValue) {
		mCurrentValue = currentValue;
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public String getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
		View row;
		// Layout choice by position: with three items, 0 gets the top layout, 1 the middle and 2
		// the bottom. A single item is position 0 and takes the top layout.
		if(position == 0) {
			row = inflater.inflate(R.layout.item_profile_top_spinner, parent, false);
		}
		else if(position == getCount() - 1) {
			row = inflater.inflate(R.layout.item_profile_bottom_spinner, parent, false);
		}
		else {
			row = inflater.inflate(R.layout.item_profile_middle_spinner, parent, false);
		}
		ImageView icon = (ImageView) row.findViewById(R.id.checked);
		TextView label = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, row, R.id.language);
		label.setText(getItem(position));
		// With no current value every row is black and the check is hidden; otherwise only the row
		// equal to it is highlighted.
		if(!TextUtils.isEmpty(mCurrentValue)) {
			if(mCurrentValue.equals(getItem(position))) {
				label.setTextColor(getContext().getResources().getColor(R.color.blue));
				icon.setVisibility(View.VISIBLE);
			}
			else {
				label.setTextColor(getContext().getResources().getColor(R.color.black));
				icon.setVisibility(View.GONE);
			}
		}
		else {
			label.setTextColor(getContext().getResources().getColor(R.color.black));
			icon.setVisibility(View.GONE);
		}

		return row;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");


		if (mSpinner == null) {
			mSpinner = inflater.inflate(R.layout.spinner_profile, parent, false);
		}

		TextView _tv = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, mSpinner, R.id.spinner_text);
		if(_tv != null) {
			// A null default value never equals an item, so the text stays black.
			if(getItem(position).equals(mDefaultValue)) {
				_tv.setTextColor(getContext().getResources().getColor(R.color.grey));
			}
			else {
				_tv.setTextColor(getContext().getResources().getColor(R.color.black));
			}
			_tv.setText(getItem(position));
		}
		else {
			// Raised when the text view lookup yields null, so a layout without that view fails at
			// once.
			throw new ClassCastException("Adapter is expecting to find textView");
		}

		return mSpinner;
	}
}
