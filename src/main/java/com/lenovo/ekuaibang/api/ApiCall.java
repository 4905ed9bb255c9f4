/*
 * Contract for request objects: execute runs the call and returns the reply text.
 */
package com.lenovo.ekuaibang.api;

public interface ApiCall
{
  String execute();
}
