/*
 * Holds one region's id, name, type and parent id as text. ChildRegionListParser fills all four
 * from region_id, region_name, region_type and region_parent_id.
 */
package com.lenovo.ekuaibang.model;

/**
 * One region (province, city or county) of the address picker.
 */
public final class Region extends BaseModel
{
  private String id;
  private String name;
  /**
   * Type as the reply gives it; a number there arrives here as its text.
   */
  private String type;
  private String parentId;

  public final String getId()
  {
    return this.id;
  }

  public final void setId(String id)
  {
    this.id = id;
  }

  public final String getName()
  {
    return this.name;
  }

  public final void setName(String name)
  {
    this.name = name;
  }

  public final String getType()
  {
    return this.type;
  }

  public final void setType(String type)
  {
    this.type = type;
  }

  public final String getParentId()
  {
    return this.parentId;
  }

  public final void setParentId(String parentId)
  {
    this.parentId = parentId;
  }
}
