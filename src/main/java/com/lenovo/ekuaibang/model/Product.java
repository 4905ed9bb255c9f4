/*
 * Each parser, and ProductItem.getProduct, fills only the fields its source has, so any other
 * field may be null. Every value is kept as text except actions, the expanded flag and the service
 * price options. getTotal is the only derived value and is recomputed from price and quantity on
 * each call.
 */
package com.lenovo.ekuaibang.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One product as the product, cart, order-preview and order replies give it. The image file key
 * is the product id.
 */
public final class Product extends BaseModel
{
  private String productId;
  private String name;
  private String price;
  /**
   * ProductPageParser puts the reply's cover value here.
   */
  private String imageUrl;
  private String quantity;
  /**
   * ProductPageParser stores the product's hander_over text here when the reply has one.
   */
  private String spec;
  /**
   * Filled from product_type by ProductPageParser, and from the favourite's parent type name by
   * ProductItem.getProduct.
   */
  private String productType;
  private String topTypeName;
  private String engineerId;
  private String engineerName;
  private String engineerImageUrl;
  /**
   * Null until setActions is called; the getter returns the held list itself.
   */
  private ArrayList<OrderAction> actions;
  private String dealerName;
  private String dealerUid;
  /**
   * ProductPageParser fills this from the star value, and salesCount from product_num.
   */
  private String rating;
  private String salesCount;
  private String favId;
  /**
   * Defaults to false; only setExpanded changes it.
   */
  private boolean expanded;
  /**
   * Service options (hander_over name and its price); the first one is defaultPrice.
   */
  public List<ServiceTypeCatalog> prices = new ArrayList<ServiceTypeCatalog>();
  /**
   * Null until a parser sets it to prices.get(0), so a product with no price options has none.
   */
  public ServiceTypeCatalog defaultPrice;

  public final String getProductId()
  {
    return this.productId;
  }

  public final void setProductId(String productId)
  {
    this.productId = productId;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getPrice()
  {
    return this.price;
  }

  public final void setPrice(String price)
  {
    this.price = price;
  }

  public final String getImageUrl()
  {
    return this.imageUrl;
  }

  public final void setImageUrl(String imageUrl)
  {
    this.imageUrl = imageUrl;
  }

  public final String getQuantity()
  {
    return this.quantity;
  }

  public final void setQuantity(String quantity)
  {
    this.quantity = quantity;
  }

  // Price times quantity, e.g. "25" and "3" give "75.0"
  public final String getTotal()
  {
    // A null price throws NullPointerException, and non-numeric text throws NumberFormatException.
    // Quantity must be a whole number, so "2.5" throws. Large results use exponent form: "5000000"
    // times "2" gives "1.0E7".
    return String.valueOf(Double.valueOf(this.price).doubleValue() * Integer.valueOf(this.quantity).intValue());
  }

  public final String getSpec()
  {
    return this.spec;
  }

  public final void setSpec(String spec)
  {
    this.spec = spec;
  }

  public final String getProductType()
  {
    return this.productType;
  }

  public final void setProductType(String productType)
  {
    this.productType = productType;
  }

  public final String getTopTypeName()
  {
    return this.topTypeName;
  }

  public final void setTopTypeName(String topTypeName)
  {
    this.topTypeName = topTypeName;
  }

  public final String getEngineerId()
  {
    return this.engineerId;
  }

  public final void setEngineerId(String engineerId)
  {
    this.engineerId = engineerId;
  }

  public final String getEngineerName()
  {
    return this.engineerName;
  }

  public final void setEngineerName(String engineerName)
  {
    this.engineerName = engineerName;
  }

  public final String getEngineerImageUrl()
  {
    return this.engineerImageUrl;
  }

  public final void setEngineerImageUrl(String engineerImageUrl)
  {
    this.engineerImageUrl = engineerImageUrl;
  }

  public final ArrayList<OrderAction> getActions()
  {
    return this.actions;
  }

  public final void setActions(ArrayList<OrderAction> actions)
  {
    this.actions = actions;
  }

  public final String getDealerName()
  {
    return this.dealerName;
  }

  public final void setDealerName(String dealerName)
  {
    this.dealerName = dealerName;
  }

  public final String getDealerUid()
  {
    return this.dealerUid;
  }

  public final void setDealerUid(String dealerUid)
  {
    this.dealerUid = dealerUid;
  }

  public final String getRating()
  {
    return this.rating;
  }

  public final void setRating(String rating)
  {
    this.rating = rating;
  }

  public final String getSalesCount()
  {
    return this.salesCount;
  }

  public final void setSalesCount(String salesCount)
  {
    this.salesCount = salesCount;
  }

  public final String getFavId()
  {
    return this.favId;
  }

  public final void setFavId(String favId)
  {
    this.favId = favId;
  }

  public final boolean isExpanded()
  {
    return this.expanded;
  }

  public final void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }
}
