/*
 * Favorites screen with three tabs chosen by favoriteType and a filter panel that slides in and
 * out beside the list. onCreate sets the slide distance from screen density, builds four 500 ms
 * TranslateAnimations, each with its own listener, and then starts FavoritesLoadTask to fill the
 * list through CollectListAdapter. toggleSortPanel picks which animation pair to play from the
 * panel's current left edge, and updateTabButtons repaints the three tab buttons from
 * favoriteType. The back and filter buttons share one listener, and the tab buttons share another.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.DisplayHelper;
import com.lenovo.ekuaibang.model.OrderSearchResult;
import com.lenovo.ekuaibang.model.ProductItemList;
import com.lenovo.ekuaibang.model.ShopListResponse;
import com.lenovo.ekuaibang.model.StationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家收藏列表页面
 */
public class ShopCollectListActivity extends EKuaiBangBaseActivityExecute {
	Button backButton,sortButton,engineersButton,shopsButton,productsButton;
	/**
	 * Two pairs of animations. The in pair moves by +slideDistance and the out pair by
	 * -slideDistance, and each pair has one animation for the panel and one for the content frame.
	 */
	Animation slideInContentAnim,slideOutContentAnim,slideInAnim,slideOutAnim;
	FrameLayout contentFrame;
	LinearLayout slidingPanel;
	RelativeLayout sideLayout;
	ProgressDialog progressDialog;
	ListView collectList;
	CollectListAdapter collectAdapter;
	OrderSearchResult shopInfo;
	ShopListResponse shopListResponse;
	ProductItemList productItemList;
	
	
	
	
	StationInfo selectedShop=null;
	
	List collects=new ArrayList();
	
	View.OnClickListener sortClickListener=new ShopCollectClickListener(this);
	View.OnClickListener clickListener=new ShopCollectTabListener(this);
	
	/** 根据筛选区当前位置播放显示或隐藏动画 */
	void toggleSortPanel(){
		// Screen metrics are read lazily; a width of 0 means they have not been read yet.
		if(DisplayHelper.screenWidth==0){
			DisplayHelper.readScreenMetrics(this);
		}
		// A panel whose left edge lies within the screen width plays the in pair, and any other
		// panel plays the out pair. For example, on a 720-pixel screen a left edge of 600 plays
		// the in pair. A TranslateAnimation only moves how the views are drawn, so any lasting
		// change of position is up to the attached listeners.
		if(slidingPanel.getLeft()<DisplayHelper.screenWidth){
			contentFrame.startAnimation(slideInContentAnim);
			slidingPanel.startAnimation(slideInAnim);
		}else{
			slidingPanel.startAnimation(slideOutAnim);
			contentFrame.startAnimation(slideOutContentAnim);
		}
	}
	
	/** 按当前收藏类型切换标签按钮的背景 */
	void updateTabButtons(){
		// 1 is engineers, 2 is shops, 3 is products. Any other value leaves the buttons as they are.
		if(favoriteType==1){
			engineersButton.setBackgroundResource(R.drawable.sort_default_selected);
			shopsButton.setBackgroundResource(R.drawable.sort_price_normal);
			productsButton.setBackgroundResource(R.drawable.sort_sales_normal);
		}else if(favoriteType==2){
			engineersButton.setBackgroundResource(R.drawable.sort_default_normal);
			shopsButton.setBackgroundResource(R.drawable.sort_price_selected);
			productsButton.setBackgroundResource(R.drawable.sort_sales_normal);
		}else if(favoriteType==3){
			engineersButton.setBackgroundResource(R.drawable.sort_default_normal);
			shopsButton.setBackgroundResource(R.drawable.sort_price_normal);
			productsButton.setBackgroundResource(R.drawable.sort_sales_selected);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EKuaiBangBaseActivityExecute.register(this);
		setContentView(R.layout.shop_collect_list_activity);
		
		// Density is loaded the same lazy way, before it is used to decide slideDistance.
		if(DisplayHelper.density==0){
			DisplayHelper.readScreenMetrics(this);
		}
		// This must run before the animations below are built, because they copy slideDistance
		// when they are constructed. A density of 2.0 gives 180 pixels, while exactly 1.5 keeps
		// 120.
		if(DisplayHelper.density>1.5){
			slideDistance=180;
		}
		backButton=(Button)findViewById(R.id.button_menu_back);//返回
		sortButton=(Button)findViewById(R.id.button_menu_action);//筛选
		
		//筛选中的按钮
		engineersButton=(Button)findViewById(R.id.button_collect_sort_default);//工程师
		shopsButton=(Button)findViewById(R.id.button_collect_sort_price);//门店
		productsButton=(Button)findViewById(R.id.button_collect_sort_sales);
		//分别为其绑定事件
		backButton.setOnClickListener(sortClickListener);
		sortButton.setOnClickListener(sortClickListener);
		
		shopsButton.setOnClickListener(clickListener);
		engineersButton.setOnClickListener(clickListener);
		productsButton.setOnClickListener(clickListener);
		// Only the three tab buttons are needed here, so this can run before the rest of the
		// layout is looked up. With the starting favoriteType of 3, the products tab is shown as
		// selected.
		updateTabButtons();
		contentFrame=(FrameLayout)findViewById(R.id.layout_shop_list);
		slidingPanel=(LinearLayout)findViewById(R.id.panel_collect_sort_dropdown);
		//获取筛选区
		sideLayout=(RelativeLayout)findViewById(R.id.layout_collect_sort_area);
		collectList=(ListView)findViewById(R.id.list_collect_items);
		collectAdapter=new CollectListAdapter(this);
		collectList.setAdapter(collectAdapter);
		collectList.setOnItemClickListener(new ShopCollectItemClickListener(this));
		
		
		slideOutAnim=new TranslateAnimation(0f, -slideDistance, 0f, 0f);
		slideOutAnim.setDuration(500);
		slideOutAnim.setAnimationListener(new ListViewSlideLeftListener(this));
		
		slideOutContentAnim=new TranslateAnimation(0f, -slideDistance, 0f, 0f);
		slideOutContentAnim.setDuration(500);
		slideOutContentAnim.setAnimationListener(new SecondViewSlideLeftListener(this));
		
		slideInContentAnim=new TranslateAnimation(0f, slideDistance, 0f, 0f);
		slideInContentAnim.setDuration(500);
		slideInContentAnim.setAnimationListener(new SecondViewSlideRightListener(this));
		
		slideInAnim=new TranslateAnimation(0f,slideDistance, 0f, 0f);
		slideInAnim.setDuration(500);
		slideInAnim.setAnimationListener(new ListViewSlideRightListener(this));
		
		
		
		// Started last, once the list, adapter and animations all exist.
		new FavoritesLoadTask(this).execute();
		
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Field initializers run before onCreate, so these values are already set when onCreate reads
	 * slideDistance, despite being declared last. favoriteType starts at 3 (products).
	 */
	int favoriteType=3;
	int slideDistance=120;
}
