/*
 * Holds the city list endpoint URL in a mutable static field.
 */
package com.lenovo.ekuaibang.application;

public final class ApiUrls {
		public static String cityListUrl = "http://api.service.example/service/city_list.json";
}
