/*
 * Holds the detail of one product: id, name, price, handover, star, comments, cover and the
 * description HTML, all as text, plus the list of service price options. Values are stored as
 * given with no parsing. Each stays null until set, except prices, which starts as an empty list.
 */
package com.lenovo.ekuaibang.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's detail page; html is the product_desc HTML shown in a WebView.
 */
public final class ProductDetail extends BaseModel
{
  /**
   * Service options (hander_over name and its price); the first one is defaultPrice.
   */
  public List<ServiceTypeCatalog> prices = new ArrayList<ServiceTypeCatalog>();
  /**
   * Null until a caller sets it. Nothing here keeps it in step with prices, so after prices
   * changes it may point at an entry no longer in the list.
   */
  public ServiceTypeCatalog defaultPrice;
  private String productId;
  private String productName;
  private String price;
  private String handOver;
  private String star;
  private String comments;
  private String cover;
  private String html;

  public final String getProductId()
  {
    return this.productId;
  }

  public final void setProductId(String productId)
  {
    this.productId = productId;
  }

  public final String getProductName()
  {
    return this.productName;
  }

  public final void setProductName(String productName)
  {
    this.productName = productName;
  }

  public final String getPrice()
  {
    return this.price;
  }

  public final void setPrice(String price)
  {
    this.price = price;
  }

  public final String getHandOver()
  {
    return this.handOver;
  }

  public final void setHandOver(String handOver)
  {
    this.handOver = handOver;
  }

  public final String getStar()
  {
    return this.star;
  }

  public final void setStar(String star)
  {
    this.star = star;
  }

  public final String getComments()
  {
    return this.comments;
  }

  public final void setComments(String comments)
  {
    this.comments = comments;
  }

  public final String getCover()
  {
    return this.cover;
  }

  public final void setCover(String cover)
  {
    this.cover = cover;
  }

  public final String getHtml()
  {
    return this.html;
  }

  public final void setHtml(String html)
  {
    this.html = html;
  }
}
