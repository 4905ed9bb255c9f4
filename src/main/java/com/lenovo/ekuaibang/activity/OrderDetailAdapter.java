/*
 * Binds the rows of the order detail list for UnFinishedOrderDetailActivity. Each row's layout is
 * chosen by activity.orderStatus: "0" binds the product, expand and action views, and "1" binds
 * the price table and payment views. Every row also gets the engineer, contact, time, address and
 * action-record views. View holders and the nested record adapter are written into fields of the
 * activity rather than locals. OrderDetailLoadTask must fill items, orderInfo and orderStatus
 * before this adapter is asked for rows.
 */
package com.lenovo.ekuaibang.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lenovo.ekuaibang.R;
import com.lenovo.ekuaibang.image.AsyncImageLoader;
import com.lenovo.ekuaibang.image.ListViewUtil;
import com.lenovo.ekuaibang.model.OrderAction;
import com.lenovo.ekuaibang.model.Product;

import java.util.List;

/**
 * Image loads go through one AsyncImageLoader per adapter. Results come back through
 * OrderDetailImageCallback, which searches the activity's itemList by tag.
 */
final class OrderDetailAdapter extends BaseAdapter {
    final UnFinishedOrderDetailActivity activity;
    AsyncImageLoader imageLoader = null;

    public OrderDetailAdapter(UnFinishedOrderDetailActivity activity) {
        this.activity = activity;
        this.imageLoader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {
        // The row count follows activity.items directly, so the list must be replaced and
        // notifyDataSetChanged called together, as OrderDetailLoadTask does.
        return activity.items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself rather than the product. Callers get products from
        // activity.items instead.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        // A fresh row is inflated and its holder built only when no recycled view is offered.
        // Otherwise the holder stored as the view's tag is reused.
        if (convertView == null) {
            // The holder goes into the shared activity.task field, so after each getView call it
            // refers to the row bound last.
            activity.task = new OrderDetailViewHolder(activity);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_order_detail, null);
            // The status at inflation time decides which views are looked up. A row inflated under
            // "1" has null product fields, and a row inflated under "0" has null price fields.
            if ("0".equals(activity.orderStatus)) {
                LinearLayout actionLayout = (LinearLayout) convertView
                        .findViewById(R.id.layout_action);
                RelativeLayout toggleLayout = (RelativeLayout) convertView
                        .findViewById(R.id.layout_toggle_detail);
                ImageButton toggleButton = (ImageButton) convertView
                        .findViewById(R.id.button_toggle);
                RelativeLayout productLayout = (RelativeLayout) convertView
                        .findViewById(R.id.product_layout);
                ImageView productImage = (ImageView) convertView
                        .findViewById(R.id.product_image);
                TextView productName = (TextView) convertView
                        .findViewById(R.id.name_text);
                TextView productSpec = (TextView) convertView
                        .findViewById(R.id.service_text);
                TextView productPrice = (TextView) convertView
                        .findViewById(R.id.price_text);
                TextView remarkText = (TextView) convertView
                        .findViewById(R.id.remark_text);
                LinearLayout expandLayout = (LinearLayout) convertView
                        .findViewById(R.id.layout_expand_detail);
                TextView toggleText = (TextView) convertView
                        .findViewById(R.id.text_toggle);
                TextView serviceLabel = (TextView) convertView
                        .findViewById(R.id.service_label);
                activity.task.actionLayout = actionLayout;
                activity.task.productImage = productImage;
                activity.task.productName = productName;
                activity.task.productSpec = productSpec;
                activity.task.productPrice = productPrice;
                activity.task.toggleButton = toggleButton;
                activity.task.productLayout = productLayout;
                activity.task.toggleText = toggleText;
                activity.task.remarkText = remarkText;
                activity.task.serviceLabel = serviceLabel;
                activity.task.toggleLayout = toggleLayout;
                activity.task.expandLayout = expandLayout;
                convertView.setTag(activity.task);
            } else if ("1".equals(activity.orderStatus)) {
                TableLayout priceTable = (TableLayout) convertView
                        .findViewById(R.id.table_price);
                TextView firstProductName = (TextView) convertView
                        .findViewById(R.id.product_1_name);
                TextView totalPriceText = (TextView) convertView
                        .findViewById(R.id.total_price_text);
                TextView payTypeText = (TextView) convertView
                        .findViewById(R.id.pay_type_text);
                TextView payStatusText = (TextView) convertView
                        .findViewById(R.id.pay_status_text);
                TextView extraText = (TextView) convertView
                        .findViewById(R.id.extra_text);

                activity.task.priceTable = priceTable;
                activity.task.firstProductName = firstProductName;
                activity.task.totalPriceText = totalPriceText;
                activity.task.payTypeText = payTypeText;
                activity.task.payStatusText = payStatusText;
                activity.task.extraText = extraText;
                convertView.setTag(activity.task);
            }

            // These views are looked up for every row whatever the status, so the shared binding
            // after the branches can use them unconditionally.
            TextView contactText = (TextView) convertView
                    .findViewById(R.id.contact_text);
            TextView phoneText = (TextView) convertView
                    .findViewById(R.id.phone_text);
            TextView timeText = (TextView) convertView
                    .findViewById(R.id.time_text);
            TextView addressText = (TextView) convertView
                    .findViewById(R.id.address_text);
            TextView dealTimeText = (TextView) convertView
                    .findViewById(R.id.text_deal_time);

            ImageView engineerImage = (ImageView) convertView
                    .findViewById(R.id.engineer_image);
            TextView engineerName = (TextView) convertView
                    .findViewById(R.id.text_engineer_name);

            ListView commentList = (ListView) convertView
                    .findViewById(R.id.list_comment);

            activity.task.engineerImage = engineerImage;
            activity.task.engineerName = engineerName;
            activity.task.contactText = contactText;
            activity.task.phoneText = phoneText;
            activity.task.timeText = timeText;
            activity.task.addressText = addressText;
            activity.task.dealTimeText = dealTimeText;

            activity.task.commentList = commentList;

        } else {
            // A recycled row brings back the holder set as its tag when it was inflated, and that
            // holder is then filled with this position's data.
            activity.task = (OrderDetailViewHolder) convertView.getTag();
        }

        // Rows map one to one onto activity.items, so position 2 binds the third product.
        Product product = (Product) activity.items.get(position);
        // Overwritten for each bound row, so statusCode holds the top type name of the last
        // product bound. OrderDetailClickListener sends it as the "title" extra.
        activity.statusCode = product.getTopTypeName();
        if ("0".equals(activity.orderStatus)) {
            activity.task.actionLayout.setVisibility(View.VISIBLE);
            String imageUrl = product.getImageUrl();
            // The URL is set as the tag before loading so the callback can find this exact view by
            // that string. A recycled row gets the new URL, so a late image for its old URL finds
            // no view.
            activity.task.productImage.setTag(imageUrl);
            // getDrawable returns a drawable at once when one is cached. When it returns null, the
            // view keeps its current drawable until the callback delivers the image.
            Drawable cachedImage = imageLoader.getDrawable(imageUrl,
                    "product/", product.getProductId(), new OrderDetailImageCallback(this));
            if (cachedImage != null) {
                activity.task.productImage.setImageDrawable(cachedImage);
            }
            activity.task.productName.setText(product.getName());
            activity.task.productSpec.setText(product.getSpec());
            // The price is prefixed with the yuan sign, so a price of 99 shows as "￥99".
            activity.task.productPrice.setText("￥" + product.getPrice());

            // A new listener is created on every bind so the click always refers to the product
            // now in this row, not to one bound earlier to the recycled view.
            activity.task.productLayout
                    .setOnClickListener(new OrderProductClickListener(this,
                            product));

            activity.task.serviceLabel.setText("上门服务");
            // The expanded flag lives on the Product, so the open or closed state survives row
            // recycling. OrderProductToggleListener flips it and triggers a rebind.
            if (product.isExpanded()) {
                activity.task.expandLayout.setVisibility(View.VISIBLE);
                activity.task.toggleButton
                        .setBackgroundResource(R.drawable.base_orange_arrow_up);
                activity.task.toggleText.setText("点击收起");
            } else {
                activity.task.expandLayout.setVisibility(View.GONE);
                activity.task.toggleButton
                        .setBackgroundResource(R.drawable.base_orange_arrow_down);
                activity.task.toggleText.setText("点击查看");
            }

            activity.task.toggleLayout
                    .setOnClickListener(new OrderProductToggleListener(this,
                            product));

        } else if ("1".equals(activity.orderStatus)) {
            // Only the first product's name is shown in the table, and it is left as it was when
            // the order has no products.
            activity.task.priceTable.setVisibility(View.VISIBLE);
            List<Product> productList = activity.orderInfo.getProducts();
            if (productList != null && productList.size() > 0) {
                activity.task.firstProductName.setText(productList.get(0)
                        .getName());
            }
            activity.task.totalPriceText.setText("￥"
                    + activity.orderInfo.getTotalPrice());
            activity.task.payTypeText.setText(activity.orderInfo.getPayType());

            // A null pay status, or the literal text "null", shows the placeholder text instead.
            activity.task.payStatusText
                    .setText((activity.orderInfo.getPayStatus() != null && !"null"
                            .equals(activity.orderInfo.getPayStatus()) ? activity.orderInfo
                            .getPayStatus() : "无"));
        }

        String engineerImageUrl = product.getEngineerImageUrl();
        activity.task.engineerImage.setTag(engineerImageUrl);
        // Engineer images share the loader with product images but use the "engineer/" prefix and
        // the engineer id instead of the product id.
        Drawable engineerCachedImage = imageLoader.getDrawable(
                engineerImageUrl, "engineer/", product.getEngineerId(),
                new OrderEngineerImageCallback(this));
        if (engineerCachedImage != null) {
            activity.task.engineerImage.setImageDrawable(engineerCachedImage);
        }
        activity.task.engineerName.setText(product.getEngineerName());
        // Name and phone of the receiver.
        activity.task.contactText.setText(activity.orderInfo.getContactName());
        activity.task.phoneText.setText(activity.orderInfo.getContactPhone());
        // Service date and time are joined with two spaces, so date D and time T show as "D  T".
        activity.task.timeText.setText(activity.orderInfo.getServiceDate() + "  "
                + activity.orderInfo.getServiceTime());
        activity.task.addressText.setText(activity.orderInfo.getAddress());
        activity.task.dealTimeText.setText("成交时间："
                + activity.orderInfo.getOrderTime());

        // detailItems is reassigned per row to this product's actions, and a new
        // OrderRecordAdapter reads it. When the list is null or empty, the comment list and the
        // remark are cleared, so a recycled row drops the previous product's.
        activity.detailItems = product.getActions();
        if (activity.detailItems != null && activity.detailItems.size() > 0) {
            activity.detailAdapter = new OrderRecordAdapter(activity);
            activity.task.commentList.setAdapter(activity.detailAdapter);
            ListViewUtil.setListViewHeightByChildren(activity.task.commentList);
            // remarkText is non-null only for rows inflated under status "0", and those show the
            // latest action's content there. Rows from status "1" use extraText instead. Either
            // way the last element of detailItems is taken as the latest.
            if (activity.task.remarkText != null) {
                activity.task.remarkText.setText(((OrderAction) activity.detailItems.get(
                        activity.detailItems.size() - 1)).getContent());
            } else if (activity.task.extraText != null) {
                activity.task.extraText.setText(((OrderAction) activity.detailItems.get(
                        activity.detailItems.size() - 1)).getContent());
            }
        } else {
            activity.task.commentList.setAdapter(null);
            if (activity.task.remarkText != null) {
                activity.task.remarkText.setText("");
            } else if (activity.task.extraText != null) {
                activity.task.extraText.setText("");
            }
        }
        return convertView;
    }
};
