/*
 * Shows a screen for sharing to unlock hair styles, with a title bar, a timeline share area, a
 * back-home button and an optional edit button. onCreate reads the display metrics, then calls
 * initViews to inflate the layout and look up the views, then setListeners to wire them.
 * setListeners must run after initViews because it uses the fields that initViews assigns. onClick
 * picks an action by view id: return to MainActivity, share a logo bitmap and text to the WeChat
 * timeline, or open the hair style editor.
 */
package com.ralvaro.magic_hair.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.ralvaro.hair.wechat.WeChatShare;
import com.ralvaro.magic_hair.R;
import com.ralvaro.magic_hair.view.OnNavigationListener;
import com.ralvaro.magic_hair.view.TitleBar;

public class UnlockHairStyleActivity extends BaseActivity implements View.OnClickListener, OnNavigationListener{

	private TitleBar titleBar = null;
	private View shareTimelineLayout = null;
	/**
	 * Read once in initViews: true shows the edit button, false sets it to GONE so it also takes
	 * no layout space.
	 */
	private boolean showEditButton = false;
	private Button backHomeButton = null;
	private Button goHairEditButton = null;
	
	@SuppressWarnings("unused")
	private DisplayMetrics displayMetrics = null;

	protected void initViews() {
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.unlock_hair_style_share);
		
		titleBar = (TitleBar) findViewById(R.id.share_title_bar);
		titleBar.setTitle(R.string.unlock_share_title_bar);
		
		shareTimelineLayout = findViewById(R.id.share_timeline_layout);
		
		backHomeButton = (Button) findViewById(R.id.back_home);
		goHairEditButton = (Button) findViewById(R.id.go_hair_edit);
		if (showEditButton) {
			goHairEditButton.setVisibility(View.VISIBLE);
		}else {
			goHairEditButton.setVisibility(View.GONE);
		}
	}

	protected void setListeners() {
		shareTimelineLayout.setOnClickListener(this);
		titleBar.setOnNavigationListener(this);
		backHomeButton.setOnClickListener(this);
		goHairEditButton.setOnClickListener(this);
	}

	@Override
	public void onNavigationForward() {
	}

	@Override
	public void goBack() {
		finish();
		// Called right after finish so this slide animation replaces the default exit transition.
		overridePendingTransition(R.anim.right_in, R.anim.right_out);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
    public boolean onMenuItemSelected(int featureId, MenuItem item){
    	boolean ret = false;
    	// The action bar home button closes the screen without the right-slide animation that
    	// goBack uses.
    	if(item.getItemId() == android.R.id.home){
			finish();
            ret = true;
		}else{
			ret = super.onMenuItemSelected(featureId, item);
		}
    	return ret;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        initViews();
		setListeners();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_home: {
			Intent intent = new Intent(UnlockHairStyleActivity.this, MainActivity.class);
			// If MainActivity is already in the task, the activities above it, this one included,
			// are closed instead of a second copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
			break;
		case R.id.share_timeline_layout: {
			// The decoded logo serves as the thumbnail of the shared timeline entry.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.logo_square);
			WeChatShare.shareToTimeline(UnlockHairStyleActivity.this,
					UnlockHairStyleActivity.this.getString(R.string.unlock_share_title),
					UnlockHairStyleActivity.this.getString(R.string.share_content_hair),
					"http://m.share-site.example/activities/apply/?from=app_share",
					bitmap);
		}
			break;
		case R.id.go_hair_edit: {
			HairStyleEditorActivity.start(this, null);
		}
			break;
		default:
			break;
		}
	}
}
