/*
 * Shows one product passed in the launching intent as a serialized "product" extra and wires its
 * buy, cart, favorite, call and share buttons. onCreate binds every button to one shared click
 * listener and fills the header views. It also builds the service and quantity spinners in a popup
 * view and prepares the two dialog helpers whose views back managed dialogs 0 and 1. It then
 * either runs a product task when a store is set or tries auto-login. The static pendingAction
 * flag lets onResume replay one deferred step: order confirmation or one of the two dialogs.
 * Sharing sends a text message to WeChat, or posts to Weibo after authorizing when no stored token
 * is still valid.
 */
package com.lenovo.ekuaibang.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.application.LongPrefs;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.model.FlagModel;
import com.lenovo.ekuaibang.model.GlobalCache;
import com.lenovo.ekuaibang.model.Product;
import com.lenovo.ekuaibang.util.PreferenceUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.api.StatusesAPI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductShowActivity extends EKuaiBangBaseActivityExecute
{	
	 Spinner 						serviceSpinner;
	 /**
	  * Helper whose dialogView becomes the content of managed dialog 1.
	  */
	 private BuyNowClickListener 	buyNowDialogHelper;	 
	 Product 						product;
	 private IWXAPI 				wxApi;
	
	 /**
	  * Static, so a token built by one instance stays visible to later instances of this screen.
	  */
	 static Oauth2AccessToken 				weiboAccessToken = null;
	 private Weibo 							weibo; 
	 /**
	  * Helper whose dialogView becomes the content of managed dialog 0.
	  */
	 private AddToCartClickListener			addToCartDialogHelper;
	 FlagModel 								service;	 
	 Dialog 								shareDialog;
	 Button 								buyNowButton;
	 Button 								wechatShareButton;
	 Button 								weiboShareButton;
	 Button 								cartButton;
	 ImageView 								productImage;
	 Button									callButton;
	 Button									addToCartButton;
	 Button									buyButton;
	 private TextView 						nameText;
	 TextView 								priceText;
	 private TextView 						brandText;
	  
	 private RatingBar 						ratingBar; 
	 Button 								backButton;
	 Button 								favoriteButton; 
	 private AsyncImageLoader 				imageLoader; 
	 private View 							popupView;	 
	 Button 								confirmButton;
	 Button 								cancelButton;
	 private Spinner 						typeSpinner;
	 ProgressDialog 						progressDialog;
	 
	 /**
	  * Static flag read in onResume; the value 10 makes the next resume open order confirmation,
	  * 11 the add-to-cart dialog and 12 the buy dialog, and then resets the flag to 0.
	  */
	 public static int 						pendingAction = 0;
	 
	 String 								productId; 
		
	 boolean 								isFavorite = false;
	 View.OnClickListener 					clickListener; 
	
	 
	 /**
	  * Default choices for the service spinner; onCreate replaces them with the service names of
	  * product.prices when that list is non-empty.
	  */
	 String [] 								serviceOptions = new String []{"上门", "送修"}; 
	 String [] 								quantityOptions   = new String [] { "1", "2", "3", "4", "5", "6" };
	 /**
	  * Quantity kept as text, starting at "1"; resetQuantityAndExecute puts it back to "1" before
	  * running its task.
	  */
	 String 								quantity			= "1";
	 {
		 // Built in an instance initializer so the listener exists before onCreate hands it to the
		 // buttons.
		 clickListener   = new ProductShowClickListener(this);
	 }
	 
	 /**
	  * Needs product to be non-null, since the order item reads its id and price. It builds a
	  * one-element JSON array with a buy count fixed at 1 and the product's current price. It
	  * leaves that array and two fixed strings in GlobalCache's static fields, and only then
	  * starts ConfirmOrderActivity with the product as an extra.
	  */
	 final void goToConfirmOrder()
		{					 
				JSONArray jsonArray = null;
			   
			   try
			   {
				   new JSONObject();
				   JSONObject jsonOrderItem = new JSONObject();
				   jsonOrderItem.put("product_id", product.getProductId());			
				   jsonOrderItem.put("buy_count", 1);
				   jsonOrderItem.put("buy_price", product.getPrice());
				
				   jsonArray = new JSONArray();
				   jsonArray.put(jsonOrderItem);
			   }
			   catch(JSONException jE)
			   {
				   // If a put fails, jsonArray is still null here, and null is what ends up in
				   // GlobalCache.cachedArray.
				   jE.printStackTrace();
			   }
			   
			   GlobalCache.cachedValue = "26";
			   GlobalCache.cachedArray = jsonArray;
			   GlobalCache.cachedKey   = "1";
		
			Intent intent = new Intent(this, ConfirmOrderActivity.class);
			intent.putExtra("product", product);
			startActivity(intent);
		}
	 
	 static void resetQuantityAndExecute(ProductShowActivity activity)
	 {
		 activity.quantity = "1";
		 // Task code 3 runs after the reset, so the task sees quantity "1".
		 new ProductActionTask(activity, 3).execute();
	 }
	 
	 /**
	  * Dials the service number; products carry no phone of their own.
	  */
	 final void makePhoneCall()
	 {
		 // ACTION_CALL places the call directly instead of opening the dialer, which on Android
		 // needs the CALL_PHONE permission.
		 Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.serviceNO)));
		 startActivity(intent);
	 }
	 
	 //show share dialog
	 final void showShareDialog()
	 {
		 // The dialog is a local, not the shareDialog field; each of the three listeners is given
		 // it so it can act on this same dialog.
		 Dialog dialog = null;		 
	     
	     dialog = new Dialog(this, R.style.DialogWithoutTitleBar);
	     View dialogView = LayoutInflater.from(this).inflate(R.layout.popup_dialog_layout, null);
	     dialogView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.local_labourman_view_replace_animation_two));
	     Button shareWechatButton  = (Button)dialogView.findViewById(R.id.share_wechat_button_id);
	     Button shareWeiboButton   = (Button)dialogView.findViewById(R.id.share_dialog_weibo_button_id);
	     Button cancelButton1      = (Button)dialogView.findViewById(R.id.share_dialog_cancel_button_id);
	 
	     shareWechatButton.setOnClickListener(new DialogConfirmListener(this, dialog));
	     shareWeiboButton.setOnClickListener(new DialogCancelListener(this, dialog));
	     cancelButton1.setOnClickListener(new DialogDismissListener(this, dialog));
	     
	     dialog.setContentView(dialogView);
	     Window dialogWindow = dialog.getWindow();
	     // Bottom gravity with full width and wrapped height pins the dialog to the screen's
	     // bottom edge, and touching outside it cancels it.
	     dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
	     dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	    
	     dialog.setCanceledOnTouchOutside(true);
	     dialog.show();
	     
	 }
	      
	 final void shareToWeibo()
	 {
		String access_token;
		long expires_in;
		
		access_token = PreferenceUtils.getString(this, "share_weibo_token", null);
	    expires_in   = PreferenceUtils.getLong(this, "share_weibo_validity", 0);
		    
	    // The session counts as valid only with a token, a non-zero expiry and at least one whole
	    // second left, because the millisecond difference goes through integer division by 1000.
	    // For example, an expiry 999 ms ahead gives 999 / 1000 = 0 and forces a new authorization.
	    boolean isSessionValid = !(access_token ==  null || expires_in == 0 || (expires_in - System.currentTimeMillis()) / 1000 <= 0);
	    		
		if(isSessionValid)
		{
			// The token is read again with "" as its default, and the expiry given to the token
			// object comes from the string preference "share_weibo_expires_in", not from the long
			// used in the check above.
			access_token = PreferenceUtils.getString(this, "share_weibo_token", "");
			String expires_inString  = PreferenceUtils.getString(this, "share_weibo_expires_in", "");
			weiboAccessToken = new Oauth2AccessToken(access_token, expires_inString);
			StatusesAPI statusesAPI = new StatusesAPI(weiboAccessToken);
			// Posts the share text as a status update; ShareSuccessCallback receives the result.
			statusesAPI.update(getString(R.string.share_content), "", "", new ShareSuccessCallback(this));
		}
		else
		{
			// The Weibo instance is built once and reused on later shares that need authorization.
			if(weibo == null)
		    {
				 weibo = Weibo.getInstance(getString(R.string.weibo_not_default_tencent_app_key), getString(R.string.weibo_not_default_tencent_app_secrect));
			}
					     
			 weibo.authorize(this, new ShareAuthListener(this));
		}
	 }	 	    
	 
	 final void shareToWeChat()
	 {
		 // onCreate already creates wxApi, so this branch only builds one when it is still null.
		 if(wxApi == null)
		 {
			 wxApi = WXAPIFactory.createWXAPI(this, getString(R.string.wechat_app_id), false);
		 }
		 
		 // registerApp runs on every share, before the request is sent.
		 wxApi.registerApp(this.getString(R.string.wechat_app_id));
		 String text = getString(R.string.share_content);
		 WXTextObject textObject = new WXTextObject();
		 textObject.text         = text;
		 
		 WXMediaMessage mediaMessage = new WXMediaMessage();
		 mediaMessage.mediaObject = textObject;
		 mediaMessage.description = text;
		
		 SendMessageToWX.Req req = new SendMessageToWX.Req();
		 String type = "text";
		 // The transaction id is "text" plus the current time in milliseconds, so shares made in
		 // different milliseconds get different ids.
		 req.transaction = type + System.currentTimeMillis();
		 req.message = mediaMessage;
		 // WXSceneSession sends the message to a chat rather than to the moments timeline.
		 req.scene   = SendMessageToWX.Req.WXSceneSession;
		 
		 wxApi.sendReq(req);
	 }	 	
	
	@Override 
	protected void onCreate(Bundle savedBundle)
	{ 
	
	    super.onCreate(savedBundle);
		setContentView(R.layout.product_show_activity);
		try
		{
			// Loads the Weibo SSO handler class by name; if it is absent, only the stack trace is
			// printed and setup carries on.
			String className = "com.weibo.sdk.android.sso.SsoHandler";
			Class.forName(className);
		}
		catch(ClassNotFoundException cnfE)
		{
			cnfE.printStackTrace();
		}
		
		backButton = (Button)findViewById(R.id.back_button_id);
		backButton.setOnClickListener(clickListener);
		
		//wechat button
		wechatShareButton = (Button)findViewById(R.id.wechat_share_button_id);
		wechatShareButton.setOnClickListener(clickListener);
		
		cartButton		= (Button)findViewById(R.id.cart_button_id);
		cartButton.setOnClickListener(clickListener);
		
		buyNowButton	= (Button)findViewById(R.id.buy_now_button_id);
		buyNowButton.setOnClickListener(clickListener);
		
		favoriteButton  = (Button)findViewById(R.id.favorite_button_id);
		favoriteButton.setOnClickListener(clickListener);
		
		callButton		= (Button)findViewById(R.id.call_button_id);
		callButton.setOnClickListener(clickListener);
		
		// Opens the add-to-cart dialog (id 0).
		addToCartButton	= (Button)findViewById(R.id.addToCart);
		addToCartButton.setOnClickListener(clickListener);
		
		// Opens the buy dialog (id 1): service and quantity.
		buyButton	= (Button)findViewById(R.id.buy);
		buyButton.setOnClickListener(clickListener);
		
		nameText        = (TextView)findViewById(R.id.product_name_text_id);
		priceText		= (TextView)findViewById(R.id.product_price_text_id);
		brandText       = (TextView)findViewById(R.id.brand_text_id);
		productImage	= (ImageView)findViewById(R.id.product_image_id);
		ratingBar       = (RatingBar)findViewById(R.id.rating_bar_two_id);
		
		//weibo button
		weiboShareButton = (Button)findViewById(R.id.share_weibo_button_id);
		weiboShareButton.setOnClickListener(clickListener);
		
		//主要是完成网络图片的异步加载
		imageLoader = new AsyncImageLoader();
		
		//从Intent接收参数
		final Bundle bundle = getIntent().getExtras();
		if(bundle != null) 
		{
			// Without extras, product stays null, and the header views and service options keep
			// their layout and default values.
			product = (Product)bundle.getSerializable("product");
		}
		
		if(null != product)
		{
			productId    = product.getEngineerId();
		
			String imageUrl = product.getImageUrl(); 
			
			// A non-null return is shown at once; the loader is given the product id, the
			// "product/" folder and a callback object.
			Drawable drawable = imageLoader.getDrawable(imageUrl, "product/", product.getProductId(), new ProductShowImageCallback(this));
	        
			if(null != drawable)
	           productImage.setImageDrawable(drawable);
	        
	        nameText.setText(product.getName());
	        priceText.setText("￥" + product.getPrice());
	        brandText.setText(product.getProductType());
	        
	        // An empty rating leaves the bar untouched; any other text goes through Float.valueOf,
	        // which throws NumberFormatException when the text is not a number.
	        if(!TextUtils.isEmpty(product.getRating()))
	        {
	           ratingBar.setRating(Float.valueOf(product.getRating()));
	        }
		}
		
		// Example: a product with prices for two services yields a two-entry serviceOptions array
		// holding their serviceName values in list order.
		if((product != null) && (product.prices.size() > 0))
		{
			serviceOptions = new String [product.prices.size()];
			
			for(int k=0; k<product.prices.size(); k++)
			{
				serviceOptions[k] = product.prices.get(k).serviceName;
			}
			
		}
				
		// The popup is inflated once here, and its confirm and cancel buttons share the activity's
		// click listener.
		popupView			= LayoutInflater.from(this).inflate(R.layout.service_type_dialog_layout, null);
		confirmButton		= (Button)popupView.findViewById(R.id.confirm_button_id);
		confirmButton.setOnClickListener(clickListener);
				
		cancelButton		= (Button)popupView.findViewById(R.id.cancel_button_id);
		cancelButton.setOnClickListener(clickListener);
		
	 	 typeSpinner 			 = (Spinner)popupView.findViewById(R.id.service_type_spinner_id);
	 	 // This field is bound to the quantity spinner and receives quantityOptions below.
	 	 serviceSpinner 			 = (Spinner)popupView.findViewById(R.id.quantity_spinner_id); 
	 	 
	 	 ArrayAdapter< String > 	 arrayAdapter = new ArrayAdapter< String >(this, android.R.layout.simple_spinner_item, serviceOptions);
	 	 arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	 	 typeSpinner.setAdapter(arrayAdapter);
	 	 
	 	 arrayAdapter = new ArrayAdapter< String >(this, android.R.layout.simple_spinner_item, quantityOptions);
	 	 arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
	 	 serviceSpinner.setAdapter(arrayAdapter);
	 
		buyNowDialogHelper = new BuyNowClickListener(this);
		buyNowDialogHelper.show();
		
		addToCartDialogHelper = new AddToCartClickListener(this);
		addToCartDialogHelper.show();
		
		wxApi = WXAPIFactory.createWXAPI(this, this.getString(R.string.wechat_app_id));
		// With a store in LongPrefs, the product task with code 1 runs. Otherwise auto-login is
		// tried only when the "key_auto_login" preference is true, and nothing runs when it is
		// false.
		if(LongPrefs.store != null)
		{
			new ProductActionTask(this, 1).execute();
		}
		else
		{
			if(LongPrefs.store == null)
			{
				if(PreferenceUtils.getBoolean(this,"key_auto_login", false))
				{
					new ProductAutoLoginTask(this).execute();
				}
			}
		}
	}					
	
	
	/**
	 * Managed dialogs: the activity calls this once per id and keeps the result, so each helper
	 * view is attached to a single dialog. Id 0 holds the add-to-cart view and id 1 the buy-now
	 * view. Both have a transparent background and ignore outside touches. shareDialog ends up
	 * pointing at whichever of the two was created last.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog alert = null;

		switch (id) {

		case 0:
			shareDialog = new Dialog(this);
			shareDialog.setCanceledOnTouchOutside(false);
			shareDialog.getWindow().setBackgroundDrawableResource(
					R.color.transparent_background_color);
			shareDialog.setContentView(addToCartDialogHelper.dialogView);
			alert = shareDialog;
			break;

		case 1:
			shareDialog = new Dialog(this);
			shareDialog.setCanceledOnTouchOutside(false);
			shareDialog.getWindow().setBackgroundDrawableResource(
					R.color.transparent_background_color);
			shareDialog.setContentView(buyNowDialogHelper.dialogView);
			alert = shareDialog;
			break;

		default:
			alert = super.onCreateDialog(id);
			break;
		}
		return alert;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();		
		
		// Example: pendingAction 12 calls showDialog(12 - 11), opening dialog 1, then drops the
		// flag to 0 so the step does not repeat on the next resume. Any value other than 10, 11 or
		// 12 is left unchanged.
		switch(pendingAction)
		{
			case 10:
				
				goToConfirmOrder();
				pendingAction = 0;
				break;
				
			case 11:
			case 12:
				showDialog(pendingAction - 11);
				pendingAction = 0;
				break;
			
		}
	}
              
}
