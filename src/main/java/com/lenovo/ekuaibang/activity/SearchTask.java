/*
 * Runs one page of the product search and feeds the result to SearchActivity's product adapter.
 * onPreExecute hides the state panel and lets the adapter refresh according to clearExisting, then
 * either cancels the task if the network check fails or shows a progress dialog. doInBackground
 * builds a ProductListRequest from the keyword, the engineer id and station name held by
 * intentData, the adapter's current page and a page size of 10, and parses the reply with
 * ProductPageParser. On success onPostExecute appends the products; on failure it shows an alert
 * and marks the adapter's empty state.
 */
package com.lenovo.ekuaibang.activity;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.lenovo.ekuaibang.api.ProductListRequest;
import com.lenovo.ekuaibang.baseClass.EKuaiBangBaseActivityExecute;
import com.lenovo.ekuaibang.baseClass.ErrorAsyncTask;
import com.lenovo.ekuaibang.image.DialogUtil;
import com.lenovo.ekuaibang.model.EngineerDetail;
import com.lenovo.ekuaibang.parser.ProductPageParser;

import java.util.List;

final class SearchTask extends ErrorAsyncTask
{

    ProgressDialog progressDialog;
    final SearchActivity activity;
    private boolean clearExisting;

    /**
     * The flag is kept as clearExisting and passed to the adapter twice: before the request and
     * when the results are appended. The button and panel taps pass true.
     */
    public SearchTask(SearchActivity searchactivity, boolean flag)
    {
        clearExisting = false;
        activity = searchactivity;
        clearExisting = flag;
    }

    private EngineerDetail fetchSearchResult()
    {
        EngineerDetail result;
        try
        {
            String s = activity.searchInputHolder.getKeyword();
            String s1 = activity.intentData.engineerId;
            String s2 = activity.intentData.stationName;
            // The page number comes from the adapter, so the next request depends on the counters
            // that the previous onPostExecute copied in.
            String s3 = String.valueOf(activity.productAdapter.getPage());
            String s4 = String.valueOf(10);
            String s5 = (new ProductListRequest(s, s2, s1, s3, s4)).execute();
            result = (EngineerDetail)(new ProductPageParser(s5)).parse();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            setError(exception);
            result = null;
        }
        return result;
    }

    @Override
    protected final Object doInBackground(Object... aobj)
    {
        return fetchSearchResult();
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        String s = null;
        EngineerDetail detail = (EngineerDetail)obj;
        super.onPostExecute(detail);
        progressDialog.dismiss();
        // finishSearching runs on every outcome, before any error handling.
        activity.finishSearching();
        String s1;
        String s2;
        if(detail == null)
        {
            if(getError() != null)
            {
                s1 = getError().toString();
                s2 = null;
            } else
            {
                // A null result with no stored error gets no alert; only the empty state is
                // updated, with false.
                activity.productAdapter.updateEmptyState(false);
                s2 = null;
                s1 = null;
            }
        } else
        {
            s2 = null;
            try
            {
                s2 = detail.getLabel();
                s = detail.getValue();
                // Products are applied only when the label is empty; a non-empty label falls
                // through to the ErrorCode alert, with the reply's value as the message.
                if(TextUtils.isEmpty(detail.getLabel()))
                {
                    List list = detail.getProducts();
                    // The reply's page numbers become the adapter's counters.
                    detail.page.copyTo(detail.listState);
                    activity.productAdapter.appendProducts(list, clearExisting, detail.listState);
                    activity.productAdapter.updateEmptyState(false);
                }
                s1 = null;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                s1 = exception.toString();
            }
        }
        if(!TextUtils.isEmpty(s1))
        {
            String s3 = (new StringBuilder("\u62b1\u6b49\u51fa\u9519\u4e86...")).append(s1).toString();
            DialogUtil.showAlertDialog(activity, s3, "\u786e\u5b9a");
            activity.productAdapter.updateEmptyState(true);
        } else
        if(!TextUtils.isEmpty(s2))
        {
            String s3 = (new StringBuilder("ErrorCode : ")).append(s2).append("\n").append(s).toString();
            DialogUtil.showAlertDialog(activity, s3, "\u786e\u5b9a");
            activity.productAdapter.updateEmptyState(true);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
        if(activity.statePanel != null)
        {
            activity.statePanel.hide();
        }
        activity.productAdapter.refreshIfNeeded(clearExisting);
        // The adapter refresh above has already happened, so a task cancelled here still leaves
        // that refresh in place.
        if(!EKuaiBangBaseActivityExecute.checkNetworkOrShowDialog(activity))
        {
            activity.finishSearching();
            cancel(true);
            return;
        } else
        {
            progressDialog = DialogUtil.showProgressDialog(activity, "\u6b63\u5728\u641c\u7d22\u8bf7\u7a0d\u5019...");
            return;
        }
    }
}
