/*
 * Keeps one static name shared by all code in the process; it is null until assigned.
 */
package com.lenovo.ekuaibang.model;

/**
 * The service category last picked on the service grid.
 */
public final class ServiceTypeHolder
{
  public static String serviceName;
}
