/*
 * Shows the login and register forms as two pages of an IndexViewPager, in a window whose width is
 * a fraction of the screen width. Clicking either top tab switches the page and swaps the tab text
 * colors and underlines. The page-change listener sets the pager's height to that of the selected
 * page. start() opens the screen from any Context.
 */
package com.galretec.sdk.family.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galretec.sdk.family.ui.adapter.FragmentListPagerAdapter;
import com.galretec.sdk.family.ui.fragment.LoginFragment;
import com.galretec.sdk.family.ui.fragment.RegisterFragment;
import com.galretec.sdk.family.ui.view.IndexViewPager;
import com.galretec.sdk.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class loginActivity extends FragmentActivity implements View.OnClickListener {


	IndexViewPager pager = null;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private FragmentListPagerAdapter adapter;

	LinearLayout userLoginTab,userRegisterTab;
	TextView loginTextView,registerTextView;
	View loginLine,registerLine;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(this,"layout", "activity_login"));
		initViews();
	}
	
	public static void start(Context context){
		Intent intent = new Intent(context,loginActivity.class);
		context.startActivity(intent);
	}
	
	private void initViews(){



		//调节背景区域大小
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams layout = getWindow().getAttributes();
		// The window is 90% of the display width in portrait and 70% in landscape, cut to an int.
		// For example, a 1080-pixel portrait display gives 972, and a 1920-pixel landscape display
		// gives 1344.
		if (ResourceUtil.isPortrait(this)){
			layout.width = (int)(display.getWidth()*0.9);//设置窗口宽度为屏幕的0.9
		}else {
			layout.width = (int)(display.getWidth()*0.7);//设置窗口宽度为屏幕的0.7
		}

		getWindow().setAttributes(layout);



		pager = (IndexViewPager) findViewById(ResourceUtil.getId(this, "view_pager"));

		userLoginTab = (LinearLayout) findViewById(ResourceUtil.getId(this, "user_login_text"));
		userRegisterTab = (LinearLayout) findViewById(ResourceUtil.getId(this, "user_register_text"));

		loginTextView = (TextView) findViewById(ResourceUtil.getId(this, "login_text"));
		loginLine = findViewById(ResourceUtil.getId(this, "line_login"));
		registerTextView = (TextView) findViewById(ResourceUtil.getId(this, "register_text"));
		registerLine = findViewById(ResourceUtil.getId(this, "line_register"));


		// This order fixes the page indexes that onClick uses: 0 is login and 1 is register.
		fragments.add(new LoginFragment());
		fragments.add(new RegisterFragment());
		adapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
				fragments);
		
		pager.setAdapter(adapter);
		
		userLoginTab.setOnClickListener(this);
		userRegisterTab.setOnClickListener(this);
		
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				pager.setCurrentItem(position);
				// The pager takes the measured height of its child view at the selected index. The
				// cast needs the pager's layout params to be LinearLayout.LayoutParams, so its
				// parent must be a LinearLayout.
				int height = pager.getChildAt(position).getMeasuredHeight();
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)pager.getLayoutParams();
				layoutParams.height = height;
				pager.setLayoutParams(layoutParams);
				
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// Tab styling changes only here, on clicks; onPageSelected changes the height but not the
		// tab styles.
		if(v.getId() == ResourceUtil.getId(this, "user_login_text")){
			pager.setCurrentItem(0);
			loginLine.setVisibility(View.VISIBLE);
			registerLine.setVisibility(View.INVISIBLE);
			loginTextView.setTextColor(getResources().getColor(ResourceUtil.getColorId(this,"navigation_bg_color")));
			registerTextView.setTextColor(getResources().getColor(ResourceUtil.getColorId(this,"font_999999")));
		}else if(v.getId() == ResourceUtil.getId(this, "user_register_text")){
			pager.setCurrentItem(1);
			// Choosing register hides the login line with GONE, which frees its space, while
			// choosing login hides the register line with INVISIBLE, which keeps its space.
			loginLine.setVisibility(View.GONE);
			registerLine.setVisibility(View.VISIBLE);
			loginTextView.setTextColor(getResources().getColor(ResourceUtil.getColorId(this,"font_999999")));
			registerTextView.setTextColor(getResources().getColor(ResourceUtil.getColorId(this,"navigation_bg_color")));
		}
	}

}
