package com.lenovo.ekuaibang.model;

/**
 * Contact and pricing start null. Description, pricing and subtitle can be set but not read. Each
 * section keeps a reference back to its ServiceDetail.
 */
public final class ServiceDetail extends BaseModel
{
  private ContactSection contact;
  private String description;
  private PricingSection pricing;
  private String subtitle;
  private String title;

  public final ContactSection getContact()
  {
    return this.contact;
  }

  public final PricingSection getPricing()
  {
    return this.pricing;
  }

  public final String getTitle()
  {
    return this.title;
  }

  public final void setContact(ContactSection contact)
  {
    this.contact = contact;
  }

  public final void setDescription(String description)
  {
    this.description = description;
  }

  public final void setPricing(PricingSection pricing)
  {
    this.pricing = pricing;
  }

  public final void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }

  public final void setTitle(String title)
  {
    this.title = title;
  }
}
