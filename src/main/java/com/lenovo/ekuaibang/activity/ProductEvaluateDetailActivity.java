/*
 * Lists the evaluations of one product. onCreate reads the serializable "product" extra, wires the
 * back button, attaches an EvaluateAdapter to the list together with an empty evaluates list, and
 * starts EvaluateLoadTask only when a product was passed.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.model.CommentList;
import com.lenovo.ekuaibang.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductEvaluateDetailActivity extends EKuaiBangBaseActivityExecute {
	Product product;
	ProgressDialog progressDialog;
	CommentList evaluate;
	Button backButton;
	EvaluateAdapter evaluateAdapter;
	List evaluates;
	private ListView evaluateListView;
	View.OnClickListener clickListener = new ProductEvaluateClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_product_evaluate);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			product = (Product)bundle.getSerializable("product");
		}
		
		backButton = (Button)this.findViewById(R.id.left_button);
		backButton.setOnClickListener(clickListener);
		
		evaluateListView = (ListView)findViewById(R.id.product_evaluate_lv);
		evaluateAdapter = new EvaluateAdapter(this);
		// Created empty before setAdapter, so the list is bound while no evaluations have been
		// loaded.
		evaluates = new ArrayList();
		evaluateListView.setAdapter(evaluateAdapter);
		
		// Without a product extra nothing is loaded, and the list stays empty.
		if (product != null) {
			EvaluateLoadTask task = new EvaluateLoadTask(this);
			task.execute();
		}
	}
}
