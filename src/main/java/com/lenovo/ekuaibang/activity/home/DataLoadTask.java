/*
 * Fetches the product type list in the background and, on success, lets the fragment show its
 * product type dialog. onPreExecute puts a progress dialog on the fragment, and loadServiceData
 * stores the parsed list in productTypeService. onPostExecute dismisses the dialog, then either
 * toasts the returned message or calls loadProductTypeNames before showProductTypeDialog. A null
 * return means success.
 */
package com.lenovo.ekuaibang.activity.home;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.lenovo.ekuaibang.api.ApiCall;
import com.lenovo.ekuaibang.api.ProductTypesRequest;
import com.lenovo.ekuaibang.model.ProductTypeList;
import com.lenovo.ekuaibang.parser.ProductTypeListParser;
import com.lenovo.ekuaibang.parser.ResponseParser;

final class DataLoadTask extends AsyncTask
{
    final PayPublishFragment activity;
    
    DataLoadTask(PayPublishFragment paypublishfragment)
    {
        super();
        activity = paypublishfragment;
    }

    /**
     * A failed request returns the connection error at once, and a parse exception gives the parse
     * error. A result with a non-empty label returns getValue() as the message; a null result or
     * an empty label returns null.
     */
    private String loadServiceData()
    {
        String s = null;
        ApiCall producttypesrequest = new ProductTypesRequest();
        
        try {
            s = producttypesrequest.execute();
        } 
        catch (Exception exception1)
        {
            exception1.printStackTrace();
            return "网络连接出错，请检查网络连接！";
        }
        
        ResponseParser producttypelistparser = new ProductTypeListParser(s);
        try {
            activity.productTypeService = (ProductTypeList)producttypelistparser.parse();
            if(activity.productTypeService == null) {
                s = null;
            } else {
                if (TextUtils.isEmpty(activity.productTypeService.getLabel())) {
                    s = null;
                } else {
                    s = activity.productTypeService.getValue();
                }
            }
            
        } catch (Exception exception2) {
            exception2.printStackTrace();
            s = "解析数据出错！";
        }
        return s;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return loadServiceData();
    }

    protected final void onPostExecute(Object obj)
    {
        String s = (String) obj;
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        if(s != null) {//failed
            Toast.makeText(activity.context, s, Toast.LENGTH_LONG).show();
        } else if(activity.productTypeService != null) {
            activity.loadProductTypeNames();
            activity.showProductTypeDialog();
        }
    }

    protected final void onPreExecute()
    {
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage("加载数据中...");
        activity.progressDialog.show();
        super.onPreExecute();
    }
}
