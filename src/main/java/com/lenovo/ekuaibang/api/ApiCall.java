package com.lenovo.ekuaibang.api;

public abstract interface ApiCall
{
  public abstract String execute();
}
