/*
 * Holds one favourite product row, every value as text, and copies it into a new Product on
 * request. getProduct is the only logic: it maps the row's fields onto Product setters one by one.
 */
package com.lenovo.ekuaibang.model;

/**
 * A favourite product; the image file key is the product id.
 */
public final class ProductItem extends BaseModel
{
  private String productId;
  private String name;
  private String price;
  private String imageUrl;
  private String shopId;
  private String shopName;
  private String parentTypeName;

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

  public final String getShopId()
  {
    return this.shopId;
  }

  public final void setShopId(String shopId)
  {
    this.shopId = shopId;
  }

  public final String getShopName()
  {
    return this.shopName;
  }

  public final void setShopName(String shopName)
  {
    this.shopName = shopName;
  }

  public final String getParentTypeName()
  {
    return this.parentTypeName;
  }

  public final void setParentTypeName(String parentTypeName)
  {
    this.parentTypeName = parentTypeName;
  }

  // The Product that the product screen shows for this favourite
  public final Product getProduct()
  {
    // Each call builds a new Product, so changes made to it never reach this item.
    Product product = new Product();
    product.setProductId(this.productId);
    product.setName(this.name);
    product.setPrice(this.price);
    product.setImageUrl(this.imageUrl);
    // shopId becomes dealerUid and shopName becomes dealerName. Quantity, prices and the other
    // Product fields stay unset, so getTotal on the result throws until a quantity is set.
    product.setDealerUid(this.shopId);
    product.setDealerName(this.shopName);
    product.setProductType(this.parentTypeName);
    return product;
  }
}
